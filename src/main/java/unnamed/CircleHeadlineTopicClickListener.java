/*
 * Opens TopicActivity for the headline image that the fragment's ad flipper is showing, passing
 * that label's ad title under "topicTitle".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calnoto.weibo.CircleFragment;
import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.bean.ArrayOfLabel;

import java.util.Set;

/**
 * @description 头条点击
 * 
 */
public final class CircleHeadlineTopicClickListener implements OnClickListener {

	final CircleFragment fragment;
	
	public CircleHeadlineTopicClickListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View arg0) {
		// Keys are positions in the label list. The image the flipper currently shows selects
		// which label's title opens the topic. Only the first match starts an activity.
		for (int mlabelIDPosition : (Set<Integer>) CircleFragment.getAdImageViews(fragment).keySet()) {
			// Compares references, so only the exact ImageView instance stored in the map matches;
			// when none matches, the click starts nothing.
			if (CircleFragment.getAdImageViews(fragment).get(mlabelIDPosition) == CircleFragment.getAdFlipper(fragment)
					.getCurrentView()) {
				// The fragment itself serves as the Intent's Context here.
				Intent intent = new Intent(fragment, TopicActivity.class);
				intent.putExtra("topicTitle",
						((ArrayOfLabel) CircleFragment.getLabelList(fragment).get(mlabelIDPosition)).getAdtitle());
				fragment.startActivity(intent);
				break;
			}
		}
		CircleFragment.getAdFlipper(fragment).getCurrentView();
	}

}
