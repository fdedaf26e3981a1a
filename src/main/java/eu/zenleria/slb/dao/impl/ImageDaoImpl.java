/*
 * Image data access object that inherits all its behaviour from the generic base, bound to the
 * Image entity.
 */
package eu.zenleria.slb.dao.impl;

import eu.zenleria.slb.dao.BaseDao;
import eu.zenleria.slb.dao.api.ImageDao;
import eu.zenleria.slb.model.Image;

import org.springframework.stereotype.Component;

@Component
public class ImageDaoImpl extends BaseDao<Image> implements ImageDao {

	public ImageDaoImpl() {
		super(Image.class);
	}
	
}
