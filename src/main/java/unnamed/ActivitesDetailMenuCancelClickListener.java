/*
 * Keeps the activity given at construction and, on any click, passes it to
 * ActivitesDetailActivity's static dismissPopup.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.ActivitesDetailActivity;

/**
 * Click handler that only closes the activity detail popup. The clicked view is ignored.
 */
public final class ActivitesDetailMenuCancelClickListener implements View.OnClickListener {
    public ActivitesDetailMenuCancelClickListener(ActivitesDetailActivity activitesDetailActivity) {
        this.activity = activitesDetailActivity;
    }

    final ActivitesDetailActivity activity;

    @Override
    public final void onClick(View v) {
        ActivitesDetailActivity.dismissPopup(activity);
    }
}
