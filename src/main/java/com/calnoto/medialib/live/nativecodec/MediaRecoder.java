/*
 * Hands out one lazily created shared instance, while its static init, pause, resume and release
 * methods do nothing but return 0.
 */
package com.calnoto.medialib.live.nativecodec;

public class MediaRecoder {
	private static MediaRecoder instance = null;

	public static MediaRecoder getInstance() {
		if (instance == null) {
			synchronized (MediaRecoder.class) {
				if (instance == null) {
					instance = new MediaRecoder();
				}
			}
		}
		return instance;
	}

	public static int init() {
		return 0;
	}
	public static int pause(){
		return 0;
	}
	
	public static int resume(){
		return 0;
	}

	public static int release(){
		return 0;
	}
}
