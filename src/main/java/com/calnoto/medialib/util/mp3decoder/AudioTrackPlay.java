/*
 * Plays decoded 16-bit PCM through an Android AudioTrack in streaming mode. open creates and
 * starts the track once, or restarts the existing one, and tells the optional player it is open.
 * write forwards PCM until interrupted() is called, close stops the track, and done releases it so
 * the next open builds a new one.
 */
package com.calnoto.medialib.util.mp3decoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class AudioTrackPlay implements IAudio {
	private AudioTrack track;
	private boolean interrupted;
	private IPlayer player;
	private int bufferSize;
	public AudioTrackPlay(){
	}
	public AudioTrackPlay(IPlayer player) {
		this.player = player;
		interrupted = false;
	}
	@Override
	public boolean open(int sampleRate, int channels, int format, long length, AbstractLayer layer) {
		return this.open(sampleRate, channels, format, length);
	}
	@Override
	public boolean open(int sampleRate, int channels, int format, long length) {
		int channel;
		if(null == track){
			// Retries with fewer channels when the AudioTrack constructor rejects the mask: 6
			// falls back to 2, then 2 to 1, and a failure with mono is rethrown.
			do{
				switch(channels){
				case 8: channel = AudioFormat.CHANNEL_OUT_7POINT1; break;
				case 6: channel = AudioFormat.CHANNEL_OUT_5POINT1; break;
				case 5: channel = AudioFormat.CHANNEL_OUT_QUAD|AudioFormat.CHANNEL_OUT_LOW_FREQUENCY; break;
				case 4: channel = AudioFormat.CHANNEL_OUT_QUAD; break;
				case 3: channel = AudioFormat.CHANNEL_OUT_FRONT_CENTER|AudioFormat.CHANNEL_OUT_FRONT_LEFT|AudioFormat.CHANNEL_OUT_FRONT_RIGHT; break;
				case 2: channel = AudioFormat.CHANNEL_OUT_STEREO; break;
				case 1: channel = AudioFormat.CHANNEL_OUT_MONO; break;
				default: channel = AudioFormat.CHANNEL_OUT_STEREO; break;//不太可能的case，这里两个声道做了一下保守处理
				}
				int minBufferSize;
				try{
					// The track buffer is the platform minimum for this rate and mask, and it is
					// also kept in bufferSize.
					minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT);
					Log.e("apptag", "minBufferSize:" + minBufferSize + " size:" + (format / 4));
					track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
				}catch (IllegalArgumentException _Exception) {
					if (channels > 2)channels = 2;
					else if (channels > 1)channels = 1;
					else throw _Exception;
					continue;
				}
				track.play();
				interrupted = false;
				if (null != player)
					player.opened();
				bufferSize = minBufferSize;
				break;
			}while(true);
		}else{
			// An existing track is reused, so the rate and channel arguments are ignored on this
			// path.
			track.play();
			interrupted = false;
			if (null != player)
				player.opened();
		}
		return true;
	}
	@Override
	public int write(byte[] buffer, int offset, int length) {
		// Returns length even when the data is dropped, so a caller sees every write as complete.
		if(null != track && !interrupted) track.write(buffer, offset, length);
		return length;
	}
	@Override
	public void start(boolean onNewLine) {
	}
	@Override
	public void drain() {
	}
	@Override
	public byte[] buffer() {
		return null;
	}
	@Override
	public void close() {
		if(null != track) track.stop();
	}
	public void setVolume(float value1, float value2) {
		if(null != track) track.setStereoVolume(value1, value2);
	}
	@Override
	public void done() {
		if(null != track){
			// Nulling track makes the next open build a new AudioTrack.
			track.release();
			track = null;
		}
	}
	@Override
	public void interrupted() {
		interrupted = true;
	}
}
