package com.calnoto.mobileencoder.jni;

/**
 * Callbacks of a Record, made on its recording thread.
 */
public interface RecordListener {

	/** The recording has ended and its last file is complete. */
	void onFFEnd();

	/** The current file reached the length limit; name the next one with newFragmentEncHandler. */
	void onFragmentEnd();
}
