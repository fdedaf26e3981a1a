package eu.zenleria.slb.scan.impl;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A class implementing the weighing.
 */
@Component
public class Weighing {

    @Autowired
    private ChainRequest chainRequest;

    private static final String SCAN = "scan";

    /**
     * Start weighing.
     */
    public void startWeighing() {
        // This mutates the shared injected request, so observers see SCAN_RESULT with "scan" set
        // to false.
        chainRequest.addParams(SCAN, false);
        chainRequest.setChainType(ChainType.SCAN_RESULT);
        ScanObservable.getInstance().notifyObservers(chainRequest);
    }

    /**
     * Returns weight detail after weighing.
     * 
     * @return the weight detail
     */
    public Double getWeight() {
        // This is a fixed value: every weighing reports 10.0.
        return 10.0;
    }
}
