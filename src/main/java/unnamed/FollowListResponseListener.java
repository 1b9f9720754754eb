/*
 * Handles the follow-list reply. It parses the body into followers, and if plain parsing fails it
 * parses a gunzipped copy instead. The followers are stored on the activity, and selection flags
 * are copied over from friends already chosen. The list adapter is then bound or refreshed, and on
 * the first load the adapter's letter map is kept for the side bar. The reload task is started on
 * a new thread only after a successful parse.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.adapter.FollowAdapter;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.utils.GZipUtil;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class FollowListResponseListener implements Response.Listener {
    final SelectFriendsActivity activity;

    public FollowListResponseListener(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResponse(Object rst, Request request) {
        // The requesting flag is cleared before any parsing, so it is reset even when the reply
        // cannot be used.
        if (SelectFriendsActivity.isRequesting(activity)) {
            SelectFriendsActivity.clearRequesting(activity);
        }

        if (null != rst) {
            List<Follower> followList = null;
            try {
                followList = ParserJson.parseAllFollow(rst.toString());

            } catch (JSONException e) {
                // On a parse failure, the body's bytes go through GZipUtil.unGZip and the result
                // is kept on the activity. It is parsed again if it is non-null and non-empty. If
                // that parse also fails, followList stays null.
                SelectFriendsActivity.setAvatarBytes(activity, GZipUtil.unGZip(rst.toString().getBytes()));
                try {
                    if (SelectFriendsActivity.getAvatarBytes(activity) != null && !"".equals(SelectFriendsActivity.getAvatarBytes(activity).toString())) {
                        followList = ParserJson.parseAllFollow(SelectFriendsActivity.getAvatarBytes(activity).toString());

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }

            // With no list, only the progress dialog is closed. The early return skips the refresh
            // header, footer and toast below.
            if (followList == null) {
                if (SelectFriendsActivity.getProgressDialog(activity) != null && SelectFriendsActivity.getProgressDialog(activity).isShowing()) {
                    SelectFriendsActivity.getProgressDialog(activity).dismiss();
                }
                return;
            }

            new Thread(SelectFriendsActivity.getReloadTask(activity)).start();
            SelectFriendsActivity.setFollowers(activity, followList);

            // Matching is by id in a nested loop, so c chosen friends and n followers take c times
            // n comparisons. For example, 5 chosen and 2000 followers make 10000.
            if (SelectFriendsActivity.getChoiceFriendList(activity) != null && SelectFriendsActivity.getChoiceFriendList(activity).size() > 0) {
                for (int j = 0; j < SelectFriendsActivity.getChoiceFriendList(activity).size(); j++) {
                    for (int k = 0; k < SelectFriendsActivity.getFollowers(activity).size(); k++) {
                        if (SelectFriendsActivity.getChoiceFriendList(activity).get(j).getId() == SelectFriendsActivity.getFollowers(activity).get(k).getId()) {
                            SelectFriendsActivity.getFollowers(activity).get(k).setSelected(
                                    SelectFriendsActivity.getChoiceFriendList(activity).get(j).isSelected());
                        }
                    }
                }
            }

            // The adapter is built only once, and its choice callback gets this listener so
            // FollowChoiceListener can reach the activity. Later replies only pass the new
            // followers to notifyChanged.
            if (SelectFriendsActivity.getFollowAdapter(activity) == null) {
                SelectFriendsActivity.setFollowAdapter(activity, new FollowAdapter(activity, followList, SelectFriendsActivity.getFromType(activity)));
                SelectFriendsActivity.getFollowAdapter(activity).setChoiceFriendInfer(new FollowChoiceListener(FollowListResponseListener.this));
                SelectFriendsActivity.getFollowList(activity).setAdapter(SelectFriendsActivity.getFollowAdapter(activity));
            } else {
                SelectFriendsActivity.getFollowAdapter(activity).notifyChanged(SelectFriendsActivity.getFollowers(activity));
            }

            if (SelectFriendsActivity.isFirstLoad(activity)) {
                SelectFriendsActivity.setLetterMap(activity, SelectFriendsActivity.getFollowAdapter(activity).getLetterMap());
            }
        }

        if (SelectFriendsActivity.getProgressDialog(activity) != null && SelectFriendsActivity.getProgressDialog(activity).isShowing()) {
            SelectFriendsActivity.getProgressDialog(activity).dismiss();
        }
        SelectFriendsActivity.getFollowList(activity).onRefreshComplete(true);
        SelectFriendsActivity.getFollowList(activity).footerVisible(false);
        activity.showToast("已更新到最新");
    }
}
