/*
 * Forwards a face picked from the emotion pager to the EmotionView's selection listener. Faces
 * whose resource id is zero or negative are dropped.
 */
package unnamed;

import com.calnoto.weibo.emotion.Emotion;
import com.calnoto.weibo.emotion.EmotionView;
import com.calnoto.weibo.emotion.ViewFlowAdapter;

public final   class EmotionSelectListener implements ViewFlowAdapter.OnEmotionSelectListener {

	final EmotionView emotionView;

	public EmotionSelectListener(EmotionView emotionView) {
		this.emotionView = emotionView;
	}

	public final void onFaceSelect(Emotion face) {
		if (face.getResId() > 0) {
			EmotionView.getEmotionSelectedListener(emotionView).onEmotionSelected(face);
		}
	}
	
}
