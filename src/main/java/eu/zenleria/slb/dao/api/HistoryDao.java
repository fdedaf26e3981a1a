/*
 * Empty contract for the history data access object.
 */
package eu.zenleria.slb.dao.api;

public interface HistoryDao {

}
