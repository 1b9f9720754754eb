/*
 * Describes one media track of a session that sends either over RTP to an address and ports or
 * over RTMP to a native connection reference. It covers the track's start and stop, its
 * destinations, its bit rate and its SDP lines.
 */
package com.calnoto.medialib.live.nativecodec;

import java.io.IOException;
import java.net.InetAddress;

/**
 * One track of a session, sent over RTP to an address and ports, or over RTMP to a native
 * connection.
 */
public interface Stream {

	void start() throws IllegalStateException, IOException;

	void stop();

	void setTimeToLive(int ttl) throws IOException;

	void setDestinationAddress(InetAddress dest);

	void setDestinationRtmp(long rtmpRef);

	void setDestinationPorts(int rtpPort);

	/**
	 * Gives both the RTP and the RTCP destination port.
	 */
	void setDestinationPorts(int rtpPort, int rtcpPort);

	int[] getDestinationPorts();

	int[] getLocalPorts();

	/**
	 * The synchronisation source identifier carried in this track's RTP packets.
	 */
	int getSSRC();

	/** Bit rate being sent, in bit/s. */
	long getBitrate();

	/** The SDP lines of this track. */
	String generateSessionDescription() throws IOException;

	boolean isStreaming();
}
