package eu.zenleria.slb.model.dto;

import eu.zenleria.slb.model.Detail;

import java.awt.image.BufferedImage;

/**
 * DTO for search and view {@link Detail}.
 */
public class DetailDTO {

    /**
     * Holds a detail together with its already decoded picture and barcode image.
     */
    private Detail detail;
    private BufferedImage imageDetail;
    private BufferedImage barcodeDetail;

    /**
     * Either image may be null. The scan handler leaves details without a picture out of matching.
     */
    public DetailDTO(Detail detail, BufferedImage imageDetail, BufferedImage barcodeDetail) {
        this.detail = detail;
        this.imageDetail = imageDetail;
        this.barcodeDetail = barcodeDetail;
    }

    /**
     * Gets the detail.
     * 
     * @return the detail
     */
    public Detail getDetail() {
        return detail;
    }

    /**
     * Sets the detail.
     * 
     * @param detail
     *            the detail to set
     */
    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * Gets the image detail.
     * 
     * @return the imageDetail
     */
    public BufferedImage getImageDetail() {
        return imageDetail;
    }

    /**
     * Sets the image detail.
     * 
     * @param imageDetail
     *            the imageDetail to set
     */
    public void setImageDetail(BufferedImage imageDetail) {
        this.imageDetail = imageDetail;
    }

    /**
     * Gets the barcode detail.
     * 
     * @return the barcodeDetail
     */
    public BufferedImage getBarcodeDetail() {
        return barcodeDetail;
    }

    /**
     * Sets the barcode detail.
     * 
     * @param barcodeDetail
     *            the barcodeDetail to set
     */
    public void setBarcodeDetail(BufferedImage barcodeDetail) {
        this.barcodeDetail = barcodeDetail;
    }

}
