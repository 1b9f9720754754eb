/*
 * Runs a loop on its own thread that repeatedly asks the native encoder to encode audio, holding
 * the shared native lock for each call. It stops when the encoder returns -1, when the owner's
 * AudioThread stops reading, or when stopEncode interrupts it. The first two cases are reported to
 * the listener as messages 1 and 2.
 */
package com.calnoto.medialib.live.ffmpeg;

import android.os.Message;
import android.util.Log;

public class EncodeAudioThread extends Thread
{
	final FFmpegMediaVideo video;
	public EncodeAudioThread(FFmpegMediaVideo video){
		this.video = video;
	}
	boolean encoding = true;
    int ret ;

	@Override
	public void run() {
		try
		{
			while(encoding)
			{
				synchronized(FFmpegMediaVideo.nlock){
					ret = NativeEncoder.native_encode_audio() ;
				}
				// -2 is treated as a retry: the thread sleeps 50 ms so the loop does not spin, and
				// an interrupt during the sleep ends the thread.
				if(ret == -2) {
					this.sleep(50);
				}
				if(ret == -1){
					encoding = false;
					Message msg = new Message();
					msg.what = 1;
					if(video.fLiveListener !=null){
						video.fLiveListener.sendMessage(msg);
					}
					return;
				}
				// Checked after every encode, so the thread exits once the AudioThread stops
				// reading, even while encodes keep succeeding.
				if(!video.audioTh.isReading()){
					encoding = false;
					
					Message msg = new Message();
					msg.what = 2;
					if(video.fLiveListener !=null)
						video.fLiveListener.sendMessage(msg);
					return;
				}
			}
		} catch (InterruptedException e) {
			encoding=false;
		}
	}

	/**
	 * Clears the flag and interrupts so a sleeping loop wakes at once, then blocks the caller
	 * until run returns.
	 */
	public void stopEncode(){
		encoding = false;
		interrupt() ;
		try{
			Log.e("FFmpegMediaVideo:", String.format("EncodeAudioThread stop and goto join"));
			join() ;
		} catch(Exception e){
			Log.e("FFmpegMediaVideo:", String.format("EncodeAudioThread join error:%s", e.getMessage()));
		}

		Log.e("FFmpegMediaVideo:", String.format("EncodeAudioThread stoped"));
	}

}
