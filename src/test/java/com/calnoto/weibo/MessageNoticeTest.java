/*
 * Checks three kinds of incoming notice: a system notice in the notification list, an official
 * account's conversation opened from a hand-built sender, and a push message that the background
 * service turns into a status-bar notification. List screens are read through their wrapped
 * adapters, once the page counter shows the first page has loaded.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.server.MessageApi;
import com.calnoto.weibo.adapter.NotificationAdapter;
import com.calnoto.weibo.adapter.SystemMsgAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.NotificationUser;
import com.calnoto.weibo.bean.SystemMessage;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.service.BackstageService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** System notices, an official account's messages, push while in the background. */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	@Test
	public void systemNoticeShowsInTheNotificationList() throws Exception {
		// The message sent from id 1 is expected to appear under the system notice user's name.
		MessageApi.send(AppTest.server(), 1, MessageTest.id("d5bob"), "系统维护通知", true);
		AppTest.signIn("d5bob");
		MainNewActivity main = MessageTest.messagesTab();
		AppTest.waitFor(() -> main.findViewById(R.id.tv_msg_notification_count) != null
				&& main.findViewById(R.id.tv_msg_notification_count).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.rl_msg_notification).performClick();
		NewNotifyActivity list = AppTest.open(AppTest.nextStarted(main));
		// The page counter passing 1 means the first page has loaded.
		AppTest.waitFor(() -> NewNotifyActivity.getPage(list) > 1);
		// The list has header or footer views, so its adapter is a HeaderViewListAdapter and the
		// real rows are in the wrapped adapter.
		NotificationAdapter rows = (NotificationAdapter) ((HeaderViewListAdapter) NewNotifyActivity.getListView(list)
				.getAdapter()).getWrappedAdapter();
		assertEquals(1, rows.getCount());
		assertEquals("系统维护通知", ((SystemMessage) rows.getItem(0)).getContent());
		assertEquals("系统通知", ((SystemMessage) rows.getItem(0)).getUser().getUserName());
	}

	@Test
	public void officialAccountsMessagesShowAndCopy() {
		int office = MessageTest.id("d6office");
		MessageApi.send(AppTest.server(), office, MessageTest.id("d6bob"), "欢迎加入", true);
		AppTest.signIn("d6bob");
		// Only the sender's user id and name are set. The detail screen loads that account's
		// messages to the signed-in user from them.
		NotificationUser sender = new NotificationUser();
		sender.setUser(new ArrayOfVUser());
		sender.getUser().setUserId(office);
		sender.getUser().setUserName("d6office");
		DetailNotificationActivity act = Robolectric.buildActivity(DetailNotificationActivity.class,
				new Intent().putExtra("NotificationUser", sender)).setup().get();
		AppTest.waitFor(() -> DetailNotificationActivity.getPageNo(act) > 1);
		SystemMsgAdapter rows = (SystemMsgAdapter) ((HeaderViewListAdapter) DetailNotificationActivity
				.getListView(act).getAdapter()).getWrappedAdapter();
		View row = rows.getView(0, null, DetailNotificationActivity.getListView(act));
		assertEquals("欢迎加入", ((TextView) row.findViewById(R.id.msgitem_tv_replycontent)).getText().toString());
		row.performLongClick();
		// The long-press dialog's content holds one view group of items. The second item copies
		// the row's text to the clipboard.
		ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
				.getChildAt(0);
		items.getChildAt(1).performClick();
		assertEquals("欢迎加入", ((ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
	}

	@Test
	public void officialAccountsConversationPutsOwnMessagesOnTheRight() {
		int office = MessageTest.id("d6roffice"), me = MessageTest.id("d6rbob");
		MessageApi.send(AppTest.server(), office, me, "欢迎加入", true);
		MessageApi.send(AppTest.server(), me, office, "谢谢", true);
		AppTest.signIn("d6rbob");
		NotificationUser sender = new NotificationUser();
		sender.setUser(new ArrayOfVUser());
		sender.getUser().setUserId(office);
		sender.getUser().setUserName("d6roffice");
		DetailNotificationActivity act = Robolectric.buildActivity(DetailNotificationActivity.class,
				new Intent().putExtra("NotificationUser", sender)).setup().get();
		AppTest.waitFor(() -> DetailNotificationActivity.getPageNo(act) > 1);
		SystemMsgAdapter rows = (SystemMsgAdapter) ((HeaderViewListAdapter) DetailNotificationActivity
				.getListView(act).getAdapter()).getWrappedAdapter();
		assertEquals(2, rows.getCount());
		// For each row, the incoming head view must be aligned to the parent's right exactly when
		// the signed-in user sent that message. getRule returns 0 when the rule is unset.
		for (int i = 0; i < 2; i++) {
			View head = rows.getView(i, null, DetailNotificationActivity.getListView(act)).findViewById(R.id.msgitem_iv_head_in);
			assertEquals(((SystemMessage) rows.getItem(i)).getSenderID() == me,
					((RelativeLayout.LayoutParams) head.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0);
		}
	}

	@Test
	public void backgroundServicePostsANotificationForAPush() {
		AppTest.signIn("d11bob");
		// The push is queued on the server before the service exists, so the service finds it
		// waiting.
		AppTest.server().addPushMessage(MessageTest.id("d11bob"), "你有新的活动提醒");
		// Only create is called, and that alone must lead the service to post a notification for
		// the queued push.
		ServiceController<BackstageService> service = Robolectric.buildService(BackstageService.class).create();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		AppTest.waitFor(() -> shadowOf(manager).size() > 0);
		service.destroy();
		// The notification is looked up under id 10. Its text must end with the pushed message,
		// and its tap intent must open the start screen.
		Notification posted = shadowOf(manager).getNotification(10);
		assertEquals(true, shadowOf(posted).getContentText().toString().endsWith("你有新的活动提醒"));
		assertEquals(StartActivity.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
