/*
 * Handles the server's reply to a lookup of the selected address-book contacts. The body is parsed
 * as a user list. If the plain parse fails, the code tries again on GZip-decompressed bytes, which
 * are kept in the activity's avatar-bytes field. Each result is then paired by index with the
 * activity's selected list and sorted into three groups. The groups are written back into that
 * same list, which a new AddressBookAdapter shows on the search result list.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.adapter.AddressBookAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.utils.GZipUtil;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Matches local contacts against the server's users and reorders them: followed first, then
 * unfollowed, then unregistered.
 */
public final class SelectFriendsAddressBookResponseListener implements Listener
{
	final SelectFriendsActivity	activity;

	public SelectFriendsAddressBookResponseListener(SelectFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request)
	{
		if(null != response)
		{
			// list stays null if both parses fail. All list handling below is then skipped and the
			// current display is left as it was.
			List list = null;
			try
			{
				list = ParserJson.parseUserList(response.toString());
			}
			catch(JSONException e)
			{
				// the response may be gzip-compressed; retry on the unzipped bytes
				SelectFriendsActivity.setAvatarBytes(this.activity, GZipUtil.unGZip(response.toString().getBytes()));
				// The retry runs only when decompression left non-null bytes in the activity.
				// Otherwise list stays null.
				try
				{
					if(null != SelectFriendsActivity.getAvatarBytes(this.activity) && !"".equals(SelectFriendsActivity.getAvatarBytes(this.activity).toString()))
					{
						list = ParserJson.parseUserList(new String(SelectFriendsActivity.getAvatarBytes(this.activity)));
					}
				}
				catch(JSONException e1)
				{
					e1.printStackTrace();
				}
				// The first parse error is logged even when the retry succeeds.
				e.printStackTrace();
			}
			if(null != list)
			{
				// Each group keeps the server's order. For example, results A (followed), B
				// (unregistered) and C (followed) end up as A, C, B.
				List followedUsers = new ArrayList();
				List unfollowedUsers = new ArrayList();
				List unregisteredUsers = new ArrayList();
				// Result i is taken to belong to selected contact i, so both lists must match in
				// order and length.
				for(int i = 0; i < list.size(); i++)
				{
					ArrayOfVUser vUser = (ArrayOfVUser) list.get(i);
					// A user id above zero marks a registered user. Its contact name is copied
					// from the matching local entry.
					if(vUser.getUserId() > 0)
					{
						vUser.setUserContactName(((ArrayOfVUser) SelectFriendsActivity.getSelectedList(this.activity).get(i)).getUserName());
						if(vUser.isFollow())
						{
							followedUsers.add(vUser);
						}
						else
						{
							unfollowedUsers.add(vUser);
						}
					}
					else
					{
						// Unregistered contacts keep their local entry rather than the server
						// result.
						unregisteredUsers.add(SelectFriendsActivity.getSelectedList(this.activity).get(i));
					}
				}
				// The list is emptied and refilled in place, and the new adapter is built over
				// this same list.
				SelectFriendsActivity.getSelectedList(this.activity).removeAll(SelectFriendsActivity.getSelectedList(this.activity));
				SelectFriendsActivity.getSelectedList(this.activity).addAll(followedUsers);
				SelectFriendsActivity.getSelectedList(this.activity).addAll(unfollowedUsers);
				SelectFriendsActivity.getSelectedList(this.activity).addAll(unregisteredUsers);
				// A new adapter is created on every response. The old one is not notified.
				SelectFriendsActivity.setAddressBookAdapter(this.activity,
						new AddressBookAdapter(this.activity, SelectFriendsActivity.getSelectedList(this.activity), SelectFriendsActivity.getFromType(this.activity)));
				SelectFriendsActivity.getSearchResultList(this.activity).setAdapter(SelectFriendsActivity.getAddressBookAdapter(this.activity));
			}
		}
	}
}
