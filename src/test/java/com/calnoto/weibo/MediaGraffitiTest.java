/*
 * Signs in, opens the post composer, chooses graffiti from its more-tools dialog and draws one
 * stroke in TuYaActivity. The drawing is returned to the composer by hand, and then posted with a
 * text. The test waits until the fake server's wall holds the post, then opens the graffiti wall
 * from the discover panel and checks that the newest post has this text and attach type 4.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;

import com.calnoto.server.VideoApi;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.PicAttachment;
import com.calnoto.weibo.constants.MainConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Draw graffiti, post it, see it on the graffiti wall (opened from the discover panel). */
@RunWith(RobolectricTestRunner.class)
public class MediaGraffitiTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	/**
	 * Down time and event time are both set to now, with no modifier keys; dispatchTouchEvent
	 * sends the event to the view's own touch handling.
	 */
	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	@Test
	public void drawsGraffitiPostsItAndSeesItOnTheWall() throws Exception {
		AppTest.signIn("g7painter");
		// The SD card is mounted before the composer and the drawing screen are opened.
		MediaVideoListTest.mountSdCard();
		SendBlogActivity send = Robolectric.buildActivity(SendBlogActivity.class).setup().get();
		send.findViewById(R.id.iv_mblog_toolbar_more).performClick();
		// The more-tools dialog entry with tag 2 is the one that starts TuYaActivity.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(2).performClick();
		Intent draw = AppTest.nextStarted(send);
		TuYaActivity tuya = AppTest.open(draw);
		// The drawing view is the first child of canvas_layout.
		View canvas = ((ViewGroup) tuya.findViewById(R.id.canvas_layout)).getChildAt(0);
		// Down, move and up together draw a single stroke from (40,40) to (120,90).
		touch(canvas, MotionEvent.ACTION_DOWN, 40, 40);
		touch(canvas, MotionEvent.ACTION_MOVE, 120, 90);
		touch(canvas, MotionEvent.ACTION_UP, 120, 90);
		Gallery tools = (Gallery) tuya.findViewById(R.id.tool_gallery);
		// Tool button 8 finishes the drawing screen with RESULT_OK.
		tools.performItemClick(TuYaActivity.getToolButtons(tuya)[8], 8, 8);
		assertEquals(Activity.RESULT_OK, shadowOf(tuya).getResultCode());
		shadowOf(send).receiveResult(draw, Activity.RESULT_OK, shadowOf(tuya).getResultIntent());
		// the graffiti's thumbnail shows in the photo grid
		AppTest.waitFor(() -> ((PicAttachment) SendBlogActivity.getPhotoList(send).get(0)).getThumnailPath() != null);
		((EditText) send.findViewById(R.id.et_mblog_content)).setText("食堂的墙");
		send.findViewById(R.id.iv_mblog_commit).performClick();
		// The post must first reach the server's wall, and only then is the 上传成功 toast awaited.
		AppTest.waitFor(() -> VideoApi.wall(AppTest.server()).contains("食堂的墙"));
		AppTest.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		MainNewActivity main = BlogTests.discover();
		main.findViewById(R.id.discover_weibo_list).performClick();
		WeiboListActivity wall = AppTest.open(AppTest.nextStarted(main));
		AppTest.waitFor(() -> WeiboListActivity.getAdapter(wall) != null);
		WeiboAdapter adapter = WeiboListActivity.getAdapter(wall);
		// Position 0 is the newest post, the one just sent.
		ArrayOfVMicroBlog blog = (ArrayOfVMicroBlog) adapter.getItem(0);
		assertEquals("食堂的墙", blog.getContent());
		assertEquals(4, blog.getAttachType());
	}
}
