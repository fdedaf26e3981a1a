/*
 * Pairs the interest point locations found in one image with their feature descriptions.
 * SurfMatcher fills both lists index-aligned, so entry i of each belongs to the same feature.
 */
package eu.zenleria.slb.scan.match.boofcv;

import boofcv.struct.feature.BrightFeature;

import georegression.struct.point.Point2D_F64;

import java.util.List;

import org.ddogleg.struct.FastQueue;

public class ImageInterestPointsDescriptionsDto {

	private List<Point2D_F64> interestPoints;
	private FastQueue<BrightFeature> interestPointsDescriptions;

	public ImageInterestPointsDescriptionsDto(List<Point2D_F64> interestPoints,
											FastQueue<BrightFeature> interestPointsDescriptions) {
		// Keeps the given containers by reference; detectInterestPoints fills them after
		// construction.
		this.interestPoints = interestPoints;
		this.interestPointsDescriptions = interestPointsDescriptions;
	}

	public List<Point2D_F64> getInterestPoints() {
		return interestPoints;
	}

	public FastQueue<BrightFeature> getInterestPointsDescriptions() {
		return interestPointsDescriptions;
	}
	
}
