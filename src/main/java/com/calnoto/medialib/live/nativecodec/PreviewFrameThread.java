/*
 * Moves preview-frame work off the camera callback onto one worker thread. SoftSession's callback
 * queues frames through putCameraData, and run takes them in order. Each frame is rotated by the
 * session's angle and passed to the session's encoder while live. Unless the session mode is 3,
 * the frame is also converted to RGB565 and drawn on the GPUImage or the preview surface. On exit
 * the thread frees its buffers and detaches from the session, so the next frame starts a new
 * thread.
 */
package com.calnoto.medialib.live.nativecodec;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;

import com.calnoto.medialib.live.ffmpeg.NativeEncoder;
import com.calnoto.medialib.util.PixelFormatUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

class PreviewFrameThread extends Thread {
	private SoftSession softSession;
	private Camera camera;
	private byte [] rotatedData = null;
	private ByteBuffer mRgbBuffer;
	private Bitmap showBitmap = null;
	
	/**
	 * Unbounded, so offer never rejects a frame and frames pile up if run falls behind; the array
	 * is queued by reference, not copied.
	 */
	private LinkedBlockingQueue cameraDataDeque = null;
	
	PreviewFrameThread(SoftSession softSession, Camera camera) {
		this.softSession = softSession;
		this.camera = camera;
		cameraDataDeque = new LinkedBlockingQueue <CameraData>();
	}
	
	public void putCameraData(byte [] data, int w, int h) {
		cameraDataDeque.offer( new CameraData(this, data, w, h));
	}
	
	@Override
	public void run() {
		try {
			// Stop and surface checks run only between frames, since take blocks until a frame
			// arrives.
			while(!softSession.needStop && softSession.getVideoTrack().getSurfaceReady()) {
   		    	CameraData  _cameraData = (CameraData) cameraDataDeque.take();
   		    	int resW = _cameraData.w;
   		    	int resH = _cameraData.h;
   		    	byte[] data = _cameraData.data;
   		    	
   		    	//旋转数据
   		    	int rotateAngle = softSession.getRotateAngle();
				// Angles 0 and the unset -1 skip rotation; for the front camera 90 and 270 swap,
				// so 90 becomes 270.
				if(rotateAngle > 0 ) {
					if(softSession.getVideoTrack().isCameraFacingFront()) {
						if(rotateAngle == 90 || rotateAngle == 270) {
							rotateAngle = 360 - rotateAngle;
						}
					}
					
					// The rotation target is reused and reallocated only when the frame's byte
					// length changes.
					if(rotatedData == null) {
						rotatedData = new byte[data.length];
					} else if(rotatedData.length != data.length) {
						rotatedData = new byte[data.length];
					}
					data = PixelFormatUtil.rotateNV21(data, rotatedData, resW, resH, rotateAngle);
					// A quarter turn swaps dimensions, so a 640x480 frame is encoded and drawn as
					// 480x640.
					if(rotateAngle == 90 || rotateAngle == 270) {
	   		    		resW = _cameraData.h;
	   		    		resH = _cameraData.w;
	   		    	}
				}
				
   			    // Frames reach the encoder only while live, stamped with wall-clock milliseconds
   			    // and a front-camera flag of 1 or 0.
   			    if(softSession.isLiveing()) {
   			    	long frameTimestamp = System.currentTimeMillis();
					boolean cameraFacingFront = softSession.getVideoTrack().isCameraFacingFront();
					softSession.getMediaVideo().vTHencodeQ(data, frameTimestamp, cameraFacingFront ? 1 : 0, 0, 0);
				}
				
				// Mode 3, which the SoftSession constructor sets, skips preview drawing.
				if(softSession.getMode() != 3) {
					if(mRgbBuffer == null || mRgbBuffer.capacity() != resW * resH * 2) {
						// RGB565 uses 2 bytes per pixel, so 480x640 needs 614400 bytes. It is
						// reallocated whenever the drawn frame's size changes.
						mRgbBuffer = ByteBuffer.allocate( resW *  resH * 2);
					}
					
					NativeEncoder.native_uitls_NV21ToRGB565(data, resW, resH, mRgbBuffer.array());
					
					if(showBitmap == null) {
						showBitmap = Bitmap.createBitmap(resW, resH, Bitmap.Config.RGB_565);
					}
					// Recreate the bitmap when the frame size changes
					if(showBitmap.getWidth() != resW || showBitmap.getHeight() != resH ) {
						showBitmap.recycle();
						showBitmap = Bitmap.createBitmap(resW, resH, Bitmap.Config.RGB_565);
					}
					// copyPixelsFromBuffer advances the buffer position, so the rewind lets the
					// next frame be read from the start.
					showBitmap.copyPixelsFromBuffer(mRgbBuffer);
					mRgbBuffer.rewind();
					if(!softSession.needStop && softSession.getVideoTrack().getSurfaceReady()) {
						drawBitmap(showBitmap, resW, resH);
					}
				}
	   		}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally{
			// Clearing the session's reference lets onPreviewFrame start a fresh thread for later
			// frames.
			if(rotatedData != null) rotatedData = null;
			if(mRgbBuffer != null) mRgbBuffer = null;
			if(showBitmap != null)  { showBitmap.recycle(); showBitmap = null;}
			cameraDataDeque.clear();
			camera = null;
			softSession.setPreviewFrameThread(null);
		}
	}
	
	/**
	 * Returns a new ARGB_8888 bitmap with width and height swapped, drawn through a centre
	 * rotation whose origin is moved to (targetX, targetY); at 90 degrees a 640x480 bitmap becomes
	 * 480x640 with its origin at (480, 0).
	 */
	Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
		Matrix m = new Matrix();
		m.setRotate(orientationDegree, (float) bm.getWidth() / 2,
				(float) bm.getHeight() / 2);

		float targetX, targetY;
		if (orientationDegree == 90) {
			targetX = bm.getHeight();
			targetY = 0;
		} else {
			targetX = bm.getHeight();
			targetY = bm.getWidth();
		}
		float[] values = new float[9];
		m.getValues(values);

		float x1 = values[Matrix.MTRANS_X];
		float y1 = values[Matrix.MTRANS_Y];

		m.postTranslate(targetX - x1, targetY - y1);

		Bitmap bm1 = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(), Bitmap.Config.ARGB_8888);

		Paint paint = new Paint();
		Canvas canvas = new Canvas(bm1);
		canvas.drawBitmap(bm, m, paint);

		return bm1;
	}
	
	/**
	 * Hands the bitmap to GPUImage when one is set, otherwise draws it on the surface canvas,
	 * which the finally block posts even after an early return.
	 */
	@SuppressLint("NewApi")
	private void drawBitmap(Bitmap showBitmap2, int resW, int resH) {
		if(softSession.getGpuImage() != null) {
			softSession.getGpuImage().setImage(showBitmap2);
		} else {
			Canvas mCanvasTmp = softSession.getVideoTrack().getSurfaceHolder().lockCanvas();
			try {
				if(mCanvasTmp == null || softSession.needStop || !softSession.getVideoTrack().getSurfaceReady()) {  // 停止了
					return;
				}
				// The larger ratio wins so the frame covers the surface: 480x640 on a 1080x1920
				// preview uses max(2.25, 3.0) = 3.0, overflowing the width to 1440.
				float previewSclaeX = Math.max((float)softSession.getVideoTrack().getPreviewedWidth()/resW , (float)softSession.getVideoTrack().getPreviewedHeight()/resH);
				int targetW = Math.round(resW * previewSclaeX);
				int targetH = Math.round(resH * previewSclaeX);
				mCanvasTmp.scale(previewSclaeX, previewSclaeX);
				mCanvasTmp.drawBitmap(showBitmap2, 0, 0, null);
			} finally {
				if(mCanvasTmp != null) softSession.getVideoTrack().getSurfaceHolder().unlockCanvasAndPost(mCanvasTmp);
			}
		}
	}
}
