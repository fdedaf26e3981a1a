/*
 * Contract for subjects that register observers and push chain requests to them.
 */
package eu.zenleria.slb.core.api;

import eu.zenleria.slb.core.api.request.ChainRequest;

public interface Observable {

	boolean attachObserver(Observer observer);

	void notifyObservers(ChainRequest chainRequest);

}
