/*
 * Maps each draggable part of the crop window to the object that moves its edges. Corners get pair
 * adjusters built from a top or bottom edge plus a left or right edge, and sides get single-edge
 * ones. CENTER has none and moves the whole window. Both updateCropWindow overloads dispatch on
 * that, so a centre drag ignores snapRadius and any ratio.
 */
package com.calnoto.edmodo.cropper;

import android.graphics.Rect;

import unnamed.AspectRatioEdgeHandler;
import unnamed.AspectRatioEdgePairAdjuster;
import unnamed.EdgeAdjuster;
import unnamed.WidthAspectRatioAdjuster;

/**
 * 裁剪框上可拖动的位置：四角、四边和中间(整体移动)
 */
public enum Handle {
	TOP_LEFT(new AspectRatioEdgePairAdjuster(Edge.TOP, Edge.LEFT)),
	TOP_RIGHT(new AspectRatioEdgePairAdjuster(Edge.TOP, Edge.RIGHT)),
	BOTTOM_LEFT(new AspectRatioEdgePairAdjuster(Edge.BOTTOM, Edge.LEFT)),
	BOTTOM_RIGHT(new AspectRatioEdgePairAdjuster(Edge.BOTTOM, Edge.RIGHT)),
	LEFT(new AspectRatioEdgeHandler(Edge.LEFT)),
	TOP(new WidthAspectRatioAdjuster(Edge.TOP)),
	RIGHT(new AspectRatioEdgeHandler(Edge.RIGHT)),
	BOTTOM(new WidthAspectRatioAdjuster(Edge.BOTTOM)),
	CENTER(null);

	/** 中间拖动时为null */
	private final EdgeAdjuster adjuster;

	Handle(EdgeAdjuster adjuster) {
		this.adjuster = adjuster;
	}

	/**
	 * Free crop: the handle's edges follow the touch point.
	 */
	public void updateCropWindow(float x, float y, Rect imageRect, float snapRadius) {
		if (adjuster == null) {
			moveCenter(x, y, imageRect);
		} else {
			adjuster.adjust(x, y, imageRect, snapRadius);
		}
	}

	/**
	 * Fixed ratio (width / height): the other edges follow so the ratio holds.
	 */
	public void updateCropWindow(float x, float y, float aspectRatio, Rect imageRect, float snapRadius) {
		if (adjuster == null) {
			moveCenter(x, y, imageRect);
		} else {
			adjuster.adjustAll(x, y, aspectRatio, imageRect, snapRadius);
		}
	}

	/**
	 * Centres the window on the point, keeping its size and keeping it on the image.
	 */
	private static void moveCenter(float x, float y, Rect imageRect) {
		float width = Edge.getWidth();
		float height = Edge.getHeight();
		// Clamps left so the window stays on the image. With width 100 over image 0..300, x 20
		// gives x - 50 = -30, which is raised to 0; x 290 gives 240, which is lowered to 200.
		float left = Math.max(imageRect.left, Math.min(imageRect.right - width, x - width / 2));
		float top = Math.max(imageRect.top, Math.min(imageRect.bottom - height, y - height / 2));
		Edge.LEFT.setCoordinate(left);
		Edge.TOP.setCoordinate(top);
		// Size is kept from before the move, and a window wider or taller than the image is pinned
		// to the image's left or top.
		Edge.RIGHT.setCoordinate(left + width);
		Edge.BOTTOM.setCoordinate(top + height);
	}
}
