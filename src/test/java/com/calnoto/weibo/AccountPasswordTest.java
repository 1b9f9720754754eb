/*
 * Robolectric test of password recovery: a user with a confirmed mobile goes from the login screen
 * through the find-password, verify and change-password screens. Each screen is opened from the
 * intent the previous one started. The first change request is made to fail, to check that the
 * screen shows modify_failed and enables submit again. The second request must finish the screen
 * and store the new password on the server.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.calnoto.weibo.sqlite.DB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recover a forgotten password by SMS code and set a new one. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

	@After
	public void closeDb() {
		// Teardown waits for pending work to settle before closing the shared database.
		AppTest.settle();
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	@Test
	public void recoversThePasswordThroughTheBoundMobile() throws Exception {
		AppTest.server().addUser("a11user", "oldpass1");
		AppTest.server().confirmMobile("a11user", "13900000011");
		// The phone-state permission is granted before the login screen is built.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		LoginActivity login = AccountLoginTest.login("flag", 5);
		login.findViewById(R.id.tv_login_forgetpw).performClick();
		FindPasswordActivity find = AppTest.open(AppTest.nextStarted(login));
		AccountLoginTest.type(find, R.id.et_phonenumber, "13900000011");
		find.findViewById(R.id.btn_title_submit).performClick();
		MobileBindVerifyActivity verify = AppTest.open(AppTest.nextStarted(find));
		// The code typed is the last one the server holds for that number, and the resend_sms_bind
		// click submits it.
		AccountLoginTest.type(verify, R.id.verify_code_et, AppTest.server().lastCode("13900000011"));
		verify.findViewById(R.id.resend_sms_bind).performClick();
		ChangePasswordActivity change = AppTest.open(AppTest.nextStarted(verify));
		AccountLoginTest.type(change, R.id.et_password, "newpass1");
		AccountLoginTest.type(change, R.id.et_passwords, "newpass1");
		// a request that fails says so and lets the user submit again
		AppTest.server().failNext("edit_password.json");
		change.findViewById(R.id.btn_title_submit).performClick();
		// The button is enabled again only in the listeners, so waiting for it means the failed
		// answer has been handled.
		AppTest.waitFor(() -> change.findViewById(R.id.btn_title_submit).isEnabled());
		assertEquals(change.getString(R.string.modify_failed), ShadowToast.getTextOfLatestToast());
		// The second tap reuses the same typed passwords, and only a successful change finishes
		// the screen.
		change.findViewById(R.id.btn_title_submit).performClick();
		AppTest.waitFor(change::isFinishing);
		assertEquals("newpass1", AppTest.server().user("a11user").password);
	}
}
