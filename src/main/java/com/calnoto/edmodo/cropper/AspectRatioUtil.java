/*
 * Solves a rectangle's width-to-height ratio for one missing side. Each calculate method takes the
 * other sides and a target ratio, and returns the coordinate or length that makes the ratio hold.
 * None of them checks for a zero height or a zero ratio.
 */
package com.calnoto.edmodo.cropper;

/**
 * 宽高比计算
 */
public class AspectRatioUtil {

	/** width / height */
	public static float calculateAspectRatio(float left, float top, float right, float bottom) {
		return (right - left) / (bottom - top);
	}

	public static float calculateLeft(float top, float right, float bottom, float targetAspectRatio) {
		return right - targetAspectRatio * (bottom - top);
	}

	public static float calculateTop(float left, float right, float bottom, float targetAspectRatio) {
		// Example: left 10, right 110, bottom 300 and ratio 2 give top 300 - 100 / 2 = 250.
		return bottom - (right - left) / targetAspectRatio;
	}

	public static float calculateRight(float left, float top, float bottom, float targetAspectRatio) {
		return left + targetAspectRatio * (bottom - top);
	}

	public static float calculateBottom(float left, float top, float right, float targetAspectRatio) {
		return top + (right - left) / targetAspectRatio;
	}

	public static float calculateWidth(float top, float bottom, float targetAspectRatio) {
		return targetAspectRatio * (bottom - top);
	}

	public static float calculateHeight(float left, float right, float targetAspectRatio) {
		return (right - left) / targetAspectRatio;
	}
}
