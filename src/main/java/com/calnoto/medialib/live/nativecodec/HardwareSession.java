/*
 * Collects audio and video DataEntry objects from packetizer threads into two sets under one lock,
 * and lets the RTMP sender take them one at a time, interleaving the two tracks by timestamp.
 * pushDataEntry adds an entry and signals, and getMinDataEntry blocks on the same condition until
 * it can pick an entry. The session also owns the native RTMP handle and the sender: start opens
 * the handle and starts the sender, then the video and audio tracks, while stop shuts down the
 * sender and handle before the tracks on a background thread. Track id 0 always means audio and
 * any other id means video.
 */
package com.calnoto.medialib.live.nativecodec;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.calnoto.medialib.live.nativecodec.audio.AudioStream;
import com.calnoto.medialib.live.nativecodec.rtmp.DataEntry;
import com.calnoto.medialib.live.nativecodec.rtmp.RtmpAbstractPacketizer.PacketType;
import com.calnoto.medialib.live.nativecodec.rtmp.RtmpSend;
import com.calnoto.medialib.live.nativecodec.rtsp.UriParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.TreeSet;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Session that collects the audio and video entries of its streams and
 * hands them, ordered by timestamp, to an RTMP sender.
 */
public class HardwareSession extends Session {

	/**
	 * Static, so start, stop, flush and SDP building are serialized across every HardwareSession
	 * instance, not only this one.
	 */
	private static Object sLock = new Object();
	private ReentrantLock dataLock;
	private Condition dataCondition;
	private TreeSet audioDatas, videoDatas;
	private long ts;
	
	public HardwareSession(InetAddress origin, InetAddress destination) {
		long uptime = System.currentTimeMillis();
		this.mDestination = destination;
		this.mOrigin = origin;
		mTimestamp = (uptime/1000)<<32 & (((uptime-((uptime)/1000)*1000)>>32)/1000); // NTP timestamp
		dataLock = new ReentrantLock();
		dataCondition = dataLock.newCondition();
		
		audioDatas = new TreeSet();
		videoDatas = new TreeSet();
		rtmpSend = new RtmpSend(this);
		// Both predicted timestamps start at 0 rather than the field default of -1, so the
		// one-set-empty shortcut in getMinDataEntry cannot fire for non-negative timestamps until
		// a real prediction exists; until then both sets must hold data.
		this.ts = 0;
		this.aNextTs = 0;
		this.vNextTs = 0;
		poolSize = 1;
	}
	
	public HardwareSession() {
		this(null, null);
		// If the local host cannot be resolved, the origin stays null and the SDP falls back to
		// 127.0.0.1.
		try {
			mOrigin = InetAddress.getLocalHost();
		} catch (Exception e) {
			mOrigin = null;
		}		
	}
	
	/**
	 * Rejects, with a RuntimeException, an entry whose valid timestamp is below its packetizer's
	 * ts. Audio entries go to audioDatas and all other types to videoDatas, and each add signals
	 * one waiter. The 1 ms sleep after unlocking runs even when the exception is thrown.
	 */
	public void pushDataEntry(DataEntry entry) {
		AbstractPacketizer packetier = entry.getPacketizer();
		dataLock.lock();
		try {
			if (entry.isValidTs() && entry.getTs() < packetier.ts) {
				throw new RuntimeException("push current entry ts is less than before entry`s.");
			}
			
			if (entry.getType() == PacketType.RTMP_PACKET_TYPE_AUDIO.getType()) {
				audioDatas.add(entry);
				String.format("pushDataEntry audio ts:%d type:%d", entry.getTs(), entry.getType());
				dataCondition.signal();
			} else {
				videoDatas.add(entry);
				String.format("pushDataEntry video ts:%d type:%d", entry.getTs(), entry.getType());
				dataCondition.signal();
			}
		} finally {
			dataLock.unlock();
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
			}
		}
	}
	
	private long aNextTs = -1, vNextTs = -1;
	private int poolSize = 30;
	
	/**
	 * Blocks until an entry can be returned and records its timestamp in ts. With only an audio
	 * track or only a video track, it takes the first entry of that set. With both tracks it
	 * normally waits until each set holds an entry and returns the earlier head, audio on a tie.
	 * It skips the wait when one set is empty and the other set's head is earlier than the empty
	 * track's predicted next timestamp.
	 */
	public DataEntry getMinDataEntry() throws InterruptedException {
		AbstractPacketizer videoPacket = null, audioPacket = null;
		if (getVideoTrack() != null) {
			videoPacket = getVideoTrack().getPacketizer();
		}
		if (getAudioTrack() != null) {
			audioPacket = getAudioTrack().getPacketizer();
		}
		
		DataEntry e = null, result = null;
		String lockMessage = "getMinDataEntry goto get lock closeAudioSwitch:" + closeAudioSwitch;
		dataLock.lock();
		try {
			while (null == result) {
				if (videoPacket == null) {
					e = (DataEntry) audioDatas.pollFirst();
					if (null == e) {
						dataCondition.await();
					} else {
						result = e;
						// While closeAudioSwitch is set, audio entries are still handed out, but
						// silenced.
						if (closeAudioSwitch) {
							result.silence();
						}
					}
				} else if (audioPacket == null) {
					e = (DataEntry) videoDatas.pollFirst();
					if (null == e) {
						dataCondition.await();
					} else {
						result = e;
					}
				} else {
					// Example: audio last sent at 960 with a delta of 23 gives aNextTs 983; if
					// audio is empty and the video head is at 970, video goes out now, since the
					// next audio entry is expected at 983.
					while (audioDatas.isEmpty() || videoDatas.isEmpty()) {
						if (-1 != aNextTs && audioDatas.isEmpty() && !videoDatas.isEmpty()) {
							int s = videoDatas.size();
							e = (DataEntry) videoDatas.first();
							String.format("getMinDataEntry audio is null and video has %d entrys enTs:%d, aNextTs:%d aDelta:%d vDelta:%d", s, e.getTs(), aNextTs, audioPacket.delta, videoPacket.delta);
							if (e.getTs() < aNextTs) {
								result = (DataEntry) videoDatas.pollFirst();
								vNextTs = result.getTs() + videoPacket.delta;
								this.ts = result.getTs();
								break;
							}
						} else if (-1 != vNextTs && videoDatas.isEmpty() && !audioDatas.isEmpty()) {
							int s = audioDatas.size();
							e = (DataEntry) audioDatas.first();
							String.format("getMinDataEntry video is null and audio has %d entrys enTs:%d, vNextTs:%d aDelta:%d vDelta:%d", s, e.getTs(), vNextTs, audioPacket.delta, videoPacket.delta);
							if (e.getTs() < vNextTs) {
								result = (DataEntry) audioDatas.pollFirst();
								aNextTs = result.getTs() + audioPacket.delta;
								this.ts = result.getTs();
								if (closeAudioSwitch) {
									result.silence();
								}
								break;
							}
						}
						// Each signal from pushDataEntry wakes this loop to recheck both sets;
						// await releases dataLock while waiting.
						dataCondition.await();
					}
					// Both sets are non-empty here. Video wins only with a strictly smaller
					// timestamp, and the prediction is updated only when the packetizer's delta is
					// positive, e.g. audio at 1000 with a delta of 23 sets aNextTs to 1023.
					if (null == result) {
						e = (DataEntry) audioDatas.first();
						DataEntry vEntry = (DataEntry) videoDatas.first();
						if (vEntry.getTs() < e.getTs()) {
							result = (DataEntry) videoDatas.pollFirst();
							if (videoPacket.delta > 0) {
								vNextTs = result.getTs() + videoPacket.delta;	
							}
						} else {
							result = (DataEntry) audioDatas.pollFirst();
							if (audioPacket.delta > 0) {
								aNextTs = result.getTs() + audioPacket.delta;
							}
							if (closeAudioSwitch) {
								result.silence();
							}
						}
					}
				}
			}
			this.ts = result.getTs();
			String cmd = String.format("getMinDataEntry entry_ts:%d type:%d ts:%d aNextTs:%d(%d) vNextTs:%d(%d)", 
					result.getTs(), result.getType(), ts, aNextTs, audioPacket == null ? 0 : audioPacket.delta, vNextTs, videoPacket == null ? 0 : videoPacket.delta);
		} finally {
			dataLock.unlock();
		}
		return result;
	}

	public long getTs() {
		return ts;
	}

	public Condition getDataCondition() {
		return dataCondition;
	}
		
	public static final String TAG = "Session";

	private InetAddress mDestination;
	private InetAddress mOrigin;
	private int mTimeToLive = 64;
	private long mTimestamp;
	private WifiManager.MulticastLock mLock = null;

	private AudioStream mAudioStream = null;
	private long rtmpRef;
	private RtmpSend rtmpSend = null;
	

	/** Indicate whether the client is currently switching camera. */
	private volatile boolean switchCameraing = false;
	/**
	 * Set once by stop() and never cleared in this class.
	 */
	private volatile boolean stopLive = false;

	/***
	 * Add a audio track to the session. Will be used to generate the SDP.
	 * 
	 * @param track
	 */

	public void addAudioTrack(AudioStream track) {
		mAudioStream = track;
		mAudioStream.setSession(this);
	}


	public void removeAudioTrack() {
		mAudioStream = null;
	}

	public void removeVideoTrack() {
		mVideoStream = null;
	}

	public AudioStream getAudioTrack() {
		return mAudioStream;
	}
	
	/**
	 * Reads the video stream's flag directly, so a video track must be set.
	 */
	@Override
	public boolean videoConfigReadyed() {
		return mVideoStream.mVideoConfigReadyed;
	}

	/**
	 * Set the origin i.e. the IP of the phone.
	 * 
	 * @param origin
	 *            The origin IP
	 */
	public void setOrigin(InetAddress origin) {
		mOrigin = origin;
	}

	/**
	 * Set the destination i.e. the IP of the session's client.
	 * 
	 * @param destination
	 *            The destination IP
	 */
	public void setDestination(InetAddress destination) {
		mDestination = destination;
	}

	/**
	 * A null or empty url is ignored. If the host cannot be resolved, the url is still stored but
	 * the destination stays as it was.
	 */
	@Override
	/** Set the RTMP url and resolve its host as the destination. */
	public void setRtmpUrl(String rtmpUrl) {
		if (null == rtmpUrl || "".equals(rtmpUrl)) {
			return;
		}			
		this.rtmpUrl = rtmpUrl;
		String host = UriParser.parseHost(rtmpUrl);
		try {
			setDestination(InetAddress.getByName(host));
		} catch (UnknownHostException ex) {
			ex.printStackTrace();
		}
	}
	
	public void setTimeToLive(int ttl) {
		mTimeToLive = ttl;
	}

	/**
	 * Returns a well formated SDP string that describes the session It is used
	 * for the DESCRIBE message of RTSP.
	 * 
	 * @return A string containing the SDP
	 */
	public String getSessionDescription() throws IOException {
		// Fails before building anything when no destination is set. Audio is described as
		// trackID=0 and video as trackID=1, the same ids that getTrack, trackExists, start and
		// stop use.
		if (mDestination == null) 
			throw new IllegalStateException("setDestination() has not been called !");
		synchronized (sLock) {
			StringBuilder sessionDescription = new StringBuilder();
			sessionDescription.append("v=0\r\n");
			sessionDescription.append("o=- " + mTimestamp + " " + mTimestamp+ " IN IP4 " + (mOrigin == null ? "127.0.0.1" : mOrigin.getHostAddress()) + "\r\n");
			sessionDescription.append("s=Unnamed\r\n");
			sessionDescription.append("i=N/A\r\n");
			sessionDescription.append("c=IN IP4 " + mDestination.getHostAddress()+ "\r\n");
			sessionDescription.append("t=0 0\r\n");
			sessionDescription.append("a=recvonly\r\n");

			if (mAudioStream != null) {
				sessionDescription.append(mAudioStream.generateSessionDescription());
				sessionDescription.append("a=control:trackID=0\r\n");
			}
			if (mVideoStream != null) {
				sessionDescription.append(mVideoStream.generateSessionDescription());
				sessionDescription.append("a=control:trackID=1\r\n");
			}
			return sessionDescription.toString();
		}
	}


	/** Indicate whether the client is currently switching camera. */
	public boolean isSwitchCameraing() {
		return switchCameraing;
	}

	/** Set whether the client is currently switching camera. */
	public void setSwitchCameraing(boolean switchCameraing) {
		this.switchCameraing = switchCameraing;
	}

	/** Switch the current camera. */
	@Override
	public boolean switchCamera() {
		boolean result = true;
		try {
			getVideoTrack().switchCamera();
		} catch (RuntimeException e) {
			result = false;
			e.printStackTrace();
		} catch (IOException e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/***
	 * @return Destination address of the session
	 */
	public InetAddress getDestination() {
		return mDestination;
	}

	public boolean trackExists(int id) {
		if (id == 0)
			return (mAudioStream != null); 
		else
			return (mVideoStream != null);
	}

	public Stream getTrack(int id) {
		if (id == 0)
			return mAudioStream;
		else
			return mVideoStream;
	}

	/** 
	 * return the summed bitrate of the streams
	 */
	public long getBitrate() {
		long bitrate = 0;
		if (mAudioStream != null)
			bitrate += mAudioStream.getBitrate();
		if (mVideoStream != null)
			bitrate += mVideoStream.getBitrate();
		return bitrate;
	}
	
	/** Return true if the stream streaming. */
	public boolean isStreaming() {
		// && binds tighter than ||, so this is true when either present track is streaming.
		return mAudioStream != null && mAudioStream.isStreaming() || mVideoStream != null && mVideoStream.isStreaming();
	}
	
	public boolean isStopLive() {
		return stopLive;
	}
	
	/**
	 * Passing true makes getMinDataEntry silence every audio entry it hands out; passing false
	 * sends audio unchanged.
	 */
	@Override
	public void audioSendSwitch(boolean switchOpen) {
		closeAudioSwitch = switchOpen;
	};

	/***
	 * Starts one of the session's stream
	 * 
	 * @param id
	 *            The id of the stream to start
	 */
	public void start(int id) throws IOException {
		// Only a present track that is not already streaming is configured and started, so a
		// repeat call leaves a running track alone. The recording start time is taken whenever the
		// chosen track equals the video field, before the null check.
		synchronized (sLock) {
			Stream track = (id == 0) ? mAudioStream : mVideoStream;
			if (track == this.mVideoStream) {
				startRecoderTime  = System.currentTimeMillis();
			}
			if (track != null && !track.isStreaming()) {
				track.setTimeToLive(mTimeToLive);
				track.setDestinationAddress(mDestination);
				track.setDestinationRtmp(rtmpRef);
				track.start();
			}
		}
	}

	/***
	 * Starts the rtmp connection, the rtmp sender and both streams.
	 */
	@Override
	public void start() throws IOException {
		synchronized (sLock) {
			// create the native rtmp connection
			rtmpRef = NativeRtmp.native_rtmp_init(rtmpUrl);
			String cmd = "get rtmpRef:" + rtmpRef;
			if (rtmpRef <= 0) {
				throw new IllegalStateException(String.format("init the rtmp url(%s) error rtmpRef:%d", rtmpUrl, rtmpRef));
			}
			
			// A Wi-Fi multicast lock is taken only for a multicast destination when a context is
			// available; stop(int) releases it.
			if (mDestination.isMulticastAddress() && mContext != null) {
				WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
				if (wifiManager != null) {
					mLock = wifiManager.createMulticastLock("com.calnoto.medialib.live");
					mLock.acquire();
				}
			}
		}
		// send rtmp packet
		if (rtmpSend == null) {
			rtmpSend = new RtmpSend(this);
		}
		rtmpSend.start();
		start(1);
		start(0);
		String.format("test stream: start %s%s mAudioStream.istring:%s mVideoStream.istring:%s", mAudioStream, mVideoStream, String.valueOf(mAudioStream != null && mAudioStream.isStreaming()), String.valueOf(mVideoStream != null && mVideoStream.isStreaming()));
	}

	/***
	 * Stops a stream
	 * 
	 * @param id
	 *            The id of the stream to stop
	 */
	public void stop(int id) {
		synchronized (sLock) {
			// Whichever of stop(0) or stop(1) runs first releases the multicast lock; the later
			// call finds it null.
			if (null != mLock) {
				if (mLock.isHeld()) {
					mLock.release();
				}
				mLock = null;
			}
			Stream track = (id == 0) ? mAudioStream : mVideoStream;
			String message = String.format("test stream: stop %s%s  mAudioStream.istring:%s mVideoStream.istring:%s", mAudioStream, mVideoStream, String.valueOf(mAudioStream != null && mAudioStream.isStreaming()), String.valueOf(mVideoStream != null && mVideoStream.isStreaming()));
			if (track != null) {
				track.stop();
			}
		}
	}
	
	public void stopRtmp() {
		// Runs only while both a handle and a sender exist, and clears both, so a second call does
		// nothing. The sender is stopped before the native handle is released.
		if (rtmpRef > 0 && rtmpSend != null) {
			rtmpSend.stop();
			NativeRtmp.native_rtmp_release(rtmpRef);
			rtmpRef = 0;
			rtmpSend = null;
		}
	}

	/***
	 * Stops the session.
	 */
	@Override
	public void stop() {
		// The flag is set at once, but the sender, the native handle and then the tracks are shut
		// down on a new thread, so they may still be running when this returns.
		stopLive = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				stopRtmp();
				stop(0);
				stop(1);
			}
		}).start();
	}
	
	/**
	 * Stops both tracks and removes them from the session, whereas stop(int) leaves them attached.
	 */
	public void flush() {
		synchronized (sLock) {
			if (mVideoStream != null) {
				mVideoStream.stop();
				mVideoStream = null;
			}

			if (mAudioStream != null) {
				mAudioStream.stop();
				mAudioStream = null;
			}
		}
	}
	
	private long startRecoderTime = 0;

	/** Returns the bitrate measured by the rtmp sender. */
	public long getBitRate() {
		// Unlike getBitrate, which sums the tracks' own bitrates, this asks the sender and gives 0
		// once stopRtmp has cleared it.
		return rtmpSend == null ? 0 : rtmpSend.getBitRate();
	}

	/** Returns the uploaded bytes. */
	@Override
	public long getUploadedBytes() {
		return rtmpSend == null ? 0 : rtmpSend.getUploadedBytes();
	}
	
	@Override
	public long getUploadedSpeed() {
		// Bytes per whole elapsed second since the video track started: 5000 bytes after 2.5 s
		// gives 5000/2 = 2500. During the first second it returns 0 to avoid dividing by zero.
		if (startRecoderTime == 0) {
			return 0;
		}
		long delta = (System.currentTimeMillis() -  startRecoderTime) / 1000;
		return delta == 0 ? 0 : getUploadedBytes() / delta;
	};
	
	/** Toggles the switch for whether the audio send to the rtmp  video. */
	@Override
	public boolean toggleAudioSendSwitch() {
		audioSendSwitch(!closeAudioSwitch);
		return true;
	};
	
	@Override
	public long getStartRecorderTime() {
		return startRecoderTime;
		
	}
	
	@Override
	public boolean isLiveing() {
		return isStreaming();
	}
	
	/** Pauses by stopping the session. */
	@Override
	public void pause() {
		stop();
	}
	
}
