/*
 * Renders the first page of a PDF into an RGB image with PDFBox. The source is either a file named
 * after a part number in a folder under the working directory or a classpath resource.
 */
package eu.zenleria.slb.dao.util;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

public class ReadPDF {

	public static BufferedImage getImageByPartNumber(String partNumber) throws IOException {
		BufferedImage imageResult = null;
		// The path is built from the working directory, so the blueprint folder must sit where the
		// program is started.
		String pathToFile = (System.getProperty("user.dir") + "/blueprint_storage/" + partNumber + ".pdf");
		File file = new File(pathToFile);

		// A missing file gives null instead of an exception.
		if (file.exists()) {
			PDDocument document = PDDocument.load(file);
			PDFRenderer pdfRenderer = new PDFRenderer(document);
			// Renders page index 0 at 50 DPI, which gives a small preview image.
			imageResult = pdfRenderer.renderImageWithDPI(0, 50, ImageType.RGB);
			document.close();
		}

		return imageResult;
	}

	public static BufferedImage convertToImage(String filePDF, String nameImage) {

		BufferedImage imageResult = null;
		// Try-with-resources closes both the stream and the document; IO errors are printed and
		// null is returned.
		try (InputStream stream = ReadPDF.class.getResourceAsStream(filePDF);
				PDDocument document = PDDocument.load(stream)) {
			PDFRenderer pdfRenderer = new PDFRenderer(document);
			imageResult = pdfRenderer.renderImageWithDPI(0, 300, ImageType.RGB);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return imageResult;
	}

}
