package com.calnoto.medialib.live.nativecodec.audio;

/**
 * AAC audio track.
 */
public abstract class AACStream extends AudioStream {

	/** Sampling rates by the 4-bit sampling frequency index of an ADTS header. */
	public static final int[] AUDIO_SAMPLING_RATES = { 96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000,
			7350, -1, -1, -1 };
}
