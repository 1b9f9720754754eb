/*
 * Stand-in for libuplayer.so, the JNI media player over FFmpeg that FFmpegPlayer loads; on a
 * device it decodes a file or stream, draws its video into a Surface and plays its sound. Off a
 * device it can't be had: these functions only let the Java code load it and run. They do
 * nothing and return 0 (success) unless noted: a source that can be read opens with no streams,
 * nothing is drawn or heard, and no time updates come. Built as libuplayer.so.
 */
#include <jni.h>
#include <errno.h>
#include <netdb.h>
#include <stddef.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

/* FFmpeg's error codes (AVERROR(errno), FFERRTAG) for a source it can't open */
#define HTTP_ERROR(a, b, c) (-(0xF8 | (a) << 8 | (b) << 16 | (c) << 24))
#define PROTOCOL_NOT_FOUND (-(0xF8 | 'P' << 8 | 'R' << 16 | 'O' << 24))

/*
 * 0 when FFmpeg could open the source: a file that exists, or an http address whose GET answers
 * below 400 (only the status line is read); else FFmpeg's error for it.
 */
static int openSource(const char *url) {
	if (strstr(url, "://") && strncmp(url, "http://", 7) != 0 && strncmp(url, "file://", 7) != 0)
		return PROTOCOL_NOT_FOUND; /* no other protocol here */
	if (strncmp(url, "http://", 7) != 0)
		return access(strncmp(url, "file://", 7) ? url : url + 7, R_OK) ? -errno : 0;
	char host[256], port[8] = "80", line[64] = "";
	const char *path = strchr(url + 7, '/');
	size_t n = path ? (size_t) (path - url - 7) : strlen(url + 7);
	snprintf(host, sizeof host, "%.*s", (int) n, url + 7);
	char *colon = strchr(host, ':');
	if (colon) {
		snprintf(port, sizeof port, "%s", colon + 1);
		*colon = 0;
	}
	struct addrinfo hints = { .ai_socktype = SOCK_STREAM }, *ai;
	if (getaddrinfo(host, port, &hints, &ai) != 0)
		return -EIO;
	int fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol), error = 0;
	if (fd < 0 || connect(fd, ai->ai_addr, ai->ai_addrlen) != 0)
		error = -errno;
	freeaddrinfo(ai);
	if (!error) {
		char request[2048];
		int len = snprintf(request, sizeof request, "GET %s HTTP/1.0\r\nHost: %s\r\n\r\n", path ? path : "/", host);
		if (send(fd, request, len, 0) != len || recv(fd, line, sizeof line - 1, 0) < 12)
			error = -EIO;
	}
	if (fd >= 0)
		close(fd);
	int status = error ? 0 : atoi(line + 9);
	if (error || status < 400)
		return error;
	if (status == 404)
		return HTTP_ERROR('4', '0', '4');
	return status < 500 ? HTTP_ERROR('4', 'X', 'X') : HTTP_ERROR('5', 'X', 'X');
}

/* com.calnoto.medialib.uplayer.ffmpeg.FFmpegPlayer */
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_initNative(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_deallocNative(JNIEnv *env, jobject self) {}
JNIEXPORT jint JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_setDataSourceNative(JNIEnv *env, jobject self, jstring a1, jobjectArray a2, jobjectArray a3) {
	const char *url = (*env)->GetStringUTFChars(env, a1, NULL);
	int error = openSource(url);
	(*env)->ReleaseStringUTFChars(env, a1, url);
	return error;
}
JNIEXPORT jintArray JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_getStreamTypesNative(JNIEnv *env, jobject self) { return NULL; }
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_resumeNative(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_pauseNative(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_seekNative(JNIEnv *env, jobject self, jint a1) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_stopNative(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_setVolumeNative(JNIEnv *env, jobject self, jfloat a1, jfloat a2) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_renderFrameStart(JNIEnv *env, jobject self, jobject a1, jboolean a2) {}
JNIEXPORT void JNICALL Java_com_calnoto_medialib_uplayer_ffmpeg_FFmpegPlayer_renderFrameStop(JNIEnv *env, jobject self) {}
