/*
 * Robolectric tests of the home timeline's blog rows. Each test puts users and blogs on the test
 * server, logs in through BlogTests, opens the home fragment and taps a row's buttons or dialog
 * entries. Results are checked on the server's blog records and on what the rows show, with waits
 * where answers arrive later. startServer brings the server up once for the class, and signOut
 * clears the account and closes the database after each test.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnoto.server.MessageApi;
import com.calnoto.server.OpenApi;
import com.calnoto.server.User;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.sqlite.DB;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Like, favourite, pin, delete, report and share a blog of the home timeline; the timeline's follow groups. */
@RunWith(RobolectricTestRunner.class)
public class BlogActionTest {

	@BeforeClass
	public static void startServer() {
		// Called once before any test, so the server exists before the first screen is built. The
		// return value is not needed.
		AppTest.server();
	}

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	private static String s(int id) {
		// Resolves a string resource through the test application, for matching dialog entries and
		// toasts.
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Taps a row's view, then waits for the row (drawn again) to show text in textId. */
	private static void tapAndWait(TabCircleFragment home, String content, int viewId, int textId, String text) {
		// The row is looked up again inside the wait, because the tap makes the row draw again.
		BlogTests.row(home, content).findViewById(viewId).performClick();
		AppTest.waitFor(() -> text.equals(BlogTests.text(BlogTests.row(home, content), textId)));
	}

	/** Taps the row's share button, then the platform named nameId in the share dialog. */
	private static void share(TabCircleFragment home, String content, int nameId) {
		BlogTests.row(home, content).findViewById(R.id.blog_shareIBtn).performClick();
		BlogTests.tapDialog(s(nameId));
	}

	@Test
	public void likeAndFavouriteShowAndGo() throws Exception {
		User author = BlogTests.user("b8a");
		// addBlog returns the new blog's id, used to read its counters back from the server.
		int id = AppTest.server().addBlog(author, "湖边的日落");
		User me = BlogTests.logIn("b8");
		// Following the author is what puts the blog on this user's home timeline.
		me.follows.add(author.id);
		TabCircleFragment home = BlogTests.home();
		BlogTests.row(home, "湖边的日落");
		// After a like the label shows the count, 1 here, and a second tap returns it to the plain
		// label. The server count goes 0, 1, 0.
		tapAndWait(home, "湖边的日落", R.id.blog_praiseTView, R.id.blog_praiseTView, "1");
		assertEquals(1, AppTest.server().blog(id).get("likeCount"));
		tapAndWait(home, "湖边的日落", R.id.blog_praiseTView, R.id.blog_praiseTView, "赞");
		assertEquals(0, AppTest.server().blog(id).get("likeCount"));

		BlogTests.row(home, "湖边的日落").findViewById(R.id.blog_moreBtn).performClick();
		BlogTests.tapDialog(s(R.string.collect));
		// Favouriting changes no label, so the wait is on the server's favCount.
		AppTest.waitFor(() -> (Integer) AppTest.server().blog(id).get("favCount") == 1);
		// The favourites list is WeiboListActivity with service_key 10032 and the user's id. A
		// fresh instance is opened after each change so that it loads from the server again.
		Intent favourites = new Intent(home.getActivity(), WeiboListActivity.class).putExtra("service_key", 10032).putExtra("userID", me.id);
		WeiboListActivity list = BlogTests.open(favourites);
		AppTest.waitFor(() -> BlogTests.row(WeiboListActivity.getAdapter(list), "湖边的日落") != null);

		BlogTests.row(home, "湖边的日落").findViewById(R.id.blog_moreBtn).performClick();
		BlogTests.tapDialog(s(R.string.collecttab));
		AppTest.waitFor(() -> (Integer) AppTest.server().blog(id).get("favCount") == 0);
		WeiboListActivity again = BlogTests.open(favourites);
		// After unfavouriting, the fresh list must show its empty view.
		AppTest.waitFor(() -> WeiboListActivity.getEmptyView(again).getVisibility() == View.VISIBLE);
	}

	@Test
	public void likeAfterFailedLikeGoesOut() throws Exception {
		User author = BlogTests.user("b8f");
		int id = AppTest.server().addBlog(author, "雨后的彩虹");
		BlogTests.logIn("b8g").follows.add(author.id);
		TabCircleFragment home = BlogTests.home();
		// The first like request fails, yet the second tap must still send one, so the server ends
		// with exactly one like.
		AppTest.server().failNext("setlike.json");
		BlogTests.row(home, "雨后的彩虹").findViewById(R.id.blog_praiseTView).performClick();
		AppTest.settle();
		BlogTests.row(home, "雨后的彩虹").findViewById(R.id.blog_praiseTView).performClick();
		AppTest.settle();
		assertEquals(1, AppTest.server().blog(id).get("likeCount"));
	}

	@Test
	public void groupsShowAfterFailedGroupRequestAndRefresh() throws Exception {
		User me = BlogTests.logIn("b2");
		AppTest.server().addGroup(me.name, "b2group");
		// The group request fails on first load, so only the refresh below can bring the group
		// into the popup.
		AppTest.server().failNext("/friendships/groups.json");
		TabCircleFragment home = BlogTests.home();
		AppTest.settle();
		TabCircleFragment.getListView(home).setRefresh();
		AppTest.settle();
		home.getView().findViewById(R.id.tv_top_title).performClick();
		// The title tap opens a popup whose content is the group list. The names are joined with
		// commas, so the match needs the name followed by its separator.
		ListView groups = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		String names = "";
		for (int i = 0; i < groups.getAdapter().getCount(); i++)
			names += groups.getAdapter().getItem(i) + ",";
		assertTrue(names, names.contains("b2group,"));
	}

	@Test
	public void ownBlogPinnedThenDeleted() throws Exception {
		User me = BlogTests.logIn("b10");
		AppTest.server().addBlog(me, "第一条");
		// The test relies on ids rising by one per added blog, so id - 1 is the first blog.
		int id = AppTest.server().addBlog(me, "第二条");
		TabCircleFragment home = BlogTests.home();
		BlogTests.row(home, "第一条").findViewById(R.id.blog_moreBtn).performClick();
		BlogTests.tapDialog(s(R.string.actiontop1));
		// Pinning moves the blog added first to position 0, ahead of the newer one.
		AppTest.waitFor(() -> "第一条".equals(TabCircleFragment.getBlogs(home).get(0).getContent()));
		assertTrue(TabCircleFragment.getBlogs(home).get(0).isTop());
		assertEquals(true, AppTest.server().blog(id - 1).get("isTop"));
		assertEquals(View.VISIBLE, BlogTests.row(home, "第一条").findViewById(R.id.blog_onTopTView).getVisibility());

		BlogTests.row(home, "第二条").findViewById(R.id.blog_moreBtn).performClick();
		BlogTests.tapDialog(s(R.string.delete));
		// Deleting goes through a confirm dialog, tapped with inquirepositive.
		BlogTests.tapDialog(s(R.string.inquirepositive));
		// The row must leave the adapter and the blog must be gone from the server.
		AppTest.waitFor(() -> BlogTests.row(TabCircleFragment.getAdapter(home), "第二条") == null);
		assertNull(AppTest.server().blog(id));
	}

	@Test
	public void blogReportedAndShared() throws Exception {
		User author = BlogTests.user("b12a");
		AppTest.server().addBlog(author, "可疑的广告");
		User me = BlogTests.logIn("b12");
		me.follows.add(author.id);
		TabCircleFragment home = BlogTests.home();
		BlogTests.row(home, "可疑的广告").findViewById(R.id.blog_moreBtn).performClick();
		BlogTests.tapDialog(s(R.string.report));
		ReportActivity report = BlogTests.open(AppTest.nextStarted(home.getActivity()));
		// The reason button is the child with view id 4 in the group, and its text is what the
		// report sends.
		RadioButton reason = (RadioButton) report.findViewById(R.id.radio_group_reason).findViewById(4);
		reason.performClick();
		((EditText) report.findViewById(R.id.content_report_edit)).setText("发广告");
		report.findViewById(R.id.submit_report_text).performClick();
		AppTest.waitFor(report::isFinishing);
		assertEquals(s(R.string.report_submit_success), ShadowToast.getTextOfLatestToast());
		// The report is read as a message in the server's conversation between the user and id
		// 8658955, in the form #reason#text.
		String sent = MessageApi.conversation(AppTest.server(), me.id, 8658955).toString();
		assertTrue(sent, sent.contains("#" + reason.getText() + "#发广告"));

		// Cleared so the wait sees only the request made by this share.
		WXAPIFactory.lastReq = null;
		share(home, "可疑的广告", R.string.share_to_weixin_pengyou);
		AppTest.waitFor(() -> WXAPIFactory.lastReq instanceof SendMessageToWX.Req);
		assertEquals("可疑的广告", ((SendMessageToWX.Req) WXAPIFactory.lastReq).message.description);
	}

	@Test
	public void blogSharedToSina() throws Exception {
		User author = BlogTests.user("i1a");
		int id = AppTest.server().addBlog(author, "山顶的云海");
		User me = BlogTests.logIn("i1");
		me.follows.add(author.id);
		TabCircleFragment home = BlogTests.home();
		BlogTests.row(home, "山顶的云海").findViewById(R.id.blog_shareIBtn).performClick();
		// The first share row is found by tag 0. Its text colour and background pixel must reach a
		// contrast ratio of 4.5, for example luminances 0 and 1 give 1.05 / 0.05 = 21.
		TextView row = (TextView) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(0);
		float text = Color.luminance(row.getCurrentTextColor());
		float back = Color.luminance(((BitmapDrawable) row.getBackground()).getBitmap().getPixel(0, 0));
		assertTrue("share row text readable", (Math.max(text, back) + 0.05) / (Math.min(text, back) + 0.05) >= 4.5);
		BlogTests.tapDialog(s(R.string.share_to_sina));
		AppTest.waitFor(() -> s(R.string.share_to_success).equals(ShadowToast.getTextOfLatestToast()));
		String token = new Preferences(home.getActivity()).getSinaAccessToken(me.id + "");
		// The posted status is the blog text, a space and a share link built from the author id
		// and the blog id.
		assertEquals(Arrays.asList("山顶的云海 http://share.example/" + author.id + "/" + id),
				OpenApi.sinaStatuses(AppTest.server(), token));
	}

	@Test
	public void blogSharedToRenrenAndBySms() throws Exception {
		User author = BlogTests.user("i4a");
		int id = AppTest.server().addBlog(author, "操场上的音乐会");
		BlogTests.logIn("i4").follows.add(author.id);
		TabCircleFragment home = BlogTests.home();
		share(home, "操场上的音乐会", R.string.share_to_renn);
		// The Renren toast is compared as a literal text, not through a resource.
		AppTest.waitFor(() -> "人人分享成功".equals(ShadowToast.getTextOfLatestToast()));

		share(home, "操场上的音乐会", R.string.share_to_text);
		Intent sms = AppTest.nextStarted(home.getActivity());
		// SMS sharing starts an activity of the mms-sms type with the blog text in sms_body and
		// the link written as (link ).
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertTrue(sms.getStringExtra("sms_body").contains("操场上的音乐会"));
		assertTrue(sms.getStringExtra("sms_body").endsWith("(http://share.example/" + author.id + "/" + id + " )."));
	}
}
