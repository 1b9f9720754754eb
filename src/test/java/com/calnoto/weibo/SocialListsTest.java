/*
 * Robolectric tests for the follow lists and groups, the user ranking, user search, new friends
 * from a bound third-party platform and the @friend picker. Each test logs in with BlogTests, sets
 * up server state by changing the User objects' follows or the server's groups and bindings
 * directly, then opens the screen with Social.intent and AppTest.open. Results are read with
 * Social.texts, which joins one text view of every row with a trailing comma, as in "b,a,". Most
 * checks wait for that text, because the lists load in the background. signOut runs after each
 * test to settle, clear the current account and close the DB singleton.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calnoto.server.User;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Follow lists and groups, rankings, user search, new friends, @friends. */
@RunWith(RobolectricTestRunner.class)
public class SocialListsTest {

	@After
	public void signOut() {
		// Settling first lets pending work finish before the account is cleared and the database
		// closed.
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	/**
	 * The varargs are key and value pairs with integer values: open(MyFriendsActivity.class,
	 * "from", "4") puts the int 4 under "from". An odd count throws
	 * ArrayIndexOutOfBoundsException, and a value that is not a number throws
	 * NumberFormatException.
	 */
	private static <T extends android.app.Activity> T open(Class<T> cls, String... keysAndInts) throws Exception {
		Intent i = Social.intent(cls);
		for (int k = 0; k < keysAndInts.length; k += 2)
			i.putExtra(keysAndInts[k], Integer.parseInt(keysAndInts[k + 1]));
		return AppTest.open(i);
	}

	/**
	 * Joins the usernames of the list's rows, each followed by a comma.
	 */
	private static String names(ListView list) {
		return Social.texts(list, R.id.user_list_item_username);
	}

	@Test
	public void followingsByGroup() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c7me")), a = BlogTests.user("c7a"), b = BlogTests.user("c7b");
		me.follows.add(a.id);
		me.follows.add(b.id);
		AppTest.server().addGroup(me.name, "c7group", b);
		Intent i = Social.intent(UserListActivity.class).putExtra("service_key", 10026).putExtra("userID", me.id)
				.putExtra("isYourself", true).putExtra("tag", RuntimeEnvironment.getApplication().getString(R.string.followerText));
		UserListActivity l = AppTest.open(i);
		ListView list = (ListView) l.findViewById(R.id.listViewR);
		// The expected order is b then a. The wait also needs the groups loaded, because the group
		// popup is opened right after.
		AppTest.waitFor(() -> names(list).equals(b.name + "," + a.name + ",") && UserListActivity.getGroups(l) != null);
		l.findViewById(R.id.groupLayout).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView groups = (ListView) popup.getContentView();
		int pos = 0;
		// Linear search for the group's position in the popup; if the group is missing, the loop
		// runs past the end and the adapter throws.
		while (!"c7group".equals(groups.getAdapter().getItem(pos)))
			pos++;
		groups.performItemClick(null, pos, pos);
		// Choosing the group narrows the list to its one member, b.
		AppTest.waitFor(() -> names(list).equals(b.name + ","));
	}

	@Test
	public void rankingPutsMostFollowedFirst() throws Exception {
		BlogTests.logIn(BlogTests.user("c8me"));
		User top = BlogTests.user("c8top"), next = BlogTests.user("c8next");
		// top is followed on all five passes, next only on the first four, so top must rank above
		// next.
		for (int n = 0; n < 5; n++) {
			User fan = BlogTests.user("c8fan");
			fan.follows.add(top.id);
			if (n < 4)
				fan.follows.add(next.id);
		}
		MainNewActivity main = BlogTests.discover();
		main.findViewById(R.id.discover_userlist).performClick();
		UserListActivity l = AppTest.open(AppTest.nextStarted(main));
		ListView list = (ListView) l.findViewById(R.id.listViewR);
		// Waiting for next, the lower entry, ensures both names are on screen before their
		// positions are compared.
		AppTest.waitFor(() -> names(list).contains(next.name));
		assertTrue(names(list).indexOf(top.name) < names(list).indexOf(next.name));
	}

	@Test
	public void searchFindsUsers() throws Exception {
		BlogTests.logIn(BlogTests.user("c9me"));
		User z = BlogTests.user("c9zeta");
		AddFriendsActivity a = AppTest.open(Social.intent(AddFriendsActivity.class));
		a.findViewById(R.id.add_friends_global_layout).performClick();
		EditText input = AddFriendsActivity.getSearchInput(a);
		input.setText(z.name);
		// The enter key sends the search.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		ListView list = AddFriendsActivity.getSearchListView(a);
		AppTest.waitFor(() -> names(list).equals(z.name + ","));
	}

	@Test
	public void newFriendIsFollowedBack() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c13me")), b = BlogTests.user("c13b");
		// Both accounts are bound to the same platform with distinct ids, and b already follows
		// me, so b is offered as a new friend.
		AppTest.server().bindThirdParty(me.name, "renren", "c13-" + me.id);
		AppTest.server().bindThirdParty(b.name, "renren", "c13-" + b.id);
		b.follows.add(me.id);
		NewFriendsActivity n = AppTest.open(Social.intent(NewFriendsActivity.class));
		ListView list = NewFriendsActivity.getFriendsListView(n);
		AppTest.waitFor(() -> Social.texts(list, R.id.userName).contains(b.name + ","));
		int pos = 0;
		// The adapter mixes NewFriend items with other rows; rows that are not NewFriend are
		// skipped until b's row is found.
		while (!(list.getAdapter().getItem(pos) instanceof com.calnoto.weibo.bean.NewFriend)
				|| !((com.calnoto.weibo.bean.NewFriend) list.getAdapter().getItem(pos)).getName().equals(b.name))
			pos++;
		list.getAdapter().getView(pos, null, list).findViewById(R.id.user_attention_llyt).performClick();
		// A followed-back friend leaves the list, and the server must hold the follow both ways.
		AppTest.waitFor(() -> !Social.texts(list, R.id.userName).contains(b.name + ","));
		assertTrue(me.follows.contains(b.id) && b.follows.contains(me.id));
	}

	@Test
	public void newFriendShowsItsPlatform() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c13pme")), b = BlogTests.user("c13pb");
		AppTest.server().bindThirdParty(me.name, "renren", "c13p-" + me.id);
		AppTest.server().bindThirdParty(b.name, "renren", "c13p-" + b.id);
		NewFriendsActivity n = AppTest.open(Social.intent(NewFriendsActivity.class));
		ListView list = NewFriendsActivity.getFriendsListView(n);
		AppTest.waitFor(() -> Social.texts(list, R.id.userName).contains(b.name + ","));
		// The extra info line shows the platform's label "人人: " followed by the friend's name.
		assertTrue(Social.texts(list, R.id.tv_extra_info).contains("人人: " + b.name + ","));
	}

	@Test
	public void twoNewFriendsFollowedBackBothLeave() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c13bme")), b = BlogTests.user("c13bb"), c = BlogTests.user("c13bc");
		for (User u : new User[] { me, b, c })
			AppTest.server().bindThirdParty(u.name, "renren", "c13b-" + u.id);
		b.follows.add(me.id);
		c.follows.add(me.id);
		NewFriendsActivity n = AppTest.open(Social.intent(NewFriendsActivity.class));
		ListView list = NewFriendsActivity.getFriendsListView(n);
		AppTest.waitFor(() -> Social.texts(list, R.id.userName).contains(b.name + ",")
				&& Social.texts(list, R.id.userName).contains(c.name + ","));
		// both rows are on screen before either reply; the upper one is tapped first
		View[] taps = new View[2];
		// The first two NewFriend rows are taken in list order, before either tap, because a row
		// leaves the list once its reply arrives.
		for (int pos = 0, k = 0; k < 2; pos++)
			if (list.getAdapter().getItem(pos) instanceof com.calnoto.weibo.bean.NewFriend)
				taps[k++] = list.getAdapter().getView(pos, null, list).findViewById(R.id.user_attention_llyt);
		taps[0].performClick();
		// Waits up to ten seconds for the main looper to have work queued, so the second tap
		// happens while the first reply is still pending.
		long end = System.currentTimeMillis() + 10000;
		while (shadowOf(android.os.Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end)
			Thread.sleep(5); // the first reply is queued on the main looper
		taps[1].performClick();
		AppTest.waitFor(() -> !Social.texts(list, R.id.userName).contains(b.name + ",")
				&& !Social.texts(list, R.id.userName).contains(c.name + ","));
		assertTrue(me.follows.contains(b.id) && me.follows.contains(c.id));
	}

	@Test
	public void allFollowsAtoZWithSearch() throws Exception {
		// The names are chosen so the A-to-Z order puts bc14 first, although it is followed
		// second.
		User me = BlogTests.logIn(BlogTests.user("c14me")), b = BlogTests.user("xc14"), a = BlogTests.user("bc14");
		me.follows.add(b.id);
		me.follows.add(a.id);
		MyFriendsActivity f = open(MyFriendsActivity.class, "from", "4");
		ListView list = MyFriendsActivity.getMainList(f);
		AppTest.waitFor(() -> Social.texts(list, R.id.tv_li_username).equals(a.name + "," + b.name + ",")
				&& MyFriendsActivity.isTableExist(f));
		f.findViewById(R.id.my_friends_search).performClick();
		MyFriendsActivity.getSearchBox(f).setText(b.name);
		assertEquals(b.name + ",", Social.texts(MyFriendsActivity.getSearchResultList(f), R.id.tv_li_username));
	}

	/** A failed first load of the follows ends the refresh, so the next pull shows them. */
	@Test
	public void failedFollowsLoadLetsTheNextPullRun() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c19me")), b = BlogTests.user("c19b");
		me.follows.add(b.id);
		// Only the first friends_zip request fails; settle lets that failed load end before the
		// refresh asks again.
		AppTest.server().failNext("friends_zip.json");
		MyFriendsActivity f = open(MyFriendsActivity.class, "from", "4");
		ListView list = MyFriendsActivity.getMainList(f);
		AppTest.settle();
		MyFriendsActivity.getMainList(f).setRefresh();
		AppTest.waitFor(() -> Social.texts(list, R.id.tv_li_username).equals(b.name + ","));
	}

	/** A failed pull in the mention picker ends, so the next pull shows the new follow. */
	@Test
	public void failedPullInThePickerLetsTheNextPullRun() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c20me")), b = BlogTests.user("c20b");
		SelectFriendsActivity s = open(SelectFriendsActivity.class, "service_key", "10107", "from", "6");
		ListView list = SelectFriendsActivity.getFollowList(s);
		AppTest.settle();
		// The follow is added after the first load, so only a later successful pull can show b;
		// the failed pull in between must not block the second one.
		me.follows.add(b.id);
		AppTest.server().failNext("friends_zip.json");
		SelectFriendsActivity.getFollowList(s).setRefresh();
		AppTest.settle();
		SelectFriendsActivity.getFollowList(s).setRefresh();
		AppTest.waitFor(() -> Social.texts(list, R.id.tv_li_username).equals(b.name + ","));
	}

	@Test
	public void editGroupsAddsGroup() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c15me"));
		AppTest.server().addGroup(me.name, "c15gone");
		AppTest.server().addGroup(me.name, "c15old");
		EditGroupActivity e = AppTest.open(Social.intent(EditGroupActivity.class));
		LinearLayout rows = (LinearLayout) e.findViewById(R.id.container_edit_member);
		// Five rows are expected once the server's two groups are loaded.
		AppTest.waitFor(() -> rows.getChildCount() == 5);
		rows.getChildAt(2).findViewById(R.id.delete_group_member).performClick();
		EditText old = (EditText) rows.getChildAt(2).findViewById(R.id.group_member_name_id);
		old.setText("c15 a name far too long");
		// A name that is too long shows the tv_hint; the shorter name after it is then accepted.
		assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.tv_hint).getVisibility());
		old.setText("c15renamed");
		// Tapping child 3 opens a row for a new group, named c15group next.
		rows.getChildAt(3).performClick();
		((EditText) rows.getChildAt(3).findViewById(R.id.group_member_name_id)).setText("c15group");
		e.findViewById(R.id.textview_weibo_send_message_id).performClick();
		AppTest.waitFor(e::isFinishing);
		// The server must end with exactly the renamed group and the new one, in this order;
		// c15gone is gone.
		assertEquals("[c15renamed, c15group]", AppTest.server().groups(me.name).keySet().toString());
	}

	@Test
	public void followedUserPutIntoGroup() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c16me")), b = BlogTests.user("c16b");
		me.follows.add(b.id);
		AppTest.server().addGroup(me.name, "c16group");
		SettingGroupActivity s = AppTest.open(Social.intent(SettingGroupActivity.class).putExtra("userId", b.id)
				.putExtra("userName", b.name));
		ListView list = (ListView) s.findViewById(R.id.setting_group_list);
		// The one group fills row 0, whose checkbox is then ticked before saving.
		AppTest.waitFor(() -> Social.texts(list, R.id.tv_setting_group).equals("c16group,"));
		((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cb_setting_group)).setChecked(true);
		s.findViewById(R.id.setting_group_save).performClick();
		AppTest.waitFor(s::isFinishing);
		assertTrue(AppTest.server().groups(me.name).get("c16group").contains(b.id));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void pickFriendsToMention() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c18me")), b = BlogTests.user("c18b");
		me.follows.add(b.id);
		SelectFriendsActivity s = open(SelectFriendsActivity.class, "service_key", "10107", "from", "6");
		ListView list = SelectFriendsActivity.getFollowList(s);
		AppTest.waitFor(() -> Social.texts(list, R.id.tv_li_username).equals(b.name + ","));
		// Position getHeaderViewsCount() skips the header views, so this is the first follower
		// row.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.performClick();
		// a volume key leaves the choice open
		s.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(s.isFinishing());
		s.findViewById(R.id.top_follow_edit).performClick();
		// Tapping top_follow_edit returns result code 9999 with the chosen followers under
		// "choice_friend_list".
		assertEquals(9999, shadowOf(s).getResultCode());
		List<Follower> chosen = (List<Follower>) shadowOf(s).getResultIntent().getSerializableExtra("choice_friend_list");
		assertEquals(b.id, chosen.get(0).getId());
	}
}
