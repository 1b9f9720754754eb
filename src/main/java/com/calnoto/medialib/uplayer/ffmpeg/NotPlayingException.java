/*
 * Checked exception with a fixed message and no other state.
 */
package com.calnoto.medialib.uplayer.ffmpeg;

/**
 * A pause, resume or seek asked of a player that has no source loaded.
 */
public class NotPlayingException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotPlayingException() {
		super("No source is playing");
	}
}
