/*
 * Builds a handler chain for a request's chain type out of the injected handlers and returns its
 * head. createChain links each handler to the next by setting successors, so the argument order is
 * the order of execution when each step forwards. The same injected instances are relinked on
 * every call, so a handler's successor depends on the last chain that set it.
 */
package eu.zenleria.slb.executor;

import eu.zenleria.slb.core.api.RequestHandler;
import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;
import eu.zenleria.slb.core.impl.ErrorRequestHandlerImpl;
import eu.zenleria.slb.core.impl.RequestHandlerImpl;
import eu.zenleria.slb.print.api.PrintBarcodeRequestHandler;
import eu.zenleria.slb.scan.api.ScanItemRequestHandler;
import eu.zenleria.slb.scan.api.WeighingRequestHandler;
import eu.zenleria.slb.service.api.ReadDBRequestHandler;
import eu.zenleria.slb.ui.ShowMessageRequestHandlerImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ChainFactory {
	@Autowired
	private ReadDBRequestHandler readDBRequestHandler;
	@Autowired
	private ScanItemRequestHandler scanItemRequestHandler;
	@Autowired
	private WeighingRequestHandler weighingRequestHandler;
	@Autowired
	private PrintBarcodeRequestHandler printBarcodeRequestHandler;
	@Autowired
	private ShowMessageRequestHandlerImpl showMessageRequestHandlerImpl;
	@Autowired
	private ErrorRequestHandlerImpl errorRequestHandlerImpl;

	public RequestHandler getChain(ChainRequest chainRequest) throws Exception {
		ChainType chainType = chainRequest.getChainType();
		RequestHandler chain = null;
		// IMPORT_DB has no case and falls through to default, which throws; a null chain type
		// throws NullPointerException at the switch.
		switch (chainType) {
		case SCAN_BACKGROUND:
			chain = createChain(scanItemRequestHandler, showMessageRequestHandlerImpl);
			break;
		case SCAN_WAITING:
			chain = createChain(scanItemRequestHandler);
			break;
		case SCAN_RESULT:
			// In this chain the scan handler's successor is reset to the message handler, while
			// the weighing handler becomes the head.
			chain = createChain(weighingRequestHandler, readDBRequestHandler, scanItemRequestHandler,
					showMessageRequestHandlerImpl);
			break;
		case EXPORT_DB:
			chain = createChain(readDBRequestHandler);
			break;
		default:
			throw new Exception("Unsupported chain type");
		}
		return chain;
	}

	public RequestHandler createChain(RequestHandler... requestHandlers) throws Exception {
		if (requestHandlers.length != 0) {
			// The loop stops one short of the end, so the last handler keeps whatever successor it
			// had before; with three handlers it links 0 to 1 and 1 to 2. Every handler except the
			// last must extend RequestHandlerImpl, or the cast throws ClassCastException.
			for (int i = 0; i < requestHandlers.length - 1; i++) {
				((RequestHandlerImpl) requestHandlers[i]).setSuccessor(requestHandlers[i + 1]);
			}
		} else {
			throw new Exception("The length of the chain can not be zero");
		}
		return requestHandlers[0];
	}
}
