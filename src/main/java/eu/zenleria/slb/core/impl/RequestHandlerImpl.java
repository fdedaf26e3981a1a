/*
 * Base for chain steps, holding the next handler, which subclasses may call after doing their own
 * work.
 */
package eu.zenleria.slb.core.impl;

import eu.zenleria.slb.core.api.RequestHandler;
import eu.zenleria.slb.core.api.request.ChainRequest;

public abstract class RequestHandlerImpl implements RequestHandler {
	protected RequestHandler successor;

	public RequestHandlerImpl() {
	}

	@Override
	public abstract void handleRequest(ChainRequest chainRequest);

	/**
	 * Returns the given successor rather than this, so calls can walk forward along the chain.
	 */
	public RequestHandler setSuccessor(RequestHandler successor) {
		this.successor = successor;
		return successor;
	}

}
