/*
 * Turns a tap in a face grid into an Emotion, picked by the tapped position, and passes it to the
 * adapter's select listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.calnoto.weibo.emotion.Emotion;
import com.calnoto.weibo.emotion.ViewFlowAdapter;

import java.util.List;

public final   class FaceItemClickListener implements AdapterView.OnItemClickListener {

	final ViewFlowAdapter adapter;
	/**
	 * Raw list read by position and cast to Emotion, so it must hold only Emotion objects in grid
	 * order.
	 */
	final List emotions;

	public FaceItemClickListener(ViewFlowAdapter adapter, List emotions) {
		this.adapter = adapter;
		this.emotions = emotions;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ViewFlowAdapter.getSelectListener(adapter).onFaceSelect((Emotion)emotions.get(position));
	}

}
