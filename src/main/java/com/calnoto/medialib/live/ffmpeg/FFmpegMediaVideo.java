/*
 * Drives one live push session through integer states kept in a static field: 1 while opening, 2
 * once the native contexts exist, 3 while streaming, 4 after the device is closed, and 0 when idle
 * or after a failure. openCodec2 builds the native stream, video, audio and media contexts in that
 * order. startRecord then starts an AudioThread, an EncodeHandler queue and the two encoder
 * threads. closeDevice stops those threads, and closeCodec releases the native side on a
 * background task. Native calls that may run during encoding are serialized on the static nlock,
 * and results reach the app through the listener.
 */
package com.calnoto.medialib.live.ffmpeg;

public class FFmpegMediaVideo implements FFmpegMedia {

	/**
	 * Static, so every instance shares one state, and closeCodecTask reads and writes it directly.
	 */
	static int mLiveState = 0;
	static Object nlock = new Object();
	public long mframeDuration;
	AudioThread audioTh;
	/**
	 * Frame queue that vTHencodeQ fills and EncodeVideoThread drains; null until startRecord.
	 */
	EncodeHandler videoTh ;
	
	private EncodeAudioThread encodeAudioTh;
	private EncodeVideoThread encodeVideoTh;
    private int mVideoFrameRate = 15;
    private long startRecoderTime = 0;
    /**
     * Sample rate given both to the native audio context (with one channel) and to the
     * AudioThread.
     */
    public final int FAKE_AUDIO_SAMPLE_RATE = 44100;  

	FFmpegLiveListener fLiveListener;
	
	public boolean isLiveingState(){
		return getmLiveState() == 3;
	}
	
	public boolean isNotInit(){
		return getmLiveState() == 0;
	}
	
	@Override
	public int getmLiveState() {
		return mLiveState;
	}
	
	public void openCodecTask(String url,int w,int h,int bitrate,int fps,int gop){
		openCodecTask2(url,w,h,bitrate,fps,gop,0);
	}
	
	/**
	 * Runs openCodec2, and startRecord when the result is positive, on an AsyncTask thread; the
	 * result then goes to onFFOpened.
	 */
	public void openCodecTask2(String url,int w,int h,int bitrate,int fps,int gop,int enhance){
		new OpenCodecTask(this).execute(url,w,h,bitrate,fps,gop,enhance);
	}

	@Override
	public long openCodec(String url,int w,int h,int bitrate,int fps,int gop) {
		return openCodec2(url,w,h,bitrate,fps,gop,0);
	}

	@Override
	public long openCodec2(String url,int w,int h,int bitrate,int fps,int gop,int enhance) {
		long ret = 0;
		mLiveState = 1;
		
		NativeEncoder.native_register_codecs(1);
		
		ret = NativeEncoder.native_set_streaming_url2(url,"flv");
		String.format("openCodec  native_set_streaming_url2 ret:%d", ret);
		if(ret < 0) {
			mLiveState = 0;
			return -1 ;//"set streaming url wrong";
		}
		// Integer arithmetic with the 15 fps default gives 1000/15 = 66, 66*3 = 198, 198/4 = 49
		// ms; the fps argument does not change it. The value is positive, so OpenCodecTask's
		// success check passes.
		mframeDuration = 1000/mVideoFrameRate*3/4;
		
		// One encoder thread on a single-core device, two otherwise.
		int num_threads = (Preview.getNumCores() > 1) ? 2 : 1;
		
		if(enhance<=0){
			ret = NativeEncoder.native_create_video_context2(w, h, bitrate,fps,gop,num_threads,0);
		}else{
			ret = NativeEncoder.native_create_video_context3(w, h, bitrate,fps,gop,num_threads,0,enhance);
		}
		
		String.format("openCodec native_create_video_context ret:%d", ret);
		if(ret < 0){
			mLiveState = 0;
			return -2;//"create video context error";
		}
		ret = NativeEncoder.native_create_audio_context(FAKE_AUDIO_SAMPLE_RATE, 1);
		String.format("openCodec native_create_audio_context ret:%d", ret);
		if(ret < 0){
			mLiveState = 0;
			return -3;//"create audio context error";
		}
		ret = NativeEncoder.native_create_media_context();
		String.format("openCodec native_create_media_context ret:%d", ret);
		if(ret < 0){
			mLiveState = 0;
			return -4;//"create media context error";
		}
		mLiveState = 2;
		return mframeDuration;
		
	}
	
	@Override
	public void startRecord() {
		
		audioTh = new AudioThread();
		audioTh.init(this,FAKE_AUDIO_SAMPLE_RATE);
		audioTh.start();

		videoTh = new EncodeHandler();
		videoTh.start();

		encodeAudioTh = new EncodeAudioThread(this);
		encodeAudioTh.setPriority(Thread.NORM_PRIORITY + 1);
		encodeAudioTh.start() ;

		encodeVideoTh = new EncodeVideoThread(this);
		encodeVideoTh.start() ;
	
		startRecoderTime = System.currentTimeMillis();
		mLiveState = 3;
	}
	
	/**
	 * Average bytes per second since startRecord; 0 before it and during the first second.
	 * Example: 300000 bytes after 2500 ms gives 300000/2 = 150000, because elapsed time is cut to
	 * whole seconds.
	 */
	public long getUploadSpeed(){
		long delayTime = 0;
		long speed = 0;
		
		if(startRecoderTime != 0)
			delayTime = System.currentTimeMillis() - startRecoderTime ;
		else{
			return speed;
		}
		
		if(delayTime/1000 != 0)
			speed = getUploadBytes()/(delayTime/1000) ;
		
		return speed;
	}
	
	public long getStartRecoderTime(){
		return startRecoderTime;
	}
	
	public boolean needSilence(boolean value){
		if(audioTh != null){
 			audioTh.setNeedSilence(value);
 			if(audioTh.isNeedSilence()){
 				
 			}
		}
		return false;
	}
	
	public boolean toggleSilence(){
		return audioTh != null && needSilence(!audioTh.isNeedSilence());
	}
	
	public long getUploadBytes() {
		return NativeEncoder.native_get_bytes_uploaded();
	}

	@Override
	public boolean closeDevice() {
		boolean ret = false;
		try {
			if (mLiveState == 3) {
				videoTh.setReadFlag(false) ;
				if(audioTh != null) audioTh.stop();
				
				if(encodeVideoTh != null)
					encodeVideoTh.stopEncode();
				
				if(encodeAudioTh != null)
					encodeAudioTh.stopEncode();
				
				mLiveState = 4;
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	
	public void stopEncodeTemp(){
		if(encodeVideoTh != null)
			encodeVideoTh.stopEncodeTemp();
	}
	
	public void startEncodeTemp(){
		if(encodeVideoTh != null)
			encodeVideoTh.startEncodeTemp();
	}
	
	public void clearQ(){
		if(videoTh != null)
			videoTh.clearQ();
	}

	

	@Override
	public void vTHencodeQ(byte[] data, long pts,int vflip,int xOffset,int rotateAngle) {
		if(videoTh!=null && data !=null){
			videoTh.encodeQ(data, pts,vflip,xOffset,rotateAngle);
		}
		
	}

	
	@Override
	public void addPcmdata(byte[] data) {
		NativeEncoder.native_pcm_queue(data) ;
	}

	@Override
	public void setParameter(long orientationType , final int previewWidth) {
		
		NativeEncoder.native_set_start_time(orientationType);
		NativeEncoder.native_set_device_datasize(previewWidth);
	}

	@Override
	public void clearAfterNetError(){
		closeCodec();
		
	}
	
	@Override
	public void skip(final int pos){
		synchronized(nlock){
			NativeEncoder.native_skip_encoding(pos);
		}
	}
	
	@Override
	public int undo(){
		synchronized(nlock){
			return NativeEncoder.native_media_undo();
		}
	}
	
	@Override
	public void closeCodec() {
		new closeCodecTask(this).execute();
	}

	public FFmpegLiveListener getfLiveListener() {
		return fLiveListener;
	}

	@Override
	public void setfLiveListener(FFmpegLiveListener fLiveListener) {
		this.fLiveListener = fLiveListener;
	}

	/**
	 * Monitor used only to pause and resume EncodeVideoThread.
	 */
	Object m_obj = new Object();


	public void setPixFormat(int mPixelFormat) {
		NativeEncoder.native_set_pixel_format(mPixelFormat);
		
	}
}
