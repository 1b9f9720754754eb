/*
 * Captures mono 16-bit PCM from the microphone and feeds it to an FFmpegMedia sink on a background
 * thread. init must run first: it picks a sample rate, sizes the buffers, and builds the recorder
 * and the reader thread. start then begins recording and launches the reader, which reads
 * framesize bytes per pass and hands them to addPcmdata until stop clears m_reading and joins it.
 * The reader stops and releases the recorder itself after its loop, so the recorder cannot be used
 * again after stop.
 */
package com.calnoto.medialib.live.ffmpeg;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.util.Log;

import java.util.Arrays;

/**
 * 音频线程
 * 
 * 
 */
public class AudioThread
{
    
    private boolean   mbStopped;    // 音频线程是否关闭
	AudioRecord     m_in_rec;
	/**
	 * Bytes read per loop pass; init lowers it to the minimum buffer size when that is smaller.
	 */
	int     framesize = 2048;
	private int m_in_buf_size;// 音频缓冲区大小
	byte[]  m_in_bytes;
	boolean m_reading;
	FFmpegMedia context;
	private ReadThread  readTh;// 音频读取线程
	/**
	 * When set, each captured block is zeroed before it is passed on, so blocks keep arriving on
	 * time but carry silence.
	 */
	boolean needSilence = false;
	/**
	 * 是否将采集到的音频数据全部替换为静音
	 */
	public boolean isNeedSilence() {
		return needSilence;
	}

	public void setNeedSilence(boolean needSilence) {
		this.needSilence = needSilence;
	}

	public void start()
	{
	    mbStopped = false;
	    m_in_rec.stop();
		m_in_rec.startRecording();
		m_reading = true;
		// A Thread can be started only once, so start works once per init.
		readTh.start();
	}

	public void init(FFmpegMedia context,int targetSamplerate)
	{
		this.context = context;
		int samplerate = targetSamplerate;
		int N = 6;
		// Candidates above the target are skipped. A target of 44100 therefore tries 44100 first,
		// then falls back through 24000, 16000, 12000 and 8000 until the platform reports a
		// positive minimum buffer size.
		for (int i = 0; i < N; i++) {
			// We iterate the samplerate from high to low,
			// the buffer size is queried for each candidate samplerate.
			int candidate = new int[] {48000, 44100, 24000, 16000, 12000, 8000}[i];
            if (candidate > targetSamplerate) {
                continue;
            }

            m_in_buf_size = AudioRecord.getMinBufferSize(candidate,
                    AudioFormat.CHANNEL_IN_MONO,  AudioFormat.ENCODING_PCM_16BIT);
            if (m_in_buf_size > 0) {
                samplerate = candidate;
                break;
            }
        }
        if (m_in_buf_size < 0) {
            throw new RuntimeException("No recording sample rate found");
        }

        if (framesize > m_in_buf_size) {
            framesize = m_in_buf_size;
        }
		m_in_bytes = new byte[m_in_buf_size];
		// audio source, sample rate, channel config, audio format, buffer size
		try {
	        m_in_rec = new AudioRecord(AudioSource.MIC, samplerate,
	            AudioFormat.CHANNEL_IN_MONO,
	                AudioFormat.ENCODING_PCM_16BIT, m_in_buf_size*10);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
		readTh = new ReadThread(this);
	}

	public void stop(){
		// Ends the reader loop after its current blocking read. join then waits for the reader to
		// release the recorder, and only then is the thread marked stopped.
		m_reading = false;
		try {
		    Log.e("FFmpegMediaVideo:", String.format("AudioThread stop and goto join"));
		    readTh.join();
		} catch (Exception e) {
		    Log.e("FFmpegMediaVideo:", String.format("AudioThread join error:%s", e.getMessage()));
		}
		Log.e("FFmpegMediaVideo:", String.format("AudioThread stoped"));
		mbStopped = true;
	}

	public boolean isReading(){
	    return !mbStopped;
	}
	class ReadThread extends Thread {
	    final AudioThread audioThread;

	    public ReadThread(AudioThread audioThread) {
	        this.audioThread = audioThread;
	    }

	    /* (non-Javadoc)
	     * @see java.lang.Thread#run()
	     */
	    @Override
	    public void run() {
            try {
                // Tells the sink the capture start time and the block size before the first block
                // arrives.
                audioThread.context.setParameter(System.currentTimeMillis(), audioThread.framesize);
                while (audioThread.m_reading) {
                    audioThread.m_in_rec.read(audioThread.m_in_bytes, 0, audioThread.framesize); // blocking mode
                    if (audioThread.needSilence) {
                        Arrays.fill(audioThread.m_in_bytes, (byte) 0);
                    }
                    audioThread.context.addPcmdata(audioThread.m_in_bytes);
                }
                // This cleanup runs on the reader thread, and only after the loop ends without an
                // exception.
                audioThread.m_in_rec.stop();
                audioThread.m_in_rec.release();
                audioThread.m_in_rec = null;
                audioThread.m_in_bytes = null;
            } catch (Exception e) {
                Log.e("FFmpegMediaVideo:", String.format("AudioThread error:%s", e.getMessage()));
            }
            
	    }
	}
}
