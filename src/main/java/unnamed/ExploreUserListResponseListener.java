/*
 * Parses a user-list reply into ArrayOfVUser items and feeds them into the explore fragment's user
 * grid. A successful page is appended to the fragment's shared list. The first page, or a missing
 * adapter, gets a new UserGridAdapter, while later pages only notify the existing one. A failed
 * parse or an error entry ends the list's refresh and load-more states instead.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.ExploreFragment;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.UserGridAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExploreUserListResponseListener implements Response.Listener {
	final ExploreFragment fragment;
	
	public ExploreUserListResponseListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		JSONObject json = (JSONObject)response;
		List<ArrayOfVUser> user = null;
		try {
			user = ParserJson.parseUserList(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if (user!=null) {
			// Only the first element is checked for error info. isEmpty is tested first, so get(0)
			// is never reached on an empty list, and an empty reply counts as a success.
			if (user.isEmpty() || user.get(0).getErrorInfo() == null) {
				ExploreFragment.getUserListData(fragment).addAll(user);
								
				// First page or no adapter yet: rebuild the adapter, otherwise append
				if (ExploreFragment.getUserAdapter(fragment) == null || ExploreFragment.getUserPage(fragment) == 1) {
					ExploreFragment.setUserAdapter(fragment,new UserGridAdapter(fragment,ExploreFragment.getUserListData(fragment)));
					ExploreFragment.getUserList(fragment).setAdapter(ExploreFragment.getUserAdapter(fragment));
					// The flag is true only when a full page arrived: if REQUEST_PAGE_SIZE were
					// 20, a reply of 12 users would pass false.
					ExploreFragment.getUserList(fragment).onRefreshComplete(user.size() >= MainConstants.REQUEST_PAGE_SIZE);					
				}else {	
					ExploreFragment.getUserAdapter(fragment).notifyDataSetChanged();
					ExploreFragment.getUserList(fragment).onMoreComplete(user.size() >= MainConstants.REQUEST_PAGE_SIZE);
				}				
				// The page counter moves on after every successful reply, including an empty one.
				ExploreFragment.nextUserPage(fragment);
			}else {
				boolean dealed = user.get(0).getErrorInfo().dealError(fragment);
				if (!dealed)
					fragment.addGetAccesstokenService(fragment.getString(R.string.get_user_list_fialed));
				ExploreFragment.getUserList(fragment).onRefreshComplete(true);
				ExploreFragment.getUserList(fragment).onMoreComplete(true);
			}
		}else {
			ExploreFragment.getUserList(fragment).onRefreshComplete(true);
			ExploreFragment.getUserList(fragment).onMoreComplete(true);
		}
	}
}
