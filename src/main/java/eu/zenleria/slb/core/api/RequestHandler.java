/*
 * A single step of a handler chain, acting on one shared chain request.
 */
package eu.zenleria.slb.core.api;

import eu.zenleria.slb.core.api.request.ChainRequest;

public interface RequestHandler {
	
	void handleRequest(ChainRequest chainRequest);

}
