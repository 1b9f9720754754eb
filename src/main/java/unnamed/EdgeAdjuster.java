package unnamed;

import android.graphics.Rect;

import com.calnoto.edmodo.cropper.Edge;
import com.calnoto.edmodo.cropper.EdgePair;

/**
 * Base edge adjuster.
 * Holds the pair of Edges that a subclass adjusts.
 * 
 */
public abstract class EdgeAdjuster {
	/**
	 * startEdge and endEdge are also wrapped in edgePair. adjust() works through the pair's
	 * primary and secondary edges, either of which may be null.
	 */
	Edge startEdge, endEdge;
	EdgePair edgePair;
	
	EdgeAdjuster(Edge startEdge, Edge endEdge) {
		this.startEdge = startEdge;
		this.endEdge = endEdge;
		this.edgePair = new EdgePair(startEdge, endEdge);		
	}
	
	/**
	 * Adjusts the edges; implemented by each subclass.
	 * @param x
	 * @param y
	 * @param fixedAspectRatio
	 * @param imageRect
	 * @param imageSnapRadius
	 */
	public abstract void adjustAll(float x, float y, float fixedAspectRatio, Rect imageRect, float imageSnapRadius);
	
	/**
	 * Adjust the edge based on the coordinate position.
	 *
	 * @param x The x-coordinate source of the adjustment
	 * @param y The y-coordinate source of the adjustment
	 * @param imageRect the bounding box of the image that is being cropped
	 * @param imageSnapRadius the spatial distance allowed to snap the edge to the image border
	 */
	public void adjust(float x, float y, Rect imageRect, float imageSnapRadius) {
		Edge primaryEdge = edgePair.primary;
		Edge secondaryEdge = edgePair.secondary;
		
		// adjust() has no ratio parameter and always passes 1.0. Only adjustAll receives a
		// fixedAspectRatio.
		final float aspectRatio = 1.0f;
		
		if(primaryEdge != null) {
			primaryEdge.adjustCoordinate(x, y, imageRect, imageSnapRadius, aspectRatio);
		}
		if(secondaryEdge != null) {
			secondaryEdge.adjustCoordinate(x, y, imageRect, imageSnapRadius, aspectRatio);
		}
	}
}
