/*
 * Moves the dragged crop edge toward the touch point, then recomputes the width from the current
 * top and bottom so that the rectangle keeps the aspect ratio. The change in width is split
 * equally between the left and right edges. The four Edge constants hold shared coordinates that
 * this method reads and rewrites. If either side then lies outside the margin and the new
 * rectangle would stay in bounds, that side snaps to the rect, the opposite side shifts by the
 * negated snap offset, and the dragged edge is re-fitted to the ratio.
 */
package unnamed;

import android.graphics.Rect;

import com.calnoto.edmodo.cropper.AspectRatioUtil;
import com.calnoto.edmodo.cropper.Edge;

public final class WidthAspectRatioAdjuster extends EdgeAdjuster
{

    public WidthAspectRatioAdjuster(Edge edge)
    {
        super(edge, null);
        this.edge = edge;
    }

    @Override
    public final void adjustAll(float x, float y, float aspectRatio, Rect rect, float snapRadius)
    {
        edge.adjustCoordinate(x, y, rect, snapRadius, aspectRatio);
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float targetWidth = AspectRatioUtil.calculateWidth(top, Edge.BOTTOM.getCoordinate(), aspectRatio);
        // For example, left 10 and right 110 (width 100) with a target width of 140 give a half
        // difference of 20, so left becomes -10 and right becomes 130.
        float halfDifference = (targetWidth - (right - left)) / 2.0F;
        Edge.LEFT.setCoordinate(left - halfDifference);
        Edge.RIGHT.setCoordinate(halfDifference + right);
        if(Edge.LEFT.isOutsideMargin(rect, snapRadius) && !edge.isNewRectangleOutOfBounds(Edge.LEFT, rect, aspectRatio))
        {
            float snapOffset = Edge.LEFT.snapToRect(rect);
            Edge.RIGHT.offset(-snapOffset);
            edge.adjustCoordinate(aspectRatio);
        }
        if(Edge.RIGHT.isOutsideMargin(rect, snapRadius) && !edge.isNewRectangleOutOfBounds(Edge.RIGHT, rect, aspectRatio))
        {
            float snapOffset = Edge.RIGHT.snapToRect(rect);
            Edge.LEFT.offset(-snapOffset);
            edge.adjustCoordinate(aspectRatio);
        }
    }

    private Edge edge;
}
