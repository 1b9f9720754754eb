/*
 * Click handler for the @-me heading. It sets the open arrow as the heading's right drawable and
 * shows the activity's popup anchored at that heading; TabArrowResetListener restores the closed
 * arrow on dismiss.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.calnoto.weibo.AtMeActivity;

public final class AtMePopupOpenListener implements View.OnClickListener {

    final AtMeActivity activity;

    public AtMePopupOpenListener(AtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AtMeActivity.getLoadingText(activity).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.drop_down_open), null);
        activity.showPopupWindowAt(AtMeActivity.getLoadingText(activity));

    }
}
