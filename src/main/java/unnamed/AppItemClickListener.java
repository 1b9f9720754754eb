/*
 * Opens WebActivity for a tapped app-store row, passing a title made of a fixed Chinese prefix
 * plus the app's name as "title" and the app's download URL as "url".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calnoto.weibo.AppStoreActivity;
import com.calnoto.weibo.WebActivity;

public final class AppItemClickListener implements AdapterView.OnItemClickListener {

    final AppStoreActivity activity;

    public AppItemClickListener(final AppStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

        Intent intent = new Intent(activity, WebActivity.class);
        // position indexes the activity's app list directly, so the list has to be in the same
        // order as the rows; an index outside it throws before any activity starts.
        intent.putExtra("title", "下载" + AppStoreActivity.getAppList(activity).get(position).getName());
        intent.putExtra("url", AppStoreActivity.getAppList(activity).get(position).getDownUrl());
        activity.startActivity(intent);

    }

}
