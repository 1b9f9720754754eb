/*
 * Stand-in for libavrecorder.so, the app's JNI library over FFmpeg that, on a device, encodes
 * camera frames and microphone PCM, mixes, cuts and converts media files and sends RTMP
 * (natives of NativeEncoder and NativeRtmp). Off a device it can't be had: these functions only
 * let the Java code load it and run. They do nothing and return 0 (success, nothing encoded or
 * sent) unless noted. Built as libavrecorder.so.
 */
#include <jni.h>
#include <stddef.h>
#include <stdio.h>

/*
 * A recording to a local file (set_streaming_url2 with a path) is kept as an FLV file of empty
 * video tags, one per encoded frame, stamped with the recorded time (pauses left out), so its
 * length can be read back (utils_get_duration) and copied as the mixed file (utils_mix_audio).
 */
static FILE *out;
static jlong lastPts, recorded;
static int skipping;

static void tag(FILE *f, int type, jlong ms) {
	unsigned char t[16] = { type, 0, 0, 1, ms >> 16, ms >> 8, ms, ms >> 24, 0, 0, 0, 0x17, 0, 0, 0, 12 };
	fwrite(t, 1, 16, f);
}

/* com.calnoto.medialib.live.ffmpeg.NativeEncoder */
JNIEXPORT void JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1register_1codecs(JNIEnv *env, jclass clazz, jint a1) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1unregister_1codecs(JNIEnv *env, jclass clazz) {}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1create_1media_1context(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT void JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1release_1media_1context(JNIEnv *env, jclass clazz) { if (out) fclose(out); out = NULL; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1create_1video_1context(JNIEnv *env, jclass clazz, jint a1, jint a2, jint a3, jint a4, jint a5) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1create_1video_1context2(JNIEnv *env, jclass clazz, jint a1, jint a2, jint a3, jint a4, jint a5, jint a6, jint a7) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1create_1video_1context3(JNIEnv *env, jclass clazz, jint a1, jint a2, jint a3, jint a4, jint a5, jint a6, jint a7, jint a8) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1create_1audio_1context(JNIEnv *env, jclass clazz, jint a1, jint a2) { return 0; }
JNIEXPORT void JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1release_1video_1context(JNIEnv *env, jclass clazz) {}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1release_1audio_1context(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1encode_1video(JNIEnv *env, jclass clazz, jbyteArray a1, jlong a2) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1encode_1video2(JNIEnv *env, jclass clazz, jbyteArray a1, jlong a2, jint a3, jint a4, jint a5) {
	if (!out || skipping) return 0;
	if (lastPts) recorded += a2 - lastPts;
	lastPts = a2;
	tag(out, 9, recorded);
	return 0;
}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1skip_1encoding(JNIEnv *env, jclass clazz, jint a1) { skipping = a1 == 1; lastPts = 0; return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1media_1undo(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT void JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1pcm_1queue(JNIEnv *env, jclass clazz, jbyteArray a1) {}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1encode_1audio(JNIEnv *env, jclass clazz) { return -2; /* no audio queued: the encoder thread waits and asks again */ }
JNIEXPORT void JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1toggle_1audio(JNIEnv *env, jclass clazz) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1clear_1cache(JNIEnv *env, jclass clazz) {}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1recorder_1frameSize(JNIEnv *env, jclass clazz, jlong a1) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1recorder_1duration(JNIEnv *env, jclass clazz, jlong a1) { return 0; }
JNIEXPORT jlong JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1recorder_1initFile(JNIEnv *env, jclass clazz, jint a1, jint a2, jint a3, jstring a4) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1recorder_1encodeFrame(JNIEnv *env, jclass clazz, jlong a1, jbyteArray a2, jint a3, jbyteArray a4, jint a5) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1recorder_1endFile(JNIEnv *env, jclass clazz, jlong a1, jboolean a2) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1recorder_1flushFrame(JNIEnv *env, jclass clazz, jlong a1, jbyteArray a2, jint a3) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1uitls_1I420ToARGB(JNIEnv *env, jclass clazz, jbyteArray a1, jint a2, jint a3, jbyteArray a4) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1uitls_1I420ToRGB565(JNIEnv *env, jclass clazz, jbyteArray a1, jint a2, jint a3, jbyteArray a4) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1uitls_1NV21ToARGB(JNIEnv *env, jclass clazz, jbyteArray a1, jint a2, jint a3, jintArray a4) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1uitls_1NV21ToRGB565(JNIEnv *env, jclass clazz, jbyteArray a1, jint a2, jint a3, jbyteArray a4) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1uitls_1NV21ToRGB565Int(JNIEnv *env, jclass clazz, jbyteArray a1, jint a2, jint a3, jintArray a4) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1NV12ToI420Rotate(JNIEnv *env, jclass clazz, jbyteArray a1, jbyteArray a2, jint a3, jint a4, jint a5) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1I420Rotate2(JNIEnv *env, jclass clazz, jbyteArray a1, jbyteArray a2, jint a3, jint a4, jint a5) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1I420Rotate(JNIEnv *env, jclass clazz, jbyteArray a1, jint a2, jbyteArray a3, jint a4, jbyteArray a5, jint a6, jbyteArray a7, jint a8, jbyteArray a9, jint a10, jbyteArray a11, jint a12, jint a13, jint a14, jint a15) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1rotate_1video(JNIEnv *env, jclass clazz, jstring a1, jstring a2, jint a3) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1media_1filter(JNIEnv *env, jclass clazz, jstring a1, jstring a2, jstring a3) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1concat_1files(JNIEnv *env, jclass clazz, jobjectArray a1) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1concat_1files2(JNIEnv *env, jclass clazz, jstring a1, jstring a2, jstring a3) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1capture_1image_1file(JNIEnv *env, jclass clazz, jstring a1, jstring a2, jint a3, jint a4, jint a5, jint a6) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1mix_1audio2(JNIEnv *env, jclass clazz, jstring a1, jstring a2, jstring a3, jint a4, jint a5) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1get_1duration(JNIEnv *env, jclass clazz, jstring a1) {
	/* whole seconds up to the last tag's time, 0 for a file without tags, -1 for none */
	const char *path = (*env)->GetStringUTFChars(env, a1, NULL);
	FILE *f = fopen(path, "rb");
	(*env)->ReleaseStringUTFChars(env, a1, path);
	if (!f) return -1;
	unsigned char t[16];
	long ms = -1;
	fseek(f, 13, SEEK_SET);
	while (fread(t, 1, 16, f) == 16)
		ms = (long) t[7] << 24 | t[4] << 16 | t[5] << 8 | t[6];
	fclose(f);
	return ms < 0 ? 0 : (jint) ((ms + 999) / 1000);
}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1convert_1audio_1to_1lcprofile_1init(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1convert_1audio_1to_1lcprofile_1do(JNIEnv *env, jclass clazz, jbyteArray a1, jint a2, jbyteArray a3, jint a4) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1convert_1audio_1to_1lcprofile_1end(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1mix_1audio(JNIEnv *env, jclass clazz, jstring a1, jstring a2, jbyteArray a3, jint a4, jint a5, jint a6) {
	/* the video's tags, then one audio tag for the mixed-in PCM */
	const char *src = (*env)->GetStringUTFChars(env, a1, NULL), *dst = (*env)->GetStringUTFChars(env, a2, NULL);
	FILE *in = fopen(src, "rb"), *o = in ? fopen(dst, "wb") : NULL;
	(*env)->ReleaseStringUTFChars(env, a1, src);
	(*env)->ReleaseStringUTFChars(env, a2, dst);
	if (!o) {
		if (in) fclose(in);
		return -1;
	}
	char buf[4096];
	size_t n;
	while ((n = fread(buf, 1, sizeof buf, in)) > 0)
		fwrite(buf, 1, n, o);
	tag(o, 8, 0);
	fclose(in);
	fclose(o);
	return 0;
}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1tmpfile_1cache_1data(JNIEnv *env, jclass clazz, jbyteArray a1, jint a2, jint a3) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1tmpfile_1cache_1encode(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1tmpfile_1cache_1reset(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1media_1is_1skip_1encoding(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1ffmpeg_1command(JNIEnv *env, jclass clazz, jobjectArray a1) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1set_1start_1time(JNIEnv *env, jclass clazz, jlong a1) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1set_1streaming_1url(JNIEnv *env, jclass clazz, jstring a1) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1set_1streaming_1url2(JNIEnv *env, jclass clazz, jstring a1, jstring a2) {
	const char *path = (*env)->GetStringUTFChars(env, a1, NULL);
	if (out) fclose(out);
	out = path[0] == '/' ? fopen(path, "wb") : NULL; /* a stream address is not recorded */
	int bad = path[0] == '/' && !out;
	(*env)->ReleaseStringUTFChars(env, a1, path);
	if (bad) return -1;
	if (out) fwrite("FLV\1\1\0\0\0\11\0\0\0\0", 1, 13, out);
	lastPts = recorded = 0;
	skipping = 0;
	return 0;
}
JNIEXPORT jlong JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1get_1bytes_1uploaded(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT jlong JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1get_1bytes_1total(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT void JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1set_1device_1datasize(JNIEnv *env, jclass clazz, jint a1) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1set_1pixel_1format(JNIEnv *env, jclass clazz, jint a1) {}

/* com.calnoto.medialib.live.nativecodec.NativeRtmp */
JNIEXPORT jlong JNICALL Java_com_calnoto_medialib_live_nativecodec_NativeRtmp_native_1rtmp_1init(JNIEnv *env, jclass clazz, jstring a1) { return 1; /* handle of the (absent) connection */ }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_nativecodec_NativeRtmp_native_1rtmp_1send_1packet(JNIEnv *env, jclass clazz, jlong a1, jint a2, jbyteArray a3, jint a4, jlong a5) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_nativecodec_NativeRtmp_native_1rtmp_1release(JNIEnv *env, jclass clazz, jlong a1) { return 0; }
