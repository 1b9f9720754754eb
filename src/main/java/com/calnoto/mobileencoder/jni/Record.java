/*
 * Reads microphone PCM in the run loop and writes it straight into CAF files, moving to a new file
 * each time the current one reaches maxMillis. nextPath passes the next file name to the loop: the
 * constructor and newFragmentEncHandler set it, and the loop opens that file on its next pass
 * after finishing the previous one. finish() writes the data chunk size once the length is known,
 * so a file is complete only after it is closed. When no next path is set after a rollover, file
 * stays null and the loop ends.
 */
package com.calnoto.mobileencoder.jni;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone, on the thread that runs it, into CAF files of 16-bit 8 kHz mono PCM, at
 * most maxMillis long each. A full file ends with onFragmentEnd, where the listener names the next
 * one; setEndEncndler(false) ends the recording, then onFFEnd follows.
 */
public class Record implements Runnable {

	private static final int RATE = 8000;
	/** Offset of the data chunk's size in the file. */
	private static final int DATA_SIZE_AT = 56;

	private final int maxMillis;
	private RecordListener listener;
	private volatile boolean recording = true;
	private volatile String nextPath;
	private RandomAccessFile file;
	/** Sample bytes in the current file. */
	private volatile long bytes;

	public Record(String path, int maxMillis) {
		this.nextPath = path;
		this.maxMillis = maxMillis;
	}

	public void setRecordListener(RecordListener listener) {
		this.listener = listener;
	}

	/** false ends the recording. */
	public void setEndEncndler(boolean recording) {
		this.recording = recording;
	}

	/** Closes the current file and records on into a new one at path. */
	public void newFragmentEncHandler(String path) {
		nextPath = path;
	}

	/** Length of the current (or last) file in ms. */
	public long getDuration() {
		// 16-bit mono at 8000 Hz is 16000 bytes per second, so 32000 bytes gives 2000 ms.
		return bytes * 1000 / (RATE * 2);
	}

	@Override
	public void run() {
		// Each read is at least 1600 bytes (100 ms at 16000 bytes/s), and the AudioRecord buffer
		// holds two reads.
		int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1600);
		AudioRecord rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
				size * 2);
		byte[] buf = new byte[size];
		try {
			rec.startRecording();
			long start = System.currentTimeMillis(), total = 0;
			while (recording) {
				if (nextPath != null)
					open();
				if (file == null)
					break;
				int n = rec.read(buf, 0, buf.length);
				if (n < 0)
					break;
				file.write(buf, 0, n);
				bytes += n;
				total += n;
				// a source that does not block is held to real time
				long ahead = total * 1000 / (RATE * 2) - (System.currentTimeMillis() - start);
				if (ahead > 0)
					Thread.sleep(ahead);
				if (getDuration() >= maxMillis) {
					// After finish() file is null, so the next pass ends the loop unless
					// onFragmentEnd has set nextPath by then.
					finish();
					if (listener != null)
						listener.onFragmentEnd();
				}
			}
		} catch (Exception e) {
			Log.e("Record", "recording failed: " + e);
		} finally {
			rec.release();
			try {
				finish();
			} catch (IOException e) {
				Log.e("Record", "closing failed: " + e);
			}
			if (listener != null)
				listener.onFFEnd();
		}
	}

	/** Starts a CAF file: header, 'desc' chunk for the PCM and an open 'data' chunk. */
	private void open() throws IOException {
		finish();
		file = new RandomAccessFile(nextPath, "rw");
		nextPath = null;
		bytes = 0;
		file.setLength(0);
		file.writeInt(0x63616666); // caff
		file.writeShort(1);
		file.writeShort(0);
		file.writeInt(0x64657363); // desc
		file.writeLong(32);
		file.writeDouble(RATE);
		file.writeInt(0x6C70636D); // lpcm
		file.writeInt(2); // little-endian integers
		file.writeInt(2); // bytes per packet
		file.writeInt(1); // frames per packet
		file.writeInt(1); // channels
		file.writeInt(16); // bits
		file.writeInt(0x64617461); // data
		file.writeLong(-1);
		file.writeInt(0); // edit count
	}

	private void finish() throws IOException {
		if (file != null) {
			// 56 is the 8-byte file header plus the 12-byte desc chunk header, the 32-byte desc
			// body and the 4-byte data tag. The size written counts the samples plus the 4-byte
			// edit count that open() writes after it.
			file.seek(DATA_SIZE_AT);
			file.writeLong(4 + bytes);
			file.close();
			file = null;
		}
	}
}
