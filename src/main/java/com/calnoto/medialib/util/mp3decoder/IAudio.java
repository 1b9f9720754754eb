/*
 * Receives the 16-bit PCM a decoder produces. Layer3 writes in chunks of the size given to open,
 * and AbstractDecoder opens the sink on the first frame and calls drain only after a clean end.
 */
package com.calnoto.medialib.util.mp3decoder;

/**
 * Sink of the 16-bit little-endian PCM a decoder produces.
 */
public interface IAudio {

	/**
	 * Called once before the first write. format is the size in bytes of the writes that follow,
	 * length the stream length in bytes or -1 when unknown.
	 */
	boolean open(int sampleRate, int channels, int format, long length);

	boolean open(int sampleRate, int channels, int format, long length, AbstractLayer layer);

	int write(byte[] buffer, int offset, int length);

	void start(boolean onNewLine);

	/** The stream was decoded to its end. */
	void drain();

	/** The collected PCM, or null for a sink that plays it. */
	byte[] buffer();

	void close();

	/** Decoding has ended, normally or not. */
	void done();

	/** Decoding is being stopped; later writes may be dropped. */
	void interrupted();
}
