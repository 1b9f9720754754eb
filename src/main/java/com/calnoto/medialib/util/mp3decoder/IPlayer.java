package com.calnoto.medialib.util.mp3decoder;

/**
 * Callbacks of an Mp3Player.
 */
public interface IPlayer {

	/** The audio output was opened for a new track. */
	void opened();

	/** A track ended: interrupted is true when close() stopped it, false when it ran to its end. */
	void closed(boolean interrupted);
}
