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
#include <string.h>
#include <unistd.h>

/*
 * A recording to a local file (set_streaming_url2 with a path) is kept as an FLV file of empty
 * video tags, one per encoded frame, stamped with the recorded time (pauses left out), so its
 * length can be read back (utils_get_duration), its last segment undone (media_undo), a cover
 * taken from it (capture_image_file) and music added to it (utils_mix_audio).
 */
static FILE *out;
static jlong lastPts, recorded;
static int skipping;
/* where each segment (from a start or resume to the next pause) begins: file offset and time */
static long segStart[1024];
static jlong segTime[1024];
static int segs;

static void tag(FILE *f, int type, jlong ms, const void *data, int n) {
	unsigned char t[11] = { type, n >> 16, n >> 8, n, ms >> 16, ms >> 8, ms, ms >> 24, 0, 0, 0 };
	unsigned char size[4] = { (n + 11) >> 24, (n + 11) >> 16, (n + 11) >> 8, n + 11 };
	fwrite(t, 1, 11, f);
	fwrite(data, 1, n, f);
	fwrite(size, 1, 4, f);
}

static void segment(void) {
	if (out && segs < 1024) {
		segStart[segs] = ftell(out);
		segTime[segs++] = recorded;
	}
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
	tag(out, 9, recorded, "\x17", 1);
	return 0;
}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1skip_1encoding(JNIEnv *env, jclass clazz, jint a1) {
	if (skipping && a1 != 1)
		segment();
	skipping = a1 == 1;
	lastPts = 0;
	return 0;
}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1media_1undo(JNIEnv *env, jclass clazz) {
	/* cuts the last segment's frames off the file; -1 when there is none */
	if (!out || segs == 0) return -1;
	segs--;
	fflush(out);
	if (ftruncate(fileno(out), segStart[segs]) != 0) return -1;
	fseek(out, segStart[segs], SEEK_SET);
	recorded = segTime[segs];
	lastPts = 0;
	return 0;
}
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
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1capture_1image_1file(JNIEnv *env, jclass clazz, jstring a1, jstring a2, jint a3, jint a4, jint a5, jint a6) {
	/*
	 * A frame of the input as a 24-bit BMP of a3 x a4 pixels (a3 0: square, as the recorder makes
	 * them). The stand-in's frames carry no picture, so it is blank (mid grey). -1 when the input
	 * has no frame or the output can't be written.
	 */
	const char *src = (*env)->GetStringUTFChars(env, a1, NULL), *dst = (*env)->GetStringUTFChars(env, a2, NULL);
	FILE *in = fopen(src, "rb"), *o = NULL;
	unsigned char t[11];
	int frame = 0;
	if (in) {
		fseek(in, 13, SEEK_SET);
		while (!frame && fread(t, 1, 11, in) == 11 && fseek(in, (t[1] << 16 | t[2] << 8 | t[3]) + 4, SEEK_CUR) == 0)
			frame = t[0] == 9;
		fclose(in);
	}
	int w = a3 > 0 ? a3 : a4, h = a4, row = (w * 3 + 3) & ~3;
	if (frame && w > 0 && h > 0)
		o = fopen(dst, "wb");
	(*env)->ReleaseStringUTFChars(env, a1, src);
	(*env)->ReleaseStringUTFChars(env, a2, dst);
	if (!o) return -1;
	unsigned int size = 54 + row * h;
	unsigned char b[54] = { 'B', 'M', size, size >> 8, size >> 16, size >> 24, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0,
		w, w >> 8, w >> 16, w >> 24, h, h >> 8, h >> 16, h >> 24, 1, 0, 24 };
	fwrite(b, 1, 54, o);
	for (int i = 0; i < row * h; i++)
		fputc(0x80, o);
	fclose(o);
	return 0;
}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1mix_1audio2(JNIEnv *env, jclass clazz, jstring a1, jstring a2, jstring a3, jint a4, jint a5) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1get_1duration(JNIEnv *env, jclass clazz, jstring a1) {
	/* whole seconds up to the last tag's time, 0 for a file without tags, -1 for none */
	const char *path = (*env)->GetStringUTFChars(env, a1, NULL);
	FILE *f = fopen(path, "rb");
	(*env)->ReleaseStringUTFChars(env, a1, path);
	if (!f) return -1;
	unsigned char t[11];
	long ms = -1;
	fseek(f, 13, SEEK_SET);
	while (fread(t, 1, 11, f) == 11 && fseek(f, (t[1] << 16 | t[2] << 8 | t[3]) + 4, SEEK_CUR) == 0)
		ms = (long) t[7] << 24 | t[4] << 16 | t[5] << 8 | t[6];
	fclose(f);
	return ms < 0 ? 0 : (jint) ((ms + 999) / 1000);
}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1convert_1audio_1to_1lcprofile_1init(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1convert_1audio_1to_1lcprofile_1do(JNIEnv *env, jclass clazz, jbyteArray a1, jint a2, jbyteArray a3, jint a4) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1convert_1audio_1to_1lcprofile_1end(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_live_ffmpeg_NativeEncoder_native_1utils_1mix_1audio(JNIEnv *env, jclass clazz, jstring a1, jstring a2, jbyteArray a3, jint a4, jint a5, jint a6) {
	/*
	 * The video's tags, then the PCM (a3, 16-bit mono at 44.1 kHz as the recorder's audio) in audio
	 * tags of 1024 samples, stamped by their place in it: the take has no sound of its own, so
	 * the mixed track is the music.
	 */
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
	fseek(o, 4, SEEK_SET);
	fputc(5, o); /* the header's flags: audio and video */
	fseek(o, 0, SEEK_END);
	jsize len = (*env)->GetArrayLength(env, a3);
	jbyte *pcm = (*env)->GetByteArrayElements(env, a3, NULL);
	unsigned char data[1 + 2048];
	data[0] = 0x3e; /* linear PCM, little endian, 44 kHz, 16-bit, mono */
	for (jsize at = 0; at < len; at += 2048) {
		int m = len - at < 2048 ? len - at : 2048;
		memcpy(data + 1, pcm + at, m);
		tag(o, 8, (jlong) at / 2 * 1000 / 44100, data, 1 + m);
	}
	(*env)->ReleaseByteArrayElements(env, a3, pcm, JNI_ABORT);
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
	segs = 0;
	segment();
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
