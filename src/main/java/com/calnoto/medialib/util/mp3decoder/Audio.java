/*
 * Collects decoded PCM into one fixed byte buffer instead of playing it, so the caller can take
 * the whole decoded result from buffer() afterwards.
 */
package com.calnoto.medialib.util.mp3decoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Audio implements IAudio {
  private int bufferMillis;
  private ByteBuffer buffer;

  public Audio(int bufferMillis) {
    this.bufferMillis = bufferMillis;
  }

  public boolean open(final int sampleRate, final int channels, final int format, final long length) {
    // Room for bufferMillis of 16-bit samples: 44100 Hz, 2 channels and 1000 ms give
    // 44100*2*2*1000/1000 = 176400 bytes.
    buffer = ByteBuffer.allocate((sampleRate * 2 * channels * bufferMillis) / 1000);
    return true;
  }

  public boolean open(final int sampleRate, final int channels, final int format, final long length, final AbstractLayer layer) {
    return false;
  }

  public int write(final byte[] buffer, final int offset, final int length) {
    this.buffer.put(buffer, offset, length);
    return length;
  }

  public void start(boolean onNewLine) {
  }

  public void drain() {
  }

  public byte[] buffer() {
    return buffer.array();
  }

  public void close() {
  }

  public void done() {
    ((Buffer) buffer).clear();
  }

  @Override
  public void interrupted() {
  }
}
