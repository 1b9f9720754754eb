package unnamed;

import android.graphics.Rect;

import com.calnoto.edmodo.cropper.AspectRatioUtil;
import com.calnoto.edmodo.cropper.Edge;

/**
 * Drags one edge while keeping the crop box at the given aspect ratio. Height changes are spread
 * evenly between top and bottom.
 */
public final class AspectRatioEdgeHandler extends EdgeAdjuster {

    private Edge edge;

    public AspectRatioEdgeHandler(Edge edge) {
            super(null, edge);
            this.edge = edge;
    }

    @Override
    public final void adjustAll(float touchX, float touchY, float aspectRatio, Rect imageRect, float snapMargin) {
        
        edge.adjustCoordinate(touchX, touchY, imageRect, snapMargin, aspectRatio);
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        // A target height of 120 against a current 100 moves top up by 10 and bottom down by 10.
        float targetNewHeight = AspectRatioUtil.calculateHeight(left, right, aspectRatio);
        float currentHeight = bottom - top;
        float requiredHeightChange = targetNewHeight - currentHeight;
        float halfRequiredHeightChange = requiredHeightChange / 2;

        Edge.TOP.setCoordinate(top - halfRequiredHeightChange);
        Edge.BOTTOM.setCoordinate(bottom + halfRequiredHeightChange);

        float resultOffset;

        // If the top edge is outside the margin and the resulting rectangle stays in bounds,
        // snap it and move the bottom edge by the same amount.
        if (Edge.TOP.isOutsideMargin(imageRect, snapMargin)) {
                if (!edge.isNewRectangleOutOfBounds(Edge.TOP, imageRect, aspectRatio)) {

                        // Fix bottom edge as well
                        resultOffset = Edge.TOP.snapToRect(imageRect);
                        Edge.BOTTOM.offset(-resultOffset);
                        // Re-applied after the shift, so the dragged edge matches the aspect ratio
                        // again.
                        edge.adjustCoordinate(aspectRatio);
                }
        }

        // If the bottom edge is outside the margin and the resulting rectangle stays in bounds,
        // snap it and move the top edge by the same amount.
        if (Edge.BOTTOM.isOutsideMargin(imageRect, snapMargin)) {
                // This check runs even after the top edge was snapped, so both snaps can happen in
                // one call.
                if (!edge.isNewRectangleOutOfBounds(Edge.BOTTOM, imageRect, aspectRatio)) {

                        // Fix top edge as well
                        resultOffset = Edge.BOTTOM.snapToRect(imageRect);
                        Edge.TOP.offset(-resultOffset);
                        edge.adjustCoordinate(aspectRatio);
                }
        }
    }
}
