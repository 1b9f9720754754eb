/*
 * Plays one MP3 stream through the player's decoder, moving the player's status to PLAYING and
 * then to FINISHED or CLOSED before marking the track done. The whole decode runs while holding
 * the player's lock. Once the try block is entered, the finally block tells the listener, if one
 * is set, whether the status ended as CLOSED.
 */
package unnamed;

import static com.calnoto.medialib.util.mp3decoder.Mp3Player.PlayerStatus.CLOSED;
import static com.calnoto.medialib.util.mp3decoder.Mp3Player.PlayerStatus.DOCLOSE;
import static com.calnoto.medialib.util.mp3decoder.Mp3Player.PlayerStatus.FINISHED;
import static com.calnoto.medialib.util.mp3decoder.Mp3Player.PlayerStatus.PLAYING;

import com.calnoto.medialib.util.mp3decoder.DecodeException;
import com.calnoto.medialib.util.mp3decoder.Mp3Player;

import java.io.IOException;
import java.io.InputStream;

public final class Mp3PlayTask implements Runnable {
    final Mp3Player player;
    final InputStream stream;

    public Mp3PlayTask(Mp3Player p, InputStream stream) {
	player = p;
	this.stream = stream;
    }

    public final void run() {
	if (Mp3Player.getStatus(player) == DOCLOSE) {
	    return;
	}

	try {
	    synchronized (player) {
		// Rechecked under the lock so that a DOCLOSE status set while waiting for the lock is also
		// seen.
		if (Mp3Player.getStatus(player) == DOCLOSE) {
		    return;
		}
		Mp3Player.setStatus(player, PLAYING);
		Mp3Player.getDecoder(player).setCooperate(true);
		Mp3Player.getDecoder(player).play(stream);

		// If the status moved away from PLAYING during the decode, the pass ends as CLOSED rather
		// than FINISHED.
		if (Mp3Player.getStatus(player) == PLAYING) {
		    Mp3Player.setStatus(player, FINISHED);
		} else {
		    Mp3Player.setStatus(player, CLOSED);
		}
		Mp3Player.trackDone(player);
	    }

	} catch (IOException e) {
	    e.printStackTrace();
	    Mp3Player.setStatus(player, CLOSED);
	    Mp3Player.trackDone(player);
	} catch (DecodeException e) {
	    e.printStackTrace();
	    Mp3Player.setStatus(player, CLOSED);
	    Mp3Player.trackDone(player);
	} finally {
	    if (Mp3Player.getListener(player) != null) {
		Mp3Player.getListener(player).closed(Mp3Player.getStatus(player) == CLOSED);
	    }
	}
    }
}
