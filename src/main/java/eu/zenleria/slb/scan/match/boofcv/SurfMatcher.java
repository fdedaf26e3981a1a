/*
 * Scores how well two images match by counting SURF features that agree on one epipolar geometry.
 * detectInterestPoints runs the shared detector on an image and copies out each location and
 * description. match greedily pairs the descriptions from two such results and turns the index
 * pairs into point pairs. It keeps only the pairs that RANSAC accepts as inliers of a fundamental
 * matrix and divides their count by the number of source points.
 */
package eu.zenleria.slb.scan.match.boofcv;

import boofcv.abst.feature.associate.AssociateDescription;
import boofcv.abst.feature.associate.ScoreAssociation;
import boofcv.abst.feature.detdesc.DetectDescribePoint;
import boofcv.abst.feature.detect.interest.ConfigFastHessian;
import boofcv.abst.geo.Estimate1ofEpipolar;
import boofcv.abst.geo.fitting.DistanceFromModelResidual;
import boofcv.abst.geo.fitting.GenerateEpipolarMatrix;
import boofcv.abst.geo.fitting.ModelManagerEpipolarMatrix;
import boofcv.alg.descriptor.UtilFeature;
import boofcv.alg.geo.f.FundamentalResidualSampson;
import boofcv.factory.feature.associate.FactoryAssociation;
import boofcv.factory.feature.detdesc.FactoryDetectDescribe;
import boofcv.factory.geo.EnumEpipolar;
import boofcv.factory.geo.EpipolarError;
import boofcv.factory.geo.FactoryMultiView;
import boofcv.io.image.ConvertBufferedImage;
import boofcv.struct.feature.AssociatedIndex;
import boofcv.struct.feature.BrightFeature;
import boofcv.struct.geo.AssociatedPair;
import boofcv.struct.image.GrayF32;

import georegression.struct.point.Point2D_F64;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.ddogleg.fitting.modelset.ModelFitter;
import org.ddogleg.fitting.modelset.ModelManager;
import org.ddogleg.fitting.modelset.ModelMatcher;
import org.ddogleg.fitting.modelset.ransac.Ransac;
import org.ddogleg.struct.FastQueue;
import org.ejml.data.DenseMatrix64F;

public class SurfMatcher {
	/**
	 * A single SURF detector-describer is shared by all calls. It holds the results of its latest
	 * detect call until the next one replaces them.
	 */
	private DetectDescribePoint<GrayF32,BrightFeature> detectDescribePointAlgorithmImpl;
	
	public SurfMatcher() {
		// Uses the stable SURF variant on float grayscale images, with fixed Fast-Hessian
		// settings; the two nulls leave the description and orientation settings at the library
		// defaults.
		detectDescribePointAlgorithmImpl = FactoryDetectDescribe.surfStable(
                new ConfigFastHessian(1, 2, 300, 1, 9, 4, 4), null, null, GrayF32.class);
	}

	public double match (ImageInterestPointsDescriptionsDto sourceInterestPoints,
						ImageInterestPointsDescriptionsDto destinationInterestPoints) {
		ScoreAssociation<BrightFeature> scoreAssociation = FactoryAssociation.defaultScore(detectDescribePointAlgorithmImpl.getDescriptionType());
						     
		// Greedy association with no score limit and backwards validation on, so a pair is kept
		// only when each feature is the other's best match.
		AssociateDescription<BrightFeature> associateDescription = FactoryAssociation.greedy(scoreAssociation, Double.MAX_VALUE, true); 
		associateDescription.setSource(sourceInterestPoints.getInterestPointsDescriptions());
		associateDescription.setDestination(destinationInterestPoints.getInterestPointsDescriptions());
		associateDescription.associate();
		
		List<AssociatedPair> filteredMatches = filterMatches(associateDescription.getMatches(), 
														 sourceInterestPoints.getInterestPoints(), 
														 destinationInterestPoints.getInterestPoints());
		// For example, 40 inlier pairs against 200 source points gives 0.2. The denominator counts
		// all source points, not only the matched ones.
		return (double)filteredMatches.size() / sourceInterestPoints.getInterestPoints().size();
	}
	
	public ImageInterestPointsDescriptionsDto detectInterestPoints(BufferedImage image) { 
		List<Point2D_F64> interestPoints = new ArrayList<Point2D_F64>();
		FastQueue<BrightFeature> interestPointsDescriptions = 
	    		UtilFeature.createQueue(detectDescribePointAlgorithmImpl,100);
		ImageInterestPointsDescriptionsDto imageInterestPointsDescriptions = 
				new ImageInterestPointsDescriptionsDto(interestPoints,interestPointsDescriptions);
		
		detectDescribePointAlgorithmImpl.detect(ConvertBufferedImage.convertFromSingle(image,null,GrayF32.class));
		for( int i = 0; i < detectDescribePointAlgorithmImpl.getNumberOfFeatures(); i++ ) {
			// Locations are copied and descriptions are copied into a grown slot because the
			// detector reuses its own storage on the next detect.
			imageInterestPointsDescriptions
				.getInterestPoints()
				.add(detectDescribePointAlgorithmImpl.getLocation(i).copy());
			imageInterestPointsDescriptions
				.getInterestPointsDescriptions()
				.grow()
				.setTo(detectDescribePointAlgorithmImpl.getDescription(i));
		}
		return imageInterestPointsDescriptions;
		
	}

	/**
	 * Maps each AssociatedIndex to the points at its src and dst indices, then returns only the
	 * pairs that robustFundamental keeps as inliers.
	 */
	private List<AssociatedPair> filterMatches(
			FastQueue<AssociatedIndex> matchFeatures,
			List<Point2D_F64> sourceInterestPoints,
			List<Point2D_F64> destinationInterestPoints) {
		 List<AssociatedPair> matchesPairs = new ArrayList<AssociatedPair>();
	        for( int i = 0; i < matchFeatures.size(); i++ ) {
	        	AssociatedIndex associatedIndex = matchFeatures.get(i);
	        	AssociatedPair associatedPair = new AssociatedPair(sourceInterestPoints.get(associatedIndex.src),destinationInterestPoints.get(associatedIndex.dst));
	            matchesPairs.add(associatedPair);
	        }

	        List<AssociatedPair> filteredMatches = new ArrayList<AssociatedPair>();
	        robustFundamental(matchesPairs, filteredMatches);
	        
	        return filteredMatches;
	}
	
	 private DenseMatrix64F robustFundamental(List<AssociatedPair> matches, List<AssociatedPair> filteredMatches )
	    {
	        ModelManager<DenseMatrix64F> manager = new ModelManagerEpipolarMatrix();
	        Estimate1ofEpipolar estimateF = FactoryMultiView.computeFundamental_1(EnumEpipolar.FUNDAMENTAL_7_LINEAR, 2);
	        GenerateEpipolarMatrix generateF = new GenerateEpipolarMatrix(estimateF);
	        DistanceFromModelResidual<DenseMatrix64F, AssociatedPair> errorMetric = 
	            new DistanceFromModelResidual<DenseMatrix64F, AssociatedPair>(new FundamentalResidualSampson());

	        // The fixed seed makes the sampling, and so the score, repeatable for the same inputs.
	        // RANSAC runs at most 6000 iterations, with 0.1 as the Sampson-error inlier threshold.
	        ModelMatcher<DenseMatrix64F, AssociatedPair> ransac = new Ransac<DenseMatrix64F, AssociatedPair>(123123L, manager, generateF, errorMetric, 6000, 0.1);

	        // When RANSAC finds no model, this exception propagates out of match and the caller
	        // gets no score.
	        if (!ransac.process(matches)) {
	           throw new IllegalArgumentException("Failed");
	        }
	        
	        filteredMatches.addAll(ransac.getMatchSet());
	        DenseMatrix64F F = new DenseMatrix64F(3, 3);
	        ModelFitter<DenseMatrix64F, AssociatedPair> refine = FactoryMultiView.refineFundamental(1e-8, 400, EpipolarError.SAMPSON);
	        // Refines the RANSAC model on its inliers using Sampson error, a tolerance of 1e-8 and
	        // up to 400 iterations. filteredMatches is already filled at this point, yet a
	        // refinement failure still throws.
	        if (!refine.fitModel(filteredMatches, ransac.getModelParameters(), F)) {
	            throw new IllegalArgumentException("Failed");
	        }
	        return F;
	    }

	 /**
	  * Fits F to all matches at once with the linear 8-point method and no outlier rejection;
	  * throws IllegalArgumentException when estimation fails.
	  */
	 private DenseMatrix64F simpleFundamental(List<AssociatedPair> matches) {
	        Estimate1ofEpipolar computeFundamental
	            = FactoryMultiView.computeFundamental_1(EnumEpipolar.FUNDAMENTAL_8_LINEAR, 0);

	        DenseMatrix64F F = new DenseMatrix64F(3, 3);
	        if (!computeFundamental.process(matches, F)) {
	            throw new IllegalArgumentException("Failed");
	        }
	        return F;
	 }
}
