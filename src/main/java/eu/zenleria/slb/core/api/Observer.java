/*
 * Callback contract that receives the notifying subject together with its chain request.
 */
package eu.zenleria.slb.core.api;

import eu.zenleria.slb.core.api.request.ChainRequest;

public interface Observer {

	void update(Observable observable, ChainRequest chainRequest);

}
