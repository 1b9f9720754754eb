/*
 * These tests cover posting and reading blogs: composing with a picture, opening a blog's detail,
 * adding comments, replies and reposts, and the discover panel's featured and hot-recommendation
 * lists. Content is seeded on the shared server, the UI is driven through BlogTests helpers, and
 * every check that depends on a network answer polls with AppTest.waitFor. On the detail screen,
 * tab waits for the progress bar to hide before switching panels, listed reads the current comment
 * or repost list, and send drives the editor the detail starts and can hand its result back.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.calnoto.server.User;
import com.calnoto.server.VideoApi;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.sqlite.DB;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** A blog posted with text and a picture shows in the home timeline and on its detail; comments, replies and reposts; the featured 9-second videos and the hot-recommendation feed. */
@RunWith(RobolectricTestRunner.class)
public class BlogPostTest {

	@BeforeClass
	public static void startServer() {
		AppTest.server();
	}

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	@Test
	public void discoverFeaturedListsNineSecondVideos() throws Exception {
		BlogTests.logIn("b15");
		// The video belongs to a second, fresh account; b15 only views it.
		VideoApi.addNineVideo(AppTest.server(), BlogTests.user("b15a").name, "#9秒拍#操场上的b15");
		MainNewActivity main = BlogTests.discover();
		main.findViewById(R.id.discover_featured).performClick();
		WeiboListActivity list = BlogTests.open(AppTest.nextStarted(main));
		// The adapter can be null until the first answer arrives, so both conditions are checked.
		AppTest.waitFor(() -> WeiboListActivity.getAdapter(list) != null && WeiboListActivity.getAdapter(list).getCount() > 0);
		assertEquals("#9秒拍#操场上的b15", ((ArrayOfVMicroBlog) WeiboListActivity.getAdapter(list).getItem(0)).getContent());
	}

	@Test
	public void hotRecommendShowsAdvertsAndNineSecondVideos() throws Exception {
		BlogTests.logIn("b16");
		VideoApi.addNineVideo(AppTest.server(), BlogTests.user("b16a").name, "#9秒拍#食堂的b16");
		MainNewActivity main = BlogTests.discover();
		main.findViewById(R.id.discover_hot_recommend).performClick();
		HotRecommendFragment hot = BlogTests.open(AppTest.nextStarted(main));
		// The list has header views, so the wrapped adapter is read to reach the rows themselves.
		ListAdapter rows = ((HeaderViewListAdapter) HotRecommendFragment.getListView(hot).getAdapter()).getWrappedAdapter();
		// Rows and adverts fill from separate answers, so the wait needs both before either is
		// read.
		AppTest.waitFor(() -> rows.getCount() > 0 && HotRecommendFragment.getAdvertList(hot).size() > 0);
		// The row shows the content without its topic prefix: "#9秒拍#食堂的b16" is shown as "食堂的b16".
		assertEquals("食堂的b16", BlogTests.text(rows.getView(0, null, null), R.id.item_content_text_one));
		assertEquals("校园音乐节现场", HotRecommendFragment.getAdvertSubtitleView(hot).getText().toString());
	}

	@Test
	public void postedBlogShowsInTimelineAndDetail() throws Exception {
		User me = BlogTests.logIn("b3");
		TabCircleFragment home = BlogTests.home();
		SendBlogActivity send = BlogTests.compose(home, "春天的第一张照片", BlogTests.picture(home.getActivity(), "spring.png"));
		send.findViewById(R.id.iv_mblog_commit).performClick();
		// The commit finishes the editor at once; the picture upload and the post follow
		// afterwards.
		assertTrue(send.isFinishing());

		// uploaded in the background, then posted; the timeline refreshes
		AppTest.waitFor(() -> AppTest.server().lastBlog(me) > 0);
		int id = AppTest.server().lastBlog(me);
		ArrayOfVMicroBlog[] shown = new ArrayOfVMicroBlog[1];
		// find returns null until the refreshed timeline holds this id; the array carries the
		// match out of the lambda.
		AppTest.waitFor(() -> (shown[0] = find(TabCircleFragment.getBlogs(home), id)) != null);
		assertEquals("春天的第一张照片", shown[0].getContent());
		List images = shown[0].getImgList();
		assertEquals(1, images.size());
		InputStream in = new URL(((GridImageBean) images.get(0)).getGridImageUrl()).openStream();
		byte[] head = new byte[4];
		assertEquals(4, in.read(head));
		in.close();
		// Bytes 1 to 3 of a PNG file's signature are the ASCII letters "PNG", so this shows the
		// served image is still a PNG.
		assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));

		BlogTests.row(home, "春天的第一张照片").performClick();
		DetailBlogActivity detail = BlogTests.open(AppTest.nextStarted(home.getActivity()));
		// the passed copy shows at once; the text is bound when the full post arrives
		AppTest.waitFor(() -> "春天的第一张照片".equals(BlogTests.text(detail.getWindow().getDecorView(), R.id.blog_contextTView)));
		assertEquals(me.name, BlogTests.text(detail.getWindow().getDecorView(), R.id.tv_detail_user_name));
	}

	@Test
	public void commentReplyAndRepostShowOnDetail() throws Exception {
		int id = AppTest.server().addBlog(BlogTests.user("b5a"), "今天的晚霞");
		User me = BlogTests.logIn("b5");
		ArrayOfVMicroBlog blog = new ArrayOfVMicroBlog();
		blog.setId(id);
		// Only the id is set on the blog passed in, so the detail must load the content from the
		// server.
		DetailBlogActivity detail = BlogTests.open(new Intent(RuntimeEnvironment.getApplication(), DetailBlogActivity.class).putExtra("blog", blog));
		// The wait also needs the detail to be idle, so the next tab tap does not land while the
		// progress bar still shows.
		AppTest.waitFor(() -> "今天的晚霞".equals(DetailBlogActivity.getBlog(detail).getContent()) && idle(detail));
		tab(detail, R.id.panel_comment);
		// With forResult true, send hands the editor's result back to the detail.
		send(detail, R.id.comment, "真好看", true);
		AppTest.waitFor(() -> idle(detail) && listed(detail).equals("真好看,"));

		// reply to that comment from its row
		DetailBlogActivity.getAttachAdapter(detail).getView(0, null, null).findViewById(R.id.reply).performClick();
		send(detail, 0, "谢谢", false);
		// The reply's result is not handed back; the comment list is refreshed by tapping the
		// comment tab again.
		tab(detail, R.id.panel_comment);
		// Newest first: for a user named b5_3 the list reads "回复@b5_3:谢谢,真好看,".
		AppTest.waitFor(() -> listed(detail).equals("回复@" + me.name + ":谢谢,真好看,"));

		send(detail, R.id.repost, "转给大家", true);
		tab(detail, R.id.panel_repost);
		AppTest.waitFor(() -> listed(detail).equals("转给大家,"));
		// One repost must raise the server's broadCount to 1.
		assertEquals(1, AppTest.server().blog(id).get("broadCount"));
	}

	private static boolean idle(DetailBlogActivity detail) {
		// The detail counts as idle whenever its progress bar is not visible, whether GONE or
		// INVISIBLE.
		return DetailBlogActivity.getProgressBar(detail).getVisibility() != View.VISIBLE;
	}

	private static void tab(DetailBlogActivity detail, int tab) {
		AppTest.waitFor(() -> idle(detail));
		DetailBlogActivity.getTopPanel(detail).findViewById(tab).performClick();
	}

	/** The texts the detail's comment or repost list shows. */
	private static String listed(DetailBlogActivity detail) {
		// Each row's comment text is followed by a comma, so rows "b" and "a" give "b,a,", and an
		// empty or missing adapter gives "".
		StringBuilder sb = new StringBuilder();
		android.widget.BaseAdapter a = DetailBlogActivity.getAttachAdapter(detail);
		for (int i = 0; a != null && i < a.getCount(); i++)
			sb.append(BlogTests.text(a.getView(i, null, null), R.id.blog_comment_content)).append(',');
		return sb.toString();
	}

	/** Taps button (0: already tapped), writes text in the editor it opens and sends it; the result goes back. */
	private static void send(DetailBlogActivity detail, int button, String text, boolean forResult) throws Exception {
		if (button != 0)
			detail.findViewById(button).performClick();
		// Takes the editor intent started by the detail or by its row.
		Intent started = AppTest.nextStarted(detail);
		SendBlogActivity send = BlogTests.open(started);
		((EditText) send.findViewById(R.id.et_mblog_content)).setText(text);
		send.findViewById(R.id.iv_mblog_commit).performClick();
		// The editor sets result code 106 after the send; the wait polls until it does.
		AppTest.waitFor(() -> shadowOf(send).getResultCode() == 106);
		if (forResult)
			shadowOf(detail).receiveResult(started, 106, shadowOf(send).getResultIntent());
	}

	static ArrayOfVMicroBlog find(List<ArrayOfVMicroBlog> blogs, int id) {
		// A null list gives null; otherwise the first blog with a matching id is returned.
		for (int i = 0; blogs != null && i < blogs.size(); i++)
			if (blogs.get(i).getId() == id)
				return blogs.get(i);
		return null;
	}
}
