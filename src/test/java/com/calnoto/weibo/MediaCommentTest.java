/*
 * Adds a video for one user, then signs in a second user and opens the video's comment list. That
 * user posts a comment, replies to it and deletes the first comment. Each send goes through
 * SendVideoCommActivity, whose result is fed back to the list by hand as Robolectric does not
 * return it by itself. The comments are checked both in the list adapter and on the fake server.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calnoto.server.VideoApi;
import com.calnoto.weibo.adapter.VideoCommAdapter;
import com.calnoto.weibo.constants.MainConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

/** Write, reply to and delete a comment on a video. */
@RunWith(RobolectricTestRunner.class)
public class MediaCommentTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	/** Opens the send screen the list started, types text and sends; hands the result back. */
	static void send(VideoCommListActivity list, String text) throws Exception {
		Intent started = AppTest.nextStarted(list);
		SendVideoCommActivity send = AppTest.open(started);
		EditText content = (EditText) send.findViewById(R.id.send_video_comm_content);
		content.append(text);
		send.findViewById(R.id.right_text_btn).performClick();
		AppTest.waitFor(send::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
		shadowOf(list).receiveResult(started, Activity.RESULT_OK, shadowOf(send).getResultIntent());
	}

	static int shown(VideoCommListActivity list) {
		VideoCommAdapter adapter = VideoCommListActivity.getAdapter(list);
		// Returns -1 while no adapter exists, so a wait for 0 tells a loaded empty list apart from
		// one that has not loaded yet.
		return adapter == null ? -1 : adapter.getCount();
	}

	@Test
	public void commentsRepliesAndDeletesOnAVideo() throws Exception {
		AppTest.signIn("g12owner");
		int vid = VideoApi.addVideo(AppTest.server(), "g12owner", "篮球赛集锦", 5);
		AppTest.signIn("g12viewer");
		VideoCommListActivity list = Robolectric.buildActivity(VideoCommListActivity.class,
				new Intent().putExtra("videoId", vid).putExtra("service_key", 10083)).setup().get();
		AppTest.waitFor(() -> shown(list) == 0);
		list.findViewById(R.id.right_text_btn).performClick();
		send(list, "拍得真好");
		AppTest.waitFor(() -> shown(list) == 1);
		VideoCommAdapter adapter = VideoCommListActivity.getAdapter(list);
		android.view.View row = adapter.getView(0, null, VideoCommListActivity.getListView(list));
		assertEquals("g12viewer", ((TextView) row.findViewById(R.id.comm_user)).getText().toString());
		row.findViewById(R.id.reply).performClick();
		send(list, "谢谢");
		// A reply is saved as the reply string resource plus "g12viewer:" plus the text, and the
		// server lists it before the older comment.
		String reply = list.getString(R.string.reply) + "g12viewer:谢谢";
		assertEquals(Arrays.asList(reply, "拍得真好"), VideoApi.comments(AppTest.server(), "篮球赛集锦"));
		AppTest.waitFor(() -> shown(list) == 2);
		// After the delete only the reply is left on the server, so row 1 held the first comment.
		VideoCommListActivity.getAdapter(list).getView(1, null, VideoCommListActivity.getListView(list)).performClick();
		// Item 1 of the row's option dialog is the delete entry.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppTest.waitFor(() -> shown(list) == 1);
		assertEquals(Collections.singletonList(reply), VideoApi.comments(AppTest.server(), "篮球赛集锦"));
	}
}
