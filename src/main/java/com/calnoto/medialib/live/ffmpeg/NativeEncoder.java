/*
 * Declares the static native entry points for the encoder and for media utilities, backed by two
 * shared libraries. The other files call only the session subset: codec registration, the
 * streaming url, context creation and release, frame and PCM input, skip and undo, and the byte
 * counters. Of these, the encode, skip and undo calls are made while holding
 * FFmpegMediaVideo.nlock.
 */
package com.calnoto.medialib.live.ffmpeg;

//通过jni机制调用ffmpeg c接口
public class NativeEncoder {

	public static int MOBILE_MEDIA_AUDIO = 1;
	public static int MOBILE_MEDIA_VIDEO = 2;

	static {
		// Runs on first use of the class, so the first native call loads both libraries. A missing
		// library raises UnsatisfiedLinkError, and later uses of the class then fail as well.
		System.loadLibrary("ffmpeg");
		System.loadLibrary("avrecorder");
	}

	/**
	 * openCodec2 calls this first with 1, and closeCodecTask undoes it last through
	 * native_unregister_codecs.
	 */
	public native static void native_register_codecs(int type);

	public native static void native_unregister_codecs();

	/**
	 * Called after the video and audio contexts are created; a negative result makes openCodec2
	 * return -4.
	 */
	public native static int native_create_media_context();

	/**
	 * closeCodecTask releases the audio context, then the video context, then this one, then
	 * unregisters codecs.
	 */
	public native static void native_release_media_context();

	public native static int native_create_video_context(int width, int height, int framerate, int frameCount, int bitrate);

	/**
	 * Parameters bind by position: openCodec2 passes width, height, bitrate, fps, gop, thread
	 * count and 0 in that order, whatever the parameter names say.
	 */
	public native static int native_create_video_context2(int width, int height, int framerate, int frameCount,
            int bitrate, int threadCount, int type);
	
	/**
	 * Used only when enhance is above 0; the enhance value goes in the last slot, after the same
	 * seven arguments as the context2 call.
	 */
	public native static int native_create_video_context3(int width, int height, int framerate, int frameCount,
            int bitrate, int threadCount, int type,int flag);

	/**
	 * Called with 44100 and 1; a negative result makes openCodec2 return -3.
	 */
	public native static int native_create_audio_context(int sample, int channel);

	public native static void native_release_video_context();

	public native static int native_release_audio_context();

	public native static int native_encode_video(byte[] buffer, long buffer_size);

	/**
	 * EncodeVideoThread passes the frame's pts in the second slot; a return of -1 stops that
	 * thread and sends message 1 to the listener.
	 */
	public native static int native_encode_video2(byte[] buffer, long buffer_size,int vflip,int xOffset,int rotateAngle);

	/**
	 * FFmpegMediaVideo.skip makes this call under nlock.
	 */
	public native static int native_skip_encoding(int frameCount);

	/**
	 * FFmpegMediaVideo.undo makes this call under nlock and returns its result unchanged.
	 */
	public native static int native_media_undo();

	/**
	 * addPcmdata hands buffers here directly, without taking nlock.
	 */
	public native static void native_pcm_queue(byte[] buffer);

	/**
	 * As read by EncodeAudioThread, -2 means retry after 50 ms and -1 ends encoding; other values
	 * keep the loop running.
	 */
	public native static int native_encode_audio();

	public native static void native_toggle_audio();

	public native static void native_clear_cache();

	public native static int native_recorder_frameSize(long handle);

	public native static int native_recorder_duration(long handle);

	public native static long native_recorder_initFile(int width, int height, int duration, String fileName);
	public native static int native_recorder_encodeFrame(long handle, byte[] data, int width, byte[] output, int size);

	public native static int native_recorder_endFile(long handle, boolean useAudio);

	public native static int native_recorder_flushFrame(long handle, byte[] output, int size);

	public native static int native_uitls_I420ToARGB(byte[] input,int width, int height,byte[] output );

	public native static int native_uitls_I420ToRGB565(byte[] input,int width, int height, byte[] output );

	public native static int native_uitls_NV21ToARGB(byte[] input,int width, int height,int[] rgbIntArray );

	public native static int native_uitls_NV21ToRGB565(byte[] input,int width, int height, byte[] outputRGB565 );

	public native static int native_uitls_NV21ToRGB565Int(byte[] input,int width, int height, int[] outputRGB565 );

	public native static int native_utils_NV12ToI420Rotate(byte src[], byte dst[], int srcWidth, int srcHeight, int rotate);

	public native static int native_utils_I420Rotate2(byte src[], byte dst[], int srcWidth, int srcHeight, int rotate);

	public native static int native_utils_I420Rotate(byte[] srcY, int strideSrcY, byte[] srcU, int strideSrcU, byte[] srcV, int strideSrcV,
            	byte[] dstY, int strideDstY, byte[] dstU, int strideDstU, byte[] dstV, int strideDstV,
            	int srcWidth, int srcHeight, int rotate);
	
	public native static int native_utils_rotate_video(String input,String output,int rotate);

	public native static int native_utils_media_filter(String input, String output, String filterSpec);

	public native static int native_utils_concat_files(String[] paths);

	public native static int native_utils_concat_files2(String input1, String input2, String output);

	public native static int native_capture_image_file(String input, String output, int required_w, int required_h, int required_pos_ms, int flags);

	public native static int native_utils_mix_audio2(String videofile,String audiofile,String dstfile,int audioDelay,int volume);

	public native static int native_utils_get_duration(String input);

	public native static int native_convert_audio_to_lcprofile_init();

	public native static int native_convert_audio_to_lcprofile_do(byte[] input, int write_length,byte[] output, int fout_cunt);
	public native static int native_convert_audio_to_lcprofile_end();

	public native static int native_utils_mix_audio(String videofile,String audiofile,byte[] audio_pcm_data,int channels,int videodelay,int audiodelay);

	public native static int native_tmpfile_cache_data(byte[] data,int offset,int length);
	public native static int native_tmpfile_cache_encode();
	public native static int native_tmpfile_cache_reset();

	public native static int native_media_is_skip_encoding();
	
	public native static int native_ffmpeg_command(String[] argv) ;
	
	/**
	 * setParameter passes its orientationType argument here.
	 */
	public native static int native_set_start_time(long time) ;
	public native static int native_set_streaming_url(String url) ;
	/**
	 * openCodec2 uses the "flv" format, and a negative result makes it return -1.
	 */
	public native static int native_set_streaming_url2(String url,String format ) ;

	/**
	 * getUploadSpeed divides this count by the whole seconds since startRecord.
	 */
	public native static long native_get_bytes_uploaded() ;
	public native static long native_get_bytes_total() ;
	
	/**
	 * setParameter passes the preview width here.
	 */
	public native static void native_set_device_datasize(int size) ;
	public native static void native_set_pixel_format(int format) ;
	
}
