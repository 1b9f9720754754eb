/*
 * Robolectric tests for signing in against the AppTest server, plus helpers shared by the other
 * account tests. saveLogin plants a signed-in account, type and text drive text views, current
 * reads the database's current account, and login opens LoginActivity with one int extra. Each
 * test clicks through a screen, then checks the next started activity, the latest toast, the saved
 * account and the server's user record. After each test the shared account is cleared and the DB
 * closed.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.calnoto.server.LiveApi;
import com.calnoto.server.OpenApi;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.sqlite.DB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Browse logged out, log in, register, log in through QQ or WeChat, stay signed in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
		DB.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	/** An account signed in earlier (password "secret"), saved as the default login. */
	static UserLoginInfo saveLogin(String name) {
		// A name already on the server is reused as it is, so calling this twice with one name
		// adds no duplicate; only a new user gets the password secret.
		if (AppTest.server().user(name) == null)
			AppTest.server().addUser(name, "secret");
		UserLoginInfo a = new UserLoginInfo();
		a.setUserId(AppTest.server().user(name).id);
		a.setUserName(name);
		a.setPassword("secret");
		// The token comes from signing in on the test server, so it starts out valid.
		a.setAccess_token(LiveApi.signIn(AppTest.server(), name));
		a.setUser(new ArrayOfVUser());
		// The account is stored in the database and also set in MainConstants, so both the saved
		// and the in-memory account point to this user.
		DB.getInstance(RuntimeEnvironment.getApplication()).insert(a, 1);
		MainConstants.setAccount(a);
		return a;
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Reads from the database rather than MainConstants, so tests using it check what was actually
	 * saved.
	 */
	static UserLoginInfo current() {
		return DB.getInstance(RuntimeEnvironment.getApplication()).getCurrentAccount();
	}

	/** LoginActivity as the logged-out screen's login (flag 5) or register (regist 1) button opens it. */
	static LoginActivity login(String extra, int value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra(extra, value);
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	@Test
	public void loggedOutScreenShowsAdvertsAndLivesAndLeadsToLogin() {
		// The returned server is discarded. The call is made before the screen opens, so the
		// server is in place for the screen's requests.
		AppTest.server();
		NewUnLoginActivity a = Robolectric.buildActivity(NewUnLoginActivity.class).setup().get();
		// Both the live adapter and the advert list must be loaded before the advert title and the
		// first live can be checked.
		AppTest.waitFor(() -> NewUnLoginActivity.getNetLiveAdapter(a) != null && NewUnLoginActivity.getAdvertList(a) != null);
		assertEquals("校园音乐节现场", text(a, R.id.new_found_advert_livename));
		assertEquals("校园音乐节现场", ((NewFoundNetLive) NewUnLoginActivity.getNetLiveAdapter(a).getItem(0)).getTitle());
		a.findViewById(R.id.unlogin_tv_btn).performClick();
		// The login button opens LoginActivity with flag 5, the same mode that login("flag", 5)
		// reproduces.
		assertEquals(5, shadowOf(a).getNextStartedActivity().getIntExtra("flag", 0));
	}

	@Test
	public void loginPromptOpensALoginThatGoesBackToTheLive() throws Exception {
		AppTest.server();
		NewUnLoginActivity a = Robolectric.buildActivity(NewUnLoginActivity.class).setup().get();
		AppTest.waitFor(() -> NewUnLoginActivity.getNetLiveAdapter(a) != null);
		NewUnLoginActivity.getNetLiveAdapter(a).getView(0, null, null).performClick();
		NetLiveDetailsAct live = AppTest.open(AppTest.nextStarted(a));
		live.findViewById(R.id.net_live_btn_send).performClick();
		// Sending while logged out raises a dialog; its positive button is what leads to the login
		// screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		LoginActivity login = AppTest.open(AppTest.nextStarted(live));
		// Going back only finishes the login screen and starts nothing else, so the user returns
		// to the live.
		login.findViewById(R.id.iv_title_back).performClick();
		assertTrue(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordIsRefusedAndTheRightOneOpensTheMainScreen() {
		AppTest.server().addUser("a4user", "secret4");
		LoginActivity login = login("flag", 5);
		type(login, R.id.et_login_username, "a4user");
		type(login, R.id.et_login_password, "wrong4");
		login.findViewById(R.id.btn_title_submit).performClick();
		// A wrong password shows up only as a toast, and no screen is started.
		AppTest.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		type(login, R.id.et_login_password, "secret4");
		login.findViewById(R.id.btn_title_submit).performClick();
		// The right password starts MainNewActivity and saves the account with a token the server
		// accepts.
		assertEquals(MainNewActivity.class.getName(), AppTest.nextStarted(login).getComponent().getClassName());
		assertEquals("a4user", current().getUserName());
		assertTrue(AppTest.server().isValidToken(current().getAccess_token()));
	}

	@Test
	public void registersANewUserWithAMobileNumber() {
		AppTest.server();
		LoginActivity reg = login("regist", 1);
		type(reg, R.id.et_regist_bindinfo, "13800000005");
		type(reg, R.id.et_regist_username, "a5user");
		type(reg, R.id.et_regist_password, "secret5");
		reg.findViewById(R.id.btn_title_submit).performClick();
		// Registering goes straight to the main screen, and the server keeps the mobile and
		// password typed in.
		assertEquals(MainNewActivity.class.getName(), AppTest.nextStarted(reg).getComponent().getClassName());
		assertEquals("13800000005", AppTest.server().user("a5user").mobile);
		assertEquals("secret5", AppTest.server().user("a5user").password);
		assertEquals("a5user", current().getUserName());
	}

	@Test
	public void logsInThroughQq() {
		AppTest.server();
		LoginActivity login = login("flag", 5);
		login.findViewById(R.id.ll_login_qq).performClick();
		assertEquals(MainNewActivity.class.getName(), AppTest.nextStarted(login).getComponent().getClassName());
		UserLoginInfo saved = current();
		// An account that signed in through QQ is saved with from 3, and the server records the
		// user's source as qq.
		assertEquals(3, saved.getFrom());
		assertEquals("qq", AppTest.server().user(saved.getUserName()).source);
		String qqToken = new Preferences(login).getTencentAccessToken(saved.getUserId() + "");
		assertTrue(qqToken.length() > 0);
	}

	@Test
	public void logsInThroughWeChat() throws Exception {
		AppTest.server();
		LoginActivity login = login("flag", 5);
		login.findViewById(R.id.ll_login_weixin).performClick();
		AppTest.open(AppTest.nextStarted(login)); // WeChat's answer: WXEntryActivity with the code
		assertEquals(MainNewActivity.class.getName(), AppTest.nextStarted(login).getComponent().getClassName());
		UserLoginInfo saved = current();
		// A WeChat sign-in is saved with from 4 and source wx, and the token stored for it
		// resolves to a WeChat name on the server.
		assertEquals(4, saved.getFrom());
		assertEquals("wx", AppTest.server().user(saved.getUserName()).source);
		assertNotNull(OpenApi.weixinName(AppTest.server(), new Preferences(login).getWxAccessToken(saved.getUserId() + "")));
	}

	@Test
	public void aServerErrorOnQqLoginIsReported() {
		// failNext makes the next call to the third-party login path fail, so the QQ click ends in
		// the failure toast and opens no screen.
		AppTest.server().failNext("/thirdparty_login.json");
		LoginActivity login = login("flag", 5);
		login.findViewById(R.id.ll_login_qq).performClick();
		AppTest.waitFor(() -> login.getString(R.string.login_failed_third_part).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void afterTheServerEndsTheSessionTheSameAccountSignsInAgain() throws Exception {
		UserLoginInfo a = saveLogin("a10ended");
		// Ending the session directly on the server leaves the app holding a saved token that no
		// longer works.
		new java.net.URL(UrlConstants.URL_LOGOUT + "?access_token=" + a.getAccess_token()).openStream().close();
		BindManageActivity bind = Robolectric.buildActivity(BindManageActivity.class).setup().get();
		// The bind screen then starts the login screen by itself, and the same name and password
		// sign in again.
		LoginActivity login = AppTest.open(AppTest.nextStarted(bind));
		type(login, R.id.et_login_username, "a10ended");
		type(login, R.id.et_login_password, "secret");
		login.findViewById(R.id.btn_title_submit).performClick();
		assertEquals(MainNewActivity.class.getName(), AppTest.nextStarted(login).getComponent().getClassName());
	}

	@Test
	public void anExpiredTokenIsRenewedSilently() {
		UserLoginInfo a = saveLogin("a10user");
		String old = a.getAccess_token();
		// Every token on the server expires, so the bind screen's requests meet an expired token.
		AppTest.server().expireAccessTokens();
		Robolectric.buildActivity(BindManageActivity.class).setup();
		// The test waits twice: first for the in-memory account to get a new, valid token, then
		// for the database copy to match it, since the two are updated separately.
		AppTest.waitFor(() -> !old.equals(MainConstants.getAccount().getAccess_token()));
		assertTrue(AppTest.server().isValidToken(MainConstants.getAccount().getAccess_token()));
		AppTest.waitFor(() -> MainConstants.getAccount().getAccess_token().equals(current().getAccess_token()));
	}
}
