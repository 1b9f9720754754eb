/*
 * Holds one queued preview frame for the worker thread: the raw bytes, their width and height.
 */
package com.calnoto.medialib.live.nativecodec;

class CameraData {
	final PreviewFrameThread frameThread;
	byte [] data;
	int w;
	int h;
	public CameraData(PreviewFrameThread frameThread, byte [] data, int resW, int resH) {
		super();
		this.frameThread = frameThread;
		this.data = data;
		this.w = resW;
		this.h = resH;
	}
}
