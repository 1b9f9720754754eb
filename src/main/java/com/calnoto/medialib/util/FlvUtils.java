/*
 * Writes an FLV file one tag at a time. initFlv opens a fresh file and writes the header,
 * appendflvtag adds a tag with its header and trailing size, and endFlv closes the stream. The
 * FileOutputStream opened by initFlv is shared instance state, so on one instance the calls must
 * follow that order.
 */
package com.calnoto.medialib.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FlvUtils {
	
	private static char[] flvHeader = {};
	
	private static char[] emptyBuffer= {};
	
	/**
	 * Reused for every tag; bytes 8 to 10 are never written, so they stay zero.
	 */
	private byte[] tagHeader = new byte[11];
	private byte[] tagSizeBytes = new byte[4];
	
	private FileOutputStream outputStream = null;
	
	public boolean initFlv(String path) {
		File file = new File(path);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		try {
			if (!file.exists()) {
				if (!file.createNewFile()) {
					return false;
				}
			}
			// Deleting and recreating the file discards any earlier content, so each run starts
			// from an empty file.
			file.delete();
			file.createNewFile();
			outputStream = new FileOutputStream(file);
			// The writer wraps the same stream, so the header chars, converted with the platform
			// charset, land before any tag bytes.
			OutputStreamWriter wr = new OutputStreamWriter(outputStream);
			wr.write(flvHeader);
			wr.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 写入一帧数据
	 * @param isHeader tag 类型，8 或 9
	 * @param data tag 数据
	 * @param tmsp video/audio timestamp
	 * @return 写入的数据长度，类型无效时为 0，写入失败时为 -1
	 */
	public int appendflvtag(int isHeader, byte[] data, long tmsp) {
		int headerSize = -1;
		if (isHeader == 8) {
			tagHeader[0] = 8;
		} else if (isHeader == 9) {
			tagHeader[0] = 9;
		} else {
			return 0;
		}
		// Data size as 3 big-endian bytes, e.g. 300 bytes gives 0x00, 0x01, 0x2C.
		tagHeader[1] = (byte) (data.length >> 16 & 0xff);
		tagHeader[2] = (byte) (data.length >> 8 & 0xff);
		tagHeader[3] = (byte) (data.length & 0xff);

		tagHeader[4] = (byte) (tmsp >> 16 & 0xff);
		tagHeader[5] = (byte) (tmsp >> 8 & 0xff);
		tagHeader[6] = (byte) (tmsp & 0xff);
		// Bits 24 to 31 of the timestamp go in byte 7 only when it does not fit in 24 bits;
		// timestamp 23 gives 0x00, 0x00, 0x17 and then 0.
		if (tmsp > 0x00FFFFFF) {
			tagHeader[7] = (byte) (tmsp >> 24 & 0xff);
		} else {
			tagHeader[7] = 0x00;
		}
		// The trailing size counts the 11-byte header plus the data, e.g. 300 + 11 = 311, written
		// as 4 big-endian bytes.
		int tagsize = data.length + 11;

		tagSizeBytes[0] = (byte) (tagsize >> 24 & 0xff);
		tagSizeBytes[1] = (byte) (tagsize >> 16 & 0xff);
		tagSizeBytes[2] = (byte) (tagsize >> 8 & 0xff);
		tagSizeBytes[3] = (byte) (tagsize & 0xff);
		try {
			outputStream.write(tagHeader);
			outputStream.write(data);
			outputStream.write(tagSizeBytes);
			outputStream.flush();
			headerSize = data.length;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return headerSize;
	}

	public void endFlv() {
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				;
			}
		}
	}

	/**
	 * Writes one empty video tag with timestamp 23 to a fixed local path.
	 */
	public static void main(String[] args) {
		byte[] data = {};
		FlvUtils utils = new FlvUtils();
		utils.initFlv("D:\\work-note\\video_tools\\bad_video\\1.flv");
		utils.appendflvtag(9, data, 23);
		utils.endFlv();
	}
}
