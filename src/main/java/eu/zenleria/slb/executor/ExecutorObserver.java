/*
 * Bridges UI and scan events to handler chains. It registers itself with both singleton subjects,
 * and on each notification asks the chain factory for a chain and runs it with that same request.
 */
package eu.zenleria.slb.executor;

import eu.zenleria.slb.core.api.Observable;
import eu.zenleria.slb.core.api.Observer;
import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.scan.impl.ScanObservable;
import eu.zenleria.slb.ui.UiObservable;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExecutorObserver implements Observer {
	@Autowired
	private ChainFactory chainFactory;

	public ExecutorObserver(){
		UiObservable.getInstance().attachObserver(this);
		ScanObservable.getInstance().attachObserver(this);
	}

	@Override
	public void update(Observable observable, ChainRequest chainRequest) {
		try {
			// Any failure, including an unsupported chain type, is printed and swallowed, so the
			// notifying subject carries on.
			chainFactory.getChain(chainRequest).handleRequest(chainRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
