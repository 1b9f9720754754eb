/*
 * Long-click listener that hides both the emotion view and the options panel. Returning false
 * leaves the long click unconsumed.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.DetailPriMsgActivity;

public final class PanelLongClickListener implements View.OnLongClickListener {

    final DetailPriMsgActivity activity;

    public PanelLongClickListener(DetailPriMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
		DetailPriMsgActivity.getEmotionView(activity).setVisibility(View.GONE);
		DetailPriMsgActivity.getOptionsPanel(activity).setVisibility(View.GONE);
		return false;
	}

}
