/*
 * Makes sure a paid live priced 9.90 exists on the fake server, signs a fresh user in, opens the
 * live through the live tab and taps its buy button to reach MyLiveOrderPayActivity. Each test
 * then confirms the payment with the default choice, Alipay or WeChat Pay, and reads the user's
 * orders for that live back from the server as strings. The last test shows the unpaid order in
 * MyLiveOrderListActivity and deletes it there. The @After hook settles pending work and clears
 * the account between tests.
 */
package com.calnoto.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calnoto.server.LiveApi;
import com.calnoto.weibo.constants.MainConstants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** A paid live's order, Alipay and WeChat Pay (both leave it unpaid), my live orders. */
@RunWith(RobolectricTestRunner.class)
public class LiveOrderTest {

	/**
	 * This title is both the lookup key and the name given when the live is created.
	 */
	private static final String PAID = "付费大师课";

	@After
	public void signOut() {
		AppTest.settle();
		MainConstants.setAccount(null);
	}

	private static String paidLive() {
		String code = LiveApi.live(AppTest.server(), PAID);
		// The live is created and priced only when no live has this title, so every later call
		// returns the same code.
		if (code == null) {
			code = AppTest.server().addLive(PAID, "2", "1");
			LiveApi.setPrice(AppTest.server(), code, "9.90");
		}
		return code;
	}

	/** Signs in, opens the paid live from the live tab and taps its buy button. */
	private static MyLiveOrderPayActivity payScreen(String user) throws Exception {
		paidLive();
		AppTest.signIn(user);
		NetLiveDetailsAct live = Robolectric.buildActivity(NetLiveDetailsAct.class, LiveListTest.openFromLiveTab(PAID))
				.setup().get();
		// The buy button exists only after the details have loaded.
		AppTest.waitFor(() -> live.findViewById(R.id.netlive_video_charge_btn) != null);
		// The tip repeats the 9.90 price set in paidLive.
		assertEquals("本直播需购买后观看，票价9.90元",
				((TextView) live.findViewById(R.id.netlive_video_charge_tip_tv)).getText().toString());
		live.findViewById(R.id.netlive_video_charge_btn).performClick();
		// The buy tap starts the pay screen, which is built from that intent and returned.
		return AppTest.open(AppTest.nextStarted(live));
	}

	@Test
	public void buyingAPaidLiveCreatesAnUnpaidOrder() throws Exception {
		MyLiveOrderPayActivity pay = payScreen("h8buyer");
		assertEquals(PAID, ((TextView) pay.findViewById(R.id.pay_title)).getText().toString());
		assertEquals("￥9.90", ((TextView) pay.findViewById(R.id.pay_price)).getText().toString());
		pay.findViewById(R.id.confirm_pay_btn).performClick();
		// Orders are listed per live and per user, so the wait holds until this user has exactly
		// one order for the paid live.
		AppTest.waitFor(() -> LiveApi.orders(AppTest.server(), paidLive(), AppTest.server().user("h8buyer")).size() == 1);
		assertTrue(LiveApi.orders(AppTest.server(), paidLive(), AppTest.server().user("h8buyer")).get(0).startsWith("10/"));
	}

	@Test
	public void alipayAnswersUnpaidAndTheFailureIsReported() throws Exception {
		MyLiveOrderPayActivity pay = payScreen("h9alipay");
		pay.findViewById(R.id.alipay_band).performClick();
		pay.findViewById(R.id.confirm_pay_btn).performClick();
		// After Alipay the order string must be exactly "10/3", and the failure is reported with
		// the 支付失败 toast.
		AppTest.waitFor(() -> LiveApi.orders(AppTest.server(), paidLive(), AppTest.server().user("h9alipay"))
				.equals(Collections.singletonList("10/3")));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weChatPayGetsAPrepayIdAndLeavesTheOrderUnpaid() throws Exception {
		MyLiveOrderPayActivity pay = payScreen("h10wechat");
		// Cleared so the wait below can only be ended by the PayReq that this payment sends.
		WXAPIFactory.lastReq = null;
		pay.findViewById(R.id.weixinpay_rl).performClick();
		pay.findViewById(R.id.confirm_pay_btn).performClick();
		AppTest.waitFor(() -> WXAPIFactory.lastReq instanceof PayReq);
		assertTrue(((PayReq) WXAPIFactory.lastReq).prepayId.startsWith("wx"));
		// After WeChat Pay the order list must stay exactly ["10/"].
		assertEquals(Arrays.asList("10/"), LiveApi.orders(AppTest.server(), paidLive(), AppTest.server().user("h10wechat")));
	}

	@Test
	public void orderListShowsTheUnpaidOrderAndDeletesIt() throws Exception {
		MyLiveOrderPayActivity pay = payScreen("h11owner");
		pay.findViewById(R.id.confirm_pay_btn).performClick();
		AppTest.waitFor(() -> LiveApi.orders(AppTest.server(), paidLive(), AppTest.server().user("h11owner")).size() == 1);
		// The order list screen loads orders for the signed-in user, who has the one order just
		// created.
		MyLiveOrderListActivity list = Robolectric.buildActivity(MyLiveOrderListActivity.class).setup().get();
		AppTest.waitFor(() -> MyLiveOrderListActivity.getOrderAdapter(list) != null);
		// Row 0 is built directly from the adapter; its delete button must remove the order both
		// on the server and from the adapter.
		View row = MyLiveOrderListActivity.getOrderAdapter(list).getView(0, null, MyLiveOrderListActivity.getListView(list));
		assertEquals(PAID, ((TextView) row.findViewById(R.id.netlive_order_title)).getText().toString());
		assertEquals("待支付", ((TextView) row.findViewById(R.id.netlive_order_status)).getText().toString());
		row.findViewById(R.id.netlive_delitem).performClick();
		AppTest.waitFor(() -> LiveApi.orders(AppTest.server(), paidLive(), AppTest.server().user("h11owner")).isEmpty());
		assertEquals(0, MyLiveOrderListActivity.getOrderAdapter(list).getCount());
	}
}
