/*
 * Makes any ImageView zoomable by switching it to matrix scaling and taking over its touches.
 * onTouch feeds each event to a GestureDetector, which handles taps, double taps and the
 * long-press listener, and to FroyoGestureDetector, which calls back onDrag, onFling and onScale.
 * Those callbacks change suppMatrix; checkAndDisplayMatrix then clamps it and pushes baseMatrix
 * followed by suppMatrix to the view. onPreDraw rebuilds baseMatrix, and drops the zoom, whenever
 * the drawable or the view size changes. The static accessors let the fling and zoom helpers reach
 * the private state.
 */
package com.calnoto.weibo.viewpic;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import unnamed.FlingRunner;
import unnamed.PhotoLongPressListener;
import unnamed.ZoomAnimator;

/**
 * 给ImageView加上拖动、双指缩放、双击缩放和惯性滑动。
 * 图片先按FIT_CENTER放入(基础矩阵)，手势改变附加矩阵。
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener,
		GestureDetector.OnDoubleTapListener, ViewTreeObserver.OnPreDrawListener {

	/** 点击图片的回调，x、y为点击处在图片中的比例(0..1) */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public static final float MIN_SCALE = 1.0f;
	public static final float MID_SCALE = 1.75f;
	public static final float MAX_SCALE = 3.0f;

	/**
	 * A single instance shared by every attacher.
	 */
	public static final Interpolator interpolator = new AccelerateDecelerateInterpolator();
	/** 缩放动画时长(毫秒) */
	public int zoomDuration = 200;

	private ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];
	private final FroyoGestureDetector scaleDragDetector;
	private final GestureDetector gestureDetector;
	private OnPhotoTapListener photoTapListener;
	private View.OnLongClickListener longClickListener;
	/**
	 * Kept so that the next touch down can stop a fling that is still running.
	 */
	private FlingRunner currentFlingRunner;
	/** 上次建立基础矩阵时的图片和控件大小 */
	private Drawable lastDrawable;
	private int lastWidth, lastHeight;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		// Replaces any touch listener already set on the view.
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnPreDrawListener(this);
		// Matrix scaling is needed for setImageMatrix to take effect.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		scaleDragDetector = new FroyoGestureDetector(imageView.getContext());
		scaleDragDetector.setOnGestureListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), new PhotoLongPressListener(this));
		gestureDetector.setOnDoubleTapListener(this);
	}

	// 供动画和手势类访问的成员
	public static Matrix getSuppMatrix(PhotoViewAttacher attacher) {
		return attacher.suppMatrix;
	}

	public static void setImageViewMatrix(PhotoViewAttacher attacher, Matrix matrix) {
		if (attacher.imageView != null) {
			attacher.imageView.setImageMatrix(matrix);
		}
	}

	/**
	 * Clamps first and then displays, so an out-of-bounds matrix never reaches the view.
	 */
	public static void checkAndDisplayMatrix(PhotoViewAttacher attacher) {
		attacher.checkMatrixBounds();
		setImageViewMatrix(attacher, attacher.getDrawMatrix());
	}

	public static View.OnLongClickListener getLongClickListener(PhotoViewAttacher attacher) {
		return attacher.longClickListener;
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setOnLongClickListener(View.OnLongClickListener listener) {
		longClickListener = listener;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public Matrix getDrawMatrix() {
		// The same object is reused and overwritten on every call. The base matrix is applied
		// first, so suppMatrix scales and moves the image in view coordinates.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	/**
	 * The shown image's bounds in view coordinates, or null with no image.
	 */
	public RectF getDisplayRect() {
		Drawable d = imageView == null ? null : imageView.getDrawable();
		if (d == null) {
			return null;
		}
		// Also a reused object: the next call overwrites the rectangle that an earlier caller
		// received.
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(displayRect);
		return displayRect;
	}

	/**
	 * Scale of the user's zoom over the fitted image; 1 is fitted.
	 */
	public float getScale() {
		suppMatrix.getValues(matrixValues);
		// In this class suppMatrix is only scaled and translated, so MSCALE_X is the zoom factor.
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Fits the image in the view (FIT_CENTER) and drops the user's zoom.
	 */
	private void updateBaseMatrix() {
		Drawable d = imageView.getDrawable();
		baseMatrix.reset();
		suppMatrix.reset();
		int viewWidth = imageView.getWidth();
		int viewHeight = imageView.getHeight();
		// A drawable without a positive intrinsic size leaves baseMatrix as the identity. Example:
		// a 400×300 drawable in a 1080×1920 view is scaled by 2.7 to 1080×810 and sits 555 px from
		// the top.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
		}
		setImageViewMatrix(this, getDrawMatrix());
	}

	/**
	 * The image and the view size are checked before each draw, since the image is set on the
	 * plain ImageView by its loader.
	 */
	public boolean onPreDraw() {
		Drawable d = imageView.getDrawable();
		// Drawables are compared by identity. A new Drawable object rebuilds the matrices, and so
		// resets the zoom, even if it shows the same picture.
		if (d != lastDrawable || imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight) {
			lastDrawable = d;
			lastWidth = imageView.getWidth();
			lastHeight = imageView.getHeight();
			updateBaseMatrix();
		}
		// Returning true lets the draw go ahead.
		return true;
	}

	/**
	 * Keeps the image on screen: an image smaller than the view is centred on that axis, a larger
	 * one may not leave a gap at its edges.
	 */
	private void checkMatrixBounds() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		float height = rect.height(), width = rect.width();
		float deltaX = 0, deltaY = 0;
		int viewHeight = imageView.getHeight();
		int viewWidth = imageView.getWidth();
		// The test uses <=, so an image no taller than the view is centred. Example: in a view
		// 1920 tall, an image 810 tall with its top at 600 gives deltaY = 555 − 600 = −45.
		if (height <= viewHeight) {
			deltaY = (viewHeight - height) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}
		if (width <= viewWidth) {
			deltaX = (viewWidth - width) / 2 - rect.left;
		} else if (rect.left > 0) {
			deltaX = -rect.left;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
		}
		// Only suppMatrix moves here; the caller displays the result.
		suppMatrix.postTranslate(deltaX, deltaY);
	}

	public void onDrag(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		// Clamping happens before the edge test, so the rectangle read below is the one actually
		// shown.
		checkAndDisplayMatrix(this);
		// 图片已滑到左右边缘时，让外层(如ViewPager)接手翻页
		RectF rect = getDisplayRect();
		ViewParent parent = imageView.getParent();
		if (parent != null && rect != null && !scaleDragDetector.isScaling()) {
			// The 1 px margins absorb rounding. The left edge counts as reached at −1 or beyond,
			// and only a move to the right of at least 1 px counts toward the edge. atRight is the
			// mirror case.
			boolean atLeft = rect.left >= -1 && dx >= 1f;
			boolean atRight = rect.right <= imageView.getWidth() + 1 && dx <= -1f;
			if (atLeft || atRight) {
				// Undoes the disallow set on touch down, so the parent can take over the gesture
				// from the next event on.
				parent.requestDisallowInterceptTouchEvent(false);
			}
		}
	}

	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		// Each fling gets a new runner, which is remembered so a touch down can cancel it.
		// Velocities are truncated to whole pixels per second.
		currentFlingRunner = new FlingRunner(this, imageView.getContext());
		currentFlingRunner.fling(imageView.getWidth(), imageView.getHeight(), (int) velocityX,
				(int) velocityY);
		imageView.post(currentFlingRunner);
	}

	public void onScale(float scaleFactor, float focusX, float focusY) {
		// The limit is checked before the step, so a single step can pass it: 2.9 × 1.1 = 3.19.
		// Once above the limit, only zoom-out factors are applied.
		if (getScale() < MAX_SCALE || scaleFactor < 1f) {
			suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkAndDisplayMatrix(this);
		}
	}

	public boolean onTouch(View v, MotionEvent ev) {
		if (imageView.getDrawable() == null) {
			// Without a drawable the touch is not consumed and falls through to the view's own
			// handling.
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (v.getParent() != null) {
				// Keeps a parent such as a pager from stealing the gesture; onDrag gives it back
				// at the image edges.
				v.getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (currentFlingRunner != null) {
				currentFlingRunner.cancel();
				currentFlingRunner = null;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 缩得比原图小时弹回
			if (getScale() < MIN_SCALE) {
				RectF rect = getDisplayRect();
				if (rect != null) {
					// Animates from the current scale back to 1, about the image centre.
					v.post(new ZoomAnimator(this, getScale(), MIN_SCALE, rect.centerX(), rect.centerY()));
				}
			}
			break;
		}
		// Both detectors see every event, including the down and up handled above.
		gestureDetector.onTouchEvent(ev);
		scaleDragDetector.onTouchEvent(ev);
		// Every touch is consumed while a drawable is set.
		return true;
	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		RectF rect = getDisplayRect();
		if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
			// The values are fractions of the shown image. With left at 100, a width of 800 and a
			// tap at x 500, x is 0.5.
			photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
					(e.getY() - rect.top) / rect.height());
			return true;
		}
		return false;
	}

	/**
	 * A double tap steps the zoom: fitted, middle, largest, then back to fitted.
	 */
	public boolean onDoubleTap(MotionEvent e) {
		float scale = getScale();
		float target;
		// Any scale below 1.75, including a zoomed-out image, goes to 1.75. From 1.75 up to just
		// below 3 it goes to 3, and 3 or more goes back to 1. The zoom is centred on the tap.
		if (scale < MID_SCALE) {
			target = MID_SCALE;
		} else if (scale < MAX_SCALE) {
			target = MAX_SCALE;
		} else {
			target = MIN_SCALE;
		}
		imageView.post(new ZoomAnimator(this, scale, target, e.getX(), e.getY()));
		return true;
	}

	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
}
