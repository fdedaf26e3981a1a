/*
 * Chain step for scan-result requests. It loads from the database the details that match the
 * request's weight, each with its image, and the set of all categories. It stores both in the
 * request and then passes the request to the successor. All of this, including the successor's
 * work, runs inside the class-level transaction.
 */
package eu.zenleria.slb.service.impl;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;
import eu.zenleria.slb.core.impl.RequestHandlerImpl;
import eu.zenleria.slb.dao.api.DetailDao;
import eu.zenleria.slb.model.Detail;
import eu.zenleria.slb.model.dto.DetailDTO;
import eu.zenleria.slb.service.api.ReadDBRequestHandler;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional
public class ReadDBRequestHandlerImpl extends RequestHandlerImpl implements ReadDBRequestHandler {

	@Autowired
	private DetailDao detailDao;
	/**
	 * Request parameter keys. The weight is read as a Double, and later handlers find the results
	 * under the other two keys.
	 */
	private static final String WEIGHT = "weight";
	private static final String DETAILS_FROM_DB = "detailsDtoFromDB";
	private static final String CATEGORIES = "categories";

	@Override
	public void handleRequest(ChainRequest request) {
		ChainType chainType = request.getChainType();
		
		switch (chainType) {
		case SCAN_RESULT:
			// Errors, including those thrown further down the chain by the successor, go to the
			// caller, so the transaction is rolled back.
			try {
				scannedResult(request);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			break;
		// Any other chain type ends here, and the request is not passed to the successor.
		default:
			break;
		}
	}

	private void scannedResult(ChainRequest request) throws Exception {

		// Retrieve from request weight
		Double weight = request.getParamsByKey(WEIGHT, Double.class);

		// Retrieve from database detailsDTO
		List<DetailDTO> detailsDto = getDetailsDtoByWeight(weight);

		// Pass details to the next chain
		request.addParams(DETAILS_FROM_DB, detailsDto);

		// Retrieve from database Categories
		Set<String> categories = getAllCategories();

		// Pass categories to the next chain
		request.addParams(CATEGORIES, categories);
		
		successor.handleRequest(request);
		
	}




	private List<DetailDTO> getDetailsDtoByWeight(Double weight) throws Exception {
		
		List<DetailDTO> detailsDto = new ArrayList<>();
		List<Detail> details = detailDao.getDetailsByWeight(weight);
		// One image is fetched per detail by part number, so n matching details take n+1 DAO
		// calls. The third DetailDTO argument is left null.
		BufferedImage image = null;
		
		for(Detail detail : details) {
			String partNumber = detail.getPartNumber();
			image = detailDao.getImageDetailByPartNumber(partNumber);
			detailsDto.add(new DetailDTO(detail, image, null));
		}
		
		return detailsDto;
	}
	
	private Set<String> getAllCategories() throws Exception{
		// The HashSet collapses categories shared by several details into one entry and does not
		// keep their order.
		Set<String> categories = new HashSet<>();
		List<Detail> details = detailDao.getAllDetails();
		
		for(Detail detail : details) {
			categories.add(detail.getCategory());
		}
		
		return categories;
	}
	
}
