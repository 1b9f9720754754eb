/*
 * Displays a bitmap through two matrices. mBaseMatrix rotates the bitmap and fits it, centred, in
 * the view; mSuppMatrix holds the zoom and pan on top of that. Every change rebuilds their product
 * in getImageViewMatrix and hands it to setImageMatrix. Zoom and pan steps end in center, which
 * shifts mSuppMatrix so the picture cannot drift off screen. A bitmap set before layout is
 * deferred by a posted runnable until the view has a width.
 */
package com.calnoto.weibo.viewpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.SetRotateBitmapRunnable;
import unnamed.ZoomToRunnable;

/**
 * 可缩放平移的ImageView：基础矩阵让图片适应控件，附加矩阵保存缩放和平移
 */
public class ImageViewTouchBase extends ImageView {

	/** 最大放大倍数 */
	private static final float MAX_ZOOM = 4f;

	public final Handler mHandler = new Handler();
	protected final Matrix mBaseMatrix = new Matrix();
	protected final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDisplayMatrix = new Matrix();
	private final float[] mMatrixValues = new float[9];
	protected RotateBitmap mBitmapDisplayed;

	public ImageViewTouchBase(Context context) {
		super(context);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		setImageRotateBitmapResetBase(new RotateBitmap(bitmap), true);
	}

	/**
	 * Shows the bitmap fitted to the view; resetSupp also drops the zoom. Before the first layout
	 * the call is repeated once the view has a size.
	 */
	public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
		if (getWidth() <= 0) {
			post(new SetRotateBitmapRunnable(this, bitmap, resetSupp));
			return;
		}
		mBitmapDisplayed = bitmap;
		super.setImageBitmap(bitmap == null ? null : bitmap.getBitmap());
		mBaseMatrix.reset();
		if (bitmap != null && bitmap.getBitmap() != null) {
			// The fit uses the rotated size. Example: a 1080×1920 view and a 2000×1000 bitmap
			// turned 90° give a shown size of 1000×2000. The scale is min(1.08, 0.96) = 0.96, so
			// the picture is 960×1920 and is placed at x = (1080 − 960) / 2 = 60.
			float scale = Math.min((float) getWidth() / bitmap.getWidth(),
					(float) getHeight() / bitmap.getHeight());
			// The order matters: rotation first, in bitmap pixels, then the scale, then the
			// centring shift in view pixels.
			mBaseMatrix.postConcat(bitmap.getRotateMatrix());
			mBaseMatrix.postScale(scale, scale);
			mBaseMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
					(getHeight() - bitmap.getHeight() * scale) / 2f);
		}
		if (resetSupp) {
			mSuppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * The same Matrix object is returned on every call and overwritten by the next one, so a
	 * caller that wants to keep it must copy it. The base matrix is applied first, then the zoom
	 * and pan.
	 */
	protected Matrix getImageViewMatrix() {
		mDisplayMatrix.set(mBaseMatrix);
		mDisplayMatrix.postConcat(mSuppMatrix);
		return mDisplayMatrix;
	}

	/**
	 * Zoom over the fitted picture; 1 is fitted.
	 */
	public float getScale() {
		// Rotation lives in mBaseMatrix, so the x scale read here is the plain zoom factor.
		mSuppMatrix.getValues(mMatrixValues);
		return mMatrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Zooms to scale (at most MAX_ZOOM) around the point, then keeps the picture on screen.
	 */
	public void zoomTo(float scale, float centerX, float centerY) {
		if (scale > MAX_ZOOM) {
			scale = MAX_ZOOM;
		}
		// A relative step reaches the absolute target. At scale 2 with a target of 3, the matrix
		// is scaled by 1.5 about the given point.
		float deltaScale = scale / getScale();
		mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		center(true, true);
	}

	/**
	 * Zooms step by step over durationMs; each step is posted on mHandler.
	 */
	public void zoomTo(float scale, float centerX, float centerY, float durationMs) {
		float oldScale = getScale();
		// The rate is linear: going from 1 to 2 over 200 ms gives 0.005 per ms.
		float incrementPerMs = (scale - oldScale) / durationMs;
		mHandler.post(new ZoomToRunnable(this, durationMs, System.currentTimeMillis(),
				oldScale, incrementPerMs, centerX, centerY));
	}

	public void postTranslateCenter(float dx, float dy) {
		mSuppMatrix.postTranslate(dx, dy);
		center(true, true);
	}

	/**
	 * A picture smaller than the view is centred on that axis; a larger one may not leave a gap
	 * at its edges.
	 */
	protected void center(boolean horizontal, boolean vertical) {
		if (mBitmapDisplayed == null || mBitmapDisplayed.getBitmap() == null) {
			return;
		}
		RectF rect = new RectF(0, 0, mBitmapDisplayed.getBitmap().getWidth(),
				mBitmapDisplayed.getBitmap().getHeight());
		getImageViewMatrix().mapRect(rect);
		float deltaX = 0, deltaY = 0;
		if (vertical) {
			int viewHeight = getHeight();
			if (rect.height() < viewHeight) {
				// Centring example: a view 1920 tall and a picture 1000 tall with its top at 100
				// give deltaY = 460 − 100 = 360.
				deltaY = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				// When the picture is taller than the view, a gap above is closed by moving up and
				// a gap below by moving down. Both cannot occur at once.
				deltaY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = viewHeight - rect.bottom;
			}
		}
		if (horizontal) {
			int viewWidth = getWidth();
			if (rect.width() < viewWidth) {
				deltaX = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}
		// The correction goes into mSuppMatrix, so it stays part of the pan.
		mSuppMatrix.postTranslate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}
}
