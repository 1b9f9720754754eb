/*
 * Gives RTP packetizers their two multicast sockets, one for RTP and one for RTCP, a destination
 * address and ports, and an SSRC drawn once at random. setDestination only records where packets
 * go. Time-to-live changes are applied to both sockets alike.
 */
package com.calnoto.medialib.live.nativecodec.rtp;

import com.calnoto.medialib.live.nativecodec.AbstractPacketizer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Random;

/**
 * Base of the packetizers that send RTP: an RTP and an RTCP socket and a random SSRC.
 */
public abstract class RtpAbstractPacketizer extends AbstractPacketizer {

	/**
	 * Both sockets are opened in the constructor on ports the system picks and last as long as the
	 * packetizer.
	 */
	protected final MulticastSocket rtpSocket, rtcpSocket;
	protected InetAddress destination;
	protected int rtpPort, rtcpPort;
	/**
	 * Chosen once per packetizer, so every packet it sends carries the same value, which may be
	 * negative.
	 */
	private final int ssrc = new Random().nextInt();

	public RtpAbstractPacketizer() throws IOException {
		// Marks this packetizer as sending RTP toward an address, as opposed to an RTMP
		// connection.
		mode = PacketizerMode.RTSP;
		rtpSocket = new MulticastSocket();
		rtcpSocket = new MulticastSocket();
	}

	public MulticastSocket getRtpSocket() {
		return rtpSocket;
	}

	public MulticastSocket getRtcpSocket() {
		return rtcpSocket;
	}

	public int getSSRC() {
		return ssrc;
	}

	@Override
	public void setDestination(InetAddress dest, int rtpPort, int rtcpPort) {
		// Values are stored as given; nothing checks them here.
		this.destination = dest;
		this.rtpPort = rtpPort;
		this.rtcpPort = rtcpPort;
	}

	@Override
	public void setTimeToLive(int ttl) throws IOException {
		// Both sockets get the same TTL, so RTP and RTCP reach equally far.
		rtpSocket.setTimeToLive(ttl);
		rtcpSocket.setTimeToLive(ttl);
	}

	/** RTP packets go to the destination set above, not to an RTMP connection. */
	@Override
	public void setDestinationRtmp(long rtmpRef) {
	}
}
