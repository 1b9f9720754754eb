/*
 * Uploads a video file by two routes. One goes through the home screen's publish menu, file
 * picker, upload form and category picker; the other opens the upload form straight from a saved
 * draft. Both write a 20000-byte file to external storage, then poll the server until the video
 * blog appears with its tag and title.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.server.VideoApi;
import com.calnoto.weibo.bean.DraftVideo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabCircleFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Upload a video file from the phone (picked from the home publish menu) with title, description, tag and category. */
@RunWith(RobolectricTestRunner.class)
public class MediaUploadTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	@Test
	public void uploadsAVideoFileWithACategory() throws Exception {
		int uid = AppTest.signIn("g4uploader");
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/party.mp4");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[20000]);
		out.close();
		TabCircleFragment home = BlogTests.home();
		home.getView().findViewById(R.id.button_menu).performClick();
		TabCircleFragment.getPopupWindow(home).getContentView().findViewById(R.id.llayout_menu_item_three).performClick();
		// The chooser dialog's option tagged 0 starts the file picker. The picker never runs, so
		// its result is delivered to the home activity by hand.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(0).performClick();
		Intent picker = AppTest.nextStarted(home.getActivity());
		shadowOf(home.getActivity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		UploadVideoActivity upload = AppTest.open(AppTest.nextStarted(home.getActivity()));
		((TextView) upload.findViewById(R.id.title_id)).setText("迎新晚会");
		((TextView) upload.findViewById(R.id.des_id)).setText("大一新生的节目");
		((TextView) upload.findViewById(R.id.tag_id)).setText("晚会");
		upload.findViewById(R.id.category_id).performClick();
		Intent pick = AppTest.nextStarted(upload);
		SelectVideoCategoryActivity categories = AppTest.open(pick);
		ListView list = (ListView) categories.findViewById(R.id.top_select_category_listView);
		AppTest.waitFor(() -> list.getAdapter() != null);
		// Position 3 of the category list is expected to be the music category. The clicked view
		// is null, so only the position reaches the handler.
		list.performItemClick(null, 3, 3);
		// The category screen's result is handed back to the upload form by hand with
		// receiveResult.
		shadowOf(upload).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
		assertEquals("音乐", ((TextView) upload.findViewById(R.id.category_id)).getText().toString());
		upload.findViewById(R.id.button_register_id).performClick();
		AppTest.waitFor(() -> VideoApi.titles(AppTest.server(), uid, false).size() == 1);
		// The server reports each title joined to its category with a slash.
		assertEquals("迎新晚会/音乐", VideoApi.titles(AppTest.server(), uid, false).get(0));
		assertTrue(VideoApi.videoBlogs(AppTest.server(), uid).get(0).startsWith("3 #晚会#迎新晚会 http"));
	}

	@Test
	public void videoDraftIsSentWithItsTagOnce() throws Exception {
		int uid = AppTest.signIn("g4draft");
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/draft.mp4");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[20000]);
		out.close();
		// Fills in every field the form reads from a draft, with the tag already wrapped in #
		// marks.
		DraftVideo draft = new DraftVideo(); // as a failed upload saved it
		draft.setTitle("迎新晚会");
		draft.setDes("大一新生的节目");
		draft.setTag("#晚会#");
		draft.setCategoryId(4);
		draft.setCategoryTitle("音乐");
		draft.setFilePath(file.getPath());
		UploadVideoActivity upload = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), UploadVideoActivity.class)
				.putExtra("draftBean", draft).putExtra("fromWhere", MainConstants.FROMWHERE.FROM_DRAFT.ordinal()));
		upload.findViewById(R.id.button_register_id).performClick();
		AppTest.waitFor(() -> VideoApi.videoBlogs(AppTest.server(), uid).size() == 1);
		// The tag must appear once, as #晚会#, and must not be doubled by the form adding marks of
		// its own.
		assertTrue(VideoApi.videoBlogs(AppTest.server(), uid).get(0).startsWith("3 #晚会#迎新晚会 http"));
	}
}
