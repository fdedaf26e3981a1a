package eu.zenleria.slb.scan.impl;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.springframework.stereotype.Component;

/**
 * A class implementing the scanner.
 */
@Component
public class Scanner {

    /**
     * Read image from resources.
     * 
     * @return list of {@link BufferedImage}
     * @throws IOException
     */
    public List<BufferedImage> getImages() throws IOException {
        // The result is always a single-element list built from one fixed classpath image.
        List<BufferedImage> list = new ArrayList<>();
        String file = "/eu/zenleria/slb/ui/view/image.jpeg";
        // A missing resource gives a null URL, which makes ImageIO.read throw
        // IllegalArgumentException. An unsupported format returns null instead.
        BufferedImage image = ImageIO.read(getClass().getResource(file));
        list.add(image);
        return list;
    }

    /**
     * Read background image from resources.
     * 
     * @return {@link BufferedImage}
     * @throws IOException
     */
    public BufferedImage testBackground() throws IOException {
        String file = "/eu/zenleria/slb/ui/view/background.jpg";
        // The same failure rules as getImages apply to this fixed resource.
        BufferedImage image = ImageIO.read(getClass().getResource(file));
        return image;
    }
}
