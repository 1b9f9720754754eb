/*
 * Registers a launcher activity for the companion package in Robolectric's package manager, signs
 * in, opens the main screen and taps the menu button and then the fourth popup item. It then
 * checks that the next started activity belongs to the companion package. The @After hook lets
 * pending work finish before clearing the signed-in account, so the next test starts signed out.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.calnoto.weibo.constants.MainConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The publish menu's live entry launches the installed companion live app. */
@RunWith(RobolectricTestRunner.class)
public class LiveAppTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	@Test
	public void liveEntryLaunchesTheCompanionApp() {
		ComponentName companion = new ComponentName("com.calnoto.activity", "com.calnoto.activity.StartActivity");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Registering the activity alone gives it no intent filters; the MAIN/LAUNCHER filter
		// below is what lets a lookup for this package's launcher entry resolve to it.
		pm.addActivityIfNotPresent(companion);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(companion, launcher);
		AppTest.signIn("h12broadcaster");
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		main.findViewById(R.id.button_menu).performClick();
		// The menu is reached as the application's latest popup window, so the button click above
		// must have shown it first.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.llayout_menu_item_four).performClick();
		Intent launch = AppTest.nextStarted(main);
		assertEquals("com.calnoto.activity", launch.getComponent().getPackageName());
	}
}
