/*
 * Mutable request passed along a handler chain, holding a chain type and a string-keyed parameter
 * map that the handlers read and write.
 */
package eu.zenleria.slb.core.api.request;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class ChainRequest {
	private ChainType chainType;
	private Map<String, Object> params;

	public ChainRequest() {
		params = new HashMap<>();
	}

	public ChainType getChainType() {
		return chainType;
	}

	public void setChainType(ChainType chainType) {
		this.chainType = chainType;
	}

	/**
	 * Returns the value previously stored under the key, or null if there was none.
	 */
	public Object addParams(String key, Object object) {
		return params.put(key, object);
	}

	/**
	 * Only replaces a key that already exists; if the key is absent it adds nothing and returns
	 * null.
	 */
	public Object changeParams(String key, Object object) {
		return params.replace(key, object);
	}
	
	/**
	 * A missing key gives null; a stored value of another class throws ClassCastException.
	 */
	public <T> T getParamsByKey(String key, Class<T> clazz){
		return clazz.cast(params.get(key));
	}
	
	public Boolean containsKey(String key) {
		return params.containsKey(key);
	}

}
