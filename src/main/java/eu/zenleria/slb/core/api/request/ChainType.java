/*
 * The kinds of chain a request can ask the chain factory to build.
 */
package eu.zenleria.slb.core.api.request;

public enum ChainType {
	SCAN_BACKGROUND, SCAN_WAITING, SCAN_RESULT, EXPORT_DB, IMPORT_DB
}
