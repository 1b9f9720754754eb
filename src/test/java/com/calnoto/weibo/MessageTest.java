/*
 * Tests private messaging end to end against the test server. MessageApi seeds messages between
 * users whose ids come from id(). The signed-in user reaches the inbox through the messages tab,
 * and openFirst opens the top conversation. The helpers chain messagesTab, inbox and openFirst,
 * and each waits for its page counter to pass 1, so assertions read loaded data. Tests cover the
 * tab badge, inbox grouping, sending by button and by keyboard, deleting a message and a whole
 * conversation, and sending a picture, a video and a voice note. Many switch accounts to confirm
 * what the other side sees. Results from screens started for a result are handed back by hand
 * through receiveResult.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnoto.server.LiveApi;
import com.calnoto.server.MessageApi;
import com.calnoto.weibo.adapter.DetailPriMsgAdapter;
import com.calnoto.weibo.adapter.PriMsgAdapter;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.player.NVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The messages tab's badge, the inbox, a conversation, a picture and a voice message, deleting. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	static int id(String name) {
		// Signing in on the server first makes sure the user exists there before its id is read.
		LiveApi.signIn(AppTest.server(), name);
		return AppTest.server().user(name).id;
	}

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	/** The main screen's messages tab; returns the main screen. */
	static MainNewActivity messagesTab() {
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.tab_message)).performClick();
		return main;
	}

	/** Opens the inbox from the messages tab and waits for its first page. */
	static PrivateMessageActivity inbox() throws Exception {
		MainNewActivity main = messagesTab();
		AppTest.waitFor(() -> main.findViewById(R.id.rl_msg_private_mail) != null);
		main.findViewById(R.id.rl_msg_private_mail).performClick();
		PrivateMessageActivity inbox = AppTest.open(AppTest.nextStarted(main));
		// A page counter above 1 is taken as the sign that the first page of conversations has
		// arrived.
		AppTest.waitFor(() -> PrivateMessageActivity.getPage(inbox) > 1);
		return inbox;
	}

	static PriMsgAdapter rows(PrivateMessageActivity inbox) {
		// The list wraps its adapter in a HeaderViewListAdapter. The wrapped adapter's positions
		// count conversations only.
		return (PriMsgAdapter) ((HeaderViewListAdapter) PrivateMessageActivity.getListView(inbox).getAdapter())
				.getWrappedAdapter();
	}

	/** Taps the inbox's first row and waits for that conversation's history. */
	static DetailPriMsgActivity openFirst(PrivateMessageActivity inbox) throws Exception {
		// Row 0 is inflated fresh and clicked, and the click starts the conversation screen for
		// that row.
		rows(inbox).getView(0, null, PrivateMessageActivity.getListView(inbox)).performClick();
		DetailPriMsgActivity chat = AppTest.open(AppTest.nextStarted(inbox));
		// The conversation's page number likewise passes 1 once its history has loaded.
		AppTest.waitFor(() -> DetailPriMsgActivity.getPageNumber(chat) > 1);
		return chat;
	}

	@Test
	public void unreadMessageShowsItsBadgeOnTheMessagesTab() {
		MessageApi.send(AppTest.server(), id("d1alice"), id("d1bob"), "你好", false);
		AppTest.signIn("d1bob");
		MainNewActivity main = messagesTab();
		// The badge view may not exist yet, so its presence is checked before its text, which must
		// read "1" for one unread message.
		AppTest.waitFor(() -> main.findViewById(R.id.tv_msg_private_mail_count) != null
				&& "1".equals(((TextView) main.findViewById(R.id.tv_msg_private_mail_count)).getText().toString()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_msg_private_mail_count).getVisibility());
	}

	@Test
	public void inboxListsTheLastMessageOfEachConversation() throws Exception {
		int bob = id("d7bob");
		MessageApi.send(AppTest.server(), id("d7alice"), bob, "第一条", false);
		MessageApi.send(AppTest.server(), id("d7carol"), bob, "来自carol", false);
		MessageApi.send(AppTest.server(), id("d7alice"), bob, "第二条", false);
		AppTest.signIn("d7bob");
		// Three messages from two senders give two rows, one per conversation. The conversation
		// whose last message was sent most recently ranks first, and it shows that last message.
		PriMsgAdapter rows = rows(inbox());
		assertEquals(2, rows.getCount());
		PriMessage first = (PriMessage) rows.getItem(0);
		assertEquals("第二条", first.getContent());
		assertEquals("d7alice", first.getUser().getUserName());
		assertEquals("来自carol", ((PriMessage) rows.getItem(1)).getContent());
	}

	@Test
	public void sentMessageReachesTheOthersInboxAndConversation() throws Exception {
		int alice = id("d8alice"), bob = id("d8bob");
		MessageApi.send(AppTest.server(), bob, alice, "在吗", false);
		AppTest.signIn("d8alice");
		DetailPriMsgActivity chat = openFirst(inbox());
		DetailPriMsgActivity.getInputEditText(chat).setText("在的");
		chat.findViewById(R.id.btn_send).performClick();
		// Index 0 of the message list is the newest message. Its id turns positive once the server
		// has stored it.
		AppTest.waitFor(() -> DetailPriMsgActivity.getMessageList(chat).get(0).getMsgid() > 0);
		// The server's conversation list is newest first, so the reply precedes the message it
		// answers.
		assertEquals(Arrays.asList("在的", "在吗"), MessageApi.conversation(AppTest.server(), bob, alice));

		AppTest.signIn("d8bob");
		MainNewActivity main = messagesTab();
		// After switching accounts, the badge becoming visible shows the reply has reached this
		// side before its inbox is opened.
		AppTest.waitFor(() -> main.findViewById(R.id.tv_msg_private_mail_count) != null
				&& main.findViewById(R.id.tv_msg_private_mail_count).getVisibility() == View.VISIBLE);
		DetailPriMsgActivity other = openFirst(inbox());
		assertEquals("在的", DetailPriMsgActivity.getMessageList(other).get(0).getContent());
		// The conversation holds exactly the original message and the reply.
		assertEquals(2, DetailPriMsgActivity.getMessageAdapter(other).getCount());
		// each message keeps the user it comes with, and the partner whose avatar the received rows show is alice
		assertEquals("d8alice", DetailPriMsgActivity.getMessageList(other).get(0).getUser().getUserName());
		// The detail message carries the partner whose avatar the received rows show.
		assertEquals("d8alice", DetailPriMsgActivity.getDetailMessage(other).getUser().getUserName());
	}

	@Test
	public void messageSentFromTheKeyboardCarriesTheTypedText() throws Exception {
		int alice = id("d8kalice"), bob = id("d8kbob");
		MessageApi.send(AppTest.server(), bob, alice, "在吗", false);
		AppTest.signIn("d8kalice");
		DetailPriMsgActivity chat = openFirst(inbox());
		DetailPriMsgActivity.getInputEditText(chat).setText("马上到");
		// IME_ACTION_SEND goes through the editor action path instead of the send button, and must
		// send the same typed text.
		DetailPriMsgActivity.getInputEditText(chat).onEditorAction(EditorInfo.IME_ACTION_SEND);
		AppTest.waitFor(() -> DetailPriMsgActivity.getMessageList(chat).get(0).getMsgid() > 0);
		assertEquals(Arrays.asList("马上到", "在吗"), MessageApi.conversation(AppTest.server(), bob, alice));
	}

	@Test
	public void messageAndConversationAreDeleted() throws Exception {
		int alice = id("d10alice"), bob = id("d10bob");
		MessageApi.send(AppTest.server(), alice, bob, "旧消息", false);
		MessageApi.send(AppTest.server(), alice, bob, "新消息", false);
		AppTest.signIn("d10bob");
		PrivateMessageActivity inbox = inbox();
		DetailPriMsgActivity chat = openFirst(inbox);
		// the newest message is the last row; a long press offers copy and delete
		DetailPriMsgAdapter adapter = DetailPriMsgActivity.getMessageAdapter(chat);
		// Position 1 is the newer of the two messages. The long press on its layout opens the copy
		// and delete dialog.
		adapter.getView(1, null, DetailPriMsgActivity.getMessageListView(chat)).findViewById(R.id.primsg_layout)
				.performLongClick();
		// Item 1 is the delete entry.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppTest.waitFor(() -> adapter.getCount() == 1);
		// Only the older message remains in this side's view of the conversation.
		assertEquals(Arrays.asList("旧消息"), MessageApi.conversation(AppTest.server(), bob, alice));

		// The menu opened here, with its action_reply button and its result passed back, must
		// close the chat. It also empties the conversation for the signed-in side only, while the
		// sender keeps both messages.
		chat.findViewById(R.id.rb_means).performClick();
		DetailPrimsgMenuActivity menu = AppTest.open(AppTest.nextStarted(chat));
		menu.findViewById(R.id.action_reply).performClick();
		// Robolectric does not deliver results by itself, so the menu's result code is handed to
		// the chat as its activity result.
		shadowOf(chat).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), null);
		AppTest.waitFor(() -> chat.isFinishing());
		assertTrue(MessageApi.conversation(AppTest.server(), bob, alice).isEmpty());
		assertEquals(Arrays.asList("新消息", "旧消息"), MessageApi.conversation(AppTest.server(), alice, bob));
		// The chat's own result is passed to the inbox the same way, which must then drop the
		// conversation's row.
		shadowOf(inbox).receiveResult(chat.getIntent(), shadowOf(chat).getResultCode(), null);
		assertEquals(0, rows(inbox).getCount());
	}

	@Test
	public void pictureMessageReachesTheOtherAndShows() throws Exception {
		int bob = id("d9pbob"), alice = id("d9palice");
		MessageApi.send(AppTest.server(), bob, alice, "发张图", false);
		AppTest.signIn("d9palice");
		// The picture path below lives on external storage, so storage must report mounted first.
		MediaVideoListTest.mountSdCard();
		DetailPriMsgActivity chat = openFirst(inbox());
		chat.findViewById(R.id.layout_album).performClick();
		// The album's answer is faked with the intent the chat started, a result code, and the
		// path of a generated 40 by 30 photo.
		shadowOf(chat).receiveResult(AppTest.nextStarted(chat), 131,
				new Intent().putExtra("primsgPath", MediaPhotoTest.photo("d9.jpg", 40, 30)));
		// The conversation grows to two: the first message plus the picture.
		AppTest.waitFor(() -> MessageApi.conversation(AppTest.server(), bob, alice).size() == 2);
		// the sent row leaves "waiting" (-4) when the newer messages arrive with its id
		AppTest.waitFor(() -> DetailPriMsgActivity.getMessageList(chat).stream().allMatch(m -> m.getMsgid() > 0));

		AppTest.signIn("d9pbob");
		DetailPriMsgActivity other = openFirst(inbox());
		ListView rows = DetailPriMsgActivity.getMessageListView(other);
		// Scans the rows on screen for a picture view that is visible and has a drawable, meaning
		// the image loaded on the receiving side.
		AppTest.waitFor(() -> {
			for (int i = 0; i < rows.getChildCount(); i++) {
				ImageView picture = (ImageView) rows.getChildAt(i).findViewById(R.id.primsg_picture);
				if (picture != null && picture.getVisibility() == View.VISIBLE && picture.getDrawable() != null)
					return true;
			}
			return false;
		});
	}

	@Test
	public void videoMessageReturnsToTheChatAndIsSent() throws Exception {
		int bob = id("d9vbob"), alice = id("d9valice");
		MessageApi.send(AppTest.server(), bob, alice, "拍个视频", false);
		AppTest.signIn("d9valice");
		PrivateMessageActivity inbox = inbox();
		rows(inbox).getView(0, null, PrivateMessageActivity.getListView(inbox)).performClick();
		// The controller is kept so a later intent can be delivered to this same chat instance.
		ActivityController<DetailPriMsgActivity> open = Robolectric.buildActivity(DetailPriMsgActivity.class,
				AppTest.nextStarted(inbox)).setup();
		DetailPriMsgActivity chat = open.get();
		AppTest.waitFor(() -> DetailPriMsgActivity.getPageNumber(chat) > 1);
		MediaVideoListTest.mountSdCard();
		chat.findViewById(R.id.layout_video).performClick();
		// The chat's intent opens the recorder, and the shared record helper holds 3 s of frames
		// and confirms, yielding the preview.
		NVideoActivity preview = AppTest.open(MediaRecordTest.record(AppTest.nextStarted(chat)));
		preview.findViewById(R.id.nine_shoot_play_btn).performClick();
		// The preview's play button starts an intent aimed back at the chat.
		Intent back = AppTest.nextStarted(preview);
		NVideoActivity.releaseMusicPlayer(preview);
		// the system hands the video to the chat below, as the chat's launch mode says
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, chat.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
		// Robolectric does not route by launch mode, so newIntent delivers the video to the
		// existing chat as a singleTask activity would receive it.
		open.newIntent(back);
		AppTest.waitFor(() -> MessageApi.conversation(AppTest.server(), bob, alice).size() == 2);
	}

	@Test
	public void voiceMessageIsRecordedAndSent() throws Exception {
		MessageApi.send(AppTest.server(), id("d9bob"), id("d9alice"), "说句话", false);
		AppTest.signIn("d9alice");
		DetailPriMsgActivity chat = openFirst(inbox());
		chat.findViewById(R.id.input_keyboard).performClick();
		View voice = chat.findViewById(R.id.input_voice);
		int[] at = new int[2];
		// The touch point is taken from the bottom layout's window position, 30 pixels above its
		// top, so it follows wherever the layout is placed.
		DetailPriMsgActivity.getBottomLayout(chat).getLocationInWindow(at);
		voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, at[1] - 30, 0));
		// A real sleep lets the recording run about 1.5 s, which the time-length check below
		// relies on.
		Thread.sleep(1500);
		voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, at[1] - 30, 0));
		// Waits for the newest row to carry attach type 6, then separately for the server's id on
		// that same row.
		AppTest.waitFor(() -> DetailPriMsgActivity.getMessageList(chat).get(0).getAttachType() == 6);
		PriMessage sent = DetailPriMsgActivity.getMessageList(chat).get(0);
		AppTest.waitFor(() -> sent.getMsgid() > 0);
		assertTrue(Integer.parseInt(sent.getTimeLength()) >= 1);
		// The conversation holds the opening text message and the voice message.
		assertEquals(2, MessageApi.conversation(AppTest.server(), id("d9bob"), id("d9alice")).size());
	}
}
