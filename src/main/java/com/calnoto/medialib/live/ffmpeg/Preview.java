/*
 * Acts as the camera preview surface for the recorder. setCamera reads the camera's supported
 * preview sizes and picks the best one for the screen, taken from mDisplay when one is set and
 * otherwise from the view's own size. It then writes that size back into the camera parameters.
 * The view registers itself for its own holder's surface events and passes each one unchanged to
 * the callback given to setCallback. Zoom changes are applied only while a camera is set and the
 * preview is not pausing.
 */
package com.calnoto.medialib.live.ffmpeg;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calnoto.medialib.util.CpuUtils;
import com.calnoto.medialib.util.MediaUtils;

import java.io.IOException;
import java.util.List;

/**
 * Camera preview surface of the recorder. It picks the camera's preview size for the screen and
 * passes its surface events on to the callback set with setCallback.
 */
public class Preview extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Receives every surface event; while null, those events are dropped.
	 */
	private SurfaceHolder.Callback callback;
	private Camera mCamera;
	private Camera.Size mPreviewSize;
	/**
	 * When set, its size replaces the view's own size in setCamera.
	 */
	private Display mDisplay;
	/** While pausing, the camera is left alone (no zoom changes). */
	private boolean mPausing;

	public Preview(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers this view for its own surface events so they can be forwarded.
		getHolder().addCallback(this);
	}

	public static int getNumCores() {
		return CpuUtils.getNumCores();
	}

	public void setmDisplay(Display display) {
		mDisplay = display;
	}

	public void setCallback(SurfaceHolder.Callback callback) {
		this.callback = callback;
	}

	/** Chosen by setCamera; null before. */
	public Camera.Size getmPreviewSize() {
		return mPreviewSize;
	}

	public void setmPausing(boolean pausing) {
		mPausing = pausing;
	}

	/** Sets the camera's zoom level when it has one and the preview is not pausing. */
	public void setmZoomValue(int zoom) {
		if (mCamera == null || mPausing)
			return;
		Camera.Parameters p = mCamera.getParameters();
		// A zoom above the camera's maximum, or on a camera without zoom, is ignored.
		if (p.isZoomSupported() && zoom <= p.getMaxZoom()) {
			p.setZoom(zoom);
			mCamera.setParameters(p);
		}
	}

	/** Takes the camera and sets its preview size to the best match for the screen. */
	public void setCamera(Camera camera) {
		// The camera is kept even when null, which makes later zoom calls do nothing.
		mCamera = camera;
		if (camera == null)
			return;
		Camera.Parameters p = camera.getParameters();
		List<Camera.Size> sizes = p.getSupportedPreviewSizes();
		// The view measures 0 by 0 before layout, so mDisplay's size is used whenever a display is
		// set.
		Point screen = new Point(getWidth(), getHeight());
		// A portrait screen of 1080 by 1920 is passed on as 1920 wide by 1080 high, matching the
		// landscape camera sizes.
		if (mDisplay != null)
			mDisplay.getSize(screen);
		// camera sizes are landscape
		mPreviewSize = sizes == null ? null : MediaUtils.getOptimalPreviewSize(sizes, Math.max(screen.x, screen.y), Math.min(screen.x, screen.y));
		// When no size fits, or the camera lists none, the camera keeps its current preview size.
		if (mPreviewSize != null) {
			p.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
			camera.setParameters(p);
		}
	}

	/** Takes the camera opened after a switch and shows its preview on this surface. */
	public void switchCamera(Camera camera) {
		setCamera(camera);
		try {
			camera.setPreviewDisplay(getHolder());
		} catch (IOException e) {
			Log.e("Preview", "switchCamera: " + e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (callback != null)
			callback.surfaceCreated(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (callback != null)
			callback.surfaceChanged(holder, format, width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (callback != null)
			callback.surfaceDestroyed(holder);
	}
}
