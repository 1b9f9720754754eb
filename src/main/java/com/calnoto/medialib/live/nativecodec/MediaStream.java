package com.calnoto.medialib.live.nativecodec;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import com.calnoto.medialib.live.nativecodec.rtp.RtpAbstractPacketizer;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Random;

/**
 * Base class for audio and video streams. 
 * 
 * Inherits from {@link Stream}.
 * 
 * <p>Depending on the mode, one of the following methods is called at start() time :<br />
 * <code>encodeWithMediaRecorder()</code><br />
 * <code>encodeWithMediaCodec()</code><br />
 * <code>encodeWithSoftCodec()</code>
 * <p>
 * Variable <code>mMediaCodec</code> is public,
 * this allows applications to use the API differently if they wish to do so. 
 */
public abstract class MediaStream implements Stream {


	/**
	 * Default mode copied into each new stream by the constructor, so changing it affects only
	 * streams created afterwards.
	 */
	protected static final String TAG = "MediaStream";


	public static final int MODE_MEDIARECORDER_API = 0x00;
	public static final int MODE_MEDIACODEC_API = 0x01;
	public static final int MODE_SOFTCODEC_API = 0x02;
	public static final int MODE_SOFTCODEC_API2 = 0x03;

	protected static int sSuggestedMode = MODE_MEDIARECORDER_API; 


	/** Raw audio/video will go in. */
	protected LocalSocket mReceiver;	

	/** The LocalSocket's of the LocalServerSocket's couple will be connected. */
	protected LocalSocket mSender = null;

	/** Packetizer that will read the output of the encoder and send the packets over the network. */
	protected AbstractPacketizer mPacketizer = null;

	/** Destination IP adress of the stream. */
	protected InetAddress mDestination;

	/** Destination ports of the stream. */
	protected int mRtpPort = 0, mRtcpPort = 0;

	protected boolean mStreaming = false;
	protected MediaRecorder mMediaRecorder;
	public MediaCodec mMediaCodec;

	protected long mRtmpRef;

	public int mMode = 0x00;

	/** 
	 * A {@link MediaStream} uses a {@link LocalSocket} to interface with {@link android.media.MediaRecorder},
	 * this {@link LocalSocket} will be connected to a {@link LocalServerSocket} bound to a random name
	 */
	private  LocalServerSocket mLss = null;
	private  int mSocketId;

	protected Session session;

	public MediaStream() {
		mMode = sSuggestedMode;
	}


	public void setAPI(int mode) {
		mMode = mode;
	}

	/** Sets the destination ip address of the stream. */
	@Override
	public void setDestinationAddress(InetAddress dest) {
		mDestination = dest;
	}

	/** Sets the native rtmp handle the stream is sent to. */
	@Override
	public void setDestinationRtmp(long rtmpRef) {
		mRtmpRef = rtmpRef;
	}

	public Session getSession() {
		return session;
	}

	public void setSession(Session session) {
		// Modes 2 and 3 are the soft codec modes (see Session.isSoftCodecMode). Every other
		// session is cast to HardwareSession and passed to the packetizer, so the packetizer must
		// already exist by then.
		if ((session.getMode() != 2) && (session.getMode() != 3)) {
			mPacketizer.setSession((HardwareSession)session);
		}
		this.session = session;
	}
	/**
	 * Sets the destination ports of the stream from a single port:
	 * an even port is used for RTP and the next one for RTCP.
	 * @param rtpPort Destination port that will be used for RTP
	 */
	@Override
	public void setDestinationPorts(int rtpPort) {
		// An odd port is taken as the RTCP one. 5005 gives RTP 5004 and RTCP 5005, and 5004 gives
		// the same pair.
		if (rtpPort%2 == 1) {
			mRtpPort = rtpPort-1;
			mRtcpPort = rtpPort;
		} else {
			mRtpPort = rtpPort;
			mRtcpPort = rtpPort+1;
		}
	}

	/**
	 * Sets the destination ports of the stream.
	 * @param rtpPort Destination port that will be used for RTP
	 * @param rtcpPort Destination port that will be used for RTCP
	 */
	@Override
	public void setDestinationPorts(int rtpPort, int rtcpPort) {
		mRtpPort = rtpPort;
		mRtcpPort = rtcpPort;
	}

	@Override
	public void setTimeToLive(int ttl) throws IOException {
		mPacketizer.setTimeToLive(ttl);
	}

	/** Returns a pair of destination ports, the first one is the 
	 * one used for RTP and the second one is used for RTCP.
	 **/
	@Override
	public int[] getDestinationPorts() {
		return new int[] {
				mRtpPort,
				mRtcpPort
		};
	}

	/** Returns a pair of source ports, the first one is the 
	 * one used for RTP and the second one is used for RTCP.
	 **/ 
	@Override
	public int[] getLocalPorts() {
		// RTMP packetizers have no local sockets, so callers get null here instead of a pair.
		if(mPacketizer.mode == AbstractPacketizer.PacketizerMode.RTMP) return null;
		return new int[]{
				((RtpAbstractPacketizer)mPacketizer).getRtpSocket().getLocalPort(),
				((RtpAbstractPacketizer)mPacketizer).getRtcpSocket().getLocalPort()
		};
	}

	/**
	 * Can be used to make sure a stream uses a specific API to stream the video/audio.
	 * This method has to be called before {@link #start()}.
	 * @param mode Can be one of {@link #MODE_MEDIARECORDER_API}, {@link #MODE_MEDIACODEC_API},
	 * {@link #MODE_SOFTCODEC_API} or {@link #MODE_SOFTCODEC_API2}
	 * @throws IllegalStateException Thrown when the stream is already running.
	 */
	public void setMode(int mode) {
		if (mStreaming) throw new IllegalStateException("Can't be called while streaming !");
		mMode = mode;
	}

	/**
	 * Returns the underlying packetizer.
	 * @return The underlying packetizer
	 */
	public AbstractPacketizer getPacketizer() {
		return mPacketizer;
	}

	/** 
	 * Returns an approximation of the bit rate consumed by the stream.
	 */
	@Override
	public long getBitrate() {
		// Returns 0 while not streaming, without asking the packetizer.
		return !mStreaming ? 0 : mPacketizer.getBitrate();
	}

	@Override
	public boolean isStreaming() {
		return mStreaming;
	}

	/**
	 * Starts the stream.
	 * This will choose the right method, 
	 * depending on the API intended.
	 * @throws IOException
	 * @throws IllegalStateException
	 */
	@Override
	public synchronized void start() throws IOException {

		if (mDestination == null)
			throw new IllegalStateException("No destination ip address set for the stream !");

		// Both ports must be positive, so setDestinationPorts has to run before start().
		if (mRtpPort <= 0 || mRtcpPort <= 0) 
			throw new IllegalStateException("No destination ports set for the stream !");

		// A mode outside the four constants matches no case, and start() then does nothing.
		switch (mMode) {
		case MODE_MEDIARECORDER_API:
			encodeWithMediaRecorder();
			break;
		case MODE_MEDIACODEC_API:
			encodeWithMediaCodec();
			break;
		case MODE_SOFTCODEC_API:
		case MODE_SOFTCODEC_API2:
			encodeWithSoftCodec();
			break;
		}
	}

	/** Stops the stream. */
	@Override
	@SuppressLint("NewApi")
	public synchronized void stop() {
		if (mStreaming) {
			// The packetizer is stopped first so it no longer reads encoder output while the
			// encoder and sockets are released.
			mPacketizer.stop();
			try {
				if (mMode == MODE_MEDIARECORDER_API) {
					Log.e(TAG, "mediarecorder stop");
					try {
						mMediaRecorder.stop();
					} catch (Exception e) {
						Log.e(TAG, "mediarecorder stop failed", e);
					}
				} else {
					try {
						mMediaCodec.stop();
					} catch (Exception e) {
						Log.e(TAG, "mediacodec stop failed", e);
					}
					mMediaCodec.release();
					mMediaCodec = null;
				}

				if (mMode == MODE_MEDIARECORDER_API) {
					Log.e(TAG, "mediarecorder release");
					mMediaRecorder.release();
					mMediaRecorder = null;
				}

			} catch (Exception e) {
				Log.e(TAG, "release failed", e);
			} finally {
				closeSockets();
			}


			// Cleared even when a release step above threw. A failed stop does not skip the
			// release, and the sockets are always closed.
			mStreaming = false;
		}
	}

	/**
	 * Returns the SSRC of the stream.
	 */
	@Override
	public int getSSRC() {
		// RTMP streams report SSRC 0.
		return mPacketizer.mode == AbstractPacketizer.PacketizerMode.RTMP ? 0 :((RtpAbstractPacketizer) getPacketizer()).getSSRC();
	}

	/**
	 * Opens a pair of connected {@link LocalSocket}s through a {@link LocalServerSocket}
	 * bound to a random name. Up to 10 names are tried.
	 * @throws IOException
	 */
	protected void createSockets() throws IOException {

		int cnt = 0;


		// Each attempt binds a fresh random name. If binding throws, the next name is tried, up to
		// 10 times.
		while (cnt<10) {

			try {
				mSocketId = new Random().nextInt();
				mLss = new LocalServerSocket("com.calnoto.medialib-"+mSocketId);
			} catch (IOException e1) {
				cnt ++;
				continue;
			}

			break;

		}

		// connect runs before accept() on this same thread. accept() blocks until a client
		// connects, so swapping them would hang.
		mReceiver = new LocalSocket();
		mReceiver.connect(new LocalSocketAddress("com.calnoto.medialib-"+mSocketId));
		// 50000-byte buffers on both ends, matching BufferSize.
		mReceiver.setReceiveBufferSize(50000);

		mSender = mLss.accept();
		mSender.setSendBufferSize(50000);

	}

	protected void closeSockets() {
		// If closing one socket throws, the later ones stay open and non-null.
		try {
			mSender.close();
			mSender = null;
			mReceiver.close();
			mReceiver = null;
			mLss.close();
			mLss = null;
		} catch (Exception ignore) {}
	}


	protected abstract void encodeWithMediaRecorder() throws IOException;

	protected abstract void encodeWithMediaCodec() throws IOException;

	protected abstract void encodeWithSoftCodec();

	@Override
	public abstract String generateSessionDescription() throws IOException;

	private static final int BufferSize = 50000;
}
