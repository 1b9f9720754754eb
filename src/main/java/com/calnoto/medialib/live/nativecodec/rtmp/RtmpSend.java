/*
 * Runs one sender thread that takes entries one at a time from the session, sends each and paces
 * the stream by the entries' timestamps. Time is measured from the first entry taken, so an entry
 * with ts 5000 sent when 4800 ms have passed makes the thread sleep 200 ms. The thread also keeps
 * the total bytes sent and a bitrate refreshed about every 1.5 seconds. A failed send stops the
 * session and ends the thread.
 */
package com.calnoto.medialib.live.nativecodec.rtmp;

import android.util.Log;

import com.calnoto.medialib.live.nativecodec.HardwareSession;

public class RtmpSend implements Runnable {

	private Thread thread;

	private long mTime = 0;

	private long mOldTime = 0;

	private long mBitRate = 0;

	private long mOctetCount = 0;

	private HardwareSession session;

	private long mTotal = 0;

	public RtmpSend(HardwareSession session) {
		super();
		this.session = session;
	}

	public long getUploadedBytes() {
		return mTotal;
	}

	public long getBitRate() {
		return mBitRate;
	}

	public void start() {

		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	public void stop() {
		if (thread != null) {
			thread.interrupt();
			try {
				// Waits without a timeout; an interrupt during Thread.sleep ends run through its
				// InterruptedException handler.
				thread.join();
			} catch (InterruptedException e) {
			}
			thread = null;
		}
	}

	public void run() {
		long time=0;
		try {
			while (!Thread.interrupted()) {
				DataEntry mDataEntry = session.getMinDataEntry();

				// The first entry fixes the time origin and resets the bitrate window.
				if (time == 0) {
					time = System.currentTimeMillis();

					mOldTime = 0;
					mTime = 0;
				}

				// Any result other than 1 counts as a failure.
				if (mDataEntry.send() == 1) {
					long deltaTime = System.currentTimeMillis() - time;
					
					long overusage = mDataEntry.getTs() - deltaTime;

					mTotal += mDataEntry.getData().length;
					mOctetCount += mDataEntry.getData().length;
					mTime = deltaTime;

					if (mTime - mOldTime > 1500) {
						// Bits per second over a window longer than 1500 ms: 300000 bytes over
						// 2000 ms give 300000 * 8000 / 2000 = 1200000.
						mBitRate = (mOctetCount * 8000) / (mTime - mOldTime);

						mOctetCount = 0;
						mOldTime = mTime;
					}

					String sstring = String.format(
							"RtmpSend entry_type:%d entry.ts:%d", mDataEntry.getType(), mDataEntry.getTs() );
					if (overusage > 0) {
						Thread.sleep(overusage);
					}
				} else {
					Log.e("RtmpSend", "error ");
					session.stop();
					break;
				}

			}
		} catch (InterruptedException e) {
			Log.e("Session", "rtmpsend InterruptedException error");
		}
	}
}
