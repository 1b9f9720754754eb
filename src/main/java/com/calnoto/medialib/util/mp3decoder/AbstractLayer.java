/*
 * Decodes the 32-bit frame header into fields that subclasses share, and holds the sample rate and
 * bitrate tables. frameLength is static: AbstractDecoder uses it both to tell a real header from
 * junk and to size each frame. The constructor fixes channels from the first header, while
 * setHeader may run again for each frame to refresh mode, extension and CRC flag. failure is
 * written on the decoding side and read by the decoder thread.
 */
package com.calnoto.medialib.util.mp3decoder;

/**
 * Base of a layer decoder: the fields of the MPEG audio frame header and the PCM sink.
 */
public abstract class AbstractLayer {

	/**
	 * There are three rates per version, MPEG-1 first, then MPEG-2, then MPEG-2.5, so rateIndex =
	 * version * 3 + rate bits.
	 */
	static final int[] RATES = { 44100, 48000, 32000, 22050, 24000, 16000, 11025, 12000, 8000 };
	/**
	 * Layer III kbit/s per bitrate index: row 0 is MPEG-1 and row 1 is MPEG-2 and 2.5. Indexes 0
	 * and 15 are rejected in frameLength.
	 */
	private static final int[][] KBPS = { { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 },
			{ 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 } };

	protected final IAudio audio;
	/** 0 MPEG-1, 1 MPEG-2, 2 MPEG-2.5 */
	protected int version;
	/** Index into RATES, also of the scale factor band tables. */
	protected int rateIndex;
	/** 0 stereo, 1 joint stereo, 2 dual channel, 3 mono */
	protected int mode, modeExtension, channels;
	protected boolean crc;
	/** Set when the sink threw; decoding then stops and the decoder rethrows it. */
	volatile RuntimeException failure;

	protected AbstractLayer(int header, IAudio audio) {
		this.audio = audio;
		setHeader(header);
		channels = mode == 3 ? 1 : 2;
	}

	protected void setHeader(int h) {
		int v = h >> 19 & 3;
		// Version bits 3, 2 and 0 map to 0, 1 and 2. The reserved value 1 never gets here because
		// frameLength rejects it first.
		version = v == 3 ? 0 : v == 2 ? 1 : 2;
		rateIndex = version * 3 + (h >> 10 & 3);
		// A protection bit of 0 means a 2-byte CRC follows the header.
		crc = (h >> 16 & 1) == 0;
		mode = h >> 6 & 3;
		modeExtension = h >> 4 & 3;
	}

	public int getSampleRate() {
		return RATES[rateIndex];
	}

	public int getChannels() {
		return channels;
	}

	/** Samples per channel in one frame. */
	public abstract int getFrameSamples();

	/** Bytes of PCM handed to the sink in one write. */
	public abstract int getBufferSize();

	/** Decodes the frame b[off..off+len), header included. */
	public abstract void decodeFrame(byte[] b, int off, int len);

	/** Writes out what is left (flush) or drops it, and ends the decoding threads. */
	public abstract void close(boolean flush);

	/** Asks a running decode to stop as soon as it can; callable from any thread. */
	public abstract void interrupt();

	/** Hands decoded PCM to the sink: bytes written, 0 when not ready yet, -1 to stop. */
	public abstract int outputPCM();

	/**
	 * Length in bytes of the Layer III frame with header h, or -1 when h is none: 144000 (MPEG-1)
	 * or 72000 times the kbit/s over the sample rate, plus the padding byte. 128 kbit/s at 44100
	 * Hz gives 417 or 418.
	 */
	static int frameLength(int h) {
		int br = h >> 12 & 15, sr = h >> 10 & 3;
		// Rejects a missing sync, any layer but III, the reserved version, a free or bad bitrate,
		// and the reserved rate.
		if ((h & 0xFFE00000) != 0xFFE00000 || (h >> 17 & 3) != 1 || (h >> 19 & 3) == 1 || br == 0 || br == 15 || sr == 3)
			return -1;
		boolean mpeg1 = (h >> 19 & 3) == 3;
		// For example, MPEG-2 with rate bits 1 picks RATES[4] = 24000, and 64 kbit/s then gives
		// 72000 * 64 / 24000 = 192 bytes.
		int rate = RATES[(mpeg1 ? 0 : (h >> 19 & 3) == 2 ? 3 : 6) + sr];
		return (mpeg1 ? 144000 : 72000) * KBPS[mpeg1 ? 0 : 1][br] / rate + (h >> 9 & 1);
	}
}
