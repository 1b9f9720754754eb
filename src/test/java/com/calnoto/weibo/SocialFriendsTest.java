/*
 * Robolectric tests for finding friends through three sources: the phone's contacts, accounts on
 * third-party platforms, and schoolmates. Each test signs in through BlogTests and seeds users on
 * the shared test server. It opens FriendsActivity or FindFriendsActivity and polls the list text
 * with AppTest.waitFor until the expected names appear. The contacts tests register the Contacts
 * provider, whose static rows must be set before the activity queries it. After each test the
 * account is cleared and the database is closed, so no session carries over.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.calnoto.server.User;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.sqlite.DB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Friends from phone contacts, from a third-party platform, schoolmates. */
@RunWith(RobolectricTestRunner.class)
public class SocialFriendsTest {

	/** The phone's contacts, as the Contacts provider answers: name, number, photo id, contact id. */
	public static class Contacts extends AppTest.QueryProvider {
		/**
		 * Static and shared by every test that registers this provider, so each such test assigns
		 * its own rows first.
		 */
		static Object[][] rows = {};

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The projection, selection and sort order are ignored: every query gets all rows, in
			// these four columns. "data1" holds the phone number that the app matches against
			// members.
			MatrixCursor c = new MatrixCursor(new String[] { "display_name", "data1", "photo_id", "contact_id" });
			for (Object[] r : rows)
				c.addRow(r);
			return c;
		}
	}

	@After
	public void signOut() {
		// Runs AppTest.settle first, so that clearing the account and closing the database come
		// after it.
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	/**
	 * The type value picks the source the tests expect: 0 lists contacts, 1 lists schoolmates, 2
	 * and 3 show a platform login button. The "title" extra is only filled with a placeholder.
	 */
	private static FriendsActivity friends(int type) throws Exception {
		return AppTest.open(Social.intent(FriendsActivity.class).putExtra("friendstype", type).putExtra("title", "t"));
	}

	@Test
	public void contactsWhoJoinedAreListed() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c10me")), b = BlogTests.user("c10b");
		// b.id % 90000000 keeps the sum between 10000000 and 99999999, so the number always has 11
		// digits. For example, id 5 gives "13910000005".
		String mobile = "139" + (10000000 + b.id % 90000000);
		b.mobile = mobile;
		b.mobileValid = 1;
		// Only the first contact's number belongs to a member. The second, "Not Here", has no
		// account and should only be offered an invite.
		Contacts.rows = new Object[][] { { "Old Friend", mobile, 0, 1 }, { "Not Here", "13700000000", 0, 2 } };
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		FriendsActivity f = friends(0);
		ListView list = FriendsActivity.getListView(f);
		// An exact match, so the contact with no account must not appear in this list at all.
		AppTest.waitFor(() -> Social.texts(list, R.id.user_list_item_username).equals(b.name + ","));
		// Also proves that the app uploaded the address book: the server keeps each contact's name
		// keyed by number under the signed-in user.
		assertEquals("Old Friend", AppTest.server().contacts(me.name).get(mobile));
		// the find-friends screen lists the member once, above the contact to invite, each with the contact's name
		FindFriendsActivity ff = AppTest.open(Social.intent(FindFriendsActivity.class));
		ListView book = FindFriendsActivity.getMobileListView(ff);
		AppTest.waitFor(() -> Social.texts(book, R.id.user_list_item_username).startsWith(b.name + ","));
		// The member comes first and the invitee last. The extra-info column below shows the
		// contact's name for a member but the bare number for an invitee.
		assertEquals(b.name + ",Not Here,", Social.texts(book, R.id.user_list_item_username));
		assertEquals("Old Friend,13700000000,", Social.texts(book, R.id.tv_extra_info));
	}

	@Test
	public void contactsProgressFollowsRowsRead() throws Exception {
		BlogTests.logIn(BlogTests.user("c10pme"));
		FindFriendsActivity ff = AppTest.open(Social.intent(FindFriendsActivity.class));
		android.os.Message m = FindFriendsActivity.getContactsHandler(ff).obtainMessage();
		// With a bar whose max is 100, row 1 of 4 should set the progress to 25; the check divides
		// by the bar's own max rather than assuming 100.
		m.arg1 = 1; // row 1 of 4 read
		m.arg2 = 4;
		FindFriendsActivity.getContactsHandler(ff).handleMessage(m);
		android.widget.ProgressBar bar = FindFriendsActivity.getLoadingBar(ff);
		assertEquals(bar.getMax() / 4, bar.getProgress());
	}

	@Test
	public void qqFriendsAreListed() throws Exception {
		BlogTests.logIn(BlogTests.user("c11me"));
		User b = BlogTests.user("c11b");
		// b is bound to a platform id, so the platform reports b as a friend who has an account
		// here. "c11 outsider" exists only on the platform.
		AppTest.server().bindThirdParty(b.name, "qq", "c11-" + b.id);
		AppTest.server().addPlatformUser("qq", "c11-out", "c11 outsider");
		FriendsActivity f = friends(3);
		f.findViewById(R.id.friends_tencent_login).performClick();
		ListView list = FriendsActivity.getListView(f);
		AppTest.waitFor(() -> Social.texts(list, R.id.user_list_item_username).contains(b.name + ","));
		// the member is offered a follow; the friend with no account here an invite, posted on QQ's weibo
		assertEquals("关注", BlogTests.text(row(list, b.name), R.id.followOrInvitedBtn));
		row(list, "c11 outsider").findViewById(R.id.followOrInvitedBtn).performClick();
		AppTest.waitFor(() -> "腾讯微博邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The row of the list that shows this user name. */
	private static View row(ListView list, String name) {
		// Returns null when no row shows the name. Rows are fresh views from the adapter, yet
		// performClick on them still reaches their listeners.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			if (v.findViewById(R.id.user_list_item_username) != null && name.equals(BlogTests.text(v, R.id.user_list_item_username)))
				return v;
		}
		return null;
	}

	@Test
	public void sinaFriendsAreListed() throws Exception {
		BlogTests.logIn(BlogTests.user("c11sme"));
		User b = BlogTests.user("c11sb");
		// The platform id is a long above the int range: for id 7 it is "3000000007".
		AppTest.server().bindThirdParty(b.name, "sina", "" + (3000000000L + b.id));
		FriendsActivity f = friends(2);
		f.findViewById(R.id.friends_sina_login).performClick();
		ListView list = FriendsActivity.getListView(f);
		AppTest.waitFor(() -> Social.texts(list, R.id.user_list_item_username).contains(b.name + ","));
	}

	@Test
	public void schoolmatesAreListed() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c12me")), b = BlogTests.user("c12b");
		// The id suffix keeps this school distinct from schools set in other tests on the shared
		// server, so only b can match it.
		me.school = "c12school" + me.id;
		b.school = me.school;
		FriendsActivity f = friends(1);
		ListView list = FriendsActivity.getListView(f);
		// An exact match: b must be the only schoolmate listed.
		AppTest.waitFor(() -> Social.texts(list, R.id.user_list_item_username).equals(b.name + ","));
	}

	@Test
	public void homeFriendsEntryFindsContactsAndSchoolmates() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c1012me")), b = BlogTests.user("c1012b");
		b.mobile = "139" + (10000000 + b.id % 90000000);
		b.mobileValid = 1;
		me.school = "c1012school" + me.id;
		b.school = me.school;
		Contacts.rows = new Object[][] { { "Old Friend", b.mobile, 0, 1 } };
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		// The SIM state is set to ready before the home screen opens the chain of friend screens.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_READY);
		TabCircleFragment home = BlogTests.home();
		// Walks the real navigation path: home, then my friends, then select friends, then find
		// friends. Each screen is opened from the intent the previous one started.
		home.getView().findViewById(R.id.layout_new_friend).performClick();
		MyFriendsActivity friends = AppTest.open(AppTest.nextStarted(home.getActivity()));
		friends.findViewById(R.id.my_friends_find).performClick();
		SelectFriendsActivity select = AppTest.open(AppTest.nextStarted(friends));
		select.findViewById(R.id.top_recommend_friends).performClick();
		FindFriendsActivity find = AppTest.open(AppTest.nextStarted(select));
		AppTest.waitFor(() -> Social.texts(FindFriendsActivity.getMobileListView(find), R.id.user_list_item_username).contains(b.name + ","));
		// The edit list must hold b alone, the contact who is already a member.
		AppTest.waitFor(() -> Social.texts(find.getEditListView(), R.id.user_list_item_username).equals(b.name + ","));
		find.findViewById(R.id.find_friends_tab_school).performClick();
		find.findViewById(R.id.find_friends_tab_school).performClick();
		RelateUserActivity schools = AppTest.open(AppTest.nextStarted(find));
		ListView list = (ListView) RelateUserActivity.getListViews(schools).get(0);
		// The schoolmates screen reached from the school tab lists b, who shares the school set
		// above.
		AppTest.waitFor(() -> Social.texts(list, R.id.user_list_item_username).equals(b.name + ","));
	}
}
