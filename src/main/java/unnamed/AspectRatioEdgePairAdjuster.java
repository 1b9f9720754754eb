/*
 * Moves one corner of a crop rectangle while keeping a target aspect ratio. It builds the
 * rectangle the drag would give, picks one of its two edges to follow the pointer, derives the
 * other from the ratio, and pulls both back if the derived edge leaves the bounds.
 */
package unnamed;

import android.graphics.Rect;

import com.calnoto.edmodo.cropper.AspectRatioUtil;
import com.calnoto.edmodo.cropper.Edge;
import com.calnoto.edmodo.cropper.EdgePair;

public final class AspectRatioEdgePairAdjuster extends EdgeAdjuster {
    public AspectRatioEdgePairAdjuster(Edge startingEdge, Edge adjacentEdge) {
        super(startingEdge, adjacentEdge);
    }

    @Override
    public final void adjustAll(float x, float y, float targetAspectRatio, Rect rect, float snapRadius) {
        // Only the horizontal edge (endEdge) takes x and the vertical edge (startEdge) takes y;
        // the other two keep their current coordinates.
        float left = this.endEdge == Edge.LEFT ? x : Edge.LEFT.getCoordinate();
        float top = this.startEdge == Edge.TOP ? y : Edge.TOP.getCoordinate();
        float right = this.endEdge == Edge.RIGHT ? x : Edge.RIGHT.getCoordinate();
        float bottom = this.startEdge == Edge.BOTTOM ? y : Edge.BOTTOM.getCoordinate();
        float currentAspectRatio = AspectRatioUtil.calculateAspectRatio(left, top, right, bottom);
        // If the dragged shape's ratio is above the target, the x-driven edge leads; otherwise the
        // y-driven edge leads and the x-driven edge is derived.
        if (currentAspectRatio > targetAspectRatio) {
            this.edgePair.primary = this.endEdge;
            this.edgePair.secondary = this.startEdge;
        } else {
            this.edgePair.primary = this.startEdge;
            this.edgePair.secondary = this.endEdge;
        }
        EdgePair pair = this.edgePair;
        Edge primary = pair.primary;
        Edge secondary = pair.secondary;
        primary.adjustCoordinate(x, y, rect, snapRadius, targetAspectRatio);
        secondary.adjustCoordinate(targetAspectRatio);
        // If the derived edge falls outside the rect margin, it is snapped to the rect and the
        // leading edge is recomputed from the ratio, so the ratio still holds.
        if (secondary.isOutsideMargin(rect, snapRadius)) {
            secondary.snapToRect(rect);
            primary.adjustCoordinate(targetAspectRatio);
        }
    }
}
