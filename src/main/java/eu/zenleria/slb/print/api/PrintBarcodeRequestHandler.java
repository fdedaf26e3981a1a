package eu.zenleria.slb.print.api;

import eu.zenleria.slb.core.api.RequestHandler;

/**
 * Print barcode for found item request handler.
 */
public interface PrintBarcodeRequestHandler extends RequestHandler {

}
