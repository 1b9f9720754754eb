// Stands in for the app's own image server (img.videoweibo.example): encodes the pictures the
// server hands out (cover, live and advert pictures, the default avatar) as PNG, in memory.
package com.calnoto.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

	private Png() {
	}

	/** A w x h RGB picture fading from top to bottom colour, with a lighter box in the middle. */
	static byte[] gradient(int w, int h, int top, int bottom) {
		try {
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(pixels);
			byte[] row = new byte[1 + w * 3];
			for (int y = 0; y < h; y++) {
				int rgb = mix(top, bottom, h > 1 ? y * 255 / (h - 1) : 0);
				boolean band = y > h / 3 && y < h * 2 / 3;
				for (int x = 0; x < w; x++) {
					int c = band && x > w / 4 && x < w * 3 / 4 ? mix(rgb, 0xffffff, 96) : rgb;
					row[1 + x * 3] = (byte) (c >> 16);
					row[2 + x * 3] = (byte) (c >> 8);
					row[3 + x * 3] = (byte) c;
				}
				z.write(row);
			}
			z.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 137, 'P', 'N', 'G', 13, 10, 26, 10 });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			int32(ihdr, w);
			int32(ihdr, h);
			ihdr.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(out, "IHDR", ihdr.toByteArray());
			chunk(out, "IDAT", pixels.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int mix(int a, int b, int t) {
		int r = ((a >> 16 & 255) * (255 - t) + (b >> 16 & 255) * t) / 255;
		int g = ((a >> 8 & 255) * (255 - t) + (b >> 8 & 255) * t) / 255;
		int bl = ((a & 255) * (255 - t) + (b & 255) * t) / 255;
		return r << 16 | g << 8 | bl;
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		int32(out, data.length);
		byte[] t = type.getBytes("US-ASCII");
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int32(out, (int) crc.getValue());
	}

	private static void int32(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
