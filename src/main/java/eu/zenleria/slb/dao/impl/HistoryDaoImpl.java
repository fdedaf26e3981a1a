/*
 * History data access object that inherits all its behaviour from the generic base, bound to the
 * History entity.
 */
package eu.zenleria.slb.dao.impl;

import eu.zenleria.slb.dao.BaseDao;
import eu.zenleria.slb.dao.api.HistoryDao;
import eu.zenleria.slb.model.History;

import org.springframework.stereotype.Component;

@Component
public class HistoryDaoImpl extends BaseDao<History> implements HistoryDao {

	public HistoryDaoImpl() {
		super(History.class);
	}

}
