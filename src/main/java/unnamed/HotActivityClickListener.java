/*
 * Opens the activity detail screen for one recommended hot activity, passing its name as topicname
 * and its image url as clientimage.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.ActivitesDetailActivity;
import com.calnoto.weibo.adapter.HotActivitiesRecommentAdapter;
import com.calnoto.weibo.bean.RecommentHotActivitiesBean;

public final class HotActivityClickListener
  implements View.OnClickListener
{
  final HotActivitiesRecommentAdapter adapter;
  /**
   * Index of the tapped item in the adapter's item list, fixed when the listener is created.
   */
  final int position;

  public HotActivityClickListener(HotActivitiesRecommentAdapter paramHotActivitiesRecommentAdapter, int paramInt)
  {
    this.adapter = paramHotActivitiesRecommentAdapter;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A null or empty item list ends the tap with no navigation.
    if ((HotActivitiesRecommentAdapter.getItems(this.adapter) == null) || (HotActivitiesRecommentAdapter.getItems(this.adapter).size() <= 0))
      return;
    Intent localIntent = new Intent();
    localIntent.setClass(HotActivitiesRecommentAdapter.getContext(this.adapter), ActivitesDetailActivity.class);
    // Both extras are read from the same list entry at the stored position.
    localIntent.putExtra("topicname", ((RecommentHotActivitiesBean)HotActivitiesRecommentAdapter.getItems(this.adapter).get(this.position)).getName());
    localIntent.putExtra("clientimage", ((RecommentHotActivitiesBean)HotActivitiesRecommentAdapter.getItems(this.adapter).get(this.position)).getImageurl());
    HotActivitiesRecommentAdapter.getContext(this.adapter).startActivity(localIntent);
  }
}
