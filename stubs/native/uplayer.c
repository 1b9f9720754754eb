/*
 * Stand-in for libuplayer.so, the JNI media player over FFmpeg that FFmpegPlayer loads; on a
 * device it decodes a file or stream, draws its video into a Surface and plays its sound. Off a
 * device it can't be had: these functions only let the Java code load it and run. They do
 * nothing and return 0 (success): a source opens with no streams, nothing is drawn or heard, and
 * no time updates come. Built as libuplayer.so.
 */
#include <jni.h>
#include <stddef.h>

/* com.calnoto.medialib.uplayer.ffmpeg.FFmpegPlayer */
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_initNative(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_deallocNative(JNIEnv *env, jobject self) {}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_setDataSourceNative(JNIEnv *env, jobject self, jstring a1, jobjectArray a2, jobjectArray a3) { return 0; }
JNIEXPORT jintArray JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_getStreamTypesNative(JNIEnv *env, jobject self) { return NULL; }
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_resumeNative(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_pauseNative(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_seekNative(JNIEnv *env, jobject self, jint a1) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_stopNative(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_setVolumeNative(JNIEnv *env, jobject self, jfloat a1, jfloat a2) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_renderFrameStart(JNIEnv *env, jobject self, jobject a1, jboolean a2) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_renderFrameStop(JNIEnv *env, jobject self) {}
