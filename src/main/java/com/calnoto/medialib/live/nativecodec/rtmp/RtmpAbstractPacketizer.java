/*
 * Base for the RTMP packetizers: fixes the mode to RTMP, keeps the native connection handle and
 * the sequence-header flag, and leaves the RTP-oriented setters empty.
 */
package com.calnoto.medialib.live.nativecodec.rtmp;

import com.calnoto.medialib.live.nativecodec.AbstractPacketizer;

import java.net.InetAddress;

public abstract class RtmpAbstractPacketizer extends AbstractPacketizer {
	public enum PacketType {

		/**
		 * RTMP message type ids passed to the native send call.
		 */
		RTMP_PACKET_TYPE_AUDIO(0x08), RTMP_PACKET_TYPE_VIDEO(0x09), RTMP_PACKET_TYPE_INFO(
				0x12);

		private int type;

		PacketType(int type) {
			this.type = type;
		}

		public final int getType() {
			return type;
		}

	}

	/**
	 * False until the subclass has sent its AVC sequence header; subclasses set it once.
	 */
	protected boolean sendMeta;

	/**
	 * Native connection handle passed to every NativeRtmp call; set by a subclass constructor or
	 * setDestinationRtmp.
	 */
	protected long rtmpref;



	@Override
	public long getBitrate() {
		return 0;
	}

	public RtmpAbstractPacketizer() {
		super();

		mode = PacketizerMode.RTMP;

	}

	@Override
	public void setTimeToLive(int ttl) {

	}

	@Override
	public void setDestination(InetAddress dest, int rtpPort, int rtcpPort) {

	}

	@Override
	public void setDestinationRtmp(long rtmpref) {
		this.rtmpref = rtmpref;
	}
	
	/**
	 * Lets the video packetizer compare its wait for a frame against the audio packetizer's delta.
	 */
	public long getDelta(){
		return delta;
	}

	abstract int sendDataEntry(DataEntry entry);
}
