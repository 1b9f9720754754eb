/*
 * Handles the server reply to a follow request from a recent-contacts row. It closes the adapter's
 * progress dialog and parses the reply into a BooleanBean. On success it updates the row's icon
 * and label, marks the contact at the adapter's pending position as followed, refreshes the
 * adapter and copies the contact into the per-account FOLLOW table. The pending position and the
 * current user id are read from the adapter when the reply arrives, so they must still refer to
 * the contact that was followed.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.RecentContactsAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.StringUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.json.JSONException;

/**
 * A {@link Response.Listener} for recent contacts page user attention
 * changes.
 */
public final class RecentContactsFollowResponseListener implements Response.Listener {

	/**
	 * Source of the progress dialog, contact list, pending position, host context and current user
	 * id that every step below reads.
	 */
	final RecentContactsAdapter adapter;
	/**
	 * Icon and label views given at construction. They are changed directly on success, alongside
	 * the adapter refresh.
	 */
	final ImageView attentionIcon;
	final TextView attentionText;
	
	public RecentContactsFollowResponseListener(RecentContactsAdapter adapter, ImageView attentionIcon, TextView attentionText) {
		this.adapter = adapter;
		this.attentionIcon = attentionIcon;
		this.attentionText = attentionText;
	}

	@Override
	public final void onResponse(Object o, Request request) {
		// The cast needs the response to be a String; any other type throws ClassCastException
		// here.
		String response = (String) o;
		// The progress dialog is dismissed before any parsing, so it closes on every response,
		// even an empty or unparseable one.
		if (RecentContactsAdapter.getProgressDialog(adapter) != null) {
			RecentContactsAdapter.getProgressDialog(adapter).dismiss();
		}
		// A null or empty body leaves the views and the contact list unchanged.
		if (response != null && !"".equals(response)) {
			// Stays null when parsing throws, so the check below then skips all updates without
			// telling the user.
			BooleanBean bean = null;
			try {
				// parseAttentionOrNot may throw JSONException, and the catch below only prints the
				// stack trace.
				bean = ParserJson.parseAttentionOrNot(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// With no error info the result is used directly; with error info it is used only when
			// dealError returns true.
			if (bean != null
					&& (bean.getErrorInfo() == null || bean
							.getErrorInfo().dealError(
									RecentContactsAdapter.getHostContext(adapter)))) {
				// getBolean is the server's success flag; false leads to the failure toast at the
				// end.
				if (bean.getBolean()) {
					// isFollow values 3, 2 and 1 each pick an icon and label; any other value
					// leaves the views as they were, but the contact is still marked followed
					// below.
					if (bean.getIsFollow() == 3) {
						// Example: a reply with isFollow 2 sets attention_blue and its label, and
						// isFollow 3 sets attention_double; in both cases the contact's follow
						// flag then becomes true.
						attentionIcon
								.setBackgroundResource(R.drawable.attention_double);
						attentionText.setText("相互关注");
					} else if (bean.getIsFollow() == 2) {
						attentionIcon
								.setBackgroundResource(R.drawable.attention_blue);
						attentionText.setText("已关注");
					} else if (bean.getIsFollow() == 1) {
						attentionIcon
								.setBackgroundResource(R.drawable.attention);
						attentionText.setText("关注");
					}
					((ArrayOfVUser) RecentContactsAdapter.getContacts(adapter).get(
							RecentContactsAdapter.getPendingPosition(adapter)))
							.setFollow(true);
					// Notified right after the contact is marked, so the list redraws with the
					// followed state. For the cache letter below, a name starting with a Chinese
					// character such as 张 gets the pinyin "zhang1" from pinyin4j, and "Z" is
					// stored.
					adapter.notifyDataSetChanged();
					
					// Same entry as the one just marked; the pending position must still index the
					// contacts list, or get throws.
					ArrayOfVUser user =
							(ArrayOfVUser) RecentContactsAdapter.getContacts(adapter).get(
									RecentContactsAdapter.getPendingPosition(adapter));
							// The follow table name is "FOLLOW" plus the current user id, and the
							// row is written only when that table exists.
							if (DB.getInstance(
											RecentContactsAdapter
													.getHostContext(adapter))
									.tabbleIsExist(
											"FOLLOW"
													+ RecentContactsAdapter
															.getCurrentUserId(adapter))) {
								// The letter column holds the uppercase first pinyin letter when
								// the name starts with a Chinese character, otherwise the first
								// character uppercased ("bob" gives "B"). An empty user name makes
								// charAt(0) throw.
								DB.getInstance(
										RecentContactsAdapter
												.getHostContext(adapter))
										.execSQL(
												"INSERT INTO FOLLOW"
														+ RecentContactsAdapter
																.getCurrentUserId(adapter)
														+ "(followuserid,letter,username,info,userimg) values(?,?,?,?,?)",
												new Object[] {
														user.getUserID(),
														StringUtils
																.isChinese(""
																		+ user.getUserName()
																				.charAt(
																						0)) ? PinyinHelper
																.toHanyuPinyinStringArray(
																		user.getUserName()
																				.charAt(
																						0))[0]
																.substring(
																		0,
																		1)
																.toUpperCase()
																: (""
																		+ user.getUserName()
																				.charAt(
																						0))
																		.toUpperCase(),
														user.getUserName(),
														"",
														user.getUserPicUrl() });
							}
					
				} else {
					// Reached only when the server reports that the change failed.
					Toast.makeText(
							RecentContactsAdapter.getHostContext(adapter),
							R.string.act_profile_attention_failed,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
