/*
 * Drives the search, topic, explore, discover, new-found and activity screens under Robolectric
 * against the AppTest server. Each test signs in a user whose name carries its own prefix, seeds
 * blogs or lives on the server, and opens a screen directly with open() or through the intent
 * another screen started. It then waits for the screen's adapter to exist and reads the results
 * through the activities' static accessors. blogs() and topics() reduce adapters and lists to
 * strings for comparison. enter(), menu() and chooseItem() stand in for keyboard, popup and dialog
 * input, and takePart() chains join menu, editor and result. signOut() clears the shared account
 * and DB state after each test.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.server.User;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.bean.RecommentHotActivitiesBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Search, topics, explore, discover, new found and activity pages. */
@RunWith(RobolectricTestRunner.class)
public class SearchTopicsTest {

	/**
	 * Runs after every test so neither the signed-in account nor the open DB singleton carries
	 * into the next test; AppTest.settle() is called ahead of both.
	 */
	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	/**
	 * Looks the name up first and only creates the user when it is missing, so tests and helpers
	 * can call this repeatedly with one name without adding duplicates.
	 */
	static User user(String name) {
		User u = AppTest.server().user(name);
		return u != null ? u : AppTest.server().addUser(name, "secret");
	}

	/**
	 * Returns the server-side User rather than the app's account, because tests check server state
	 * such as follows or lastBlog on it.
	 */
	static User signIn(String name) {
		AppTest.signIn(name);
		return user(name);
	}

	/**
	 * setClass overwrites any component the intent had, so callers only supply extras; setup()
	 * runs the activity through create, start and resume and returns the live instance.
	 */
	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/**
	 * Reads item contents in adapter order, and every item must be an ArrayOfVMicroBlog or the
	 * cast throws. An empty adapter gives an empty list, which is why callers wait for the adapter
	 * before calling get(0).
	 */
	static List<String> blogs(WeiboAdapter adapter) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			texts.add(((ArrayOfVMicroBlog) adapter.getItem(i)).getContent());
		return texts;
	}

	/**
	 * The parameter is a raw List because the activities' accessors return untyped lists; each
	 * element is cast to ArrayOfTMicroBlogTopic and its name kept in the same order.
	 */
	static List<String> topics(List list) {
		List<String> names = new ArrayList<String>();
		for (Object t : list)
			names.add(((ArrayOfTMicroBlogTopic) t).getTopicName());
		return names;
	}

	/** Types the text and presses enter, as the keyboard would. */
	static void enter(Activity a, int id, String text) {
		TextView input = (TextView) a.findViewById(id);
		input.setText(text);
		// Focus is set on the shadow so that the activity treats the field as its current focus
		// when the key arrives.
		shadowOf(a).setCurrentFocus(input);
		// Only the ACTION_DOWN event is dispatched, so the screen has to start the search on the
		// down event alone.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void searchFindsBlogsAndUsers() {
		// Every name in this test starts with e1 so its users and blogs cannot match data seeded
		// by other tests on the shared server.
		signIn("e1_reader");
		AppTest.server().addBlog(user("e1外滩_fan"), "晚上去e1外滩看夜景");
		SearchActivity a = open(SearchActivity.class, new Intent());
		enter(a, R.id.search_input, "e1外滩");
		// Results load in the background, so the test polls until both the blog adapter and the
		// user adapter exist before reading either of them.
		AppTest.waitFor(() -> SearchActivity.getWeiboAdapter(a) != null && SearchActivity.getUserAdapter(a) != null);
		assertEquals("晚上去e1外滩看夜景", blogs(SearchActivity.getWeiboAdapter(a)).get(0));
		assertEquals("e1外滩_fan", ((ArrayOfVUser) SearchActivity.getUserList(a).get(0)).getUserName());
	}

	@Test
	public void unifiedSearchKeepsHistoryAndFollowsFromResults() {
		User me = signIn("e2_me");
		User star = user("e2星光");
		AppTest.server().addBlog(star, "#e2星光话题# 第一条");
		AppTest.server().addLive("e2星光演唱会", "1", "1");
		NewSearchActivity a = open(NewSearchActivity.class, new Intent());
		((TextView) a.findViewById(R.id.new_search_input)).setText("e2星光");
		a.findViewById(R.id.new_search_button).performClick();
		// The blog, user and topic lists fill independently, so all three adapters must exist
		// before any assertion.
		AppTest.waitFor(() -> NewSearchActivity.getWeiboAdapter(a) != null
				&& ((AdapterView) a.findViewById(R.id.new_search_users)).getAdapter() != null
				&& ((AdapterView) a.findViewById(R.id.new_search_topics)).getAdapter() != null);
		assertEquals("#e2星光话题# 第一条", blogs(NewSearchActivity.getWeiboAdapter(a)).get(0));
		// The count label reads "(1)" because only the one seeded blog contains the e2-prefixed
		// keyword.
		assertEquals("(1)", NewSearchActivity.getWeiboCountText(a).getText().toString());
		// The live results arrive separately from the other lists and need their own wait.
		AppTest.waitFor(() -> NewSearchActivity.getSearchLiveAdapter(a) != null);
		assertEquals("e2星光演唱会", ((NewFoundNetLive) NewSearchActivity.getTopicList(a).get(0)).getTitle());
		AdapterView users = (AdapterView) a.findViewById(R.id.new_search_users);
		assertEquals(1, users.getAdapter().getCount());
		// A long press on the only user row opens a dialog, and its button tagged 0 is clicked.
		// The follow is then confirmed by polling the server's follows set, not the UI.
		users.getOnItemLongClickListener().onItemLongClick(users, null, 0, 0);
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(0).performClick();
		AppTest.waitFor(() -> me.follows.contains(star.id));

		// A fresh activity reads the history list, so the search term must have been stored and
		// not just held by the first screen.
		NewSearchActivity again = open(NewSearchActivity.class, new Intent());
		Adapter history = ((AdapterView) again.findViewById(R.id.new_search_history)).getAdapter();
		assertEquals("e2星光", history.getItem(0));
	}

	@Test
	public void topicSearchListsMatchingTopics() {
		signIn("e3_me");
		AppTest.server().addBlog(user("e3_poster"), "#e3秋天的歌# 听歌");
		// The query arrives in the et_text extra; the partial text e3秋天 must match the topic taken
		// from the #…# tag of the seeded blog.
		TopicSearchListActivity a = open(TopicSearchListActivity.class, new Intent().putExtra("et_text", "e3秋天"));
		AppTest.waitFor(() -> TopicSearchListActivity.getAdapter(a) != null);
		assertEquals("[e3秋天的歌]", topics(TopicSearchListActivity.getSearchResults(a)).toString());
	}

	static View menu(int id) {
		// Looks inside the most recent popup window shown by the application, which is the join
		// menu opened just before the call.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	static void chooseItem(int position) {
		// Clicks the row at position and passes the position as the id as well. The cast fails if
		// the latest dialog is not an AlertDialog.
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		items.performItemClick(null, position, position);
	}

	/** Takes part from the page's join menu with a picture post (a device with an SD card); the page gets the editor's answer once it is posted. */
	static void takePart(Activity page, int join, User me, String text) throws Exception {
		// Storage is mounted before the join click so that the page and the editor both see an SD
		// card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		page.findViewById(join).performClick();
		menu(R.id.menu_topic_send).performClick();
		// The started intent is kept because the editor's result must later be delivered against
		// this same request intent.
		Intent intent = AppTest.nextStarted(page);
		SendBlogActivity send = BlogTests.write(AppTest.open(intent), text, BlogTests.picture(page, "part.png"));
		send.findViewById(R.id.iv_mblog_commit).performClick();
		// A positive lastBlog for the user shows the post has reached the server, and only then is
		// the result handed back.
		AppTest.waitFor(() -> AppTest.server().lastBlog(me) > 0);
		// Robolectric does not pass results between activities, so the editor's result code and
		// intent are delivered to the page by hand.
		shadowOf(page).receiveResult(intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
	}

	static TopicActivity topicPage(String topic) {
		// The topic is chosen through the topicTitle extra, and the helper returns only after the
		// page's blog adapter exists.
		TopicActivity a = open(TopicActivity.class, new Intent().putExtra("topicTitle", topic));
		AppTest.waitFor(() -> TopicActivity.getWeiboAdapter(a) != null);
		return a;
	}

	@Test
	public void topicPageListsItsBlogsAndTakesPart() throws Exception {
		User me = signIn("e4_me");
		AppTest.server().addBlog(user("e4_poster"), "我也来 #e4早餐# 豆浆油条");
		TopicActivity a = topicPage("e4早餐");
		// Only the single seeded blog carries this topic, so the whole list is compared as one
		// string.
		assertEquals("[我也来 #e4早餐# 豆浆油条]", blogs(TopicActivity.getWeiboAdapter(a)).toString());
		a.findViewById(R.id.topic_join).performClick();
		menu(R.id.menu_topic_send).performClick();
		Intent send = AppTest.nextStarted(a);
		assertEquals(SendBlogActivity.class.getName(), send.getComponent().getClassName());
		assertEquals("e4早餐", send.getStringExtra("topic_activities_name"));
		a.findViewById(R.id.topic_join).performClick();
		// The pick option opens a list dialog instead, and choosing row 0 must start an
		// ACTION_GET_CONTENT picker.
		menu(R.id.menu_topic_pick).performClick();
		chooseItem(0);
		assertEquals(Intent.ACTION_GET_CONTENT, AppTest.nextStarted(a).getAction());

		takePart(a, R.id.topic_join, me, "#e4早餐# 我的包子");
		// After the result is delivered the page must reload, so the new post shows up in its
		// adapter without reopening the page.
		AppTest.waitFor(() -> blogs(TopicActivity.getWeiboAdapter(a)).contains("#e4早餐# 我的包子"));
	}

	@Test
	public void topicIsFollowedAndUnfollowed() {
		signIn("e5_me");
		TopicActivity a = topicPage("e5旅行");
		a.findViewById(R.id.topic_follow).performClick();
		AppTest.waitFor(() -> TopicActivity.getTopicBlog(a).isFollow());
		// Page b is a new instance, so its 已关注 label must come from the follow state loaded from
		// the server. After unfollowing, a third page confirms the reverse.
		TopicActivity b = topicPage("e5旅行");
		TextView follow = (TextView) b.findViewById(R.id.topic_follow);
		assertEquals("已关注", follow.getText().toString());
		follow.performClick();
		AppTest.waitFor(() -> !TopicActivity.getTopicBlog(b).isFollow());
		assertEquals("关注", ((TextView) topicPage("e5旅行").findViewById(R.id.topic_follow)).getText().toString());
	}

	@Test
	public void hotTopicListPutsBusiestFirstAndOpensTopic() {
		signIn("e6_me");
		for (int i = 0; i < 3; i++)
			AppTest.server().addBlog(user("e6_poster"), "#e6热门# 第" + i + "条");
		// Uses the same service_key value that the discover ranking entry sends in
		// discoverOpensTopicRankingAndCategoryBlogs.
		TopicListActivity a = open(TopicListActivity.class, new Intent().putExtra("service_key", 10041));
		AppTest.waitFor(() -> TopicListActivity.getAdapter(a) != null);
		List list = TopicListActivity.getTopics(a);
		// Checks that blog counts never increase along the list: counts 3, 3, 1 pass and 1, 3
		// fails. A list of zero or one item passes.
		for (int i = 1; i < list.size(); i++)
			assertTrue(((ArrayOfTMicroBlogTopic) list.get(i - 1)).getBlogCount() >= ((ArrayOfTMicroBlogTopic) list.get(i)).getBlogCount());
		int hot = topics(list).indexOf("e6热门");
		// Three posts carry the e6热门 tag, so its row must report exactly 3.
		assertEquals(3, ((ArrayOfTMicroBlogTopic) list.get(hot)).getBlogCount());
		// getView with null convertView and parent builds the row; clicking it must start the
		// topic page with the name in topicTitle.
		TopicListActivity.getAdapter(a).getView(hot, null, null).performClick();
		assertEquals("e6热门", AppTest.nextStarted(a).getStringExtra("topicTitle"));
	}

	@Test
	public void topicChosenForNewPostLandsInItsText() throws Exception {
		signIn("e7_me");
		AppTest.server().addBlog(user("e7_poster"), "#e7推荐# 来看");
		SendBlogActivity send = open(SendBlogActivity.class, new Intent());
		send.findViewById(R.id.iv_mblog_bottom_tip).performClick();
		Intent choose = AppTest.nextStarted(send);
		ReleaseTipChoiceActivity a = AppTest.open(choose);
		AppTest.waitFor(() -> ReleaseTipChoiceActivity.getRecommendAdapter(a) != null);
		List<String> names = topics(ReleaseTipChoiceActivity.getRecommendTopics(a));
		// Takes whichever topic the recommend list puts first, which need not be e7推荐, and checks
		// the editor against that name.
		String name = names.get(0);
		// Clicking the item view inside row 0 must finish the chooser. Its result is then fed to
		// the editor by hand, and the editor's text must start with the name wrapped in #.
		ReleaseTipChoiceActivity.getRecommendAdapter(a).getView(0, null, null).findViewById(R.id.topic_list_item).performClick();
		assertTrue(a.isFinishing());
		shadowOf(send).receiveResult(choose, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		assertTrue(((TextView) send.findViewById(R.id.et_mblog_content)).getText().toString().startsWith("#" + name + "#"));
	}

	@Test
	public void exploreShowsCategoryBlogsAndPaiRanking() throws Exception {
		signIn("e8_me");
		User pai = user("e8_pai");
		// The category comes from the app's own string resource, so the hashtag matches whatever
		// the explore tab filters on.
		String category = RuntimeEnvironment.getApplication().getString(R.string.nineblognavigationview_news);
		// Six tagged posts by one author, numbered 0 to 5; the last must be listed, and the author
		// must then appear in the ranking on page 1.
		for (int i = 0; i < 6; i++)
			AppTest.server().addBlog(pai, "#" + category + "# e8第" + i + "条");
		MainNewActivity main = BlogTests.discover();
		main.findViewById(R.id.discover_explore).performClick();
		ExploreFragment a = AppTest.open(AppTest.nextStarted(main));
		AppTest.waitFor(() -> ExploreFragment.getWeiboAdapter(a) != null && ExploreFragment.getWeiboAdapter(a).getCount() > 0);
		assertTrue(blogs(ExploreFragment.getWeiboAdapter(a)).contains("#" + category + "# e8第5条"));
		((ViewPager) a.findViewById(R.id.explore_pager)).setCurrentItem(1);
		AppTest.waitFor(() -> ExploreFragment.getUserAdapter(a) != null);
		List<String> names = new ArrayList<String>();
		for (Object u : ExploreFragment.getUserListData(a))
			names.add(((ArrayOfVUser) u).getUserName());
		assertTrue(names.contains("e8_pai"));
	}

	@Test
	public void discoverOpensTopicRankingAndCategoryBlogs() throws Exception {
		signIn("e9_me");
		AppTest.server().addBlog(user("e9_poster"), "e9 周末踢球 体育");
		MainNewActivity main = BlogTests.discover();
		View panel = main.findViewById(R.id.discover_root_layout);
		assertEquals(View.VISIBLE, panel.getVisibility());
		main.findViewById(R.id.discover_topic_ranking).performClick();
		// The ranking entry starts its screen with service_key 10041, the value the hot topic list
		// test also opens with.
		assertEquals(10041, AppTest.nextStarted(main).getIntExtra("service_key", 0));
		main.findViewById(R.id.discover_category_sports).performClick();
		WeiboListActivity list = AppTest.open(AppTest.nextStarted(main));
		AppTest.waitFor(() -> WeiboListActivity.getAdapter(list) != null);
		assertTrue(blogs(WeiboListActivity.getAdapter(list)).contains("e9 周末踢球 体育"));
		// Back hides the discover panel, and switching to the found and circle tabs afterwards
		// must keep it hidden.
		main.onBackPressed();
		assertEquals(View.GONE, panel.getVisibility());
		main.findViewById(R.id.radio_found).performClick();
		main.findViewById(R.id.tab_circle).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void newFoundShowsLivesAndActivities() throws Exception {
		signIn("e10_me");
		MainNewActivity main = BlogTests.discover();
		main.findViewById(R.id.discover_new_found).performClick();
		NewFoundFragment a = AppTest.open(AppTest.nextStarted(main));
		AppTest.waitFor(() -> NewFoundFragment.getNetLiveAdapter(a) != null && NewFoundFragment.getHotActivitiesAdapter(a) != null);
		List<String> lives = new ArrayList<String>();
		// Neither title is seeded by this test, so both come from the server's own data; one must
		// be listed and the other must not.
		for (NewFoundNetLive l : NewFoundFragment.getCachedItems(a))
			lives.add(l.getTitle());
		assertTrue(lives.contains("校园音乐节现场") && !lives.contains("篮球联赛决赛"));
		List<RecommentHotActivitiesBean> features = NewFoundFragment.getUserList(a);
		int i = 0;
		// Searches by name for the feature row. If the row is missing, the loop runs past the end
		// and get throws.
		while (!"校园音乐节".equals(features.get(i).getName()))
			i++;
		// Clicking that row must open the detail screen with the feature's name in the topicname
		// extra.
		NewFoundFragment.getHotActivitiesAdapter(a).getView(i, null, null).performClick();
		Intent detail = AppTest.nextStarted(a);
		assertEquals(ActivitesDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("校园音乐节", detail.getStringExtra("topicname"));
	}

	@Test
	public void activityPageShowsItsBlogs() throws Exception {
		User me = signIn("e11_me");
		AppTest.server().addBlog(user("e11_poster"), "#篮球联赛# e11 决赛好球");
		ActivitesDetailActivity a = open(ActivitesDetailActivity.class, new Intent().putExtra("topicname", "篮球联赛"));
		AppTest.waitFor(() -> ActivitesDetailActivity.getAdapter(a) != null);
		assertTrue(blogs(ActivitesDetailActivity.getAdapter(a)).contains("#篮球联赛# e11 决赛好球"));
		// Uses the page's own activites_join button; the rest of the join flow is the same as on
		// the topic page.
		takePart(a, R.id.activites_join, me, "#篮球联赛# e11 我来了");
		AppTest.waitFor(() -> blogs(ActivitesDetailActivity.getAdapter(a)).contains("#篮球联赛# e11 我来了"));
	}
}
