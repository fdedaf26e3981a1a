/*
 * Pass-through chain step: every request, whatever its chain type, goes unchanged to the inherited
 * successor, with no database work and no transaction of its own.
 */
package eu.zenleria.slb.service.impl;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.impl.RequestHandlerImpl;
import eu.zenleria.slb.service.api.WriteDBRequestHandler;

import org.springframework.stereotype.Component;

@Component
public class WriteDBRequestHandlerImpl extends RequestHandlerImpl implements WriteDBRequestHandler {

	@Override
	public void handleRequest(ChainRequest request) {
		
		successor.handleRequest(request);
	}

}
