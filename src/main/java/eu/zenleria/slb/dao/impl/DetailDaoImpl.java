/*
 * Data access for detail records, built on the generic base class. The constructor binds the base
 * to the Detail entity, and the queries use the JPA criteria API through the base class's builder
 * and query helpers. Image lookup skips the database and goes to the PDF reader.
 */
package eu.zenleria.slb.dao.impl;

import eu.zenleria.slb.dao.BaseDao;
import eu.zenleria.slb.dao.api.DetailDao;
import eu.zenleria.slb.dao.util.ReadPDF;
import eu.zenleria.slb.model.Detail;
import eu.zenleria.slb.model.Detail_;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.springframework.stereotype.Component;

@Component
public class DetailDaoImpl extends BaseDao<Detail> implements DetailDao {
	
	public DetailDaoImpl() {
		super(Detail.class);
	}	

	@Override
	public List<Detail> getDetailsByWeight(Double weight) throws Exception {
		List<Detail> details = new ArrayList<>();

		CriteriaQuery<Detail> query = getCriteriaQuery();
		Root<Detail> detail = query.from(Detail.class);
		query.select(detail);
		// Matches details whose weight range contains the given weight, inclusive at both ends:
		// with weight_min 1.0 and weight_max 2.0, both 1.0 and 2.0 match.
		query.where(getCriteriaBuilder().and(getCriteriaBuilder().lessThanOrEqualTo(detail.<Double> get(Detail_.weight_min), weight),
				                                                                    getCriteriaBuilder().greaterThanOrEqualTo(detail.<Double> get(Detail_.weight_max), weight)));
		TypedQuery<Detail> typedQuery = getTypedQuery(query);
		details=typedQuery.getResultList();
		return details;
	}
	
	@Override
	public BufferedImage getImageDetailByPartNumber(String partNumber) throws Exception{
		// Returns null when no blueprint file exists for the part number.
		return ReadPDF.getImageByPartNumber(partNumber);
	}
	
	@Override
	public List<Detail> getAllDetails() throws Exception{
		List<Detail> details = new ArrayList<>();

		CriteriaQuery<Detail> query = getCriteriaQuery();
		Root<Detail> detail = query.from(Detail.class);
		// With no where clause, every detail row is returned.
		query.select(detail);
		TypedQuery<Detail> typedQuery = getTypedQuery(query);
		details=typedQuery.getResultList();
		return details;
	}

}
