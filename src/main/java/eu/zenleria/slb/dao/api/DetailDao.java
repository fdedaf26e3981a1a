/*
 * Looks up details by weight or all at once, and fetches a blueprint image by part number.
 */
package eu.zenleria.slb.dao.api;

import eu.zenleria.slb.model.Detail;

import java.awt.image.BufferedImage;
import java.util.List;

public interface DetailDao {
	
	List<Detail> getDetailsByWeight(Double weight) throws Exception;
	
	BufferedImage getImageDetailByPartNumber(String partNumber) throws Exception;
	
	List<Detail> getAllDetails() throws Exception;

}
