/*
 * Decodes an mp3 stream into a PCM buffer sized from a duration by running DecoderAdapter over an
 * Audio sink, and turns its exceptions into results: a buffer overflow returns the full buffer,
 * and any other runtime failure returns null.
 */
package com.calnoto.medialib.util.mp3decoder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.BufferOverflowException;

/**
 * Decodes an mp3 into memory: 16-bit PCM at the file's own rate and channels.
 */
public class Mp3Decoder {

	/**
	 * Returns a buffer of millis of PCM, the stream's start (with silence after a shorter
	 * stream), or null when the file can't be read or holds no MPEG audio.
	 */
	public static byte[] decode(String path, int millis) {
		try {
			// This overload only opens the file as a stream, so a missing file gives null, just as
			// an undecodable one does.
			return decode(new FileInputStream(path), millis);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	public static byte[] decode(InputStream in, int millis) {
		Audio audio = new Audio(millis);
		try {
			return new DecoderAdapter(audio).decodec(in, 0);
		} catch (BufferOverflowException e) {
			// longer than millis: the buffer is full
			return audio.buffer();
		} catch (RuntimeException e) {
			// DecodeException, or Audio.done() when no frame ever opened it
			return null;
		}
	}
}
