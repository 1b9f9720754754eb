/*
 * These tests cover the drafts box and the upload manager, run against the shared server and the
 * app's SQLite database. They make sends fail or stall on purpose, by expiring tokens or holding
 * uploads on the server, and then check drafts and upload records in the database, in the drafts
 * list and in the manager's list. The editor's results are handed back to the drafts box by hand
 * with receiveResult, because the activities are built separately.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calnoto.server.User;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.UUID;

/** A failed send leaves a draft that the drafts box resends; the upload manager. */
@RunWith(RobolectricTestRunner.class)
public class DraftUploadTest {

	@BeforeClass
	public static void startServer() {
		AppTest.server();
	}

	@After
	public void signOut() {
		// Releasing held uploads first lets settle finish even after a test failed while uploads
		// were held, instead of running out its 10 s.
		AppTest.server().holdUploads(false);
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	private static DB db() {
		// Tests read the app's database directly to check the drafts and upload records the app
		// wrote.
		return DB.getInstance(RuntimeEnvironment.getApplication());
	}

	private static String s(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void failedSendLeavesDraftThatDraftsBoxResends() throws Exception {
		User me = BlogTests.logIn("f1");
		TabCircleFragment home = BlogTests.home();
		SendBlogActivity send = BlogTests.compose(home, "周末去爬山", BlogTests.picture(home.getActivity(), "hill.png"));
		// Tokens expire only after composing, so the send itself fails and the post is kept as a
		// draft marked DRAFT_UPLOADFAIL.
		AppTest.server().expireAccessTokens();
		send.findViewById(R.id.iv_mblog_commit).performClick();
		AppTest.waitFor(() -> {
			List<DraftBean> drafts = db().selectAllDrafts();
			// Exactly one draft must exist, and its stored status must be the ordinal of
			// DRAFT_UPLOADFAIL.
			return drafts.size() == 1 && drafts.get(0).getStatus() == DraftBean.DRAFTSTATUS.DRAFT_UPLOADFAIL.ordinal();
		});
		// A fresh token is put into the current account so that the resend can succeed.
		MainConstants.getAccount().setAccess_token(AppTest.server().logIn(me.name));

		home.getView().findViewById(R.id.draftbox_bar).performClick();
		DraftActivity box = BlogTests.open(AppTest.nextStarted(home.getActivity()));
		ListView list = (ListView) box.findViewById(R.id.draft_list_id);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("周末去爬山", BlogTests.text(row, R.id.draft_item_name));
		// The row's failure marker must show for the failed draft.
		assertEquals(View.VISIBLE, row.findViewById(R.id.draft_upload_failed).getVisibility());
		// Position 0 and id 0 pick the first draft; the click starts the editor with it.
		list.performItemClick(row, 0, 0);
		Intent edit = AppTest.nextStarted(box);
		SendBlogActivity again = BlogTests.open(edit);
		assertEquals("周末去爬山", ((EditText) again.findViewById(R.id.et_mblog_content)).getText().toString());
		// the picture shows (its thumbnail made) before it is sent
		AppTest.waitFor(() -> again.findViewById(R.id.gv_mblog_photogrid).getVisibility() == View.VISIBLE);
		again.findViewById(R.id.iv_mblog_commit).performClick();
		// Success means the server has the blog and the draft row is gone from the database.
		AppTest.waitFor(() -> AppTest.server().lastBlog(me) > 0 && db().selectAllDrafts().isEmpty());
		assertEquals("周末去爬山", AppTest.server().blog(AppTest.server().lastBlog(me)).get("content"));
		// The resent blog must keep its one picture.
		assertEquals(1, ((List) AppTest.server().blog(AppTest.server().lastBlog(me)).get("images")).size());
		// The editor's result is handed back to the box; only after that must the box show its
		// empty view.
		shadowOf(box).receiveResult(edit, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		assertEquals(View.VISIBLE, box.findViewById(R.id.draft_empty_view).getVisibility());
	}

	/** Writes the text in a new blog and leaves the editor, keeping the text with the exit dialog's save button. */
	private static void saveDraft(TabCircleFragment home, String text) throws Exception {
		home.getView().findViewById(R.id.button_menu).performClick();
		TabCircleFragment.getPopupWindow(home).getContentView().findViewById(R.id.llayout_menu_item_two).performClick();
		SendBlogActivity send = BlogTests.open(AppTest.nextStarted(home.getActivity()));
		((EditText) send.findViewById(R.id.et_mblog_content)).setText(text);
		// The back button opens the exit dialog, and choosing save keeps the text as a draft and
		// finishes the editor.
		send.findViewById(R.id.back_btn).performClick();
		BlogTests.tapDialog(s(R.string.saveBtn));
		assertTrue(send.isFinishing());
	}

	@Test
	public void draftSentFromTheBoxLeavesTheOthersDeletable() throws Exception {
		User me = BlogTests.logIn("f4");
		TabCircleFragment home = BlogTests.home();
		saveDraft(home, "第一篇草稿");
		saveDraft(home, "第二篇草稿");
		assertEquals(2, db().selectAllDrafts().size());
		home.getView().findViewById(R.id.draftbox_bar).performClick();
		DraftActivity box = BlogTests.open(AppTest.nextStarted(home.getActivity()));
		ListView list = (ListView) box.findViewById(R.id.draft_list_id);
		// Row 0 is chosen. Which of the two drafts it holds does not matter, as only the count is
		// checked afterwards.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent edit = AppTest.nextStarted(box);
		SendBlogActivity again = BlogTests.open(edit);
		again.findViewById(R.id.iv_mblog_commit).performClick();
		// One draft is sent and removed, leaving one.
		AppTest.waitFor(() -> AppTest.server().lastBlog(me) > 0 && db().selectAllDrafts().size() == 1);
		shadowOf(box).receiveResult(edit, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		// The list redraws after the result; getChildCount counts the rows it has laid out.
		AppTest.waitFor(() -> list.getChildCount() == 1);
		list.showContextMenuForChild(list.getChildAt(0));
		// Item 0 of the long-press menu deletes the draft, and the assert that follows shows this
		// happens without waiting.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(db().selectAllDrafts().isEmpty());
	}

	@Test
	public void draftsBoxDropsADraftGoneWhileAway() throws Exception {
		BlogTests.logIn("f4r");
		TabCircleFragment home = BlogTests.home();
		saveDraft(home, "离开时没了的草稿");
		home.getView().findViewById(R.id.draftbox_bar).performClick();
		// The box is kept as a controller so the test can pause and resume it.
		ActivityController<DraftActivity> box = Robolectric.buildActivity(DraftActivity.class,
				AppTest.nextStarted(home.getActivity())).setup();
		ListView list = (ListView) box.get().findViewById(R.id.draft_list_id);
		assertEquals(1, list.getAdapter().getCount());
		box.pause();
		// The draft is deleted while the box is paused; on resume the list must reload and drop
		// it.
		db().deleteDraft((DraftBean) db().selectAllDrafts().get(0));
		box.resume();
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void draftDeletedWhileABlogUploads() throws Exception {
		User me = BlogTests.logIn("f4u");
		TabCircleFragment home = BlogTests.home();
		saveDraft(home, "留着的草稿");
		// Holding uploads keeps the next blog in sending, so it is still listed in the drafts box
		// while the test works.
		AppTest.server().holdUploads(true);
		BlogTests.compose(home, "上传中的照片", BlogTests.picture(home.getActivity(), "up.png"))
				.findViewById(R.id.iv_mblog_commit).performClick();
		home.getView().findViewById(R.id.draftbox_bar).performClick();
		DraftActivity box = BlogTests.open(AppTest.nextStarted(home.getActivity()));
		ListView list = (ListView) box.findViewById(R.id.draft_list_id);
		// the blog being sent is listed first, then the saved draft
		AppTest.waitFor(() -> list.getChildCount() == 2);
		// Child 1 is the saved draft; deleting it must leave the sending blog's record as the only
		// draft.
		list.showContextMenuForChild(list.getChildAt(1));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(1, db().selectAllDrafts().size());
		AppTest.server().holdUploads(false);
		// Once uploads are released, the blog posts and its draft record is removed.
		AppTest.waitFor(() -> AppTest.server().lastBlog(me) > 0 && db().selectAllDrafts().isEmpty());
	}

	@Test
	public void uploadManagerShowsProgressAndRemovesFailed() throws Exception {
		User me = BlogTests.logIn("f6");
		// Clears tasks left in the manager by earlier tests.
		UploadManager.getInstance().removeAllUploadTask();
		// left unfinished by an earlier run: a new avatar, and a picture deleted since
		File avatar = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.jpg");
		RandomAccessFile f = new RandomAccessFile(avatar, "rw");
		// 24 << 20 is 25 165 824 bytes (24 MiB) of zeros for the avatar upload.
		f.setLength(24 << 20);
		f.close();
		UploadBean big = new UploadBean(UUID.randomUUID().toString(), me.id, UploadBean.UPLOAD_TYPE_HEAD, avatar.getPath());
		// This path, with ".gone" added, is never created, so its upload must fail.
		UploadBean gone = new UploadBean(UUID.randomUUID().toString(), me.id, UploadBean.UPLOAD_TYPE_HEAD, avatar.getPath() + ".gone");
		// Both tasks are written to the database only, with a null second argument; the manager
		// screen must find them there.
		db().insertOrUpdateUploadBean(new UploadTask(big, null));
		db().insertOrUpdateUploadBean(new UploadTask(gone, null));

		AppTest.server().holdUploads(true);
		UploadManagerActivity manager = BlogTests.open(new Intent(RuntimeEnvironment.getApplication(), UploadManagerActivity.class));
		ListView list = manager.uploadListView;
		// The big upload's text must be digits, a dot, two decimals and "%", such as "12.50%", and
		// not "0.00%"; the missing file must show the upload_faile text.
		AppTest.waitFor(() -> status(list, big).matches("\\d+\\.\\d\\d%") && !status(list, big).equals("0.00%")
				&& s(R.string.upload_faile).equals(status(list, gone)));
		View bigRow = row(list, big);
		assertTrue(((ProgressBar) bigRow.findViewById(R.id.upload_mgr_item_pb)).getProgress() > 0);

		row(list, gone).findViewById(R.id.upload_mgr_item_delete_btn).performClick();
		// Confirming with the positive button removes the failed row, leaving only the big
		// upload's record for this user.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTest.waitFor(() -> row(list, gone) == null && db().getUploadBeans(me.id).size() == 1);

		AppTest.server().holdUploads(false);
		// After release, the big upload finishes and leaves no task in the manager and no record
		// in the database.
		AppTest.waitFor(() -> UploadManager.getInstance().getUploadTaskBeans().isEmpty() && db().getUploadBeans(me.id).isEmpty());
	}

	/** The row of the upload manager's list that shows this upload. */
	private static View row(ListView list, UploadBean bean) {
		ListAdapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++)
			if (((UploadTask) a.getItem(i)).uploadBeanes.get(0).filePath.equals(bean.filePath))
				return a.getView(i, null, list);
		return null;
	}

	private static String status(ListView list, UploadBean bean) {
		View row = row(list, bean);
		// A missing row gives "", so a wait condition keeps polling instead of throwing.
		return row == null ? "" : BlogTests.text(row, R.id.upload_mgr_item_txt);
	}
}
