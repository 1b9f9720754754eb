/*
 * Adds string-only helpers for paths and URLs to the media library's FileUtils; none of them touch
 * the file system.
 */
package com.calnoto.weibo.utils;

/**
 * 文件工具：读写、剪切、大小等沿用媒体库的 FileUtils，这里补充由地址取文件名等方法
 */
public class FileUtils extends com.calnoto.medialib.util.FileUtils {

	private static final String[] MEDIA_EXTENSIONS = { ".mp4", ".3gp", ".flv", ".m3u8", ".mov", ".avi", ".rm", ".rmvb",
			".wmv", ".mkv", ".mp3", ".amr", ".aac", ".wav", ".m4a", ".ogg", ".caf" };

	/**
	 * 地址最后一段，带前导 "/"，便于直接接在目录后：http://x/a/b.amr -> /b.amr；null 时为空串
	 */
	public static String getFileNameByUrl(String url) {
		if (url == null) return "";
		int slash = url.lastIndexOf('/');
		// A string without '/' gets one added, so "b.amr" becomes "/b.amr".
		return slash >= 0 ? url.substring(slash) : "/" + url;
	}

	/**
	 * 路径中的文件名(不带 "/")：/sdcard/a/tuya1.jpg -> tuya1.jpg
	 */
	public static String getUrlFileName(String path) {
		if (path == null) return "";
		// lastIndexOf gives -1 when there is no '/', so the whole string is returned.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * 地址(去掉查询串后)是否以音视频扩展名结尾
	 */
	public static boolean isVideoOrAudio(String url) {
		if (url == null) return false;
		// Lower-cased first so ".MP4" matches. The query is cut off so that "a.mp4?t=1" still
		// matches.
		String path = url.toLowerCase();
		int query = path.indexOf('?');
		if (query >= 0) path = path.substring(0, query);
		for (String ext : MEDIA_EXTENSIONS) {
			if (path.endsWith(ext)) return true;
		}
		return false;
	}
}
