/*
 * Parses an MPEG audio byte stream and drives a Layer3 decoder over it. The subclass supplies
 * bytes through fillBuffer into an 8 KB sliding window. run loops: it checks cooperate, asks
 * nextFrame for the length of the frame at pos, builds the layer and opens the sink on the first
 * frame, then skips or decodes each frame. The layer sits in a volatile field so that doClose on
 * another thread can interrupt it. openDecoder must reset the scan state before each run, and done
 * is called on every exit.
 */
package com.calnoto.medialib.util.mp3decoder;

/**
 * Reads an MPEG audio stream through fillBuffer, finds its Layer III frames (skipping an ID3v2
 * tag and junk) and decodes them into the IAudio given at construction.
 */
public abstract class AbstractDecoder {

	private final IAudio audio;
	/**
	 * Bytes before pos are dropped by fill, so a whole frame must fit; the largest Layer III frame
	 * is 144000 * 320 / 32000 + 1 = 1441 bytes.
	 */
	private final byte[] buf = new byte[8192];
	/**
	 * pos is where the current candidate frame starts, and end is one past the last byte read.
	 */
	private int pos, end;
	/** Header of the first frame; later frames must agree on version, layer, rate and mono. */
	private int first;
	private volatile AbstractLayer layer;

	public AbstractDecoder(IAudio audio) {
		this.audio = audio;
	}

	protected void openDecoder() {
		pos = end = first = 0;
	}

	/** Checked before each frame; false stops decoding. */
	protected boolean cooperate() {
		return true;
	}

	/** Reads stream bytes like InputStream.read, -1 at the end. */
	protected abstract int fillBuffer(byte[] buffer, int offset, int length);

	/** Called once decoding has ended, however it ended. */
	protected abstract void done();

	/**
	 * Decodes to the end of the stream or until cooperate() turns false. Frames before
	 * playOffsetMillis are skipped. Throws DecodeException when no frame is found, and rethrows
	 * what the sink threw.
	 */
	protected void run(int playOffsetMillis) {
		AbstractLayer l = null;
		boolean stopped = false;
		try {
			int skip = 0;
			// nextFrame leaves pos on the frame it returns, and pos only moves past the frame once
			// that frame has been handled.
			for (int len; ; pos += len) {
				if (!cooperate()) {
					stopped = true;
					break;
				}
				if ((len = nextFrame()) < 0)
					break;
				if (l == null) {
					l = layer = new Layer3(first, audio);
					// A refused open ends the loop without an exception, because l is already set.
					if (!audio.open(l.getSampleRate(), l.getChannels(), l.getBufferSize(), -1))
						break;
					// This is the number of frames to drop to reach the offset. For example, 5000
					// ms at 44100 Hz with 1152 samples per frame gives 220500000 / 1000 / 1152 =
					// 191. The long cast keeps large offsets from overflowing int.
					skip = (int) ((long) playOffsetMillis * l.getSampleRate() / 1000 / l.getFrameSamples());
				}
				if (skip > 0)
					skip--;
				else
					l.decodeFrame(buf, pos, len);
				// failure is set by the layer when the sink threw; stop feeding frames.
				if (l.failure != null)
					break;
			}
		} finally {
			if (l != null) {
				// The partial PCM group is flushed and the sink drained only after a natural end;
				// when stopped or failed, pending output is dropped.
				l.close(!stopped && l.failure == null);
				layer = null;
				if (!stopped && l.failure == null)
					audio.drain();
			}
			// Runs in finally, so done is also reached when decoding or the sink threw.
			done();
		}
		if (l == null)
			throw new DecodeException("No MPEG audio layer III frame found");
		if (l.failure != null)
			throw l.failure;
	}

	/** Stops a run() going on in another thread. */
	protected void doClose() {
		// Read the field once. It is null before the first frame and after run's cleanup, and then
		// there is nothing to stop.
		AbstractLayer l = layer;
		if (l != null)
			l.interrupt();
	}

	/** Length of the frame that starts at pos once junk is skipped, or -1 at the end. */
	private int nextFrame() {
		for (;;) {
			// Ten bytes hold both a 4-byte frame header and a 10-byte ID3v2 header.
			if (end - pos < 10 && !fill())
				return -1;
			int h = (buf[pos] & 0xFF) << 24 | (buf[pos + 1] & 0xFF) << 16 | (buf[pos + 2] & 0xFF) << 8 | buf[pos + 3] & 0xFF;
			if (h >>> 8 == 0x494433) {
				// ID3v2: 10 header bytes and a 28-bit syncsafe size
				int skip = 10 + ((buf[pos + 6] & 0x7F) << 21 | (buf[pos + 7] & 0x7F) << 14 | (buf[pos + 8] & 0x7F) << 7 | buf[pos + 9] & 0x7F);
				// A tag longer than what is buffered is consumed over several fills, and each
				// round discards everything buffered.
				while (skip > end - pos) {
					skip -= end - pos;
					pos = end;
					if (!fill())
						return -1;
				}
				pos += skip;
				continue;
			}
			int len = AbstractLayer.frameLength(h);
			// Once the first frame is fixed, only headers that match it count, which rejects false
			// syncs inside audio data.
			if (len > 0 && (first == 0 || same(h, first))) {
				// Buffer the frame plus the next header's 4 bytes when the stream has them.
				while (end - pos < len + 4 && fill())
					;
				// A truncated last frame ends the stream.
				if (end - pos < len)
					return -1;
				// The first frame is taken only when the next header agrees with it
				if (first != 0 || end - pos < len + 4 || same(h, (buf[pos + len] & 0xFF) << 24 | (buf[pos + len + 1] & 0xFF) << 16
						| (buf[pos + len + 2] & 0xFF) << 8 | buf[pos + len + 3] & 0xFF)) {
					if (first == 0)
						first = h;
					return len;
				}
			}
			// No valid frame starts here, so slide one byte and scan again.
			pos++;
		}
	}

	private static boolean same(int h, int f) {
		// The mask keeps sync, version, layer and sample rate bits; protection, bitrate and
		// padding may differ per frame. Mode is compared only as mono or not.
		return (h & 0xFFFE0C00) == (f & 0xFFFE0C00) && ((h & 0xC0) == 0xC0) == ((f & 0xC0) == 0xC0)
				&& AbstractLayer.frameLength(h) > 0;
	}

	private boolean fill() {
		// Move the unread bytes to the front so the read gets the most room.
		if (pos > 0) {
			System.arraycopy(buf, pos, buf, 0, end - pos);
			end -= pos;
			pos = 0;
		}
		// A full buffer with pos at 0 cannot take more, so it counts as the end of the stream, as
		// does a read of 0.
		int n = end < buf.length ? fillBuffer(buf, end, buf.length - end) : -1;
		if (n <= 0)
			return false;
		end += n;
		return true;
	}
}
