/*
 * Picks a music track for the video from the list: stores the track's id on the video bean, then
 * has the adapter download and play it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.calnoto.weibo.player.NVideoActivity;

public final class NVideoActivityMusicItemClickListener implements AdapterView.OnItemClickListener{
	final NVideoActivity activity;

	public NVideoActivityMusicItemClickListener(NVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		NVideoActivity.getVideoBean(activity).musicId = NVideoActivity.getSoundAdapter(activity).positionToId(pos);
		// The current player is released before the adapter is handed the player for the new
		// track.
		NVideoActivity.releaseMusicPlayer(activity);
		NVideoActivity.getSoundAdapter(activity).downloadAndPlayMusicById(NVideoActivity.getVideoBean(activity).musicId, view,NVideoActivity.getMusicPlayer(activity));
	}
}
