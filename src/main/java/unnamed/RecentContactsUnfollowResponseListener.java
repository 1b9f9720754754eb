/*
 * Handles the server reply to an unfollow request from a recent-contacts row. After closing the
 * adapter's progress dialog it parses the reply into a BooleanBean. On success it clears the
 * follow flag of the contact at the pending position, refreshes the adapter, sets the row's icon
 * and label to the plain follow state and deletes the contact from the per-account FOLLOW cache
 * table. The listener is typed to String, so the response needs no cast.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.RecentContactsAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * Handles the unfollow reply for a recent-contacts row.
 */
public final class RecentContactsUnfollowResponseListener implements
		Listener<String> {

	/**
	 * Row views given at construction; on success they are set directly, so the row shows the
	 * change at once.
	 */
	final ImageView icon;
	final TextView textView;
	/**
	 * Source of the dialog, contact list, pending position, host context and current user id.
	 */
	final RecentContactsAdapter adapter;
	
	public RecentContactsUnfollowResponseListener(RecentContactsAdapter adapter,
			ImageView icon,
			TextView textView){
		this.adapter = adapter;
		this.icon = icon;
		this.textView = textView;
	}
	
	@Override
	public final void onResponse(String response, Request<String> request) {
		String jsonData = response;
		// The progress dialog closes before any check, so it also goes away on an empty or
		// unparsable reply.
		if(RecentContactsAdapter.getProgressDialog(adapter) != null){
			RecentContactsAdapter.getProgressDialog(adapter).dismiss();
		}
		if (jsonData != null && !"".equals(jsonData)) {
			BooleanBean bb =null;
			try {
				// A parse failure leaves bb null, and the reply is then ignored.
				bb = ParserJson.parseAttentionOrNot(jsonData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (bb != null) {
				// An error that dealError does not handle ends the call here. A handled error
				// continues.
				if (bb.getErrorInfo()!=null
						&& !bb.getErrorInfo().dealError(RecentContactsAdapter.getHostContext(adapter))) {
					// The follow state, the views and the cache table are all left as they were.
					return;
				}	
				// The contact is looked up by the pending position stored when the request was
				// sent.
				if(bb.getBolean()){
					((ArrayOfVUser) RecentContactsAdapter.getContacts(adapter).get(RecentContactsAdapter.getPendingPosition(adapter))).setFollow(false);
					// Refreshes rows built from the contact list; the icon and label below are
					// also set directly.
					adapter.notifyDataSetChanged();
					icon.setBackgroundResource(R.drawable.attention_n);
					textView.setText("关注");
					// There is one cache table per account: user 42 gives "FOLLOW42". The row is
					// deleted only if that table exists.
					String tableName = "FOLLOW" + RecentContactsAdapter.getCurrentUserId(adapter);
					if(DB.getInstance(RecentContactsAdapter.getHostContext(adapter)).tabbleIsExist(tableName)){
						// Removes the cached row whose followuserid matches the contact at the
						// pending position; for example, contact id 7 gives "where followuserid =
						// 7".
						String sql = "delete from FOLLOW" + RecentContactsAdapter.getCurrentUserId(adapter) + " where followuserid = " 
								+ ((ArrayOfVUser) RecentContactsAdapter.getContacts(adapter).get(RecentContactsAdapter.getPendingPosition(adapter))).getUserID();
						DB.getInstance(RecentContactsAdapter.getHostContext(adapter)).execSQL(sql);
					}
				}else{
					// A false result keeps the follow state as it is and only shows the tip.
					Toast.makeText(RecentContactsAdapter.getHostContext(adapter), R.string.followed_backlist_tip, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
