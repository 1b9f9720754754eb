/*
 * Stand-in for libffmpeg.so, the FFmpeg codec library that NativeEncoder, NativeRtmp and
 * FFmpegPlayer load before their JNI libraries. Java never calls into it, so it holds no codec:
 * it only has to load. Built as libffmpeg.so.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) { return JNI_VERSION_1_6; }
