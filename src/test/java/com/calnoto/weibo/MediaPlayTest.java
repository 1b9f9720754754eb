/*
 * Plays media from three places against the test server: a video card in a video list opens the
 * full-screen player, nine-second videos play inside a blog list row, and a voice message in a
 * chat is tapped. Each test also makes a file on the server unreachable, so the player's failure
 * path runs and its dialog or toast is checked.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnoto.server.MessageApi;
import com.calnoto.server.VideoApi;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.player.VideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A 9-second video plays inline in a list; a video of a list plays full screen; a voice message plays. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayTest {

	/**
	 * Settles the app before the shared account is cleared, so the next test starts signed out.
	 */
	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	@Test
	public void videoOfAListPlaysFullScreen() throws Exception {
		int uid = AppTest.signIn("g10viewer");
		VideoApi.addVideo(AppTest.server(), "g10viewer", "社团招新", 3);
		VideoListActivity list = MediaVideoListTest.open(new Intent().putExtra("service_key", 10083).putExtra("userID", uid).putExtra("tag", "我的视频"));
		MediaVideoListTest.cards(list).get(0).findViewById(R.id.video_img).performClick();
		Intent play = AppTest.nextStarted(list);
		assertTrue(play.getStringExtra("url").endsWith(".mp4"));
		VideoActivity player = AppTest.open(play);
		assertEquals("社团招新", ((TextView) player.findViewById(R.id.toolbar_title_text)).getText().toString());
		// Playback starts on its own once the player opens. The play button then toggles it to
		// paused.
		AppTest.waitFor(() -> VideoActivity.getMediaPlayer(player).isPlaying());
		player.findViewById(R.id.play_btn).performClick();
		AppTest.waitFor(() -> VideoActivity.getMediaPlayer(player).isPaused());
		VideoApi.removeFile(AppTest.server(), play.getStringExtra("url")); // gone from the server: a 404
		// Opening the same card again now gets a 404 for the file, so the second player must show
		// the unable-to-play dialog.
		MediaVideoListTest.cards(list).get(0).findViewById(R.id.video_img).performClick();
		VideoActivity again = AppTest.open(AppTest.nextStarted(list));
		AppTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(again.getString(R.string.unable_play_video), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void nineSecondVideoPlaysInlineInTheList() throws Exception {
		AppTest.signIn("g9viewer");
		MediaVideoListTest.mountSdCard();
		VideoApi.addNineVideo(AppTest.server(), "g9viewer", "#9秒拍#球场边");
		// Adds a second nine-second video and deletes its file at once, so the list holds one
		// playable entry and one broken entry.
		VideoApi.removeFile(AppTest.server(), VideoApi.addNineVideo(AppTest.server(), "g9viewer", "#9秒拍#已删除"));
		WeiboListActivity nine = Robolectric.buildActivity(WeiboListActivity.class,
				new Intent().putExtra("service_key", 10173).putExtra("tag", "九秀")).setup().get();
		// Waits for more than one row, since both added videos must be loaded before tapVideo
		// searches for them.
		AppTest.waitFor(() -> WeiboListActivity.getAdapter(nine) != null && WeiboListActivity.getAdapter(nine).getCount() > 1);
		WeiboAdapter adapter = WeiboListActivity.getAdapter(nine);
		tapVideo(nine, "#9秒拍#已删除"); // its file answers 404: the player reports it and closes
		AppTest.waitFor(() -> WeiboAdapter.getPlayer(adapter) == null);
		assertEquals(nine.getString(R.string.play_failed), ShadowToast.getTextOfLatestToast());
		tapVideo(nine, "#9秒拍#球场边");
		AppTest.waitFor(() -> WeiboAdapter.getPlayer(adapter) != null && WeiboAdapter.getPlayer(adapter).isPlaying());
	}

	/**
	 * Finds the row whose blog text equals text and clicks the first frame of its media area.
	 * Nothing bounds row, so text must be among the loaded items.
	 */
	private static void tapVideo(WeiboListActivity nine, String text) {
		WeiboAdapter adapter = WeiboListActivity.getAdapter(nine);
		int row = 0;
		while (!text.equals(((ArrayOfVMicroBlog) adapter.getItem(row)).getContent()))
			row++;
		View view = adapter.getView(row, null, WeiboListActivity.getListView(nine));
		((BlogHolder) view.getTag()).imgFLayout[0].performClick();
	}

	@Test
	public void voiceMessageWithoutItsSoundShowsTheError() throws Exception {
		// The voice path names a file the server does not hold, so tapping the message must end in
		// the play-failure dialog.
		MessageApi.sendVoice(AppTest.server(), MessageTest.id("g11bob"), MessageTest.id("g11alice"), "primsg/gone.amr");
		AppTest.signIn("g11alice");
		DetailPriMsgActivity chat = MessageTest.openFirst(MessageTest.inbox());
		DetailPriMsgActivity.getMessageAdapter(chat).getView(0, null, DetailPriMsgActivity.getMessageListView(chat))
				.findViewById(R.id.primsg_layout).performClick();
		AppTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(chat.getString(R.string.notice_play_fails), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
