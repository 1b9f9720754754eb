/*
 * Runs a software-encoded live session as the camera's preview callback. Frames go through a
 * PreviewFrameThread to an FFmpegMediaVideo that is opened on rtmpUrl, and this class reports that
 * object's upload counters and audio silencing. start opens the encoder from the track's quality.
 * stop sets needStop, halts the preview and clears the encoder. needStop and rotateAngle are read
 * by the frame thread on each frame.
 */
package com.calnoto.medialib.live.nativecodec;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.Log;

import com.calnoto.medialib.live.ffmpeg.FFmpegMedia.AVPixelFormat;
import com.calnoto.medialib.live.ffmpeg.FFmpegMediaVideo;

import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class SoftSession extends Session implements Camera.PreviewCallback {
	
	static final String TAG = SoftSession.class.getSimpleName();
	/**
	 * Volatile because the camera callback and the frame thread both read it; once true, incoming
	 * frames are dropped.
	 */
	volatile boolean needStop = false;
	private volatile boolean needPause = false;
	private GPUImage gpuImage = null;
	private int enableScale = 1;
	/**
	 * -1 means not yet read from the video track; onPreviewFrame fills it on the first frame.
	 */
	private int rotateAngle = -1;
    
	private FFmpegMediaVideo mediaVideo = new FFmpegMediaVideo();
	private PreviewFrameThread previewFrameThread;
	
	public boolean isNeedStop() {
		return needStop;
	}

	public void setNeedStop(boolean needStop) {
		this.needStop = needStop;
	}

	public boolean isNeedPause() {
		return needPause;
	}

	public void setNeedPause(boolean needPause) {
		this.needPause = needPause;
	}

	public void setPreviewFrameThread(PreviewFrameThread previewFrameThread) {
		this.previewFrameThread = previewFrameThread;
	}

	public FFmpegMediaVideo getMediaVideo( ) {
		return mediaVideo;
	}

	public GPUImage getGpuImage() {
		return gpuImage;
	}

	public void setGpuImage(GPUImage gpuImage) {
		this.gpuImage = gpuImage;
	}
	
	

	public int getRotateAngle() {
		return rotateAngle;
	}

	public void setRotateAngle(int rotateAngle) {
		this.rotateAngle = rotateAngle;
	}

	public SoftSession() {
		// NV21 unless start halves the size, which switches to YUV420P; mode 3 turns off the frame
		// thread's own drawing.
		this.mediaVideo.setPixFormat(AVPixelFormat.AV_PIX_FMT_NV21.ordinal());
		this.mode = 3;
	}
	@Override
	public void rotateCamera(int angle) {
		getVideoTrack().rotateCamera(angle);
		setRotateAngle(getVideoTrack().getCameraDisplayOrientationAngle());
	}

	@Override
	public void start() {
		Log.e(TAG,"start ");
		// Opens the encoder only while it is uninitialised, so repeated calls do nothing.
		if(mVideoStream != null && mediaVideo != null && mediaVideo.isNotInit()) {
			
			int inW = mVideoStream.getVideoQuality().resX;
			int inH = mVideoStream.getVideoQuality().resY;
			int outW = inW;
			int outH = inH;
			// Widths over 640 are halved and rounded up to even: 1280x720 gives 640x360, and
			// 1282x722 gives 642x362.
			if(needScaleWH(inW, inH)) {
				outW = inW/2;
				outH = inH/2;
				outW = outW%2==1 ? outW+1 : outW;
				outH = outH%2==1 ? outH+1 : outH;
				getMediaVideo().setPixFormat(AVPixelFormat.AV_PIX_FMT_YUV420P.ordinal());
			}
			// Input and output swap together, so a 1280x720 camera encodes as 360x640.
			if(mVideoStream.needSwitchWHForDisplay()) {
				int iTmp = outW;
				outW = outH;
				outH = iTmp;
				
				iTmp = inW;
				inW = inH;
				inH = iTmp;
			}
			
			int bitrate = mVideoStream.getVideoQuality().bitrate;
			mediaVideo.openCodecTask2(rtmpUrl, inW, inH, outW, outH, enableScale, bitrate);
	    }
	}

	@Override
	public void stop() {
		Log.e(TAG,"stop ");
		needStop = true;
		if(mVideoStream != null) {
			mVideoStream.stopPreview();
		}
		if(mediaVideo != null) {
			mediaVideo.clearAfterNetError();
		}
	}

	private boolean needScaleWH(int inW, int inH) {
		return inW > 640;
	}

	@TargetApi(11)
	@Override
	public void onPreviewFrame(byte[] decodedFrame, Camera camera) {
		// The buffer returns to the camera before the stop check, so preview callbacks keep
		// arriving.
		camera.addCallbackBuffer(decodedFrame);
		if(needStop) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		
		// Created lazily on the first frame, and again after a finished thread clears this field.
		if(previewFrameThread == null) {
			previewFrameThread = new PreviewFrameThread(this, camera);
			previewFrameThread.start();
		}
		
		if(rotateAngle == -1) {
			setRotateAngle(getVideoTrack().getCameraDisplayOrientationAngle());
		}
		previewFrameThread.putCameraData(decodedFrame, size.width, size.height);
	}

	/**
	 * Builds a new RGB565 bitmap where each channel is a difference with the others times 3/2,
	 * made absolute and capped at 255, using the already changed earlier channels: (200, 50, 30)
	 * gives r = 180, g = |(50-30-180)*3/2| = 240, b = |(30-180-240)*3/2| = 585, capped to 255.
	 */
	public static Bitmap ice(Bitmap bmp){
		int width = bmp.getWidth();
		int heigh = bmp.getHeight();
		Bitmap bmp_tar = Bitmap.createBitmap(width, heigh, Bitmap.Config.RGB_565);
		 
		int[] buf = new int[width*heigh];
		int oldR = 0, oldG = 0, oldB = 0;
		int r,g,b,color;
		
		bmp.getPixels(buf, 0, width, 0, 0, width, heigh);
		for(int row = 0; row<heigh; row++){
			for(int col = 0; col<width; col++){
				int index=row*width+col;
				oldR = Color.red(buf[index]);
	           	oldG = Color.green(buf[index]);
	           	oldB = Color.blue(buf[index]);
				
	           	r = oldR-oldG-oldB;
	           	r = r*3/2;
				r = r<0 ? -r : r;
				r = r>255 ? 255 : r;
				
	           	g = oldG-oldB-r;
				g = g*3/2;
				g = g<0 ? -g : g;
				g = g>255 ? 255 : g;
				
	           	b = oldB-r-g;
				b = b*3/2;
				b = b<0 ? -b : b;
				b = b>255 ? 255 : b;
				
				color = Color.rgb(r, g, b);
				buf[index] = color;
			}
		}
		bmp_tar.setPixels(buf, 0, width, 0, 0, width, heigh);
		return bmp_tar;
	}

	@Override
	public long getUploadedBytes() {
		// Integer division by 1024 reports whole kilobytes, so 3000 bytes give 2.
		return mediaVideo == null ? 0 : mediaVideo.getUploadBytes() / 1024;
	}
	@Override
	public long getUploadedSpeed() {
		return mediaVideo == null ? 0 : mediaVideo.getUploadSpeed() / 1024;
	}

	@Override
	public boolean videoConfigReadyed() {
		return false;
	}

	@Override
	public void audioSendSwitch(boolean flag) {
		if(mediaVideo != null) {
			// The flag is stored and passed to needSilence only while an encoder exists.
			this.closeAudioSwitch = flag;
			mediaVideo.needSilence(this.closeAudioSwitch);
		}
	}

	@Override
	public boolean switchCamera() {
		boolean swiched = false;
		try {
			// The flash is turned off first and the angle is re-read for the new camera; any
			// failure returns false.
			getVideoTrack().setFlashState(false);
			getVideoTrack().switchCamera();
			setRotateAngle(getVideoTrack().getCameraDisplayOrientationAngle());
			swiched = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return swiched;
	}
	@Override
	public boolean toggleAudioSendSwitch() {
		// Flips the stored flag and returns its new value.
		audioSendSwitch(!this.closeAudioSwitch);
		return this.closeAudioSwitch;
	}
	@Override
	public long getStartRecorderTime() {
		return mediaVideo != null ? mediaVideo.getStartRecoderTime() : 0;
	}

	@Override
	public boolean isLiveing() {
		return getMediaVideo() != null ?   getMediaVideo().isLiveingState() : false;
	}

	@Override
	public void pause() {
		// Unlike stop, this leaves needStop and the preview alone and only clears the encoder.
		if(mediaVideo != null) {
			mediaVideo.clearAfterNetError();
		}
	}
}
