/*
 * Prints a message to standard output and then passes the request to the next handler, whatever
 * its chain type.
 */
package eu.zenleria.slb.print.impl;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.impl.RequestHandlerImpl;
import eu.zenleria.slb.print.api.PrintBarcodeRequestHandler;

import org.springframework.stereotype.Component;

/**
 * Print barcode for found item request handler realization.
 */
@Component
public class PrintBarcodeRequestHandlerImpl extends RequestHandlerImpl implements PrintBarcodeRequestHandler {

    /** {@inheritDoc} */
    @Override
    public void handleRequest(ChainRequest request) {
        System.out.println("Print barcode for found item..");
        // The request is forwarded unchanged, with no parameters added.
        successor.handleRequest(request);
    }
}
