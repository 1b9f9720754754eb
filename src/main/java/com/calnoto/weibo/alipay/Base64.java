/*
 * Converts between byte arrays and Base64 text using '+', '/' and '=' padding, with two lookup
 * tables built once in the static block. encode turns each three input bytes into four characters,
 * then emits one padded group for a remainder of one or two bytes. decode strips spaces, tabs and
 * line breaks, rejects text whose length is not a multiple of four or that holds characters
 * outside the alphabet, and handles the last group's padding separately. Malformed input gives
 * null rather than an exception.
 */
package com.calnoto.weibo.alipay;

/**
 * 
 * @ClassName: Base64
 * @Description: Base64编码与解码
 * 
 */
public final class Base64 {

	
		
		/** PAD */
	    private static char PAD = '=';

	    /**
	     * encodeTable
	     */
	    private static char[] ENCODE_TABLE;
	    /**
	     * decodeTable
	     */
	    private static byte[] DECODE_TABLE = new byte[128];

	    /**
	     * 静态代码块处理
	     */
	    static {
	        // 填充buffer
	        for (int i = 0; i < DECODE_TABLE.length; i++) {
	            // Every ASCII code starts at -1, the marker isValidBase64Char checks for, so only
	            // the characters assigned below decode.
	            DECODE_TABLE[i] = -1;
	        }
	        // A-Z
	        for (int i = 'Z'; i >= 'A'; i--) {
	            DECODE_TABLE[i] = (byte) (i - 'A');
	        }

	        for (int i = 'z'; i >= 'a'; i--) {
	            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
	        }

	        for (int i = '9'; i >= '0'; i--) {
	            DECODE_TABLE[i] = (byte) (i - '0' + 52);
	        }

	        DECODE_TABLE['+'] = 62;
	        DECODE_TABLE['/'] = 63;

	        // The encode table is the inverse of the decode table: 0..25 map to A..Z, 26..51 to
	        // a..z, 52..61 to digits, then '+' and '/'.
	        ENCODE_TABLE = new char[64];
	        // 填充编码表
	        for (int i = 0; i <= 25; i++) {
	            ENCODE_TABLE[i] = (char) ('A' + i);
	        }
	        for (int i = 26, j = 0; i <= 51; i++, j++) {
	            ENCODE_TABLE[i] = (char) ('a' + j);
	        }
	        for (int i = 52, j = 0; i <= 61; i++, j++) {
	            ENCODE_TABLE[i] = (char) ('0' + j);
	        }
	        ENCODE_TABLE[62] = '+';
	        ENCODE_TABLE[63] = '/';
	    }

	    /**
	     * 是否为填充字符
	     * @param c
	     * @return
	     */
	    private static boolean isPadding(char c) {
	        return c == PAD;
	    }

	    /**
	     * 是否是Base64
	     * @param c
	     * @return
	     */
	    private static boolean isValidBase64Char(char c) {
	        // The c < 128 test runs first, so a non-ASCII character is rejected before it could
	        // index past the 128-entry table.
	        return (c < 128) && (DECODE_TABLE[c] != -1);
	    }

	    /**
	     * 二进制转base64
	     * @param bytes
	     * @return base64
	     */
	    public static String encode(byte[] bytes) {
	        if (bytes == null) {
	            return null;
	        }
	        int numberBit=bytes.length * 8;
	        if (numberBit == 0) {
	            return "";
	        }
	        // For 5 input bytes: 40 bits, remainder 16, one full group, so numberTriple is 2 and
	        // the output is 8 chars.
	        int numberByte=numberBit % 24;
	        int numberEmule=(numberBit / 24);
	        int numberTriple =numberByte!= 0 ? (numberEmule+ 1)
	                : numberEmule;

	        char encodeCharCode[] = new char[numberTriple * 4];
	        int byteIndex = 0;
	        int encodeIndex = 0;
	        for (int tripleIndex = 0; tripleIndex < numberEmule; tripleIndex++) {
	            byte b0 = bytes[byteIndex++];
	            byte b1 = bytes[byteIndex++];
	            byte b2 = bytes[byteIndex++];

	            byte b3 = (byte) (b1 & 0x0f);
	            byte b4 = (byte) (b0 & 0x03);

	            // Shifting a negative byte sign-extends it, so the XOR clears the copied high
	            // bits. For b0 = 0xFF, b0 >> 2 is all ones, and XOR 0xc0 leaves 0x3F, index 63; b6
	            // and b7 keep 4 and 2 bits the same way.
	            byte b5 = (b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 0xc0);
	            byte b6 = (b1 & 0xffffff80) == 0 ? (byte) (b1 >> 4) : (byte) ((b1 >> 4) ^ 0xf0);
	            byte b7 = (b2 & 0xffffff80) == 0 ? (byte) (b2 >> 6) : (byte) ((b2 >> 6) ^ 0xfc);

	            encodeCharCode[encodeIndex++] = ENCODE_TABLE[b5];
	            // The second char joins b0's low 2 bits with b1's high 4, and the third joins b1's
	            // low 4 with b2's high 2.
	            encodeCharCode[encodeIndex++] = ENCODE_TABLE[b6 | b4 << 4];
	            encodeCharCode[encodeIndex++] = ENCODE_TABLE[b7 | b3 << 2];
	            encodeCharCode[encodeIndex++] = ENCODE_TABLE[b2 & 0x3f];
	        }
	        // A remainder of 8 bits means one leftover byte, written as two chars plus two pads. A
	        // remainder of 16 means two bytes, written as three chars plus one pad.
	        if (numberByte == 8) {
	            byte b0 = bytes[byteIndex];
	            byte b4 = (byte) (b0 & 0x03);

	            byte b5 = (b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 0xc0);

	            encodeCharCode[encodeIndex++] = ENCODE_TABLE[b5];
	            encodeCharCode[encodeIndex++] = ENCODE_TABLE[b4 << 4];
	            encodeCharCode[encodeIndex++] = PAD;
	            encodeCharCode[encodeIndex++] = PAD;
	        } else if (numberByte == 16) {
	            byte b0 = bytes[byteIndex];
	            byte b1 = bytes[byteIndex + 1];

	            byte b3 = (byte) (b1 & 0x0f);
	            byte b4 = (byte) (b0 & 0x03);

	            byte b5 = (b0 & 0xffffff80) == 0 ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 0xc0);
	            byte b6 = (b1 & 0xffffff80) == 0 ? (byte) (b1 >> 4) : (byte) ((b1 >> 4) ^ 0xf0);

	            encodeCharCode[encodeIndex++] = ENCODE_TABLE[b5];
	            encodeCharCode[encodeIndex++] = ENCODE_TABLE[b6 | b4 << 4];
	            encodeCharCode[encodeIndex++] = ENCODE_TABLE[b3 << 2];
	            encodeCharCode[encodeIndex++] = PAD;
	        }
	        return new String(encodeCharCode);
	    }

	    /**
	     * base64转二进制
	     * @param string
	     * @return 二进制
	     */
	    public static byte[] decode(String string) {
	        if (string == null) {
	            return null;
	        }
	        char[] sChars = string.toCharArray();
	        int sLen = sChars == null ? 0 : sChars.length;
	        int sIx = 0;
	        int eIx = 0;
	        // Whitespace is dropped by compacting the array in place, leaving eIx as the count of
	        // kept characters.
	        for (; sIx < sLen; sIx++) {
	            boolean flag=sChars[sIx] == ' ' || sChars[sIx] == '\r' || sChars[sIx] == '\n' || sChars[sIx] == '\t';
	            if (flag==false) {
	                sChars[eIx++] = sChars[sIx];
	            }
	        }
	        if (eIx % 4 != 0) {
	            return null;
	        }
	        int numberTriple= eIx / 4;
	        if (numberTriple == 0) {
	            return new byte[0];
	        }
	        byte decodedByteCode[] = new byte[numberTriple * 3];
	        byte b0, b1, b2, b3;
	        char c0, c1, c2, c3;

	        int d1 = 0;
	        // All groups but the last are decoded here, since only the last may carry padding;
	        // afterwards eIx equals numberTriple - 1.
	        for (sIx = 0, eIx = 0; eIx < numberTriple - 1; eIx++) {
	            c0 = sChars[sIx++];
	            c1 = sChars[sIx++];
	            c2 = sChars[sIx++];
	            c3 = sChars[sIx++];

	            if ((isValidBase64Char(c0) == false) || (isValidBase64Char(c1) == false) || (isValidBase64Char(c2) == false) || (isValidBase64Char(c3) == false)) {
	                return null;
	            }

	            b0 = DECODE_TABLE[c0];
	            b1 = DECODE_TABLE[c1];
	            b2 = DECODE_TABLE[c2];
	            b3 = DECODE_TABLE[c3];

	            decodedByteCode[d1++] = (byte) (b0 << 2 | b1 >> 4);
	            decodedByteCode[d1++] = (byte) ((b1 & 0x0f) << 4 | (b2 >> 2 & 0x0f));
	            decodedByteCode[d1++] = (byte) (b2 << 6 | b3);
	        }
	        c0 = sChars[sIx++];
	        c1 = sChars[sIx++];
	        // 初始化设置b0
	        b0 = b1 = b2 = b3 = 0;
	        // The first two chars of the final group must be real data; padding there is rejected.
	        if ((isValidBase64Char(c0)) && isValidBase64Char(c1)) {
	            b0 = DECODE_TABLE[c0];
	            b1 = DECODE_TABLE[c1];
	        } else {
	            return null;
	        }
	        c2 = sChars[sIx++];
	        c3 = sChars[sIx++];
	        if (isValidBase64Char(c2) && isValidBase64Char(c3)) {
	            b2 = DECODE_TABLE[c2];
	            b3 = DECODE_TABLE[c3];
	            decodedByteCode[d1++] = (byte) (b0 << 2 | b1 >> 4);
	            decodedByteCode[d1++] = (byte) ((b1 & 0x0f) << 4 | (b2 >> 2 & 0x0f));
	            decodedByteCode[d1++] = (byte) (b2 << 6 | b3);
	            return decodedByteCode;
	        }
	        if (isPadding(c2) && isPadding(c3)) {
	            // With '==' only one byte follows, so b1's low 4 bits must be zero. For "QQ==":
	            // there are no full groups, eIx is 0 and Q is 16, giving 16 << 2 | 16 >> 4 = 65 in
	            // a one-byte array.
	            if ((b1 & 0x0f) != 0) {
	                return null;
	            }
	            // The buffer sized for whole groups is cut to the real length, eIx*3 plus one
	            // byte.
	            byte[] tmp = new byte[eIx * 3 + 1];
	            System.arraycopy(decodedByteCode, 0, tmp, 0, eIx * 3);
	            tmp[d1] = (byte) (b0 << 2 | b1 >> 4);
	            return tmp;
	        }
	        if (!isPadding(c2) && isPadding(c3)) {
	            b2 = DECODE_TABLE[c2];
	            // With a single '=' two bytes follow, so b2's low 2 bits must be zero.
	            if ((b2 & 0x3) != 0) {
	                return null;
	            }
	            byte[] tmp = new byte[eIx * 3 + 2];
	            System.arraycopy(decodedByteCode, 0, tmp, 0, eIx * 3);
	            tmp[d1++] = (byte) (b0 << 2 | b1 >> 4);
	            tmp[d1] = (byte) ((b1 & 0xf) << 4 | (b2 >> 2 & 0xf));
	            return tmp;
	        } else {
	            // Padding followed by a data character in the last two positions is malformed.
	            return null;
	        }
	    }
	
}
