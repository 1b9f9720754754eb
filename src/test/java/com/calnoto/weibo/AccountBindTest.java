/*
 * Robolectric tests that drive the account-binding screens against the server from
 * AppTest.server(). Each test saves a login, opens BindManageActivity or a bind screen and taps
 * through it. It then checks both the views and the user record the server holds. Child screens
 * are opened from the intent their parent last started, and their result is passed back by hand
 * with receiveResult. After each test, signOut clears the account and closes the database, so the
 * next test starts signed out.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.calnoto.server.OpenApi;
import com.calnoto.server.User;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Bind, replace and unbind the mobile number; link and unlink QQ; link Sina, WeChat and Renren. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	private static BindManageActivity bindScreen() {
		// The screen loads its Sina state on start, and waiting until that progress view is gone
		// means later taps meet a loaded screen.
		BindManageActivity bind = Robolectric.buildActivity(BindManageActivity.class).setup().get();
		AppTest.waitFor(() -> bind.findViewById(R.id.sina_progrss_view).getVisibility() == View.GONE);
		return bind;
	}

	/** Enters the texted code on the verify screen that the activity opened; returns its result. */
	private static ShadowActivity verify(Activity from, String mobile) throws Exception {
		// The verify screen is built from the very intent the caller started, so it gets whatever
		// extras the caller put in.
		Intent intent = AppTest.nextStarted(from);
		MobileBindVerifyActivity verify = AppTest.open(intent);
		// The code typed is the last one the test server holds for that number.
		AccountLoginTest.type(verify, R.id.verify_code_et, AppTest.server().lastCode(mobile));
		// On this screen the click on resend_sms_bind is what sends the typed code. The test then
		// waits for the screen to finish.
		verify.findViewById(R.id.resend_sms_bind).performClick();
		AppTest.waitFor(verify::isFinishing);
		// The result is handed to the opening activity by hand, which runs its onActivityResult.
		shadowOf(from).receiveResult(intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
		return shadowOf(from);
	}

	@Test
	public void bindsAMobileNumberThenReplacesIt() throws Exception {
		AccountLoginTest.saveLogin("a12user");
		BindManageActivity bind = bindScreen();
		bind.findViewById(R.id.mobile_bt).performClick();
		Intent bindIntent = AppTest.nextStarted(bind);
		MobileBindOrReplaceActivity m = AppTest.open(bindIntent);
		AccountLoginTest.type(m, R.id.bind_mobile_et, "13900000012");
		m.findViewById(R.id.bottom_bind_bt).performClick();
		ShadowActivity done = verify(m, "13900000012");
		// The bind screen is one level above the form, so it gets the verify result only when it
		// is passed on again here.
		shadowOf(bind).receiveResult(bindIntent, done.getResultCode(), done.getResultIntent());
		// The label masks the middle five digits: 13900000012 shows as 139*****012.
		assertEquals("139*****012", AccountLoginTest.text(bind, R.id.mobile_number));
		assertEquals(1, AppTest.server().user("a12user").mobileValid);

		// With a number bound, the same button opens the replace form, which asks for the current
		// number and a new one.
		bind.findViewById(R.id.mobile_bt).performClick();
		MobileBindOrReplaceActivity replace = AppTest.open(AppTest.nextStarted(bind));
		AccountLoginTest.type(replace, R.id.confirm_mobile_et, "13900000012");
		AccountLoginTest.type(replace, R.id.new_mobile_et, "13900000112");
		replace.findViewById(R.id.bottom_bind_bt).performClick();
		// The new number needs its own code. The server record must then hold it and still be
		// marked valid.
		verify(replace, "13900000112");
		User u = AppTest.server().user("a12user");
		assertEquals("13900000112", u.mobile);
		assertEquals(1, u.mobileValid);
	}

	@Test
	public void failedBindCodeRequestClosesTheProgress() throws Exception {
		AccountLoginTest.saveLogin("a12fail");
		MobileBindOrReplaceActivity m = Robolectric.buildActivity(MobileBindOrReplaceActivity.class).setup().get();
		AccountLoginTest.type(m, R.id.bind_mobile_et, "13900000212");
		// The next send_mobilecode request fails, so the progress shown on click must be closed by
		// the error path.
		AppTest.server().failNext("/user/send_mobilecode.json");
		m.findViewById(R.id.bottom_bind_bt).performClick();
		assertTrue(MobileBindOrReplaceActivity.getProgressDialog(m).isShowing());
		AppTest.waitFor(() -> !MobileBindOrReplaceActivity.getProgressDialog(m).isShowing());
	}

	@Test
	public void unbindsTheMobileNumber() throws Exception {
		AccountLoginTest.saveLogin("a13user");
		// The number is bound on the server before the screen opens, so bindScreen loads it
		// already masked.
		AppTest.server().confirmMobile("a13user", "13900000013");
		BindManageActivity bind = bindScreen();
		assertEquals("139*****013", AccountLoginTest.text(bind, R.id.mobile_number));
		bind.findViewById(R.id.mobile_bt).performClick();
		MobileUnBandActivity unbind = AppTest.open(AppTest.nextStarted(bind));
		AccountLoginTest.type(unbind, R.id.unbind_mobile_et, "13900000013");
		unbind.findViewById(R.id.unbind_bt).performClick();
		AppTest.waitFor(unbind::isFinishing);
		// The unbind screen is expected to finish with result code 109 and leave the server's
		// mobile empty.
		assertEquals(109, shadowOf(unbind).getResultCode());
		assertEquals("", AppTest.server().user("a13user").mobile);
	}

	@Test
	public void linksAndUnlinksQq() {
		// The stored QQ token and open id are keyed by the user id as a string.
		String uid = AccountLoginTest.saveLogin("a14user").getUserId() + "";
		BindManageActivity bind = bindScreen();
		Button qq = (Button) bind.findViewById(R.id.tencent_bt);
		qq.performClick();
		// Linking is done once the button text becomes share_set_logout. A second tap unlinks,
		// restoring share_set_common and clearing the token.
		AppTest.waitFor(() -> bind.getString(R.string.share_set_logout).equals(qq.getText().toString()));
		assertTrue(new Preferences(bind).getTencentAccessToken(uid).length() > 0);
		// the QQ nickname of the identity signed in ("QQ用户" and its open id's last six)
		String openId = new Preferences(bind).getTencentUid2(uid);
		AppTest.waitFor(() -> AccountLoginTest.text(bind, R.id.tencent_status).length() > 0);
		assertEquals("QQ用户" + openId.substring(openId.length() - 6), AccountLoginTest.text(bind, R.id.tencent_status));
		qq.performClick();
		assertEquals(bind.getString(R.string.share_set_common), qq.getText().toString());
		assertEquals("", new Preferences(bind).getTencentAccessToken(uid));
	}

	@Test
	public void linkingSinaWeChatAndRenrenShowsTheirNames() throws Exception {
		String uid = AccountLoginTest.saveLogin("a14names").getUserId() + "";
		BindManageActivity bind = bindScreen();
		Preferences p = new Preferences(bind);
		bind.findViewById(R.id.sina_bt).performClick();
		AppTest.waitFor(() -> AccountLoginTest.text(bind, R.id.sina_name).length() > 0);
		// Each shown name must equal what the server returns for the token the app saved, so one
		// check covers both storing the token and fetching the name.
		assertEquals(OpenApi.sinaName(AppTest.server(), p.getSinaAccessToken(uid)), AccountLoginTest.text(bind, R.id.sina_name));
		bind.findViewById(R.id.weixin_bt).performClick();
		AppTest.open(AppTest.nextStarted(bind)); // WeChat's answer: WXEntryActivity with the code
		AppTest.waitFor(() -> AccountLoginTest.text(bind, R.id.weixin_name).length() > 0);
		assertEquals(OpenApi.weixinName(AppTest.server(), p.getWxAccessToken(uid)), AccountLoginTest.text(bind, R.id.weixin_name));
		bind.findViewById(R.id.renren_bt).performClick();
		AppTest.waitFor(() -> AccountLoginTest.text(bind, R.id.renren_name).length() > 0);
		assertEquals(OpenApi.renrenName(AppTest.server(), p.getRenrenAccessToken(uid)), AccountLoginTest.text(bind, R.id.renren_name));
	}
}
