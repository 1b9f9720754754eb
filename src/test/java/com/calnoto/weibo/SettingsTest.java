/*
 * Robolectric tests that drive the settings hub and the screens it starts, against the AppTest
 * server and the app's DB and preferences. The static helpers signIn, settings, row and hint are
 * also called by SettingsServerTest. signIn saves an account both in the DB singleton and in
 * MainConstants, which is why reset runs before and after each test: it closes the DB and clears
 * the account and FONT_SIZE. A test calls signIn before settings() when the screen under test
 * needs a current account.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.exceptionfortest.CalnotoProvider;
import com.calnoto.exceptionfortest.FileManagerActivity;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.CrashHandler;
import com.calnoto.weibo.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/** The settings hub and what it leads to on the device. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Signs the user in on the server and saves the account as a login does. */
	static UserLoginInfo signIn(String name) {
		// An existing server user is reused, so calling signIn again with the same name logs that
		// user in once more instead of adding it a second time.
		if (AppTest.server().user(name) == null)
			AppTest.server().addUser(name, "pw-" + name);
		UserLoginInfo a = new UserLoginInfo();
		a.setUserId(AppTest.server().user(name).id);
		a.setUserName(name);
		a.setPassword("pw-" + name);
		// The token comes from a fresh server login, so each signIn holds its own token; the hub
		// test checks that logging out revokes it.
		a.setAccess_token(AppTest.server().logIn(name));
		a.setUser(new ArrayOfVUser());
		// Each call adds a saved account; after two sign-ins and a logout, the hub test expects
		// one row left.
		DB.getInstance(RuntimeEnvironment.getApplication()).insert(a, 1);
		// Makes this the current account, so with several calls the last one wins.
		MainConstants.setAccount(a);
		return a;
	}

	static SettingActivity settings() {
		// Called only for its side effect, so the server is in place before the activity's setup
		// runs; the return value is discarded.
		AppTest.server();
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/** Taps the settings row and opens the screen it starts. */
	static <T extends android.app.Activity> T row(SettingActivity s, int id) throws Exception {
		s.findViewById(id).performClick();
		// The click only records the intent; nextStarted takes it and AppTest.open builds the
		// activity it names.
		return AppTest.open(AppTest.nextStarted(s));
	}

	/** Taps a button of the last DialogHint (0 is the first). */
	static void hint(int which) {
		// The buttons are found by an Integer tag, so which is the button's index: hint(0) taps
		// the first one, as the clear-cache and server-switch tests do to confirm.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(which).performClick();
	}

	/** DB is a singleton: a fresh one per test, so saved accounts stay in their test. */
	@Before
	@After
	public void reset() {
		// AppTest is settled before the DB is closed, so a later getInstance opens a fresh
		// database.
		AppTest.settle();
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
		MainConstants.setAccount(null);
		// FONT_SIZE goes back to 1, the value the font test starts from and resets to between its
		// checks.
		MainConstants.FONT_SIZE = 1;
	}

	@Test
	public void hubOpensItsScreensAndLogsOutToTheOtherAccount() {
		// j1user signs in last and so is current; after its logout, the hub must fall back to
		// j1other.
		signIn("j1other");
		UserLoginInfo me = signIn("j1user");
		SettingActivity s = settings();
		int[] rows = { R.id.moreitems_accountmanage, R.id.moreitems_msg, R.id.moreitems_fontsize, R.id.moreitems_feedback,
				R.id.moreitems_appstore, R.id.moreitems_plugin };
		String[] screens = { "AccountManageActivity", "MsgSettingActivity", "FontSizeActivity", "FeedBackActivity",
				"AppStoreActivity", "PluginActivtiy" };
		// rows and screens are paired by index: each click must start exactly the activity at the
		// same position.
		for (int i = 0; i < rows.length; i++) {
			s.findViewById(rows[i]).performClick();
			assertEquals("com.calnoto.weibo." + screens[i], AppTest.nextStarted(s).getComponent().getClassName());
		}
		s.findViewById(R.id.moreitems_quitaccount).performClick();
		assertEquals(MainNewActivity.class.getName(), AppTest.nextStarted(s).getComponent().getClassName());
		// Logout revokes only the current token, and one of the two saved accounts remains.
		assertFalse(AppTest.server().isValidToken(me.getAccess_token()));
		assertEquals("j1other", MainConstants.getAccount().getUserName());
		assertTrue(AppTest.server().isValidToken(MainConstants.getAccount().getAccess_token()));
		assertEquals(1, DB.getInstance(s).queryUsers().size());
	}

	@Test
	public void notificationSwitchIsStoredAndBroadcast() throws Exception {
		UserLoginInfo me = signIn("j2user");
		MsgSettingActivity m = row(settings(), R.id.moreitems_msg);
		ListView list = (ListView) m.findViewById(R.id.setting_list);
		// Position 1 is the second switch row, the "@我的" switch, which starts checked.
		View at = list.getAdapter().getView(1, null, list);
		assertEquals("@我的", ((TextView) at.findViewById(R.id.text)).getText().toString());
		CheckBox box = (CheckBox) at.findViewById(R.id.switch1);
		assertTrue(box.isChecked());
		box.performClick();
		assertFalse(box.isChecked());
		// Index 0 expects this toggle's broadcast to be the first one sent to the application in
		// this test.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.calnoto.isAtNotify", sent.getAction());
		assertFalse(sent.getBooleanExtra("isAtNotify", true));
		// The preference key is "isAtNotify" followed by the user id, so the switch is stored per
		// account; the new MsgSettingActivity reads it back at index 1.
		assertFalse(new PreferencesUtils(m).getBoolean("isAtNotify" + me.getUserId(), true));
		MsgSettingActivity again = Robolectric.buildActivity(MsgSettingActivity.class).setup().get();
		assertFalse(MsgSettingActivity.getSwitchStates(again)[1]);
	}

	@Test
	public void fontSizeAppliesAtOnceAndOnNextScreens() throws Exception {
		FontSizeActivity f = row(settings(), R.id.moreitems_fontsize);
		// radio0 sets FONT_SIZE to 0 at once, before the screen is closed with rl_font_size.
		f.findViewById(R.id.radio0).performClick();
		assertEquals(0, MainConstants.FONT_SIZE);
		f.findViewById(R.id.rl_font_size).performClick();
		assertTrue(f.isFinishing());
		// Setting 1 again before each build shows that StartActivity and SettingActivity each read
		// the stored size back as 0.
		MainConstants.FONT_SIZE = 1;
		Robolectric.buildActivity(StartActivity.class).setup();
		assertEquals(0, MainConstants.FONT_SIZE);
		MainConstants.FONT_SIZE = 1;
		Robolectric.buildActivity(SettingActivity.class).setup();
		assertEquals(0, MainConstants.FONT_SIZE);
	}

	@Test
	public void cacheSizeShowsAndClearingEmptiesIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (String dir : new String[] { MainConstants.URL_LOCAL, MainConstants.URL_PHOTO, MainConstants.URL_AUDIO }) {
			// Each directory is emptied with the app's own delete helper and recreated, so the
			// size counts only what the test writes.
			SettingActivity.deleteRecursiveFor(null, new File(dir));
			new File(dir).mkdirs();
		}
		File temp = new File(MainConstants.URL_LOCAL);
		FileOutputStream out = new FileOutputStream(new File(temp, "video.cache"));
		out.write(new byte[600 * 1024]);
		out.close();
		signIn("j4user");
		DB.getInstance(RuntimeEnvironment.getApplication()).insertOrUpdateSearchHistory("旧的搜索", true);
		SettingActivity s = settings();
		TextView size = (TextView) s.findViewById(R.id.tv_cache_size);
		// The size text is filled in later, so the test waits for it to be non-empty.
		AppTest.waitFor(() -> size.getText().length() > 0);
		assertEquals("604.16k", size.getText().toString());
		// where the locale writes a decimal comma, the size shows as well
		Locale locale = Locale.getDefault();
		// The default locale is switched to write a decimal comma and restored in finally, so
		// later tests keep the old default.
		Locale.setDefault(Locale.GERMANY);
		try {
			TextView again = (TextView) settings().findViewById(R.id.tv_cache_size);
			AppTest.waitFor(() -> "604,16k".equals(again.getText().toString()));
		} finally {
			Locale.setDefault(locale);
		}
		s.findViewById(R.id.moreitems_clearcache).performClick();
		hint(0);
		// After confirming, the size must show "0.00k", the local directory be gone and the search
		// history be empty.
		AppTest.waitFor(() -> "0.00k".equals(size.getText().toString()));
		assertFalse(temp.exists());
		assertTrue(DB.getInstance(s).selectAllSearchHistory().isEmpty());
	}

	@Test
	public void pluginIsEnabledAndDisabledFromItsDetail() throws Exception {
		SettingActivity s = settings();
		s.findViewById(R.id.moreitems_plugin).performClick();
		// A controller is kept so the list can be paused and resumed; the resume refreshes the
		// state label.
		ActivityController<PluginActivtiy> c = Robolectric.buildActivity(PluginActivtiy.class, AppTest.nextStarted(s))
				.setup();
		TextView state = (TextView) c.get().findViewById(R.id.plugin_remove);
		assertEquals("添加", state.getText().toString());
		// Each pass toggles the plugin: the first enables it (label "移除", flag true), the second
		// disables it (label "添加", flag false).
		for (String next : new String[] { "移除", "添加" }) {
			c.get().findViewById(R.id.plugin_head).performClick();
			DetailPluginActivtiy detail = AppTest.open(AppTest.nextStarted(c.get()));
			detail.findViewById(R.id.detail_plugin_action).performClick();
			assertTrue(detail.isFinishing());
			c.pause().resume();
			assertEquals(next, state.getText().toString());
			// The flag key is the plugin package, an underscore and the plugin name.
			assertEquals(next.equals("移除"), new PreferencesUtils(s).getBoolean("com.calnoto.activity_微直播", false));
		}
	}

	@Test
	public void pluginDetailStoresTheFlagOfThePluginItShows() {
		// The detail screen must store its flag under the key built from these extras,
		// "com.calnoto.room_直播间", and leave the key of the default plugin unset.
		Intent i = new Intent().putExtra("operate", 0).putExtra("pluginName", "直播间").putExtra("pluginPackage",
				"com.calnoto.room");
		DetailPluginActivtiy d = Robolectric.buildActivity(DetailPluginActivtiy.class, i).setup().get();
		d.findViewById(R.id.detail_plugin_action).performClick();
		assertTrue(new PreferencesUtils(d).getBoolean("com.calnoto.room_直播间", false));
		assertFalse(new PreferencesUtils(d).getBoolean("com.calnoto.activity_微直播", false));
	}

	@Test
	public void serverSwitchRestartsInTheOtherMode() {
		// The starting mode is read first, so the test holds whichever way NET_MODE is set.
		boolean mode = UrlConstants.NET_MODE;
		SettingActivity s = settings();
		assertEquals(mode ? "正式服务器" : "测试服务器", ((TextView) s.findViewById(R.id.tv_server)).getText().toString());
		s.findViewById(R.id.moreitems_server).performClick();
		hint(0);
		// Confirming the switch kills the process, stores the flipped mode and flips netMode; IP
		// still starts with the test server's base URL.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertEquals(!mode, new Preferences(s).getBoolean("net_mode"));
		assertEquals(!mode, UrlConstants.netMode());
		assertTrue(UrlConstants.IP.startsWith(AppTest.server().baseUrl()));
	}

	@Test
	public void debugLogViewerListsAndCopiesTheExceptionLog() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The handler is called directly with a made-up thread; it must record one row per
		// exception, found by the exception's class name.
		CrashHandler.getInstance().uncaughtException(new Thread("worker"), new IllegalStateException("boom"));
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CalnotoProvider.EXCEPTION_URI, null,
				"name=?", new String[] { IllegalStateException.class.getName() }, null);
		assertEquals(1, c.getCount());
		c.close();
		FileManagerActivity root = row(settings(), R.id.moreitems_debuglog);
		// Entries are found by name because the list order is not fixed; the click position is the
		// index from names.
		shadowOf(root.getListView()).performItemClick(names(root).indexOf("databases"));
		FileManagerActivity dbs = AppTest.open(AppTest.nextStarted(root));
		int log = names(dbs).indexOf("exceptionfortest.db");
		dbs.getListView().getOnItemLongClickListener().onItemLongClick(dbs.getListView(), null, log, log);
		// -1 is DialogInterface.BUTTON_POSITIVE, which confirms the copy.
		ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
		File original = new File((String) FileManagerActivity.getEntries(dbs).get(log).get("APath"));
		File copy = new File(FileManagerActivity.COPY_DIR, original.getName());
		// The copy runs in the background; it is done when its length matches the source and the
		// progress dialog has closed.
		AppTest.waitFor(() -> copy.length() == original.length() && !FileManagerActivity.getProgressDialog(dbs).isShowing());
	}

	/**
	 * Names are collected in list order, so indexOf gives the position to click, or -1 when the
	 * entry is absent.
	 */
	private static java.util.List<String> names(FileManagerActivity a) {
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (java.util.TreeMap m : FileManagerActivity.getEntries(a))
			names.add((String) m.get("Name"));
		return names;
	}
}
