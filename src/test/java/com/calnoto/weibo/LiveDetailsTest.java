/*
 * Robolectric tests of NetLiveDetailsAct, the screen of one live. Each test opens it with the
 * intent the live tab builds and waits until its details have loaded. It then checks title,
 * status, chat, favourite, contact, episodes and share targets against the test server. Playback
 * starts only after agreeToPlay confirms the prompt, and the heartbeat is checked through the
 * server's viewer count. signOut settles and clears the account after each test.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.server.LiveApi;
import com.calnoto.server.OpenApi;
import com.calnoto.weibo.adapter.NetLiveDetailsSetAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.NetLiveShareBean;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A live's detail (status, playback, heartbeat), chat, favourite and contact, episodes, share. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailsTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	private ActivityController<NetLiveDetailsAct> open(String title) {
		Intent intent = LiveListTest.openFromLiveTab(title);
		// setup runs the activity up to resumed. The controller is returned so that a test can
		// pause, destroy or recreate the same screen.
		ActivityController<NetLiveDetailsAct> c = Robolectric.buildActivity(NetLiveDetailsAct.class, intent).setup();
		// Waiting for the loaded details keeps checks from reading the views before the answer
		// arrives.
		AppTest.waitFor(() -> NetLiveDetailsAct.getLiveDetails(c.get()) != null);
		return c;
	}

	/** On a mobile network the player asks first; agree and wait until the stream is loaded. */
	private static void agreeToPlay(NetLiveDetailsAct act) {
		// Taps the positive button of the newest alert dialog, which is expected to be the play
		// prompt.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTest.waitFor(() -> act.readToSelectPlayItem);
	}

	private static String text(NetLiveDetailsAct act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void liveShowsItsStatusAndSendsHeartbeatUntilClosed() {
		AppTest.signIn("h3viewer");
		ActivityController<NetLiveDetailsAct> c = open("校园音乐节现场");
		String code = LiveApi.live(AppTest.server(), "校园音乐节现场");
		assertEquals("校园音乐节现场", text(c.get(), R.id.netlive_title));
		assertEquals("直播中", text(c.get(), R.id.net_live_state_tv));
		agreeToPlay(c.get());
		// The server-not-reached toast must not be the latest toast once play has started.
		assertFalse(c.get().getString(R.string.live_server_not_reached).equals(ShadowToast.getTextOfLatestToast()));
		// The server's viewer count rises to 1 while watching and falls back to 0 only after
		// pause, stop and destroy, so the heartbeat ends with the screen.
		AppTest.waitFor(() -> LiveApi.viewers(AppTest.server(), code) == 1);
		c.pause().stop().destroy();
		AppTest.waitFor(() -> LiveApi.viewers(AppTest.server(), code) == 0);
	}

	@Test
	public void commentIsPostedUnderTheLive() {
		AppTest.signIn("h4chat");
		NetLiveDetailsAct act = open("篮球联赛决赛").get();
		EditText edit = (EditText) act.findViewById(R.id.net_live_comment_edt);
		edit.setText("主队加油");
		View send = act.findViewById(R.id.net_live_btn_send);
		// Send is checked visible with text typed, before it is tapped.
		assertEquals(View.VISIBLE, send.getVisibility());
		send.performClick();
		ListView list = (ListView) act.findViewById(R.id.list);
		// The list mixes item types. Only an ArrayOfVMicroBlog counts, and the posted content
		// carries the live's title between # signs before the typed text.
		AppTest.waitFor(() -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
				if (list.getAdapter().getItem(i) instanceof ArrayOfVMicroBlog
						&& ((ArrayOfVMicroBlog) list.getAdapter().getItem(i)).getContent().equals("#篮球联赛#主队加油"))
					return true;
			return false;
		});
		// The input is cleared after the post.
		assertEquals("", edit.getText().toString());
	}

	@Test
	public void introductionFavouritesTheLiveAndCallsTheOrganiser() {
		AppTest.signIn("h5fan");
		NetLiveDetailsAct act = open("新品发布会").get();
		// A live that hasn't started shows its start time as a date and an hour:minute after the
		// label.
		assertTrue(text(act, R.id.net_live_state_tv).matches("直播未开始，开始时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d.*"));
		TextView collect = (TextView) act.findViewById(R.id.net_live_collect);
		collect.performClick();
		AppTest.waitFor(() -> collect.getText().toString().equals("已收藏"));
		assertTrue(LiveApi.isFavourite(AppTest.server(), LiveApi.live(AppTest.server(), "新品发布会"),
				AppTest.server().user("h5fan")));
		act.findViewById(R.id.net_live_contact).performClick();
		// The contact button starts ACTION_CALL with the organiser's tel: URI.
		Intent call = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008000000", call.getDataString());
	}

	/** Recreated with its share tab made, the screen loads its details again. */
	@Test
	public void recreatedDetailsLoadAgain() {
		AppTest.signIn("h8turner");
		ActivityController<NetLiveDetailsAct> c = open("新品发布会");
		((ViewPager) c.get().findViewById(R.id.net_live_pager)).setCurrentItem(3);
		AppTest.waitFor(() -> c.get().findViewById(R.id.live_share_view) != null);
		// recreate rebuilds the activity from its saved state, so the new instance must load the
		// details again.
		c.recreate();
		AppTest.waitFor(() -> NetLiveDetailsAct.getLiveDetails(c.get()) != null);
		assertEquals("新品发布会", text(c.get(), R.id.netlive_title));
	}

	@Test
	public void pickingAnEpisodePlaysIt() {
		// The live is added only when missing, since the server may already hold it.
		if (LiveApi.live(AppTest.server(), "毕业晚会回看") == null)
			AppTest.server().addLive("毕业晚会回看", "1", "3");
		NetLiveDetailsAct act = open("毕业晚会回看").get();
		agreeToPlay(act);
		((ViewPager) act.findViewById(R.id.net_live_pager)).setCurrentItem(2);
		ListView episodes = (ListView) act.findViewById(R.id.net_live_listview);
		NetLiveDetailsSetAdapter adapter = (NetLiveDetailsSetAdapter) episodes.getAdapter();
		// This live's episode tab lists two entries.
		assertEquals(2, adapter.getCount());
		// Tapping the second row makes it the current play position and loads its stream.
		episodes.performItemClick(adapter.getView(1, null, episodes), 1, 1);
		assertEquals(1, adapter.getCurrentPlayPosition());
		AppTest.waitFor(() -> act.readToSelectPlayItem);
	}

	/** Taps the share target of this name and returns what went to WeChat. */
	private static SendMessageToWX.Req shareTo(AdapterView<?> targets, String name) {
		// Cleared first so the wait returns only the request this tap makes.
		WXAPIFactory.lastReq = null;
		tap(targets, name);
		AppTest.waitFor(() -> WXAPIFactory.lastReq != null);
		return (SendMessageToWX.Req) WXAPIFactory.lastReq;
	}

	private static void tap(AdapterView<?> targets, String name) {
		for (int i = 0; i < targets.getAdapter().getCount(); i++)
			if (name.equals(((NetLiveShareBean) targets.getAdapter().getItem(i)).getShareName()))
				targets.getOnItemClickListener().onItemClick(targets, null, i, i);
	}

	@Test
	public void shareToWeChatAndSinaSendsTheLivePage() {
		AppTest.signIn("h7sharer");
		NetLiveDetailsAct act = open("新品发布会").get();
		((ViewPager) act.findViewById(R.id.net_live_pager)).setCurrentItem(3);
		AppTest.waitFor(() -> act.findViewById(R.id.live_share_view) != null);
		AdapterView<?> targets = (AdapterView<?>) act.findViewById(R.id.live_share_view);
		SendMessageToWX.Req req = shareTo(targets, "微信好友");
		// Sharing to friends uses the session scene and sends the live's page URL; the timeline
		// target uses the timeline scene.
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals(NetLiveDetailsAct.getLiveUrl(act), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, shareTo(targets, "微信朋友圈").scene);
		tap(targets, "新浪微博");
		AppTest.waitFor(() -> act.getString(R.string.share_successful).equals(ShadowToast.getTextOfLatestToast()));
		// The Sina token is stored per user id, and the first status under it must contain the
		// live URL.
		String token = new Preferences(act).getSinaAccessToken(MainConstants.getAccount().getUserId() + "");
		assertTrue(OpenApi.sinaStatuses(AppTest.server(), token).get(0).contains(NetLiveDetailsAct.getLiveUrl(act)));
	}
}
