/*
 * Tests the three message-tab lists filled by other people's actions. Another account posts,
 * comments or likes through raw HTTP calls to the test server's api host. The target user then
 * signs in and opens the matching row from the messages tab. Each test polls the screen's public
 * adapter until it holds exactly one entry, then checks its content, its user or the blog it
 * refers to. Two tests make the server fail the first request to an endpoint, then refresh by
 * hand. They expect the entry to appear, so a failed load doesn't leave the list stuck.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;

import com.calnoto.server.LiveApi;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.BaseActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/** Blogs that @mention me, comments received, likes received. */
@RunWith(RobolectricTestRunner.class)
public class MessageMentionTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	/** Calls the api host as the user, as another device would; returns the answer. */
	static JSONObject api(String user, String path) throws Exception {
		// The token is appended with "&", so each path must already carry a "?" query, as every
		// caller's does. The token comes from signing in on the server through LiveApi.
		URL url = new URL(AppTest.server().baseUrl() + "api.videoweibo.example/" + path + "&access_token="
				+ LiveApi.signIn(AppTest.server(), user));
		// Try-with-resources closes the stream, and the whole body is decoded as UTF-8 JSON.
		try (InputStream in = url.openStream()) {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	static int post(String user, String text) throws Exception {
		// The text is URL-encoded so non-ASCII characters and "@" survive the query. The new
		// blog's id is read from statuses.id and later used as the tid for comments and likes.
		return api(user, "statuses/update.json?status=" + URLEncoder.encode(text, "UTF-8")).getJSONObject("statuses")
				.getInt("id");
	}

	/** Taps the messages tab's row and returns the screen it opens. */
	static <T extends BaseActivity> T open(int row) throws Exception {
		MainNewActivity main = MessageTest.messagesTab();
		// The row can be absent right after the tab is chosen, so clicking it waits for it to
		// exist.
		AppTest.waitFor(() -> main.findViewById(row) != null);
		main.findViewById(row).performClick();
		// The screen type comes from the caller's assignment; a row that opens a different screen
		// fails with a cast error.
		return AppTest.open(AppTest.nextStarted(main));
	}

	@Test
	public void blogMentioningMeShowsInAtMe() throws Exception {
		post("d2alice", "周末一起看电影吧 @d2bob");
		AppTest.signIn("d2bob");
		AtMeActivity atMe = open(R.id.rl_msg_at);
		// The adapter stays null until the first load answers, so null and count are both checked.
		AppTest.waitFor(() -> atMe.adapterAtmy != null && atMe.adapterAtmy.getCount() == 1);
		ArrayOfVMicroBlog blog = (ArrayOfVMicroBlog) atMe.adapterAtmy.getItem(0);
		assertEquals("周末一起看电影吧 @d2bob", blog.getContent());
		assertEquals("d2alice", blog.getUserName());
	}

	/** A failed first load ends the refresh, so the next refresh shows the mention. */
	@Test
	public void failedMentionsLoadLetsTheNextRefreshRun() throws Exception {
		post("d5alice", "明天见 @d5bob");
		AppTest.signIn("d5bob");
		// Only the next request to this endpoint fails, which is the screen's first load.
		AppTest.server().failNext("statuses/mentions.json");
		AtMeActivity atMe = open(R.id.rl_msg_at);
		// Settling lets the failed first load finish before the manual refresh is triggered.
		AppTest.settle();
		AtMeActivity.getListView(atMe).setRefresh();
		AppTest.waitFor(() -> atMe.adapterAtmy != null && atMe.adapterAtmy.getCount() == 1);
	}

	@Test
	public void commentOnMyBlogShowsInComments() throws Exception {
		int tid = post("d3bob", "新拍的照片");
		api("d3carol", "comments/create.json?tid=" + tid + "&contents=" + URLEncoder.encode("拍得真好", "UTF-8"));
		AppTest.signIn("d3bob");
		CommentActivity comments = open(R.id.rl_msg_comment);
		AppTest.waitFor(() -> comments.adapterComment != null && comments.adapterComment.getCount() == 1);
		ArrayOfVMicroBlog comment = (ArrayOfVMicroBlog) comments.adapterComment.getItem(0);
		assertEquals("拍得真好", comment.getContent());
		// The comment's reblog is the commented blog, so its content must be the original post.
		assertEquals("新拍的照片", comment.getReBlog().getContent());
	}

	@Test
	public void likeOfMyBlogShowsInLikes() throws Exception {
		int tid = post("d4bob", "今天的晚霞");
		api("d4carol", "statuses/setlike.json?tid=" + tid);
		AppTest.signIn("d4bob");
		PraiseActivity likes = open(R.id.rl_msg_like);
		AppTest.waitFor(() -> likes.adapterPraise != null && likes.adapterPraise.getCount() == 1);
		ArrayOfVMicroBlog like = (ArrayOfVMicroBlog) likes.adapterPraise.getItem(0);
		// The like entry's user is the one who liked, while its reblog carries the liked blog.
		assertEquals("d4carol", like.getUser().getUserName());
		assertEquals("今天的晚霞", like.getReBlog().getContent());
	}

	/** A failed first load of the likes ends the refresh, so the next refresh shows the like. */
	@Test
	public void failedLikesLoadLetsTheNextRefreshRun() throws Exception {
		int tid = post("d6bob", "雨后的街道");
		api("d6carol", "statuses/setlike.json?tid=" + tid);
		AppTest.signIn("d6bob");
		// The likes screen loads from this endpoint, so its first load is the one that fails.
		AppTest.server().failNext("tome.json");
		PraiseActivity likes = open(R.id.rl_msg_like);
		AppTest.settle();
		PraiseActivity.getListView(likes).setRefresh();
		AppTest.waitFor(() -> likes.adapterPraise != null && likes.adapterPraise.getCount() == 1);
	}
}
