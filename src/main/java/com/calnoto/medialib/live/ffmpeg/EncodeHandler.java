/*
 * Hands video frames from a producer to a consumer through a queue of at most three frames,
 * guarded by the queue's own monitor. encodeQ drops frames while reading is off or the queue is
 * full, and wakes a waiting consumer after each add. getVideoData blocks until a frame is
 * available and removes the oldest one.
 */
package com.calnoto.medialib.live.ffmpeg;

import java.util.LinkedList;

public class EncodeHandler {

	private static final int MAX_FRAMEQ_SIZE = 3;
	private LinkedList frameQ = new LinkedList();
	private boolean m_video_reading = false;

	public EncodeHandler() {
		
	}

	
	/**
	 * 清空视频帧队列
	 */
	public void clearQ(){
		synchronized (frameQ) {
			frameQ.clear();
		}
	}
	public class VideoData{
		public byte[] data;
		public long pts;
		public int vflip;
		public int xOffset;
		public int rotateAngle;
		public VideoData(){
			xOffset = 0;
		}
	}
	
	private void addFrame(byte[] data, long pts, int vflip, int xOffset, int rotateAngle) {
	    VideoData vd = new VideoData();
	    vd.data = data;
	    vd.pts = pts;
	    vd.vflip = vflip;
	    vd.xOffset = xOffset;
	    vd.rotateAngle = rotateAngle;
	    frameQ.add(vd);
	}
	/**
	 * 添加数据（队列已满时丢弃该帧）
	 */
	public final void encodeQ (byte[] data, long pts, int vflip, int xOffset, int rotateAngle) {
	        if (!m_video_reading) {
	            return;
	        } 

	    	synchronized (frameQ) {
	    		// With the queue full, the new frame is discarded instead of waiting, so the
	    		// producer never blocks.
	    		if (frameQ.size() != MAX_FRAMEQ_SIZE ) {
	    			addFrame(data, pts, vflip, xOffset, rotateAngle);
	    			frameQ.notify();
	    		}
	    	}

	}
	
	public void setReadFlag(boolean flag){
		this.m_video_reading = flag;
	}
	public void start(){
		this.m_video_reading = true;
	}
	
	public VideoData getVideoData() throws InterruptedException{
		VideoData videoData = null;
		// Returns null at once when reading is off. Otherwise it waits, looping so that a wakeup
		// with an empty queue waits again.
		if(!m_video_reading){
			return videoData;
		}
		synchronized (frameQ) {
			 while(frameQ.size()==0)
			{
				 frameQ.wait();
			}
			videoData = (VideoData)frameQ.removeFirst();
		}
		
		return videoData;
	}

    public int size() {
        int s = 0;
        synchronized (frameQ) {
            s = frameQ.size();
        }
        return s;
    }

	
}
