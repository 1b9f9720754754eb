package com.calnoto.medialib.live.nativecodec.audio;

import com.calnoto.medialib.live.nativecodec.MediaStream;

/**
 * Base of the audio tracks of a HardwareSession.
 */
public abstract class AudioStream extends MediaStream {
}
