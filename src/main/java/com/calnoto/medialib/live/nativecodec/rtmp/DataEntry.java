/*
 * Holds one encoded RTMP packet, namely its timestamp, payload array with used length, packet type
 * and the producing packetizer, so that packets can be queued and ordered by timestamp before
 * sending. send hands the entry back to its packetizer's sendDataEntry.
 */
package com.calnoto.medialib.live.nativecodec.rtmp;

public class DataEntry implements Comparable<DataEntry> {
	private long ts;
	private byte[] data;
	private int len;
	private int type;
	private RtmpAbstractPacketizer packetizer;
	private boolean validTs;
	
	public DataEntry() {}

	public DataEntry(RtmpAbstractPacketizer packetizer, long ts, byte[] data, int len, int type) {
		this.packetizer = packetizer;
		this.ts = ts;
		this.data = data;
		this.len = len;
		this.type = type;
		// Timestamps count as valid unless the six-argument constructor says otherwise.
		this.validTs = true;
	}
	public DataEntry(RtmpAbstractPacketizer packetizer, long ts, byte[] data, int len, int type,boolean validTs) {
		this.packetizer = packetizer;
		this.ts = ts;
		this.data = data;
		this.len = len;
		this.type = type;
		this.validTs = validTs;
	}
	
	/**
	 * Zeroes everything after the first two bytes, keeping the audio tag header that the AAC
	 * packetizer writes there.
	 */
	public void silence()
	{
		if(data != null && data.length > 2)
		{
			for(int ix = 2; ix < data.length; ix++)
			{
				data[ix] = 0;
			}
		}
		
	}
	
	public boolean isValidTs() {
		return validTs;
	}

	public void setValidTs(boolean validTs) {
		this.validTs = validTs;
	}	
	
	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	
	public RtmpAbstractPacketizer getPacketizer() {
		return packetizer;
	}

	public int send() {		
		return packetizer.sendDataEntry(this);
	}
	
	public String getTypeName()
	{
		// Any type other than audio is reported as Video.
		return type == RtmpAbstractPacketizer.PacketType.RTMP_PACKET_TYPE_AUDIO.getType()? "Audio": "Video";
	}

	@Override
	public int compareTo(DataEntry another) {
		// Orders by ascending timestamp; it returns 1 only when this ts is larger, and -1
		// otherwise, including for equal timestamps.
		return ts > another.ts ? 1 : -1; 	
	}
}
