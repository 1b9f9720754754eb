package com.calnoto.weibo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.server.MessageApi;
import com.calnoto.server.SettingsApi;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.fragments.TabNetLiveFragment;
import com.calnoto.weibo.service.BackstageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Update, feedback, web pages, recommended apps and statistics against the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsServerTest {

	@Before
	@After
	public void reset() {
		AppTest.settle();
		new SettingsTest().reset();
	}

	@Test
	public void updateCheckServerErrorClosesTheProgress() throws Exception {
		SettingsTest.signIn("j5error");
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		main.findViewById(R.id.tab_my).performClick();
		AppTest.waitFor(() -> main.findViewById(R.id.rl_me_setting) != null);
		main.findViewById(R.id.rl_me_setting).performClick();
		SettingActivity s = AppTest.open(AppTest.nextStarted(main));
		AppTest.server().failNext("client/update.json");
		s.findViewById(R.id.moreitems_checkupdate).performClick();
		assertTrue(SettingActivity.getProgressDialog(s).isShowing());
		AppTest.waitFor(() -> !SettingActivity.getProgressDialog(s).isShowing());
	}

	@Test
	public void offeredUpdateDownloadsAndInstalls() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		byte[] apk = "PK\u0003\u0004 calnoto 4.2".getBytes();
		SettingsApi.publishClient(AppTest.server(), 2, "修复了若干问题", apk);
		SettingActivity s = SettingsTest.settings();
		s.findViewById(R.id.moreitems_checkupdate).performClick();
		AppTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "修复了若干问题".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = AppTest.nextStarted(s);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void feedbackReachesTheFeedbackAccount() throws Exception {
		UserLoginInfo me = SettingsTest.signIn("j6user");
		FeedBackActivity f = SettingsTest.row(SettingsTest.settings(), R.id.moreitems_feedback);
		((EditText) f.findViewById(R.id.feedback_content_et)).setText("播放时有杂音");
		assertEquals("194", ((TextView) f.findViewById(R.id.feedback_remaining_tv)).getText().toString());
		f.findViewById(R.id.feedback_submit_btn).performClick();
		AppTest.waitFor(f::isFinishing);
		assertEquals("#意见反馈#播放时有杂音", MessageApi.conversation(AppTest.server(), me.getUserId(), 8658955).get(0));
	}

	@Test
	public void failedFeedbackClosesTheDialogAndEnablesTheText() throws Exception {
		SettingsTest.signIn("j6fail");
		FeedBackActivity f = SettingsTest.row(SettingsTest.settings(), R.id.moreitems_feedback);
		f.getFeedbackEdit().setText("播放时有杂音");
		AppTest.server().failNext("4/1/create.json");
		f.findViewById(R.id.feedback_submit_btn).performClick();
		assertFalse(f.getFeedbackEdit().isEnabled());
		AppTest.waitFor(() -> !f.getDialog().isShowing());
		assertEquals("发送失败，请检查网络", f.getDialogMessage().getText().toString());
		assertEquals(View.GONE, f.getDialogProgress().getVisibility());
		assertTrue(f.getFeedbackEdit().isEnabled());
	}

	/** The recommended apps from the settings hub; returns what tapping the first one opens. */
	private static Intent firstApp() throws Exception {
		SettingsTest.signIn("j8user");
		AppStoreActivity store = SettingsTest.row(SettingsTest.settings(), R.id.moreitems_appstore);
		AppTest.waitFor(() -> AppStoreActivity.getAppAdapter(store) != null);
		ListView list = (ListView) store.findViewById(R.id.applist);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("九秒拍",
				((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_app_name)).getText().toString());
		shadowOf(list).performItemClick(0);
		return AppTest.nextStarted(store);
	}

	@Test
	public void recommendedAppsListAndOpenTheirDownloadPage() throws Exception {
		Intent web = firstApp();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url").endsWith("img.videoweibo.example/app/1.apk"));
	}

	@Test
	public void webPageLoadsAndHandsDownloadsOn() throws Exception {
		Intent intent = firstApp();
		WebActivity web = AppTest.open(intent);
		assertEquals("下载微直播", ((TextView) web.findViewById(R.id.tv_topbar_title)).getText().toString());
		WebView view = WebActivity.getWebView(web);
		assertEquals(intent.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
		shadowOf(view).getDownloadListener().onDownloadStart(intent.getStringExtra("url"), "", "",
				"application/vnd.android.package-archive", 24);
		Intent view2 = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view2.getAction());
		assertEquals(intent.getStringExtra("url"), view2.getDataString());
		assertTrue(web.isFinishing());
	}

	@Test
	public void statisticsAndRunLogRowsReachTheServer() throws Exception {
		UserLoginInfo me = SettingsTest.signIn("j12user");
		int before = SettingsApi.stats(AppTest.server()).size();
		Robolectric.buildActivity(StartActivity.class).setup();
		AppTest.waitFor(() -> SettingsApi.stats(AppTest.server()).size() > before);
		Map<String, String> stat = SettingsApi.stats(AppTest.server()).get(before);
		assertEquals(String.valueOf(me.getUserId()), stat.get("_uid"));
		assertEquals("android", stat.get("_model"));
		assertEquals(32, stat.get("_did").length());
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TabNetLiveFragment.newInstance())
				.commitNow();
		File runLog = new File(RuntimeEnvironment.getApplication().getFilesDir(), "runlog.txt");
		AppTest.waitFor(runLog::exists);
		int rows = SettingsApi.runLogs(AppTest.server()).size();
		ServiceController<BackstageService> service = Robolectric.buildService(BackstageService.class).create();
		AppTest.waitFor(() -> SettingsApi.runLogs(AppTest.server()).size() > rows);
		service.destroy();
		assertTrue(SettingsApi.runLogs(AppTest.server()).get(rows).startsWith("[\"首页直播-d\",\"d\""));
	}
}
