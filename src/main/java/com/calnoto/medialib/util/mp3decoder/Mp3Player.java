/*
 * Plays files one at a time on a single-thread executor. play() closes the current track,
 * increments a generation counter and queues a gate task followed by an Mp3PlayTask, so a queued
 * play that a newer call has replaced finds a changed generation and marks itself DOCLOSE before
 * its task starts. The decoder's cooperate() hook carries the controls back into decoding: it
 * blocks while paused and returns false once status is DOCLOSE or the base check fails, which ends
 * the track. pauseLock guards the pause waits, and locking on executor keeps generation and status
 * changes atomic with respect to the gate task.
 */
package com.calnoto.medialib.util.mp3decoder;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.Mp3PlayTask;

/**
 * Plays mp3 files one after another on a worker thread through an AudioTrack. play() stops the
 * track playing before it; the IPlayer hears when the output opens and when a track ends.
 */
public class Mp3Player {

	public enum PlayerStatus {
		READY, PLAYING, FINISHED, DOCLOSE, CLOSED
	}

	private final IPlayer listener;
	private final AudioTrackPlay audio;
	private final DecoderAdapter decoder;
	/** One worker thread, which ends when idle for 30 s. */
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	private final Object pauseLock = new Object();
	private volatile PlayerStatus status = PlayerStatus.READY;
	private volatile boolean paused;
	/**
	 * Read by the gate task and written by play() and close(), always while holding the executor
	 * lock.
	 */
	private volatile int generation;

	public static Mp3Player newInstance(IPlayer listener) {
		return new Mp3Player(listener);
	}

	private Mp3Player(IPlayer listener) {
		this.listener = listener;
		audio = new AudioTrackPlay(listener);
		decoder = new DecoderAdapter(audio) {
			@Override
			protected boolean cooperate() {
				// a paused player holds its decoding thread here
				synchronized (pauseLock) {
					// The loop checks again after every wakeup, so both resume() and close() must
					// notifyAll on pauseLock; a close that arrives during a pause leaves the wait
					// through the DOCLOSE test.
					while (paused && super.cooperate() && status != PlayerStatus.DOCLOSE)
						try {
							pauseLock.wait();
						} catch (InterruptedException e) {
							return false;
						}
				}
				return super.cooperate() && status != PlayerStatus.DOCLOSE;
			}
		};
	}

	public static PlayerStatus getStatus(Mp3Player player) {
		return player.status;
	}

	public static void setStatus(Mp3Player player, PlayerStatus status) {
		player.status = status;
	}

	public static DecoderAdapter getDecoder(Mp3Player player) {
		return player.decoder;
	}

	/** The task's track has ended: releases its AudioTrack. */
	public static void trackDone(Mp3Player player) {
		player.audio.done();
	}

	public static IPlayer getListener(Mp3Player player) {
		return player.listener;
	}

	/** Stops what plays and plays the file at path, unpaused. */
	public void play(String path) {
		final InputStream in;
		try {
			in = new FileInputStream(path);
		} catch (IOException e) {
			Log.e("Mp3Player", "play " + path + ": " + e);
			return;
		}
		synchronized (executor) {
			close();
			paused = false;
			// g keeps this play's generation; any later play() or close() increments the counter,
			// so the gate task sees that g no longer matches.
			final int g = ++generation;
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// A later play() or close() came while this one waited: its task is skipped.
					synchronized (executor) {
						if (g == generation) {
							status = PlayerStatus.READY;
						} else {
							status = PlayerStatus.DOCLOSE;
							try {
								in.close();
							} catch (IOException e) {
							}
						}
					}
				}
			});
			// Queued after the gate, and with a single worker it runs only once the gate has set
			// status to READY or DOCLOSE.
			executor.execute(new Mp3PlayTask(this, in));
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	/** Stops the current track; its listener call reports interrupted. */
	public void close() {
		synchronized (executor) {
			// Incrementing here also cancels a gate task still waiting in the queue, because its g
			// no longer matches.
			generation++;
			status = PlayerStatus.DOCLOSE;
		}
		decoder.closeDecoder();
		synchronized (pauseLock) {
			pauseLock.notifyAll();
		}
	}

	public void setVol(float left, float right) {
		audio.setVolume(left, right);
	}
}
