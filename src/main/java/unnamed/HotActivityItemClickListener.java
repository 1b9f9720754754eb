/*
 * Opens the activity detail screen when an entry in the hot list is tapped, passing the tapped
 * entry's topic name and client image to it as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calnoto.weibo.ActivitesDetailActivity;
import com.calnoto.weibo.NewFoundFragment;

public final class HotActivityItemClickListener implements AdapterView.OnItemClickListener {

    final NewFoundFragment fragment;

    public HotActivityItemClickListener(final NewFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        // Nothing opens while the user list is null or empty; the tapped position is used directly
        // as an index into that list, so the list must line up with the rows shown.
        if(NewFoundFragment.getUserList(fragment) != null && NewFoundFragment.getUserList(fragment).size() > 0){
            Intent intent = new Intent();
            intent.setClass(fragment, ActivitesDetailActivity.class);
            intent.putExtra("topicname", NewFoundFragment.getUserList(fragment).get(position).getTopicname());
            intent.putExtra("clientimage", NewFoundFragment.getUserList(fragment).get(position).getClientimage());
            fragment.startActivity(intent);

        }
    }
}
