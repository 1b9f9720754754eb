/*
 * Tests the video list screen against the test server. Each test signs in and seeds videos through
 * VideoApi. It then opens VideoListActivity with extras choosing the service key, the user or
 * keyword, the category and the title tag. Loading is confirmed by the page counter rising above
 * 1. Cards are inflated straight from the adapter instead of read from on-screen children, so the
 * checks don't depend on layout. The After hook settles pending work and then clears the static
 * account that signIn set.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calnoto.server.VideoApi;
import com.calnoto.weibo.constants.MainConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Video lists (mine, keyword search), deleting one of my videos. */
@RunWith(RobolectricTestRunner.class)
public class MediaVideoListTest {

	/** The phone's SD card is in. */
	static void mountSdCard() {
		// ShadowEnvironment changes only what Environment reports. The record, picture and message
		// tests call this too, before anything writes to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void signOut() {
		// Settling comes before the static account is cleared, so work still pending runs while
		// the account is set.
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	static VideoListActivity open(Intent intent) {
		VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
		// The page counter passes 1 only once the first page has been taken in. Returning earlier
		// could read an empty or missing adapter.
		AppTest.waitFor(() -> VideoListActivity.getPage(list) > 1);
		return list;
	}

	/** The video cards the list shows. */
	static List<View> cards(VideoListActivity list) {
		ListAdapter adapter = VideoListActivity.getListView(list).getAdapter();
		List<View> cards = new ArrayList<View>();
		// The adapter can be null before the first load, which yields an empty list. Rows with a
		// negative view type, as a HeaderViewListAdapter reports for headers and footers, are
		// skipped along with null items.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			if (adapter.getItemViewType(i) >= 0 && adapter.getItem(i) != null)
				cards.add(adapter.getView(i, null, VideoListActivity.getListView(list)));
		return cards;
	}

	static List<String> titles(VideoListActivity list) {
		List<String> titles = new ArrayList<String>();
		for (View card : cards(list))
			titles.add(((TextView) card.findViewById(R.id.video_show_user_title)).getText().toString());
		return titles;
	}

	@Test
	public void myVideosAndAKeywordSearchList() {
		int uid = AppTest.signIn("g13lister");
		VideoApi.addVideo(AppTest.server(), "g13lister", "操场日落", 3);
		VideoApi.addVideo(AppTest.server(), "g13lister", "食堂午饭", 1);
		VideoListActivity mine = open(new Intent().putExtra("service_key", 10083).putExtra("userID", uid).putExtra("tag", "我的视频"));
		// The expected order is the reverse of insertion, so the later video lists first.
		assertEquals(Arrays.asList("食堂午饭", "操场日落"), titles(mine));
		// Of the two videos, only the one added with category 3, matching cids, has the keyword in
		// its title.
		VideoListActivity search = open(new Intent().putExtra("service_key", 10156).putExtra("key", "日落").putExtra("cids", "3").putExtra("tag", "日落"));
		assertEquals(Collections.singletonList("操场日落"), titles(search));
	}

	/** A search answered with an expired-login error ends its refresh and renews the login, so the next pull lists. */
	@Test
	public void expiredLoginEndsTheRefreshAndTheNextPullLists() {
		AppTest.signIn("g16lister");
		VideoApi.addVideo(AppTest.server(), "g16lister", "雨中漫步", 2);
		// Every token issued so far stops being valid, so the search's first request gets the
		// expired-login answer.
		AppTest.server().expireAccessTokens();
		VideoListActivity search = Robolectric.buildActivity(VideoListActivity.class, new Intent().putExtra("service_key", 10156)
				.putExtra("key", "漫步").putExtra("cids", "2").putExtra("tag", "漫步")).setup().get();
		// Polls until the app holds a token the server accepts, meaning the login was renewed
		// after the error.
		AppTest.waitFor(() -> AppTest.server().isValidToken(MainConstants.getAccount().getAccess_token()));
		AppTest.settle();
		// A new pull can start only because the failed refresh was ended. If it were still marked
		// running, this refresh would have nothing to show.
		VideoListActivity.getListView(search).setRefresh();
		AppTest.waitFor(() -> titles(search).equals(Collections.singletonList("雨中漫步")));
	}

	@Test
	public void deletesOneOfMyVideos() {
		int uid = AppTest.signIn("g14owner");
		VideoApi.addVideo(AppTest.server(), "g14owner", "要删除的视频", 2);
		VideoListActivity mine = open(new Intent().putExtra("service_key", 10083).putExtra("userID", uid).putExtra("tag", "我的视频"));
		// With one video the only card is index 0. The dialog's positive button confirms the
		// deletion.
		cards(mine).get(0).findViewById(R.id.delete_video_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The server-side removal is checked first, then the list must also drop the card.
		AppTest.waitFor(() -> VideoApi.titles(AppTest.server(), uid, false).isEmpty());
		AppTest.waitFor(() -> titles(mine).isEmpty());
	}

	@Test
	public void videoWithoutItsUserPlaysItselfInARecycledCard() {
		int uid = AppTest.signIn("g15lister");
		VideoApi.addVideo(AppTest.server(), "g15lister", "宿舍夜谈", 3);
		VideoApi.addVideo(AppTest.server(), "g15lister", "图书馆里", 1);
		VideoListActivity mine = open(new Intent().putExtra("service_key", 10083).putExtra("userID", uid).putExtra("tag", "我的视频"));
		// Unwrapping the HeaderViewListAdapter gives positions without header offsets, so index 1
		// is the second video.
		ListAdapter adapter = ((android.widget.HeaderViewListAdapter) VideoListActivity.getListView(mine).getAdapter()).getWrappedAdapter();
		com.calnoto.weibo.bean.ArrayOfVRepository second = (com.calnoto.weibo.bean.ArrayOfVRepository) adapter.getItem(1);
		second.setUser(null); // an item that came without its user
		// The first card is passed as convertView, so the second item binds into a recycled card
		// holding the first item's views. Tapping its image must still start the second item's own
		// player URL.
		View card = adapter.getView(1, adapter.getView(0, null, VideoListActivity.getListView(mine)), VideoListActivity.getListView(mine));
		card.findViewById(R.id.video_img).performClick();
		assertEquals(second.getVideoplayer(), AppTest.nextStarted(mine).getStringExtra("url"));
	}
}
