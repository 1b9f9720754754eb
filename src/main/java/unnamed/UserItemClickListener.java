/*
 * Routes a tap on a user list row by the adapter's mode. Modes 10106 and 2 open a private message
 * screen with that user unless the row's id equals getUserId14. Mode 10107 hides the keyboard and
 * returns the user's name to the caller, and any other mode opens the user's profile for a result.
 * Each branch casts the adapter's context to Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.PriMessage;

/*
 * 条目点击事件
 */
public final class UserItemClickListener implements View.OnClickListener {
	final UserAdapter adapter;
	final int position;

	public UserItemClickListener(final UserAdapter adapter,
			final int position) {
		this.adapter = adapter;
		this.position = position;
	}


	@Override
	public final void onClick(View v) {
		String className = UserAdapter.getContext(adapter).getClass().toString();
		// For a class string such as "class x.y.Foo", this keeps ".Foo", dot included.
		String activityname = className.substring(className.lastIndexOf('.'));
		if (UserAdapter.getMode(adapter) == 10106 || UserAdapter.getMode(adapter) == 2) {
			// 如果点击的不是自己就可以进行操作
			if (UserAdapter.getUserId14(adapter) != UserAdapter.getUsers(adapter).get(position)
					.getUserId()) {
				Intent intent = new Intent(UserAdapter.getContext(adapter), DetailPriMsgActivity.class);
				PriMessage primessage = new PriMessage();
				primessage.setUser(UserAdapter.getUsers(adapter).get(position));
				// The message carries both the user object and that user's id as the other party.
				primessage.setOtheruserid(UserAdapter.getUsers(adapter).get(position).getUserId());
				intent.putExtra("primessage", primessage);
				((Activity) UserAdapter.getContext(adapter)).startActivity(intent);
			}
		} else if (UserAdapter.getMode(adapter) == 10107) {
			// 隐藏键盘
			InputMethodManager manager = (InputMethodManager) UserAdapter.getContext(adapter)
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// Requires a focused view in the activity, since its window token is read directly to
			// hide the keyboard.
			manager.hideSoftInputFromWindow(
					((Activity) UserAdapter.getContext(adapter)).getCurrentFocus()
							.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			Intent intent = new Intent();
			// The chosen user's name goes back under "wbtext" with result code 8, and the activity
			// then finishes so the caller receives it.
			intent.putExtra("wbtext", UserAdapter.getUsers(adapter)
					.get(position).getUserName());
			((Activity) UserAdapter.getContext(adapter)).setResult(
					8, intent);
			((Activity) UserAdapter.getContext(adapter)).finish();

		} else {

			ArrayOfVUser user = UserAdapter.getUsers(adapter).get(position);
			// Started with request code 101, so the hosting activity's onActivityResult receives
			// the profile screen's result.
			Intent userIntent = new Intent(UserAdapter.getContext(adapter), OtherProfileActivity.class);
			userIntent.putExtra("user", user);
			((Activity) UserAdapter.getContext(adapter)).startActivityForResult(userIntent, 101);
		}

	}




}
