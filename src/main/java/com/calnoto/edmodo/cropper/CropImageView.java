/*
 * Shows a bitmap fitted and centred in the view, lets the user drag a square crop window over it,
 * and cuts that part out of the bitmap. The window lives in the four Edge enum constants, so its
 * coordinates are in view pixels and are shared by the whole process. imageRect records where the
 * fitted image lies, so edges can be clamped to it and mapped back to bitmap pixels. onDraw places
 * the window lazily on the first draw after a new bitmap or size. A touch picks a Handle on down
 * and feeds later moves to it. getCroppedImage scales the window back into bitmap coordinates.
 */
package com.calnoto.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 图片裁剪控件：图片居中显示，上面是可拖动四角、四边或整体移动的方形裁剪框
 */
public class CropImageView extends ImageView {

	/** 裁剪框宽高比(宽/高)，固定为正方形 */
	private static final float ASPECT_RATIO = 1f;

	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint guidelinePaint = new Paint();
	private final Paint cornerPaint = new Paint();
	private final Paint surroundingPaint = new Paint();
	/** 图片在控件中的位置 */
	private final Rect imageRect = new Rect();
	/** 手指离角或边多近算按住它 */
	private final float handleRadius;
	/** 边离图片边缘多近时吸附 */
	private final float snapRadius;
	/**
	 * Handle chosen on ACTION_DOWN; it is null when the touch missed the window, and then moves do
	 * nothing until the next down.
	 */
	private Handle pressedHandle;
	/** 整体移动时，手指到框中心的距离，移动中保持不变 */
	private float touchOffsetX, touchOffsetY;
	/**
	 * False until onDraw has placed the window over the current image, and touches are ignored
	 * while it is false. It is reset on a new bitmap or size so the window is laid out again.
	 */
	private boolean windowInitialized = false;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		float density = getResources().getDisplayMetrics().density;
		// Touch and snap distances scale with screen density: at density 2 a handle catches
		// touches within 48 px and snapping happens within 6 px.
		handleRadius = 24 * density;
		snapRadius = 3 * density;
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(0xAAFFFFFF);
		borderPaint.setStrokeWidth(3 * density);
		guidelinePaint.setStyle(Paint.Style.STROKE);
		guidelinePaint.setColor(0xAAFFFFFF);
		guidelinePaint.setStrokeWidth(1);
		cornerPaint.setStyle(Paint.Style.STROKE);
		cornerPaint.setColor(0xFFFFFFFF);
		cornerPaint.setStrokeWidth(5 * density);
		surroundingPaint.setColor(0xB0000000);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// A new bitmap can have another size, so the window is placed again on the next draw.
		windowInitialized = false;
		invalidate();
	}

	/**
	 * Shows the bitmap turned by degrees clockwise, plus the turn recorded in exif when given.
	 */
	public void setImageBitmap(Bitmap bitmap, ExifInterface exif, float degrees) {
		if (exif != null) {
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degrees += 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degrees += 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degrees += 270;
			}
		}
		// A turn that is a multiple of 360, such as 90 from exif plus 270 passed in, leaves the
		// bitmap as it is. Otherwise createBitmap returns a rotated copy whose width and height
		// swap for 90 or 270.
		if (bitmap != null && degrees % 360 != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
					matrix, true);
		}
		setImageBitmap(bitmap);
	}

	/**
	 * The part of the shown bitmap under the crop window; the whole bitmap while the window is not
	 * laid out yet.
	 */
	public Bitmap getCroppedImage() {
		Drawable d = getDrawable();
		if (!(d instanceof BitmapDrawable)) {
			return null;
		}
		Bitmap source = ((BitmapDrawable) d).getBitmap();
		// updateImageRect runs here too, so the mapping uses the current layout rather than the
		// one from the last draw.
		if (!windowInitialized || !updateImageRect() || imageRect.isEmpty()) {
			return source;
		}
		// View-to-bitmap scale: a 1000 px wide bitmap shown 500 px wide gives scaleX 2, so a left
		// edge at 150 with imageRect.left 50 maps to x = 200.
		float scaleX = source.getWidth() / (float) imageRect.width();
		float scaleY = source.getHeight() / (float) imageRect.height();
		int x = Math.max(0, (int) ((Edge.LEFT.getCoordinate() - imageRect.left) * scaleX));
		int y = Math.max(0, (int) ((Edge.TOP.getCoordinate() - imageRect.top) * scaleY));
		// Width and height are trimmed to what fits after x and y, and at least 1 px is kept so
		// createBitmap gets positive sizes.
		int w = Math.min(source.getWidth() - x, (int) ((Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate()) * scaleX));
		int h = Math.min(source.getHeight() - y, (int) ((Edge.BOTTOM.getCoordinate() - Edge.TOP.getCoordinate()) * scaleY));
		return Bitmap.createBitmap(source, x, y, Math.max(1, w), Math.max(1, h));
	}

	/**
	 * Where the fitted image lies in the view.
	 */
	private boolean updateImageRect() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0) {
			return false;
		}
		// Maps the drawable's own bounds through the matrix that the FIT_CENTER scale type set,
		// then shifts by the padding because that matrix works inside the padded area.
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getImageMatrix().mapRect(rect);
		rect.offset(getPaddingLeft(), getPaddingTop());
		rect.round(imageRect);
		return true;
	}

	/**
	 * The window starts as the largest square inside the image less a tenth of each side.
	 */
	private void initCropWindow() {
		// Example: a 400 by 300 image rect gives insets 40 and 30, so side = min(320, 240) = 240,
		// centred on the rect.
		float insetX = imageRect.width() * 0.1f;
		float insetY = imageRect.height() * 0.1f;
		float side = Math.min(imageRect.width() - 2 * insetX, imageRect.height() - 2 * insetY);
		float cx = imageRect.exactCenterX();
		float cy = imageRect.exactCenterY();
		Edge.LEFT.setCoordinate(cx - side * ASPECT_RATIO / 2);
		Edge.RIGHT.setCoordinate(cx + side * ASPECT_RATIO / 2);
		Edge.TOP.setCoordinate(cy - side / 2);
		Edge.BOTTOM.setCoordinate(cy + side / 2);
		windowInitialized = true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		windowInitialized = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn over the image until the view has a size and a drawable.
		if (!updateImageRect()) {
			return;
		}
		if (!windowInitialized) {
			initCropWindow();
		}
		float l = Edge.LEFT.getCoordinate(), t = Edge.TOP.getCoordinate();
		float r = Edge.RIGHT.getCoordinate(), b = Edge.BOTTOM.getCoordinate();
		// 框外变暗
		canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, t, surroundingPaint);
		// The bands above and below span the full image width, while the side bands cover only the
		// window's height, so no area is darkened twice.
		canvas.drawRect(imageRect.left, b, imageRect.right, imageRect.bottom, surroundingPaint);
		canvas.drawRect(imageRect.left, t, l, b, surroundingPaint);
		canvas.drawRect(r, t, imageRect.right, b, surroundingPaint);
		// 三等分线
		float w3 = (r - l) / 3, h3 = (b - t) / 3;
		canvas.drawLine(l + w3, t, l + w3, b, guidelinePaint);
		canvas.drawLine(l + 2 * w3, t, l + 2 * w3, b, guidelinePaint);
		canvas.drawLine(l, t + h3, r, t + h3, guidelinePaint);
		canvas.drawLine(l, t + 2 * h3, r, t + 2 * h3, guidelinePaint);
		canvas.drawRect(l, t, r, b, borderPaint);
		// 四角
		float c = handleRadius / 2;
		// Each corner gets two strokes half the handle radius long, running along the border
		// inward from the corner; at density 2 they are 24 px.
		canvas.drawLine(l, t, l + c, t, cornerPaint);
		canvas.drawLine(l, t, l, t + c, cornerPaint);
		canvas.drawLine(r, t, r - c, t, cornerPaint);
		canvas.drawLine(r, t, r, t + c, cornerPaint);
		canvas.drawLine(l, b, l + c, b, cornerPaint);
		canvas.drawLine(l, b, l, b - c, cornerPaint);
		canvas.drawLine(r, b, r - c, b, cornerPaint);
		canvas.drawLine(r, b, r, b - c, cornerPaint);
	}

	/**
	 * Corners win over edges, edges over the inside; null when the touch misses the window.
	 */
	private Handle findHandle(float x, float y) {
		float l = Edge.LEFT.getCoordinate(), t = Edge.TOP.getCoordinate();
		float r = Edge.RIGHT.getCoordinate(), b = Edge.BOTTOM.getCoordinate();
		// A point counts as near an edge within handleRadius on either side, so the catch zone
		// also reaches outside the window. Example: with the window at 100..300 and radius 48, a
		// touch at (110, 120) is near both LEFT and TOP and returns TOP_LEFT.
		boolean nearL = Math.abs(x - l) <= handleRadius, nearR = Math.abs(x - r) <= handleRadius;
		boolean nearT = Math.abs(y - t) <= handleRadius, nearB = Math.abs(y - b) <= handleRadius;
		// The inside tests are strict, so a point exactly on a border line is not inside.
		boolean inX = x > l && x < r, inY = y > t && y < b;
		if (nearL && nearT) {
			return Handle.TOP_LEFT;
		} else if (nearR && nearT) {
			return Handle.TOP_RIGHT;
		} else if (nearL && nearB) {
			return Handle.BOTTOM_LEFT;
		} else if (nearR && nearB) {
			return Handle.BOTTOM_RIGHT;
		} else if (nearL && inY) {
			return Handle.LEFT;
		} else if (nearR && inY) {
			return Handle.RIGHT;
		} else if (nearT && inX) {
			return Handle.TOP;
		} else if (nearB && inX) {
			return Handle.BOTTOM;
		} else if (inX && inY) {
			return Handle.CENTER;
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are ignored in a disabled view and until the window has been laid out.
		if (!isEnabled() || !windowInitialized) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressedHandle = findHandle(event.getX(), event.getY());
			touchOffsetX = 0;
			touchOffsetY = 0;
			// For a centre drag the offset from finger to window centre is kept, so the window
			// does not jump to centre itself on the finger. A finger at (150, 160) with the centre
			// at (200, 200) gives offsets 50 and 40.
			if (pressedHandle == Handle.CENTER) {
				touchOffsetX = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2 - event.getX();
				touchOffsetY = (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2 - event.getY();
			}
			// Returning false on a miss leaves the gesture to the parent, and no MOVE events
			// follow.
			return pressedHandle != null;
		case MotionEvent.ACTION_MOVE:
			if (pressedHandle != null) {
				pressedHandle.updateCropWindow(event.getX() + touchOffsetX,
						event.getY() + touchOffsetY, ASPECT_RATIO,
						imageRect, snapRadius);
				invalidate();
				// Stops a scrolling parent from taking over the gesture once the window is being
				// dragged.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing the handle keeps stray moves from changing the window until the next down.
			pressedHandle = null;
			return true;
		}
		return false;
	}
}
