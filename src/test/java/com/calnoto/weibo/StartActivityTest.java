/*
 * Drives StartActivity under Robolectric in three storage states and asserts which activity it
 * hands over to. Tests that need it write the guide_shown preference or the default account before
 * start(), which builds and sets up a fresh activity. Each test then reads the intent the activity
 * started through AppTest.nextStarted and compares its component class. The backend is brought up
 * once for the class, before any launcher runs.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher shows the server's cover and routes to the guide, the logged-out or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@BeforeClass
	public static void startServer() {
		AppTest.server();
	}

	/** The account database and the signed-in account outlive a test otherwise. */
	@After
	public void forgetLogin() {
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	private StartActivity start() {
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	@Test
	public void firstRunShowsCoverThenGuide() {
		StartActivity activity = start();
		Intent next = AppTest.nextStarted(activity);
		// The cover URL must start with the test server's base URL, so the cover comes from the
		// server started for this class.
		assertTrue(StartActivity.getImageUrl(activity).startsWith(AppTest.server().baseUrl()));
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutSavedLoginOpensLoggedOutScreen() {
		new Preferences(RuntimeEnvironment.getApplication()).putBoolean("guide_shown", true);
		// Deletes any default account so that no login can be restored.
		DB.getInstance(RuntimeEnvironment.getApplication()).deleteAccountDefault();
		Intent next = AppTest.nextStarted(start());
		assertEquals(NewUnLoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void savedLoginOpensMainScreen() {
		new Preferences(RuntimeEnvironment.getApplication()).putBoolean("guide_shown", true);
		UserLoginInfo account = new UserLoginInfo();
		account.setUserId(7);
		account.setUserName("alice");
		account.setAccess_token("token");
		DB.getInstance(RuntimeEnvironment.getApplication()).insert(account, 1);
		Intent next = AppTest.nextStarted(start());
		assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
		// The -1 default makes a missing toWhere extra fail this check instead of passing as 0.
		assertEquals(0, next.getIntExtra("toWhere", -1));
	}
}
