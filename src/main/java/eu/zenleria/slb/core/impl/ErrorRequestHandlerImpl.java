/*
 * A handler step that only prints a message and never forwards the request to a successor.
 */
package eu.zenleria.slb.core.impl;

import eu.zenleria.slb.core.api.request.ChainRequest;

import org.springframework.stereotype.Component;

@Component
public class ErrorRequestHandlerImpl extends RequestHandlerImpl {

	@Override
	public void handleRequest(ChainRequest chainRequest) {
		System.out.println("Processing errors if they exist..");
	}

}
