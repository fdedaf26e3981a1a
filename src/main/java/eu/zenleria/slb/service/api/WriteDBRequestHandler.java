/*
 * Marker interface adding nothing to RequestHandler; WriteDBRequestHandlerImpl implements it.
 */
package eu.zenleria.slb.service.api;

import eu.zenleria.slb.core.api.RequestHandler;

public interface WriteDBRequestHandler extends RequestHandler {

}
