/*
 * Feeds a file or stream to the inherited decoder and sends its output to an IAudio. decodec sets
 * the input, raises running, opens the decoder and runs it from an offset, then returns
 * audio.buffer(), which holds the PCM for Audio and is null for AudioTrackPlay. play only runs
 * while running is still true.
 */
package com.calnoto.medialib.util.mp3decoder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class DecoderAdapter extends AbstractDecoder {

	private IAudio audio;
	private InputStream input;
	private boolean running;

	public DecoderAdapter(IAudio audio) {
		super(audio);
		this.audio = audio;
	}

	public byte[] decodec(final String filePath, int playOffsetMillis) throws FileNotFoundException 
	{
		input = new FileInputStream(filePath);
		running = true;
		super.openDecoder();
		super.run(playOffsetMillis);
		return audio.buffer();
	}
	public byte[] decodec(FileInputStream fis, int playOffsetMillis) {
		input = fis;
		running = true;
		super.openDecoder();
		super.run(playOffsetMillis);
		return audio.buffer();
	}
	public byte[] decodec(InputStream is, int playOffsetMillis) {
		input = is;
		running = true;
		super.openDecoder();
		super.run(playOffsetMillis);
		return audio.buffer();
	}
	public int play(InputStream is) throws IOException {
		if(running){
			input = is;
			super.openDecoder();
			super.run(0);
		}
		return 0;
	}
	public int play(final String filePath) throws FileNotFoundException {
		if(running){
			input = new FileInputStream(filePath);
			super.openDecoder();
			super.run(0);
		}
		return 0;
	}
	@Override
	protected boolean cooperate() {
		return running;
	}

	public void setCooperate(boolean isContinuePlay){
		running = isContinuePlay;
	}
	public void closeDecoder(){
		this.setCooperate(false);
		// Interrupting the audio first makes later writes drop their data before doClose runs.
		audio.interrupted();
		this.doClose();
	}
	@Override
	protected int fillBuffer(byte[] buffer, int offset, int length) {
		int ret;
		try {
			ret = input.read(buffer, offset, length);
		} catch (Exception _Exception) {
			// Any read failure is reported as -1, the same value read returns at end of stream.
			ret = -1;
		}
		return ret;
	}

	@Override
	protected void done() {
		if (null != input)
			try {
				input.close();
			} catch (IOException _IOException) {
			}
		if (null != audio)
			audio.done();
	}
}
