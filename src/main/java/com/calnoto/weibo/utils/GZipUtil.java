/*
 * Compresses text to gzip bytes and back, with a string form that turns each compressed byte into
 * one ISO-8859-1 character so the data can travel as text. The static charset field sets how text
 * becomes bytes before compression and after decompression, so unGZipToString(String) reverses
 * gzipToString.
 */
package com.calnoto.weibo.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 类名：GZipUtil
 * 功能：解压缩
 */
public class GZipUtil {
	/**
	 * Static, so calling setEncode on any instance changes the charset for every caller.
	 */
	private static String encode = "utf-8";

	public String getEncode() {
		return encode;
	}

	public void setEncode(String encode) {
		GZipUtil.encode = encode;
	}

	public static String gzipToString(String str) {
		byte[] cache = gzipToBytes(str, encode);
		try {
			// The compressed bytes map one to one onto ISO-8859-1 characters.
			return new String(cache, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Falls back to the platform default charset.
		return new String(cache);
	}

	public static byte[] gzipToBytes(String str) {
		return gzipToBytes(str, encode);
	}

	public static byte[] gzipToBytes(String str, String encoding) {

		byte[] bb = null;
		// Null or empty input leaves bb null, so callers get null rather than an empty array.
		if (str == null || str.length() == 0) {

		} else {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzip = null;
			try {
				gzip = new GZIPOutputStream(out);
				gzip.write(str.getBytes(encoding));
				// Closing here writes the gzip trailer before out is read below.
				gzip.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (gzip != null) {
					try {
						gzip.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// After an IOException this still returns whatever bytes were already written.
			bb = out.toByteArray();
		}
		return bb;
	}

	public static String unGZipToString(String str) {
		try {
			// Null or empty input yields null, while an encoding failure yields an empty string.
			if (str == null || "".equals(str)) {
				return null;
			} else {
				return unGZipToString(str.getBytes("ISO-8859-1"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";

	}

	public static String unGZipToString(byte[] b) {
		byte[] b1 = unGZip(b);
		if (b1 == null) {
			return "";
		}
		try {
			return new String(b1, encode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return new String(b1);
	}

	public static byte[] unGZip(byte[] bb) {

		if (bb == null || bb.length == 0) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = new ByteArrayInputStream(bb);
		GZIPInputStream gzip = null;

		byte[] tmpByte = null;
		try {
			gzip = new GZIPInputStream(in);
			byte[] s = new byte[256];
			int count;
			while ((count = gzip.read(s)) >= 0) {
				out.write(s, 0, count);
			}
			// An IOException skips this line, so tmpByte stays null and the method returns null.
			tmpByte = out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (gzip != null) {
					gzip.close();
				}
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return tmpByte;
	}

}
