/*
 * Robolectric tests for the profile screens: the Me tab, the user's own profile and its edit
 * screen, and other users' profiles with follow, unfollow and their lists. Each test signs in a
 * fresh user through BlogTests.logIn and seeds AppTest.server() with follows, blogs, videos or
 * topics. It then opens activities by intent, clicks views and waits until a label or a User field
 * changes. When a screen returns a result, the test passes it back by hand with receiveResult. The
 * After hook clears the account and closes the DB instance so the next test starts signed out.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnoto.server.User;
import com.calnoto.server.VideoApi;
import com.calnoto.weibo.adapter.ProfileGridAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.sqlite.DB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The Me tab, own and other profiles, editing, options, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class SocialProfileTest {

	/**
	 * Runs after every test; settling first lets queued work finish before the account is cleared
	 * and the database instance is closed.
	 */
	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	/**
	 * Works only on a view that is a TextView; any other view type throws ClassCastException.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Another user's profile, opened by id as a blog row or contact does. */
	private static OtherProfileActivity profile(User u) throws Exception {
		// The intent carries both the id and the name, and waiting until the name label matches
		// means the profile has loaded before the caller asserts anything.
		Intent i = Social.intent(OtherProfileActivity.class).putExtra("userID", u.id).putExtra("userName", u.name);
		OtherProfileActivity p = AppTest.open(i);
		AppTest.waitFor(() -> text(p, R.id.other_profile_name).equals(u.name));
		return p;
	}

	@Test
	public void otherProfileShowsUser() throws Exception {
		// b follows one user and has two videos, so the counts read "1 关注" and "2 视频"; the
		// signed-in user does not follow b, so the follow label settles on "关注".
		BlogTests.logIn(BlogTests.user("c4me"));
		User b = BlogTests.user("c4b");
		b.introduction = "hello from b";
		b.follows.add(BlogTests.user("c4c").id);
		VideoApi.addVideo(AppTest.server(), b.name, "c4 video", 1);
		VideoApi.addVideo(AppTest.server(), b.name, "c4 video 2", 2);
		OtherProfileActivity p = profile(b);
		assertEquals("hello from b", text(p, R.id.other_profile_intro));
		assertEquals("1 关注", text(p, R.id.other_profile_menu_follow));
		assertEquals("2 视频", text(p, R.id.other_profile_menu_video));
		AppTest.waitFor(() -> text(p, R.id.other_profile_follow_text).equals("关注"));
	}

	@Test
	public void followShowsInFansList() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c6me")), b = BlogTests.user("c6b");
		OtherProfileActivity p = profile(b);
		// a status answer that arrives after the follow would set the label back
		AppTest.waitFor(() -> OtherProfileActivity.getFriendshipState(p) == 1);
		// The click only happens after the friendship state reads 1, so the late status answer
		// described above cannot undo the label.
		p.findViewById(R.id.other_profile_follow).performClick();
		AppTest.waitFor(() -> text(p, R.id.other_profile_follow_text).equals("已关注"));
		// Checks the server-side User, so the follow must have reached the server and not only the
		// label.
		assertTrue(me.follows.contains(b.id));
		// After a follow the screen starts SettingGroupActivity, and that start must be taken off
		// the queue before the fans click can start the next one.
		assertEquals(SettingGroupActivity.class.getName(), AppTest.nextStarted(p).getComponent().getClassName());
		p.findViewById(R.id.other_profile_menu_fans).performClick();
		UserListActivity fans = AppTest.open(AppTest.nextStarted(p));
		ListView list = (ListView) fans.findViewById(R.id.listViewR);
		// The fans list must hold exactly the signed-in user, written as the name followed by the
		// comma that Social.texts adds.
		AppTest.waitFor(() -> Social.texts(list, R.id.user_list_item_username).equals(me.name + ","));
	}

	/** The main screen showing the Me tab. */
	private static MainNewActivity meTab() {
		// Selecting the tab_my radio button switches tabs, and waiting for tv_note_four means the
		// Me views have been created before callers read them.
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.tab_my);
		AppTest.waitFor(() -> main.findViewById(R.id.tv_note_four) != null);
		return main;
	}

	@Test
	public void meTabShowsCounts() {
		// The signed-in user follows two users and has one follower and one blog, so the following
		// count should read 2 and the fan and blog counts should read 1.
		User me = BlogTests.logIn(BlogTests.user("c1me")), a = BlogTests.user("c1a");
		me.follows.add(a.id);
		me.follows.add(BlogTests.user("c1b").id);
		a.follows.add(me.id);
		AppTest.server().addBlog(me, "c1 blog");
		MainNewActivity main = meTab();
		AppTest.waitFor(() -> text(main, R.id.tv_note_four).equals("2"));
		assertEquals("1", text(main, R.id.tv_note_five));
		assertEquals("1", text(main, R.id.tv_me_weibocount));
		assertEquals(me.name, text(main, R.id.tv_profile_name));
	}

	@Test
	public void olderMeScreenKeepsOneBadgeReceiverAndWaitsForAUser() {
		AppTest.signIn("c1old");
		// The account stays signed in but holds no User, which is the state this screen must cope
		// with.
		MainConstants.getAccount().setUser(null);
		ActivityController<NewMyFragment> c = Robolectric.buildActivity(NewMyFragment.class).setup();
		// Two pause and resume cycles, yet only one badge receiver may be registered, so resuming
		// must not add a second receiver.
		c.pause().resume().pause().resume();
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(w -> w.broadcastReceiver instanceof unnamed.MyFragmentBadgeReceiver).count());
		for (int id : new int[] { R.id.weiboLayout, R.id.liveLayout, R.id.videoLayout })
			c.get().findViewById(id).performClick();
		// With no User loaded, none of the three layout clicks may start an activity.
		assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
	}

	@Test
	public void ownProfileAndEditing() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c2me"));
		me.follows.add(BlogTests.user("c2a").id);
		AppTest.server().addBlog(me, "c2 blog");
		MainNewActivity main = meTab();
		main.findViewById(R.id.rl_me_profile).performClick();
		MyProfileFragment p = AppTest.open(AppTest.nextStarted(main));
		AppTest.waitFor(() -> p.findViewById(R.id.userFollowCount) != null && text(p, R.id.userFollowCount).equals("1 关注"));
		assertEquals(me.name, text(p, R.id.userName));
		// The edit screen saves gender and work place, the profile page shows the new gender
		AppTest.waitFor(() -> {
			p.findViewById(R.id.profileEditButton).performClick();
			return shadowOf(p).peekNextStartedActivity() != null;
		});
		Intent edit = AppTest.nextStarted(p);
		EditorUserActivity e = AppTest.open(edit);
		// a new avatar from the album, cropped: a file that is no picture is refused, then a picture is taken
		for (String avatar : new String[] { "c3.txt", BlogTests.picture(e, "c3.png") }) {
			e.findViewById(R.id.iv_view_avatar).performClick();
			// Item 1 of the avatar dialog picks from the album.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
			shadowOf(e).receiveResult(AppTest.nextStarted(e), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(avatar))));
			// the crop writes the square it cut of a picture where it is asked to
			Intent crop = AppTest.nextStarted(e);
			// Only the picture gets crop output written to the EXTRA_OUTPUT path; for the text
			// file nothing is written there.
			if (avatar.endsWith(".png"))
				Files.copy(new File(BlogTests.picture(e, "c3crop.png")).toPath(),
						new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
			shadowOf(e).receiveResult(crop, Activity.RESULT_OK, null);
		}
		e.findViewById(R.id.rb_view_female).performClick();
		((TextView) e.findViewById(R.id.et_edit_user_work)).setText("Calnoto Lab");
		e.findViewById(R.id.btn_top_bar_save).performClick();
		AppTest.waitFor(e::isFinishing);
		// Choosing the female radio button is stored as gender "2".
		assertEquals("2", me.gender);
		assertEquals("Calnoto Lab", me.work);
		// The editor's result is handed back to the profile by hand, which makes the profile
		// reload and show the female gender icon.
		shadowOf(p).receiveResult(edit, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
		AppTest.waitFor(() -> p.findViewById(R.id.genderIcon).getBackground() != null
				&& shadowOf(p.findViewById(R.id.genderIcon).getBackground()).getCreatedFromResId() == R.drawable.female_ic);
		// The one blog added at the start of the test is the only row in the profile's list.
		assertEquals(1, MyProfileFragment.getBlogAdapter(p).getCount());
		AppTest.waitFor(() -> me.avatar.endsWith(".jpg")); // the crop, uploaded after the save, keeps the fields saved
		assertEquals("Calnoto Lab", me.work);
		// A new cover from the album is saved and shown when the page opens again
		p.findViewById(R.id.bgPickLayout).performClick();
		// The cover picker opens as a popup window, and its album button starts the picker
		// activity.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnFromAlbum).performClick();
		Intent album = AppTest.nextStarted(p);
		// REPLACE_EXISTING keeps the copy from throwing if a file already exists at the output
		// path.
		Files.copy(new File(BlogTests.picture(p, "c2.png")).toPath(), new File(((Uri) album.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(p).receiveResult(album, Activity.RESULT_OK, null);
		// A non-empty background field shows the upload reached the server user.
		AppTest.waitFor(() -> me.background.length() > 0);
		p.finish();
		main.findViewById(R.id.rl_me_profile).performClick();
		MyProfileFragment again = AppTest.open(AppTest.nextStarted(main));
		// Opening the page again checks that the stored background path ends with the server's
		// value and that the header image has been drawn.
		AppTest.waitFor(() -> MyProfileFragment.getUserInfo(again).getBackground().endsWith(me.background)
				&& ((ImageView) again.findViewById(R.id.userHeadBg)).getDrawable() != null);
	}

	@Test
	public void optionsMenuUnfollows() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c5me")), b = BlogTests.user("c5b");
		me.follows.add(b.id);
		OtherProfileActivity p = profile(b);
		// Because the user already follows b, the page first shows "已关注".
		AppTest.waitFor(() -> text(p, R.id.other_profile_follow_text).equals("已关注"));
		p.findViewById(R.id.other_profile_more).performClick();
		Intent menuIntent = AppTest.nextStarted(p);
		ProfileOptionMenuActivity menu = AppTest.open(menuIntent);
		menu.findViewById(R.id.unfollow_btn).performClick();
		// The menu finishes as soon as unfollow is clicked; its result is then relayed to the
		// profile, which sends the unfollow.
		assertTrue(menu.isFinishing());
		shadowOf(p).receiveResult(menuIntent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
		AppTest.waitFor(() -> text(p, R.id.other_profile_follow_text).equals("关注"));
		assertFalse(me.follows.contains(b.id));
	}

	@Test
	public void userBlogAndFavouriteLists() throws Exception {
		BlogTests.logIn(BlogTests.user("c17me"));
		User b = BlogTests.user("c17b");
		AppTest.server().addBlog(b, "c17 blog of b");
		OtherProfileActivity p = profile(b);
		// b's single blog should be the only row in the blog list fragment.
		AppTest.waitFor(() -> blogList(p).getAdapter() != null && blogList(p).getAdapter().getCount() == 1);
		assertEquals("c17 blog of b", ((ArrayOfVMicroBlog) blogList(p).getAdapter().getItem(0)).getContent());
		p.findViewById(R.id.other_profile_tab_fav).performClick();
		// No favourites were seeded, so the favourite tab shows the empty-data text.
		AppTest.waitFor(() -> text(p, R.id.introduce_text).equals("暂无数据"));
	}

	@Test
	public void nineGridMenuOpensTheUsersTopics() throws Exception {
		User me = BlogTests.logIn(BlogTests.user("c17gme")), b = BlogTests.user("c17gb");
		me.follows.add(b.id);
		// The nine-second video appears on the home timeline because the user follows b, and the
		// topic gives b one entry in the topic list.
		VideoApi.addNineVideo(AppTest.server(), b.name, "c17 九秒");
		AppTest.server().followTopic(b, "c17话题");
		// from the home timeline: the author's avatar opens the profile
		TabCircleFragment home = BlogTests.home();
		BlogTests.row(home, "c17 九秒").findViewById(R.id.blog_userIView).performClick();
		OtherProfileActivity p = AppTest.open(AppTest.nextStarted(home.getActivity()));
		p.findViewById(R.id.other_profile_tab_nine).performClick();
		// The nine tab swaps in a ProfileGridAdapter, and waiting for that adapter type keeps the
		// old list adapter from being read by mistake.
		AppTest.waitFor(() -> blogList(p).getAdapter() instanceof ProfileGridAdapter && blogList(p).getAdapter().getCount() == 1);
		blogList(p).getAdapter().getView(0, null, blogList(p)).findViewById(R.id.profile_grid_container).performClick();
		LinearLayout menu = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The third child of the popup menu opens the author's topics.
		menu.getChildAt(2).performClick();
		TopicListActivity topics = AppTest.open(AppTest.nextStarted(p));
		AppTest.waitFor(() -> TopicListActivity.getAdapter(topics) != null);
		assertEquals("c17话题", ((ArrayOfTMicroBlogTopic) TopicListActivity.getTopics(topics).get(0)).getTopicName());
	}

	private static ListView blogList(OtherProfileActivity p) {
		// Fails with ClassCastException or NullPointerException unless a MyBolgListFragment is
		// placed at other_profile_list.
		return ((MyBolgListFragment) p.getSupportFragmentManager().findFragmentById(R.id.other_profile_list)).list_myblog;
	}
}
