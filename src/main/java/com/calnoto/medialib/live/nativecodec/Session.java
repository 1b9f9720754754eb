/*
 * Keeps the state shared by a live session (mode, RTMP URL, context, screen size and one video
 * track) and forwards camera controls to that track. Each camera method does nothing, or returns
 * false, when no track has been added. Subclasses supply starting, stopping, pausing, upload
 * counters and audio switching.
 */
package com.calnoto.medialib.live.nativecodec;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

import com.calnoto.medialib.live.nativecodec.video.VideoStream;

import java.io.IOException;

/**
 * Base class of a live streaming session. It holds the video track, the rtmp url
 * and the camera controls; subclasses do the encoding and the upload.
 */
public abstract class Session {

 
	public abstract boolean isLiveing();
	public abstract void pause();
	
	protected int mode;
	
	protected String rtmpUrl = null;
	
	public void setContext(Context context) {
		mContext = context;
	}
	
	public Context getContext() {
		return mContext;
	}

	public void setRtmpUrl(String rtmpUrl) {
		this.rtmpUrl = rtmpUrl;
	}

	protected VideoStream mVideoStream = null;
	protected Context mContext = null;
	protected Point mScreenSize = null;
	protected volatile boolean closeAudioSwitch = false;

	public abstract void start() throws IOException;
	public abstract void stop();
	public abstract long getStartRecorderTime();
	
	
	/**
	 * Links both ways, since the track also keeps this session; a second call replaces the earlier
	 * track.
	 */
	public void addVideoTrack(VideoStream track){
		mVideoStream = track;
		mVideoStream.setSession(this);
	}
	
	/**
	 * MediaStream.setSession uses the same mode 2 or 3 test to skip handing the session to its
	 * packetizer.
	 */
	public boolean isSoftCodecMode() {
		return this.getMode() == 2 || this.getMode() == 3; 
	}

	public int getMode() {
		return mode;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public VideoStream getVideoTrack() {
		return mVideoStream;
	}
	public Point getScreenSize() {
		return mScreenSize;
	}

	public void setScreenSize(Point screenSize) {
		this.mScreenSize = screenSize;
	}
	/**
	 * -1 makes the first focus request always run.
	 */
	private long cameraFocusStart = -1;
	
	public abstract long getUploadedBytes();
	public abstract long getUploadedSpeed();

	
	public void setVideoEncodingBitrate(int bitrate) {
		getVideoTrack().setVideoEncodingBitrate(bitrate);
	}
	
	public abstract boolean videoConfigReadyed();
	public abstract void audioSendSwitch(boolean flag);
	public abstract boolean switchCamera();
	public abstract boolean toggleAudioSendSwitch();
	public void setAutoFocus() {
		setAutoFocus(-1, -1);
	}
	
	/**
	 * A request within 500 ms of the previous one is dropped, and the timestamp moves on every
	 * call, so calls 300 ms apart focus only on the first; setAutoFocus() passes (-1, -1).
	 */
	public void setAutoFocus(int x, int y) {
		if(mVideoStream != null) {
			final long now = System.currentTimeMillis();
			final long interval = now - cameraFocusStart;
			if(interval > 500) {
				mVideoStream.setAutoFocus(x,y);
			}
			cameraFocusStart = now;
		}
	}

	public void setCameraFocusing(boolean cameraFocusing) {
		if(mVideoStream != null) {
			mVideoStream.setCameraIsFocusing(cameraFocusing);
		}
	}
	
	public boolean cameraIsFocusing() {
		if(mVideoStream != null) {
			return mVideoStream.cameraIsFocusing();
		}
		return false;
	}
	
	/**
	 * Returns false with no track or when the track throws; the exception is only printed.
	 */
	public boolean toggleFlash() {
		boolean toggled = false;
		if(mVideoStream != null) {
			try {
				mVideoStream.toggleFlash();
				toggled = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return toggled;
	}
	
	public boolean isSupportedFlash() {
		return mVideoStream != null ? mVideoStream.isSupportedFlash() : false;
	}
	
	public boolean isSupportedFontCamera() {
		return mVideoStream != null ? mVideoStream.isSupportedFontCamera() : false;
	}
	
	public void takePicture(Camera.PictureCallback pictureCallback){
		if(mVideoStream != null) mVideoStream.takePicture(pictureCallback);
	}
	
	/**
	 * Does nothing here; SoftSession overrides it.
	 */
	public void rotateCamera(int angle) {
	}
}
