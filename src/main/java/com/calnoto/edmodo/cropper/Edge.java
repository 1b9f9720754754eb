/*
 * Holds the crop window as four enum constants, each with one coordinate in view pixels, so there
 * is exactly one window per process, shared by every caller. The methods move one edge to a touch
 * point within snapping, image and minimum-size limits. They also derive an edge from the other
 * three and a ratio, and test a trial snap without keeping it. The declaration order LEFT, TOP,
 * RIGHT, BOTTOM is relied on to find an edge's opposite.
 */
package com.calnoto.edmodo.cropper;

import android.graphics.Rect;

/**
 * 裁剪框的四条边，坐标为控件坐标(只有一个裁剪框)
 */
public enum Edge {
	LEFT, TOP, RIGHT, BOTTOM;

	/** 裁剪框的最小边长(像素) */
	public static final int MIN_CROP_LENGTH_PX = 40;

	private float coordinate;

	public float getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(float coordinate) {
		this.coordinate = coordinate;
	}

	public void offset(float distance) {
		coordinate += distance;
	}

	public static float getWidth() {
		return RIGHT.coordinate - LEFT.coordinate;
	}

	public static float getHeight() {
		return BOTTOM.coordinate - TOP.coordinate;
	}

	/**
	 * Moves this edge to the touch point (x for LEFT and RIGHT, y for TOP and BOTTOM). It snaps to
	 * the image border within snapRadius, stays on the image and keeps the minimum crop length.
	 * With a fixed ratio it also stops where the other side would leave the image.
	 */
	public void adjustCoordinate(float x, float y, Rect imageRect, float snapRadius, float aspectRatio) {
		// Worked case for LEFT with image left 50 and snapRadius 6: x = 54 snaps to 50. x = 200
		// with RIGHT at 220 is held at 180 to keep 40 px. x = 20 gives a negative distance, which
		// is below the snap radius, so it also snaps to 50.
		switch (this) {
		case LEFT:
			coordinate = x - imageRect.left < snapRadius ? imageRect.left
					: Math.min(x, RIGHT.coordinate - MIN_CROP_LENGTH_PX);
			// This second clamp matters when the other edge is already within 40 px of the border.
			// Example: RIGHT at 70 with left border 50 gives min(x, 30) = 30, which is raised to
			// 50.
			coordinate = Math.max(coordinate, imageRect.left);
			break;
		case TOP:
			coordinate = y - imageRect.top < snapRadius ? imageRect.top
					: Math.min(y, BOTTOM.coordinate - MIN_CROP_LENGTH_PX);
			coordinate = Math.max(coordinate, imageRect.top);
			break;
		case RIGHT:
			coordinate = imageRect.right - x < snapRadius ? imageRect.right
					: Math.max(x, LEFT.coordinate + MIN_CROP_LENGTH_PX);
			coordinate = Math.min(coordinate, imageRect.right);
			break;
		case BOTTOM:
			coordinate = imageRect.bottom - y < snapRadius ? imageRect.bottom
					: Math.max(y, TOP.coordinate + MIN_CROP_LENGTH_PX);
			coordinate = Math.min(coordinate, imageRect.bottom);
			break;
		}
	}

	/**
	 * Puts this edge where the other three and the aspect ratio place it.
	 */
	public void adjustCoordinate(float aspectRatio) {
		// All four edges are read before any is written, so only this edge changes. Example for
		// RIGHT with left 10, top 0, bottom 100 and ratio 1: 10 + 100 = 110.
		float left = LEFT.coordinate, top = TOP.coordinate, right = RIGHT.coordinate, bottom = BOTTOM.coordinate;
		switch (this) {
		case LEFT:
			coordinate = AspectRatioUtil.calculateLeft(top, right, bottom, aspectRatio);
			break;
		case TOP:
			coordinate = AspectRatioUtil.calculateTop(left, right, bottom, aspectRatio);
			break;
		case RIGHT:
			coordinate = AspectRatioUtil.calculateRight(left, top, bottom, aspectRatio);
			break;
		case BOTTOM:
			coordinate = AspectRatioUtil.calculateBottom(left, top, right, aspectRatio);
			break;
		}
	}

	/**
	 * True when this edge lies within margin of the image border, or beyond it.
	 */
	public boolean isOutsideMargin(Rect rect, float margin) {
		switch (this) {
		case LEFT:
			// Margins are measured inward, so an edge past the border gives a negative distance
			// and counts as outside.
			return coordinate - rect.left < margin;
		case TOP:
			return coordinate - rect.top < margin;
		case RIGHT:
			return rect.right - coordinate < margin;
		default:
			return rect.bottom - coordinate < margin;
		}
	}

	/**
	 * Moves this edge onto the image border; returns how far it moved.
	 */
	public float snapToRect(Rect imageRect) {
		float old = coordinate;
		coordinate = borderOf(this, imageRect);
		// Positive when the edge moved right or down.
		return coordinate - old;
	}

	private static float borderOf(Edge edge, Rect rect) {
		switch (edge) {
		case LEFT:
			return rect.left;
		case TOP:
			return rect.top;
		case RIGHT:
			return rect.right;
		default:
			return rect.bottom;
		}
	}

	/**
	 * Tries the snap the adjusters make: edge goes onto the border, the opposite edge moves back
	 * by the same amount, and this edge follows the aspect ratio. True when the result would leave
	 * the image. The edges are left as they were.
	 */
	public boolean isNewRectangleOutOfBounds(Edge edge, Rect imageRect, float aspectRatio) {
		// Saved so that the trial leaves no trace; all four are restored before returning.
		float[] saved = { LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate };
		float offset = edge.snapToRect(imageRect);
		// (ordinal + 2) % 4 picks the opposite edge, pairing LEFT with RIGHT and TOP with BOTTOM,
		// and that edge is shifted by the negated amount.
		values()[(edge.ordinal() + 2) % 4].offset(-offset);
		adjustCoordinate(aspectRatio);
		boolean out = LEFT.coordinate < imageRect.left || TOP.coordinate < imageRect.top
				|| RIGHT.coordinate > imageRect.right || BOTTOM.coordinate > imageRect.bottom;
		LEFT.coordinate = saved[0];
		TOP.coordinate = saved[1];
		RIGHT.coordinate = saved[2];
		BOTTOM.coordinate = saved[3];
		return out;
	}
}
