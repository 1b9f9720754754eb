/*
 * Handles the server's answer to a follow request made from a profile screen. The body is parsed
 * into a BooleanBean, and any error info goes to its own handler, with a token refresh queued as
 * the fallback. On success it sets the relationship label and icon, raises the shown fan count and
 * opens the group-setting screen for the followed user. It then broadcasts the profile intent and
 * adds the user to the local follow table when that table exists. All state it reads or writes
 * belongs to the activity given at construction and is reached through that activity's static
 * accessors.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.SettingGroupActivity;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.StringUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.json.JSONException;

public final class AttentionResponseListener
  implements Response.Listener
{
  /**
   * The profile screen whose fields and views this listener reads and updates; set once in the
   * constructor.
   */
  final OtherProfileActivity activity;

  public AttentionResponseListener(OtherProfileActivity paramOtherProfileActivity)
  {
    this.activity = paramOtherProfileActivity;
  }

  public final void onResponse(Object paramObject, Request paramRequest)
  {
    String str2 = (String)paramObject;
    // A null or empty body does nothing at all, not even the failure toast at the end.
    if ((str2 != null) && (!"".equals(str2)))
    {
      BooleanBean localBooleanBean = null;
      try
      {
        // A JSON parse failure only prints the stack trace and leaves the bean null, which falls
        // through to the failure toast.
        localBooleanBean = ParserJson.parseAttentionOrNot(str2);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
      if (localBooleanBean != null)
      {
        if (localBooleanBean.getErrorInfo() != null)
        {
          // dealError returning false means the error was not handled there, so a token refresh is
          // queued with the follow-failure message; either way the method returns without a toast.
          if (!localBooleanBean.getErrorInfo().dealError(this.activity))
            this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_follow));
          return;
        }
        // A bean whose flag is false is treated like a null bean and reaches the failure toast.
        if (localBooleanBean.getBolean())
        {
          OtherProfileActivity.setFriendshipState(this.activity, localBooleanBean.getIsFollow());
          // Each of the states 1, 2 and 3 sets its own label text and background drawable; any
          // other state leaves both as they were.
          if (OtherProfileActivity.getFriendshipState(this.activity) == 1)
          {
            OtherProfileActivity.getStatusText(this.activity).setText("关注");
            OtherProfileActivity.getAvatarView(this.activity).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.add_attention_img));
          }
          else if (OtherProfileActivity.getFriendshipState(this.activity) == 2)
          {
            OtherProfileActivity.getStatusText(this.activity).setText("已关注");
            OtherProfileActivity.getAvatarView(this.activity).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.attention_confirm));
          }
          else if (OtherProfileActivity.getFriendshipState(this.activity) == 3)
          {
            OtherProfileActivity.getStatusText(this.activity).setText("相互关注");
            OtherProfileActivity.getAvatarView(this.activity).setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.attention_together_img));
          }
          if (OtherProfileActivity.getProfileUser(this.activity) != null)
          {
            // The fan count is raised locally rather than reread from the server, and slot 2 of
            // the menu items holds its text, so 41 fans becomes "42".
            int i = OtherProfileActivity.getProfileUser(this.activity).getFansCount() + 1;
            OtherProfileActivity.getProfileUser(this.activity).setFansCount(i);
            OtherProfileActivity.getMenuItems(this.activity)[2] = ("" + OtherProfileActivity.getProfileUser(this.activity).getFansCount());
          }
          Intent localIntent = new Intent(this.activity, SettingGroupActivity.class);
          localIntent.putExtra("userName", OtherProfileActivity.getProfileUser(this.activity).getUserName());
          localIntent.putExtra("userId", OtherProfileActivity.getProfileUser(this.activity).getUserID());
          this.activity.startActivity(localIntent);
          this.activity.sendBroadcast(OtherProfileActivity.getProfileIntent(this.activity));
          // The follow table is named FOLLOW followed by the signed-in user's id; when no such
          // table exists the local insert is skipped.
          if (DB.getInstance(this.activity).tabbleIsExist("FOLLOW" + OtherProfileActivity.getSelfUserId(this.activity)))
          {
            // The letter column is the uppercased first character of the user name; for a Chinese
            // first character the first pinyin reading is taken and its first letter uppercased,
            // so a reading "zhang" gives "Z", while a name starting "bob" gives "B".
            DB.getInstance(this.activity).execSQL("INSERT INTO FOLLOW" + OtherProfileActivity.getSelfUserId(this.activity) + "(followuserid,letter,username,info,userimg) values(?,?,?,?,?)", new Object[] { Integer.valueOf(OtherProfileActivity.getProfileUser(this.activity).getUserID()), StringUtils.isChinese("" + OtherProfileActivity.getProfileUser(this.activity).getUserName().charAt(0)) ? PinyinHelper.toHanyuPinyinStringArray(OtherProfileActivity.getProfileUser(this.activity).getUserName().charAt(0))[0].substring(0, 1).toUpperCase() : ("" + OtherProfileActivity.getProfileUser(this.activity).getUserName().charAt(0)).toUpperCase(), OtherProfileActivity.getProfileUser(this.activity).getUserName(), OtherProfileActivity.getProfileUser(this.activity).getValidateIntroduction(), OtherProfileActivity.getProfileUser(this.activity).getUserPicUrl() });
          }
          return;
        }
      }
      // Reached for a null bean or a bean whose flag is false.
      Toast.makeText(this.activity, R.string.follow_create_failed, Toast.LENGTH_SHORT).show();
    }
  }
}
