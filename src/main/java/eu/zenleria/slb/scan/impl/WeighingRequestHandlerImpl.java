package eu.zenleria.slb.scan.impl;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;
import eu.zenleria.slb.core.impl.RequestHandlerImpl;
import eu.zenleria.slb.scan.api.WeighingRequestHandler;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The realization of chain request process of weighing.
 */
@Component
public class WeighingRequestHandlerImpl extends RequestHandlerImpl implements WeighingRequestHandler {

    @Autowired
    private Weighing weighing;

    private static final String WEIGHT = "weight";

    /** {@inheritDoc} */
    @Override
    public void handleRequest(ChainRequest request) {
        ChainType chainType = request.getChainType();
        // Only SCAN_RESULT is handled. Every other chain type stops here without reaching the
        // successor.
        switch (chainType) {
        case SCAN_RESULT:
            try {
                scanResult(request);
            } catch (IOException e) {
                // The error goes to the caller, and the successor is not called.
                throw new UncheckedIOException(e);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Get the weight from scales.
     * 
     * @param request
     *            chain request
     * @throws IOException
     */
    private void scanResult(ChainRequest request) throws IOException {
        Double weight = weighing.getWeight();
        // The weight is stored under "weight" before the successor runs, so later handlers can
        // read it.
        request.addParams(WEIGHT, weight);
        successor.handleRequest(request);
    }

}
