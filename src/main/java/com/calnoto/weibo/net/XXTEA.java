/*
 * Encrypts a short statistics string with XXTEA under a fixed key and returns it as hex.
 * encryptStat turns the UTF-8 text into little-endian ints with the byte count appended as one
 * extra word, pads the key to four ints, runs encrypt in place on the value array and then
 * converts the words to bytes and the bytes to hex.
 */
package com.calnoto.weibo.net;

import java.io.UnsupportedEncodingException;

/**
 * XXTEA(Corrected Block TEA)加密，用于请求的统计参数 stat
 * 明文按 UTF-8 转为小端 int 数组并在末尾附上字节长度，密钥为 16 字节，密文以小写十六进制输出
 */
public class XXTEA {

	/** 统计参数的密钥(UTF-8，16 字节) */
	private static final String STAT_KEY = "calnoto.stat.key";
	private static final int DELTA = 0x9E3779B9;

	/**
	 * 加密统计串，结果可直接放入 URL；null 或空串返回空串
	 */
	public static String encryptStat(String plain) {
		if (plain == null || plain.length() == 0) {
			return "";
		}
		try {
			// Appending the length means even a one-byte input gives two words; for example "abc"
			// becomes {0x00636261, 3}.
			int[] v = toIntArray(plain.getBytes("UTF-8"), true);
			// fixKey pads or cuts the key to exactly 16 bytes, so k always has four ints for mx to
			// index with p & 3 ^ e.
			int[] k = toIntArray(fixKey(STAT_KEY.getBytes("UTF-8")), false);
			return toHex(toByteArray(encrypt(v, k)));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int mx(int sum, int y, int z, int p, int e, int[] k) {
		return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
	}

	private static int[] encrypt(int[] v, int[] k) {
		int n = v.length - 1;
		int p, e, y;
		int z = v[n], sum = 0;
		// Number of passes is 6 + 52 / words, e.g. two words give 6 + 26 = 32 passes and fourteen
		// words give 6 + 3 = 9.
		int q = 6 + 52 / (n + 1);
		while (q-- > 0) {
			sum += DELTA;
			e = sum >>> 2 & 3;
			for (p = 0; p < n; p++) {
				y = v[p + 1];
				// Each word is updated from the already updated word before it (z) and the not yet
				// updated word after it (y).
				z = v[p] += mx(sum, y, z, p, e, k);
			}
			// The last word wraps around to the first, which this pass has already updated.
			y = v[0];
			z = v[n] += mx(sum, y, z, p, e, k);
		}
		return v;
	}

	private static byte[] fixKey(byte[] key) {
		byte[] fixed = new byte[16];
		System.arraycopy(key, 0, fixed, 0, Math.min(16, key.length));
		return fixed;
	}

	private static int[] toIntArray(byte[] data, boolean includeLength) {
		int n = (data.length & 3) == 0 ? data.length >>> 2 : (data.length >>> 2) + 1;
		int[] result = new int[includeLength ? n + 1 : n];
		if (includeLength) {
			result[n] = data.length;
		}
		for (int i = 0; i < data.length; i++) {
			// Byte i goes into int i/4 at bit offset 8*(i%4); the 0xff mask stops a negative byte
			// from sign-extending into the upper bits.
			result[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
		}
		return result;
	}

	private static byte[] toByteArray(int[] data) {
		// Every word is kept, the length word included, so the output is 4 bytes per int, e.g. 8
		// bytes and 16 hex digits for "abc".
		byte[] result = new byte[data.length << 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
		}
		return result;
	}

	private static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// High nibble first, then the low one, so every byte becomes two digits, e.g. 0x0a
			// becomes "0a".
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
