/*
 * Handles the response to creating a follower group in SettingGroupActivity. The response text is
 * parsed into one group. A parse failure closes the progress dialog, an error payload goes to the
 * error handler, and a success appends the group to the activity's list, refreshes the adapter and
 * rewrites the stored group list. A null response does nothing.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.SettingGroupActivity;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;

import org.json.JSONException;

public final class FollowerGroupListener
  implements Response.Listener
{
  final SettingGroupActivity activity;

  public FollowerGroupListener(SettingGroupActivity paramSettingGroupActivity)
  {
    this.activity = paramSettingGroupActivity;
  }

  @Override
  public final void onResponse(Object paramObject, Request paramRequest)
  {
    if (paramObject != null)
    {
      ArrayOfTMicroBlogFollowerGroup localArrayOfTMicroBlogFollowerGroup;
      try
      {
        // A JSONException is logged and turned into null, which leads to the dialog-closing branch
        // below.
        localArrayOfTMicroBlogFollowerGroup = ParserJson.parseArrayOfTMicroBlogFollowerGroupSingle(paramObject.toString());
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        localArrayOfTMicroBlogFollowerGroup = null;
      }
      if (localArrayOfTMicroBlogFollowerGroup == null)
      {
        if ((SettingGroupActivity.getProgressDialog(this.activity) != null) && (SettingGroupActivity.getProgressDialog(this.activity).isShowing()))
          SettingGroupActivity.getProgressDialog(this.activity).dismiss();
      }
      else if (localArrayOfTMicroBlogFollowerGroup.getErrorInfo() != null)
      {
        // If dealError does not handle the error, a token-refresh service is queued with the
        // create-group failure message.
        if (!localArrayOfTMicroBlogFollowerGroup.getErrorInfo().dealError(this.activity))
          this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_create_group));
      }
      else
      {
        // 0 is View.VISIBLE, so the empty placeholder is hidden once a group is added.
        if (SettingGroupActivity.getEmptyView(this.activity).getVisibility() == 0)
          SettingGroupActivity.getEmptyView(this.activity).setVisibility(View.GONE);
        // Without an adapter, the new group is neither added to the list nor saved, and only the
        // dialog is dismissed.
        if (SettingGroupActivity.getGroupAdapter(this.activity) != null)
        {
          SettingGroupActivity.getGroupList(this.activity).add(localArrayOfTMicroBlogFollowerGroup);
          SettingGroupActivity.getGroupAdapter(this.activity).notifyDataSetChanged();
          // The saved list is rebuilt from scratch: two fixed entries with group IDs 0 and -1 come
          // first, then every group in the activity's list. For example, 3 user groups are stored
          // as 5 entries.
          ArrayList localArrayList = new ArrayList();
          ArrayOfTMicroBlogFollowerGroup localArrayOfTMicroBlogFollowerGroup1 = new ArrayOfTMicroBlogFollowerGroup();
          localArrayOfTMicroBlogFollowerGroup1.setGroupID(0);
          localArrayOfTMicroBlogFollowerGroup1.setGroupName("全部");
          localArrayList.add(localArrayOfTMicroBlogFollowerGroup1);
          ArrayOfTMicroBlogFollowerGroup localArrayOfTMicroBlogFollowerGroup2 = new ArrayOfTMicroBlogFollowerGroup();
          localArrayOfTMicroBlogFollowerGroup2.setGroupID(-1);
          localArrayOfTMicroBlogFollowerGroup2.setGroupName("我的微博");
          localArrayList.add(localArrayOfTMicroBlogFollowerGroup2);
          localArrayList.addAll(SettingGroupActivity.getGroupList(this.activity));
          DB.getInstance(this.activity).insertFollowerGroup(localArrayList);
        }
        if ((SettingGroupActivity.getProgressDialog(this.activity) != null) && (SettingGroupActivity.getProgressDialog(this.activity).isShowing()))
          SettingGroupActivity.getProgressDialog(this.activity).dismiss();
      }
    }
  }
}
