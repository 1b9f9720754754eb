package com.calnoto.weibo;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.server.User;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;

import org.robolectric.RuntimeEnvironment;

/** Area C test helpers: accounts on the backend stand-in, the logged-in account, list contents. */
final class Social {

	private static int next;

	/** A new account; its name starts with base. */
	static User user(String base) {
		return AppTest.server().addUser(base + (++next) + "_" + (System.nanoTime() % 100000), "secret");
	}

	/** Logs the account in on the server and makes it the app's current account. */
	static User logIn(User u) {
		UserLoginInfo account = new UserLoginInfo();
		account.setUserId(u.id);
		account.setUserName(u.name);
		account.setAccess_token(AppTest.server().logIn(u.name));
		ArrayOfVUser user = new ArrayOfVUser();
		user.setUserId(u.id);
		user.setUserName(u.name);
		account.setUser(user);
		MainConstants.setAccount(account);
		return u;
	}

	static Intent intent(Class<?> cls) {
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	/** The text each row of the list shows in the view textId (rows drawn by the list's own adapter). */
	static String texts(ListView list, int textId) {
		StringBuilder sb = new StringBuilder();
		ListAdapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			View row = a.getView(i, null, list);
			TextView t = row == null ? null : (TextView) row.findViewById(textId);
			if (t != null)
				sb.append(t.getText()).append(',');
		}
		return sb.toString();
	}
}
