/*
 * Reads bit fields MSB-first from a byte reservoir, tracking a byte position plus a bit offset
 * from 0 to 7. Bytes arrive through append, which copies them into the internal array, or through
 * feed, which points reading at the caller's array.
 */
package com.calnoto.medialib.util.mp3decoder;

public class BitStream {

	private int capacity, size;
	protected byte[] bitReservoir;
	protected int bytePos, bitPos;
	private int markPos;

	/**
	 * BitStream有个预留空间，可以在此适用情况下调整capacity，少用malloc
	 */
	public BitStream(int capacity, int keepArea) {
		this.capacity = capacity;
		// The keepArea bytes past capacity let multi-byte reads near the end look ahead within the
		// array.
		this.bitReservoir = new byte[capacity + keepArea];
	}
	
	public int append(byte[] buffer, int offset, int length) {
		if (size + length > capacity) {
			// Unread bytes move to the front first: capacity 100, size 90, bytePos 60 and length
			// 20 move 30 bytes, after which size ends at 50.
			System.arraycopy(bitReservoir, bytePos, bitReservoir, 0, size - bytePos);
			size -= bytePos;
			bytePos = 0;
			bitPos = 0;
		}
		// Input still too large after compacting is cut to the free room, and the return value
		// says how much was taken.
		if (size + length > capacity)
			length = capacity - size;
		System.arraycopy(buffer, offset, bitReservoir, size, length);
		size += length;
		return length;
	}

	public void feed(byte[] buffer, int pos) {
		bitReservoir = buffer;
		bytePos = pos;
		bitPos = 0;
	}
	
	public int get1Bit() {
		int ret = (bitReservoir[bytePos] << bitPos);
		ret >>= 7;
		ret &= 0x01;
		++bitPos;
		bytePos += (bitPos >> 3);
		bitPos &= 7;
		return ret;
	}

	public int getBits9(int bits) {
		int ret = (bitReservoir[bytePos] << 8) | (bitReservoir[bytePos + 1] & 0xFF);
		ret <<= bitPos;
		ret &= 0xFFFF;
		// The 16-bit window holds bitPos, at most 7, plus up to 9 requested bits.
		ret >>= (16 - bits);
		bitPos += bits;
		bytePos += (bitPos >> 3);
		bitPos &= 7;
		return ret;
	}
	//不超过17bits
	public int getBits17(int bits) {
		int ret = (bitReservoir[bytePos] << 8) | (bitReservoir[bytePos + 1] & 0xFF);
		ret = (ret << 8) | (bitReservoir[bytePos + 2] & 0xFF);
		ret <<= bitPos;
		ret &= 0xFFFFFF;
		ret >>= (24 - bits);
		bitPos += bits;
		bytePos += (bitPos >> 3);
		bitPos &= 7;
		return ret;
	}

	/**
	 * @return the bytePos
	 */
	public int getBytePos() {
		return bytePos;
	}
	
	public int getSize() {
		return size;
	}
	
	public void skipBytes(int count) {
		bytePos += count;
		bitPos = 0;
	}
	public void skipBits(int count) {
		bitPos += count;
		bytePos += (bitPos >> 3);
		bitPos &= 7;
	}
	protected void mark() {
		markPos = bytePos;
	}
	protected int getMark() {
		return bytePos - markPos;
	}
}
