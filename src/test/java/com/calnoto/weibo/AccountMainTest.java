/*
 * Robolectric test of MainNewActivity after sign-in. A friend sends one message before the screen
 * opens. The test checks which tab the screen starts on, the tab backgrounds, the unread badge,
 * and the count inside the message tab's fragment. shown finds the visible fragment to tell which
 * tab is active.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calnoto.server.MessageApi;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.fragments.TabMsgFragment;
import com.calnoto.weibo.sqlite.DB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen after login: its tabs, and the unread counts it polls shown on them. */
@RunWith(RobolectricTestRunner.class)
public class AccountMainTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	/**
	 * Returns the first visible fragment, skipping null entries in the manager's list, or null
	 * when no fragment is visible.
	 */
	private static Fragment shown(MainNewActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f != null && f.isVisible())
				return f;
		return null;
	}

	@Test
	public void opensOnTheCircleTabAndShowsANewMessageOnTheMessageTab() {
		int me = AccountLoginTest.saveLogin("amainuser").getUserId();
		AppTest.server().addUser("amainfriend", "secret");
		MessageApi.send(AppTest.server(), AppTest.server().user("amainfriend").id, me, "你好", false);
		MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		assertTrue(shown(main) instanceof TabCircleFragment);
		// The selected circle tab and the unselected message tab must have different background
		// colors.
		assertNotEquals(((ColorDrawable) main.findViewById(R.id.tab_circle).getBackground().getCurrent()).getColor(),
				((ColorDrawable) main.findViewById(R.id.tab_message).getBackground().getCurrent()).getColor());
		TextView count = (TextView) main.findViewById(R.id.main_msg_count);
		// The badge is filled in by polling, so the test waits for "1" instead of checking at
		// once.
		AppTest.waitFor(() -> "1".equals(count.getText().toString()));
		assertEquals(View.VISIBLE, count.getVisibility());
		main.findViewById(R.id.tab_message).performClick();
		// Idling the main looper lets the fragment switch from the click finish before the visible
		// fragment is read.
		shadowOf(Looper.getMainLooper()).idle();
		TabMsgFragment msg = (TabMsgFragment) shown(main);
		assertEquals("1", TabMsgFragment.getMailCountView(msg).getText().toString());
	}
}
