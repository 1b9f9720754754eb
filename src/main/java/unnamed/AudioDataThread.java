/*
 * Runs one decoding worker per channel of a Layer3 decoder, fed through a ring of 16 buffer sets.
 * A producer fills the set returned by getCurrentBuffer or getNextBuffer, and each getNextBuffer
 * call counts one more set as ready and wakes the worker. The worker then processes sets on its
 * own thread in the same ring order. The running flag, pendingCount and bufferIndex are guarded by
 * the private lock object, and release stops the worker. As it works, the worker signals the
 * layer's output and buffer locks so that threads waiting on PCM output can continue.
 */
package unnamed;

import com.calnoto.medialib.util.mp3decoder.Layer3;

import java.lang.reflect.Array;

public final class AudioDataThread extends Thread

{
  private boolean running;
  private byte[] lock;
  private AudioBuffer[][] buffers;
  private int bufferIndex;
  private int channel;
  final Layer3 layer;
  private int pendingCount;

  /**
   * The byte argument is ignored; this constructor only delegates to the private one.
   */
  public AudioDataThread(Layer3 paramLayer3, int paramInt, byte paramByte)
  {
    this(paramLayer3, paramInt);
  }

  /**
   * Clearing running makes the worker stop once pendingCount is used up; passing true also drops
   * queued sets. For example, with 3 sets pending and false, the worker still processes those 3
   * before the count drops to -1 and it leaves its loop.
   */
  public static void release(AudioDataThread paramAudioDataThread, boolean paramBoolean)
  {
    synchronized (paramAudioDataThread.lock)
    {
      paramAudioDataThread.running = false;
      if (paramBoolean)
        paramAudioDataThread.pendingCount = 0;
      paramAudioDataThread.lock.notify();
      return;
    }
  }

  public static AudioBuffer[] getCurrentBuffer(AudioDataThread paramAudioDataThread)
  {
    return paramAudioDataThread.buffers[paramAudioDataThread.bufferIndex];
  }

  public static AudioBuffer[] getNextBuffer(AudioDataThread paramAudioDataThread)
  {
    return paramAudioDataThread.nextBuffer();
  }

  private AudioDataThread(Layer3 paramLayer3, int paramInt)
  {
    this.layer = paramLayer3;
    this.channel = paramInt;
    this.running = true;
    this.lock = new byte[0];
    // A 16 by getBufferCount(layer) array; the 16 must match the 0xF masks in nextBuffer and run.
    this.buffers = ((AudioBuffer[][])Array.newInstance(AudioBuffer.class, new int[] { 16, Layer3.getBufferCount(paramLayer3) }));
    for (int i = 0; ; i++)
    {
      if (i >= 16)
      {
        setName("AudioDataConcurrent_ch" + paramInt);
        return;
      }
      for (int j = 0; j < Layer3.getBufferCount(paramLayer3); j++)
        this.buffers[i][j] = new AudioBuffer(paramLayer3, (byte)0);
    }
  }

  // Queues one more buffer set for decoding and advances the ring index (16 slots).
  private AudioBuffer[] nextBuffer()
  {
    synchronized (this.lock)
    {
      this.pendingCount = (1 + this.pendingCount);
      this.lock.notify();
      this.bufferIndex = (0xF & 1 + this.bufferIndex);
      AudioBuffer[] arrayOfAudioBuffer = this.buffers[this.bufferIndex];
      return arrayOfAudioBuffer;
    }
  }

  @Override
  public final void run()
  {
    try
    {
      int i = 0;
      while (true)
      {
        synchronized (this.lock)
        {
          // When woken after release with nothing queued, decrementing zero yields -1, which is
          // the exit signal checked just below.
          while ((this.pendingCount == 0) && (this.running))
            this.lock.wait();
          this.pendingCount = (-1 + this.pendingCount);
          if (this.pendingCount < 0)
            break;
        }
        // At the start of each 16-slot cycle the worker blocks until the layer no longer reports
        // end of buffer for this channel.
        if (i == 0)
          synchronized (Layer3.getBufferLock(this.layer))
          {
            while (this.layer.isEndOfBuffer(this.channel))
              Layer3.getBufferLock(this.layer).wait();
          }
        Layer3.processChannel(this.layer, this.buffers[i], this.channel);
        // PCM output is produced after every fourth buffer set
        if ((i & 0x3) == 3)
        {
          // A negative result ends the worker, and zero just continues without signalling.
          int j = this.layer.outputPCM();
          if (j > 0)
          {
            synchronized (Layer3.getOutputLock(this.layer))
            {
              Layer3.markOutputReady(this.layer);
              Layer3.getOutputLock(this.layer).notify();
            }
            synchronized (Layer3.getBufferLock(this.layer))
            {
              Layer3.getBufferLock(this.layer).notifyAll();
            }
          }
          else if (j < 0)
            break;
        }
        i = 0xF & i + 1;
      }
    }
    catch (InterruptedException localInterruptedException)
    {
    }
    // Reached after the loop breaks or the thread is interrupted, so the layer learns this channel
    // has finished.
    synchronized (Layer3.getOutputLock(this.layer))
    {
      Layer3.markChannelFinished(this.layer);
      Layer3.getOutputLock(this.layer).notify();
      return;
    }
  }
}
