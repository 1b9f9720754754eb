package com.calnoto.medialib.util;

public class PixelFormatUtil {
	/**
	 * Output must be a separate array of at least w*h*3/2 bytes; every rotation reads input while
	 * writing output, so one array for both would overwrite pixels not yet read.
	 */
	public static byte[] rotateNV21(byte[] oriData, byte[] rotateData, int w, int h, int degree){
		switch (degree) {
		case 90:
			return rotateNV21_90(oriData, rotateData, w, h);
		case 180:
			return rotateNV21_180(oriData, rotateData, w, h);
		case 270:
			return rotateNV21_270(oriData, rotateData, w, h);
		// Any other degree, 0 included, writes nothing and returns rotateData as passed.
		default:
			break;
		}
		return rotateData;
	}
	public static byte[] rotateNV21_270(byte[] input, byte[] output, int w, int h) {
		int halfHeight = h>>1;
	    int wh = w*h;
	    int k = 0;
	    // Luma: source columns taken right to left become output rows, each read top to bottom.
	    for (int i = w-1; i >= 0; i--) {
	        for (int j = 0; j < h; j++) {
	            output[k++] = input[j*w+i];
	        }
	    }
	    // Chroma holds interleaved byte pairs, so columns step by two and each pair (i-1, i) is
	    // copied in its source order.
	    for (int i = w-1; i > 0; i-=2) {
	        for (int j = 0; j<halfHeight; j++) {
	            output[k++] = input[wh+j*w+i-1];
	            output[k++] = input[wh+j*w+i];
	        }
	    }
	    return output;
	}
	public static byte[] rotateNV21_90(byte[] input, byte[] output, int w, int h) {
		int halfHeight = h>>1;
	    int wh = w*h;
	    int k = 0;
	    for (int i = 0; i < w; i++) {
	        for (int j = h-1; j >= 0; j--) {
	            output[k++] = input[j*w+i];
	        }
	    }
	    // Chroma is filled from the last byte of the w*h*3/2 frame backwards; writing i before i-1
	    // while moving down keeps each pair in source order.
	    k = (wh*3>>1)-1;
	    for (int i = w-1; i > 0; i-=2) {
	        for (int j = 0; j<halfHeight; j++) {
	            output[k--] = input[wh+j*w+i];
	            output[k--] = input[wh+j*w+i-1];
	        }
	    }
	    return output;
	}
	public static byte[] rotateNV21_180(byte[] input, byte[] output, int w, int h) {
		int skip = 0;
	    int wh = w*h;
	    // 180 degrees is a plain reversal of the luma plane.
	    for (int i = wh-1; i >= 0; i--) {
	        output[skip++] = input[i];
	    }
	    // The wh/2 chroma bytes are walked backwards two at a time, so pairs swap places but not
	    // byte order; e.g. w=4, h=2 gives wh=8 and i runs 3, then 1.
	    for (int i = (wh>>1)-1; i >= 0; i-=2) {
	        output[skip++] = input[wh+i-1];
	        output[skip++] = input[wh+i];
	    }
	    return output;
	}
	
	public static byte[] YV12toYUV420PackedSemiPlanar(final byte[] input, final byte[] output, final int width, final int height) {
	    /* 
	     * COLOR_TI_FormatYUV420PackedSemiPlanar is NV12
	     * We convert by putting the corresponding U and V bytes together (interleaved).
	     */
	    final int frameSize = width*height;
	    // Each chroma plane is a quarter of the luma plane, e.g. 640x480 gives 307200 Y bytes and
	    // 76800 per chroma plane.
	    final int qFrameSize = frameSize/4;
	    System.arraycopy(input, 0, output, 0, frameSize); // Y
	    for (int i = 0; i < qFrameSize; i++) {
	    	output[frameSize + i*2] = input[frameSize + i + qFrameSize]; // Cb (U)
	    	output[frameSize + i*2 + 1] = input[frameSize + i]; // Cr (V)
	    }
	    return output;
	}
	
	public static byte[] YUV420PlanarToYUV420PackedSemiPlanar(final byte[] input, final byte[] output, final int width, final int height) {
	    /* 
	     * COLOR_TI_FormatYUV420PackedSemiPlanar is NV12
	     * We convert by putting the corresponding U and V bytes together (interleaved).
	     */
	    final int frameSize = width*height;
	    final int qFrameSize = frameSize/4;
	    System.arraycopy(input, 0, output, 0, frameSize); // Y
	    for (int i = 0; i < qFrameSize; i++) {
	    	output[frameSize + i*2] = input[frameSize + i]; // Cb (U)
	    	output[frameSize + i*2 + 1] = input[frameSize + i + qFrameSize]; // Cr (V)
	    }
	    return output;
	}
	
	public static byte[] YV12toYUV420Planar(byte[] input, byte[] output, int width, int height) {
	    /* 
	     * COLOR_FormatYUV420Planar is I420 which is like YV12, but with U and V reversed.
	     * So we just have to reverse U and V.
	     */
	    final int frameSize = width*height;
	    final int qFrameSize = frameSize/4;
	    System.arraycopy(input, 0, output, 0, frameSize); // Y
	    System.arraycopy(input, frameSize, output, frameSize + qFrameSize, qFrameSize); // Cr (V)
	    System.arraycopy(input, frameSize + qFrameSize, output, frameSize, qFrameSize); // Cb (U)
	    return output;
	}
	/**
	 * Swaps the two chroma planes in place and returns the same array.
	 */
	public static byte[] YV12toYUV420Planar(byte[] input, int width, int height) {
	    /* 
	     * COLOR_FormatYUV420Planar is I420 which is like YV12, but with U and V reversed.
	     * So we just have to reverse U and V.
	     */
	    final int frameSize = width*height;
	    final int qFrameSize = frameSize/4;
	    byte tmp = 0;
	    for(int i=0; i<qFrameSize; i++){
	    	tmp = input[frameSize + i]; // Cr (V)
	    	input[frameSize + i] = input[frameSize + qFrameSize + i]; // Cr (V)
	    	input[frameSize + qFrameSize + i] = tmp; // Cb (U)
	    }
	    return input;
	}

	public static byte[] NV21toNV12(byte[] input, int width, int height) {
	    return NV21toYUV420SemiPlanar(input, width, height);
	}
	/**
	 * Swaps the bytes of each interleaved chroma pair in place; the input array itself is
	 * returned.
	 */
	public static byte[] NV21toYUV420SemiPlanar(byte[] input, int width, int height) {
	    final int frameSize = width*height;
	    final int qFrameSize = frameSize>>2;
	    byte tmp = 0;
	    for(int i=0; i<qFrameSize; i++){
	    	final int index = frameSize + i*2;
	    	tmp = input[index]; // Cr (V)
	    	input[index] = input[index + 1]; // Cr (V)
	    	input[index + 1] = tmp; // Cb (U)
	    }
	    return input;
	}
}
