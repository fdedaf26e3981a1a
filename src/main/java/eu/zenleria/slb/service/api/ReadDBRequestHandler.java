/*
 * Marker interface adding nothing to RequestHandler; ReadDBRequestHandlerImpl implements it.
 */
package eu.zenleria.slb.service.api;

import eu.zenleria.slb.core.api.RequestHandler;

public interface ReadDBRequestHandler extends RequestHandler {

}
