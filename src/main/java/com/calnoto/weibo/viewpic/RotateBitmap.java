/*
 * Pairs a bitmap with a rotation kept as a remainder of 360. It reports the displayed size and the
 * turning matrix of the bitmap after rotation.
 */
package com.calnoto.weibo.viewpic;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 带旋转角度(0、90、180、270)的位图
 */
public class RotateBitmap {
	private Bitmap bitmap;
	private int rotation;

	public RotateBitmap(Bitmap bitmap) {
		this(bitmap, 0);
	}

	public RotateBitmap(Bitmap bitmap, int rotation) {
		this.bitmap = bitmap;
		// 450 is stored as 90. A negative angle stays negative: −90 is stored as −90 and still
		// counts as turned, because −1 % 2 is not 0.
		this.rotation = rotation % 360;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	private boolean isOrientationChanged() {
		return (rotation / 90) % 2 != 0;
	}

	/**
	 * Width as shown, after the rotation.
	 */
	public int getWidth() {
		return isOrientationChanged() ? bitmap.getHeight() : bitmap.getWidth();
	}

	public int getHeight() {
		return isOrientationChanged() ? bitmap.getWidth() : bitmap.getHeight();
	}

	/**
	 * Rotates about the bitmap's centre and moves the result back to the origin.
	 */
	public Matrix getRotateMatrix() {
		Matrix matrix = new Matrix();
		if (rotation != 0) {
			// Example: a 200×100 bitmap at 90°. The shift by (−100, −50) centres it on the origin,
			// the turn gives a 100×200 box, and the shift by (50, 100) moves it back to 0..100 ×
			// 0..200.
			matrix.preTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
			matrix.postRotate(rotation);
			matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
		}
		return matrix;
	}
}
