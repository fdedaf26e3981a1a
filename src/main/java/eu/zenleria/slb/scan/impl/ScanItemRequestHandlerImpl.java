package eu.zenleria.slb.scan.impl;

import eu.zenleria.slb.core.api.request.ChainRequest;
import eu.zenleria.slb.core.api.request.ChainType;
import eu.zenleria.slb.core.impl.RequestHandlerImpl;
import eu.zenleria.slb.model.dto.DetailDTO;
import eu.zenleria.slb.scan.api.ScanItemRequestHandler;
import eu.zenleria.slb.scan.match.boofcv.ImageInterestPointsDescriptionsDto;
import eu.zenleria.slb.scan.match.boofcv.SurfMatcher;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Scan item request handler realization.
 */
@Component
public class ScanItemRequestHandlerImpl extends RequestHandlerImpl implements ScanItemRequestHandler {

    @Autowired
    private Scanner scanner;

    private static final String WAIT = "wait";
    private static final String DETAILS_FROM_DB = "detailsDtoFromDB";
    private static final String LIST_RESULT = "resultDetails";
    private static final String BACKGROUND = "background";
    // The least share of a blueprint's interest points that must fit the scan for a match.
    private static final double MIN_MATCH = 0.05;

    /** {@inheritDoc} */
    @Override
    public void handleRequest(ChainRequest request) {
        ChainType chainType = request.getChainType();
        // Chain types not listed here are ignored and are not passed to the successor.
        switch (chainType) {
        case SCAN_BACKGROUND:
            // A failed background read is only printed, and control still falls through to the
            // wait check.
            try {
                scanBackground(request);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // falls through: after scanning the background the wait check runs as well
        case SCAN_WAITING:
            // This never forwards the request. For SCAN_BACKGROUND the successor was already
            // called inside scanBackground.
            scanWait(request);
            break;
        case SCAN_RESULT:
            try {
                scanResult(request);
            } catch (IOException e) {
                e.printStackTrace();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Scan a background and go directly to the next handler.
     * 
     * @param request
     *            the request {@link ChainRequest}
     * @throws IOException
     */
    private void scanBackground(ChainRequest request) throws IOException {
        BufferedImage background = scanner.testBackground();
        request.addParams(BACKGROUND, background);
        // The successor runs before handleRequest reaches the wait check.
        successor.handleRequest(request);
    }

    /**
     * Check the wait parameter in the request and, if it is <b>true</b>,
     * print that a detail is awaited.
     * 
     * @param request
     *            the request {@link ChainRequest}
     */
    private void scanWait(ChainRequest request) {
        // If this parameter comes back null, unboxing it throws NullPointerException.
        if (request.getParamsByKey(WAIT, Boolean.class)) {
            System.out.println("Wait detail");
        }
    }

    /**
     * Match the image from the database to the scan image.
     * 
     * @param request
     *            the request {@link ChainRequest}
     * @throws IOException
     */
    private void scanResult(ChainRequest request) throws IOException {
        SurfMatcher sm = new SurfMatcher();
        List<BufferedImage> imagesFromScan = scanner.getImages();
        // Unchecked cast from a raw List, so every element is assumed to be a DetailDTO.
        List<DetailDTO> detailsFilteredWeight = request.getParamsByKey(DETAILS_FROM_DB, List.class);

        List<ImageInterestPointsDescriptionsDto> imagesInterestPointsDTOScan = new ArrayList<>();
        // DetailDTO defines no equals or hashCode, so keys compare by identity and iteration order
        // is unspecified.
        Map<DetailDTO, ImageInterestPointsDescriptionsDto> mapDetailsDTODB = new HashMap<>();

        for (BufferedImage image : imagesFromScan) {
            ImageInterestPointsDescriptionsDto imageDtoScan = sm.detectInterestPoints(image);
            imagesInterestPointsDTOScan.add(imageDtoScan);
        }

        for (DetailDTO detailDto : detailsFilteredWeight) {
            BufferedImage imageDetail = detailDto.getImageDetail();
            // A detail without a picture gets no entry here and so never appears in the result.
            if (imageDetail != null) {
                ImageInterestPointsDescriptionsDto imageInterestPointsDtoDB = sm.detectInterestPoints(imageDetail);
                mapDetailsDTODB.put(detailDto, imageInterestPointsDtoDB);
            }
        }

        Double point = null;
        List<DetailDTO> listResultImage = new ArrayList<>();

        // A detail is added once, for the first scanned image that it matches by at least
        // MIN_MATCH. A match that fails (too few pairs fit) counts as 0. The score is printed:
        // 0.42 shows as 42.0%.
        for (DetailDTO detailDtoDB : mapDetailsDTODB.keySet()) {
            for (ImageInterestPointsDescriptionsDto imageDtoScan : imagesInterestPointsDTOScan) {
                ImageInterestPointsDescriptionsDto imageDtoDB = mapDetailsDTODB.get(detailDtoDB);
                try {
                    point = sm.match(imageDtoDB, imageDtoScan);
                } catch (IllegalArgumentException e) {
                    point = 0.;
                }
                System.out.println("RESULT SCAN -->> " + point * 100 + "%");
                if (point >= MIN_MATCH) {
                    listResultImage.add(detailDtoDB);
                    break;
                }
            }
        }
        // With no scans or no pictures, an empty list is still stored and forwarded.
        request.addParams(LIST_RESULT, listResultImage);
        successor.handleRequest(request);
    }
}
