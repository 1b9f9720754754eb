/*
 * Extracts the host part of a stream URL.
 */
package com.calnoto.medialib.live.nativecodec.rtsp;

/**
 * Pieces of stream URLs.
 */
public class UriParser {

	/** Host of a URL such as rtmp://host:1935/live/name. */
	public static String parseHost(String url) {
		return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://", "").replaceFirst("[:/?].*$", "");
	}
}
