/*
 * Holds the camera side of a video track. It covers which camera is used, how its image is turned
 * for the current display rotation, the surface the preview shows on, and the size, frame rate and
 * bit rate to encode at. startPreview opens the camera and applies the track's size and
 * orientation. It attaches the surface unless the session's mode is MODE_SOFTCODEC_API, and hands
 * preview frames to the session when the session is a PreviewCallback. stopPreview releases the
 * camera so the next start reopens it. The view's surface callbacks keep the readiness flag and
 * the surface size that focus mapping depends on.
 */
package com.calnoto.medialib.live.nativecodec.video;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.calnoto.medialib.live.nativecodec.MediaStream;
import com.calnoto.medialib.live.nativecodec.Session;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Base of the camera tracks: the camera, the surface its preview shows on, and the quality the
 * track is encoded at. Subclasses do the encoding.
 */
public abstract class VideoStream extends MediaStream implements SurfaceHolder.Callback {

	/** Size, frame rate and bit rate (bit/s) of the encoded track. */
	public static class VideoQuality {
		/**
		 * Defaults of 640 by 480 pixels, 15 frames per second and 500000 bit/s apply until
		 * changed.
		 */
		public int resX = 640, resY = 480, framerate = 15, bitrate = 500000;
	}

	/** Set by the encoder once its codec configuration has been sent. */
	public boolean mVideoConfigReadyed;
	protected final VideoQuality mQuality = new VideoQuality();
	protected Camera mCamera;
	protected int mCameraId;
	protected SurfaceHolder mSurfaceHolder;
	/**
	 * Volatile because surface and autofocus callbacks write these while other code reads them.
	 */
	private volatile boolean surfaceReady, focusing;
	/**
	 * The surface size is 0 until surfaceChanged runs, and displayRotation stays 0 until
	 * rotateCamera is called.
	 */
	private int previewedWidth, previewedHeight, displayRotation;
	/**
	 * Mirrors the last value given to setFlashState, and is reset when the camera is released.
	 */
	private boolean flashOn;

	public VideoStream(int cameraId) {
		mCameraId = cameraId;
	}

	public void setSurfaceHolder(SurfaceHolder holder) {
		mSurfaceHolder = holder;
		// Registering here is what keeps surfaceReady and the previewed size current.
		holder.addCallback(this);
	}

	public SurfaceHolder getSurfaceHolder() {
		return mSurfaceHolder;
	}

	public boolean getSurfaceReady() {
		return surfaceReady;
	}

	public int getPreviewedWidth() {
		return previewedWidth;
	}

	public int getPreviewedHeight() {
		return previewedHeight;
	}

	public VideoQuality getVideoQuality() {
		return mQuality;
	}

	public void setVideoEncodingBitrate(int bitrate) {
		mQuality.bitrate = bitrate;
	}

	private Camera.CameraInfo info() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Camera facts are read afresh each call, so they follow mCameraId after a switch.
		Camera.getCameraInfo(mCameraId, info);
		return info;
	}

	public boolean isCameraFacingFront() {
		return info().facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
	}

	/**
	 * Any front-facing camera on the device counts, not only the one in use.
	 */
	public boolean isSupportedFontCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
				return true;
		}
		return false;
	}

	/** Clockwise turn, in degrees, that shows the camera image upright on the display. */
	public int getCameraDisplayOrientationAngle() {
		Camera.CameraInfo info = info();
		// A front camera mirrors its image, so its angle is subtracted from 360. For example,
		// front with orientation 270 and rotation 0 gives (360 - 270) % 360 = 90, while back with
		// orientation 90 and rotation 90 gives 0.
		return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - (info.orientation + displayRotation) % 360) % 360
				: (info.orientation - displayRotation + 360) % 360;
	}

	/** The display is now turned by angle degrees. */
	public void rotateCamera(int angle) {
		displayRotation = angle;
		if (mCamera != null)
			mCamera.setDisplayOrientation(getCameraDisplayOrientationAngle());
	}

	/** A quarter turn: width and height trade places on screen. */
	public boolean needSwitchWHForDisplay() {
		// True for 90 or 270 degrees.
		return getCameraDisplayOrientationAngle() % 180 != 0;
	}

	/**
	 * Opens the camera if needed and starts its preview at the track's size. The preview shows on
	 * the surface unless frames are drawn there by the session (mode 2); a session that is a
	 * PreviewCallback gets the frames.
	 */
	public void startPreview() throws IOException {
		if (mCamera == null)
			mCamera = Camera.open(mCameraId);
		Camera.Parameters p = mCamera.getParameters();
		// setParameters rejects a preview size the camera does not list among its supported ones.
		p.setPreviewSize(mQuality.resX, mQuality.resY);
		mCamera.setParameters(p);
		mCamera.setDisplayOrientation(getCameraDisplayOrientationAngle());
		Session s = getSession();
		// In MODE_SOFTCODEC_API mode the holder is not given to the camera, leaving the surface
		// free for the session to draw on.
		if (mSurfaceHolder != null && (s == null || s.getMode() != MODE_SOFTCODEC_API))
			mCamera.setPreviewDisplay(mSurfaceHolder);
		if (s instanceof Camera.PreviewCallback) {
			// Each buffer holds one 12-bit-per-pixel frame, for example 640 * 480 * 3 / 2 = 460800
			// bytes. Frames are delivered only while a buffer is queued, so the session has to
			// give each one back.
			for (int i = 0; i < 2; i++)
				mCamera.addCallbackBuffer(new byte[mQuality.resX * mQuality.resY * 3 / 2]);
			mCamera.setPreviewCallbackWithBuffer((Camera.PreviewCallback) s);
		}
		mCamera.startPreview();
	}

	/** Stops the preview and releases the camera. */
	public void stopPreview() {
		if (mCamera != null) {
			// Clearing the callback first means no frame reaches the session once the camera is
			// stopping.
			mCamera.setPreviewCallbackWithBuffer(null);
			mCamera.stopPreview();
			mCamera.release();
			// Nulling the camera makes the next startPreview open it again.
			mCamera = null;
		}
		flashOn = false;
	}

	/** Moves to the next camera, restarting the preview if it ran. */
	public void switchCamera() throws IOException {
		// Recorded before stopPreview clears mCamera, so only a running preview is restarted.
		boolean running = mCamera != null;
		stopPreview();
		// Wraps to the first camera, for example id 1 of 2 becomes 0.
		mCameraId = (mCameraId + 1) % Camera.getNumberOfCameras();
		if (running)
			startPreview();
	}

	public boolean isSupportedFlash() {
		// With no open camera the answer is false.
		List<String> modes = mCamera == null ? null : mCamera.getParameters().getSupportedFlashModes();
		return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
	}

	public void setFlashState(boolean on) {
		if (mCamera == null)
			return;
		Camera.Parameters p = mCamera.getParameters();
		p.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
		mCamera.setParameters(p);
		flashOn = on;
	}

	public void toggleFlash() {
		setFlashState(!flashOn);
	}

	/** Focuses, on the surface point x, y when one is given (not -1, -1). */
	public void setAutoFocus(int x, int y) {
		if (mCamera == null)
			return;
		Camera.Parameters p = mCamera.getParameters();
		// A focus area is set only when a point is given, the surface size is known and the camera
		// supports focus areas; otherwise plain autofocus runs.
		if (x >= 0 && y >= 0 && previewedWidth > 0 && previewedHeight > 0 && p.getMaxNumFocusAreas() > 0) {
			// surface point to the camera's -1000..1000 area space
			Matrix m = new Matrix();
			m.setScale(isCameraFacingFront() ? -1 : 1, 1);
			m.postRotate(getCameraDisplayOrientationAngle());
			m.postScale(previewedWidth / 2000f, previewedHeight / 2000f);
			m.postTranslate(previewedWidth / 2f, previewedHeight / 2f);
			m.invert(m);
			float[] pt = { x, y };
			m.mapPoints(pt);
			// Clamping the centre to ±900 keeps the 200-unit square inside the -1000..1000 range.
			int cx = Math.max(-900, Math.min(900, (int) pt[0])), cy = Math.max(-900, Math.min(900, (int) pt[1]));
			p.setFocusAreas(Collections.singletonList(new Camera.Area(new Rect(cx - 100, cy - 100, cx + 100, cy + 100), 1000)));
			mCamera.setParameters(p);
		}
		// Stays true until the camera reports the focus result.
		focusing = true;
		mCamera.autoFocus(new Camera.AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				focusing = false;
			}
		});
	}

	public void setCameraIsFocusing(boolean focusing) {
		this.focusing = focusing;
	}

	public boolean cameraIsFocusing() {
		return focusing;
	}

	public void takePicture(Camera.PictureCallback callback) {
		if (mCamera != null)
			mCamera.takePicture(null, null, callback);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Set here and cleared in surfaceDestroyed, so it tells whether the surface currently
		// exists.
		surfaceReady = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		previewedWidth = width;
		previewedHeight = height;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}
}
