package eu.zenleria.slb.scan.api;

import eu.zenleria.slb.core.api.RequestHandler;

/**
 * Scan item request handler.
 */
public interface ScanItemRequestHandler extends RequestHandler {

}
