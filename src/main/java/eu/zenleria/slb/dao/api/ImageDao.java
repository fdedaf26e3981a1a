/*
 * Empty contract for the image data access object.
 */
package eu.zenleria.slb.dao.api;

public interface ImageDao {

}
