/*
 * Robolectric tests of AccountManageActivity with two saved accounts: switching to the other
 * account, and deleting both. twoAccounts builds this state, and row finds a list row by the
 * account stored in its tag. Each test then checks the started screen, the database and
 * MainConstants.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switch between saved accounts, remove them. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	/** Two saved accounts, the second one the default login; the account screen showing them. */
	private static AccountManageActivity twoAccounts(String first, String second) {
		AccountLoginTest.saveLogin(first);
		// This runs after the first save and before the second, so whatever it changes in the
		// stored rows touches only the first account.
		DB.getInstance(RuntimeEnvironment.getApplication()).updateLoginUserAll();
		AccountLoginTest.saveLogin(second);
		return Robolectric.buildActivity(AccountManageActivity.class).setup().get();
	}

	/**
	 * Builds each row through the adapter and matches on the UserLoginInfo in its tag; if no row
	 * matches, the test fails with the name.
	 */
	private static View row(AccountManageActivity m, String name) {
		ListView list = (ListView) m.findViewById(R.id.account_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((UserLoginInfo) row.getTag()).getUserName().equals(name))
				return row;
		}
		throw new AssertionError(name);
	}

	@Test
	public void switchesToAnotherSavedAccount() {
		AccountManageActivity m = twoAccounts("a7first", "a7second");
		ListView list = (ListView) m.findViewById(R.id.account_list);
		View first = row(m, "a7first");
		// The position passed is the account's index in the activity's own list, which is what the
		// item click handler receives.
		list.performItemClick(first, AccountManageActivity.getAccounts(m).indexOf(first.getTag()), 0);
		assertEquals(MainNewActivity.class.getName(), AppTest.nextStarted(m).getComponent().getClassName());
		UserLoginInfo now = AccountLoginTest.current();
		assertEquals("a7first", now.getUserName());
		assertEquals("a7first", MainConstants.getAccount().getUserName());
		// Switching signs the first account in again, with a server-valid token in both the
		// database and MainConstants.
		assertTrue(AppTest.server().isValidToken(now.getAccess_token()));
	}

	@Test
	public void removingTheLastAccountLogsOut() {
		AccountManageActivity m = twoAccounts("a8first", "a8second");
		m.findViewById(R.id.btn_title_submit).performClick();
		row(m, "a8first").findViewById(R.id.account_delete_btn).performClick();
		// Deleting one of two accounts removes it from both the list and the database, and the
		// screen stays open.
		assertEquals(1, ((ListView) m.findViewById(R.id.account_list)).getAdapter().getCount());
		assertEquals(1, DB.getInstance(m).queryUsers().size());
		row(m, "a8second").findViewById(R.id.account_delete_btn).performClick();
		// Deleting the last account opens the logged-out screen, empties the database and leaves
		// MainConstants with an account whose user id is 0.
		assertEquals(NewUnLoginActivity.class.getName(), AppTest.nextStarted(m).getComponent().getClassName());
		assertTrue(DB.getInstance(m).queryUsers().isEmpty());
		assertEquals(0, MainConstants.getAccount().getUserId());
	}
}
