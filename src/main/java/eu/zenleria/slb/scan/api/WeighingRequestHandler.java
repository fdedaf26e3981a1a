package eu.zenleria.slb.scan.api;

import eu.zenleria.slb.core.api.RequestHandler;

/**
 * Weighing request handler.
 */
public interface WeighingRequestHandler extends RequestHandler {

}
