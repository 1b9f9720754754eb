/*
 * Data holder without logic. xr is created once with 576 entries and is final, so only its
 * contents change, never the array itself.
 */
package unnamed;

import com.calnoto.medialib.util.mp3decoder.Layer3;

/**
 * One granule of one channel passed from the Layer3 reader to the channel's AudioDataThread: the
 * requantized, stereo-processed spectrum and how its blocks were coded.
 */
public final class AudioBuffer {

	public final float[] xr = new float[576];
	/** 0 normal, 1 start, 2 short, 3 stop */
	public int blockType;
	/** Short blocks whose two lowest subbands are long. */
	public boolean mixedBlock;

	public AudioBuffer(Layer3 layer, byte unused) {
	}
}
