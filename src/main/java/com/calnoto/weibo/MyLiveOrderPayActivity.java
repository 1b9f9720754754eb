/*
 * Drives payment for one live-broadcast order. It reads product and order data from the launching
 * Intent, lets the user pick Alipay or WeChat, and on confirm either commits a new order to the
 * server or reuses the order number it was given. Server replies go to the listener classes, which
 * reach back into this activity through the static accessors at the bottom and then call
 * payByType. Alipay payment info is built and signed here and handed to AlipayPayTask on a new
 * thread, while WeChat results come back as broadcasts to the receiver registered in onCreate and
 * removed in onDestroy. Outcomes are posted to the server with submitPayReport.
 */
package com.calnoto.weibo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.alipay.SignUtils;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DialogOrder;
import com.calnoto.weibo.share.ShareOperate;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;
import com.calnoto.weibo.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.net.URLEncoder;

import unnamed.AlipayPayTask;
import unnamed.EmptyPayResponseListener;
import unnamed.FinishOnClickListener;
import unnamed.PayCommitErrorListener;
import unnamed.PayOrderResponseListener;
import unnamed.PayResultHandler;
import unnamed.PrepayIdErrorListener;
import unnamed.SubmitReportErrorListener;
import unnamed.WxPayResultReceiver;
import unnamed.WxPrepayIdResponseListener;

/**
 * 直播订单支付：提交订单(URL_PAY_COMMIT)，再用支付宝或微信支付，结果报给服务器(URL_PAY_SUBMIT_REPORT)
 */
public class MyLiveOrderPayActivity extends BaseActivity {

	/**
	 * Intent extra keys. NetLiveDetailsAct.buy sets only product id, title, price and body, so the
	 * order fields stay null and commitOrder creates a new order. An order list can pass pay_oid
	 * and the other order fields so that payment starts at once.
	 */
	public static final String MARK_PAY_PRODUCTID = "pay_productid";
	public static final String MARK_LIVE_TITLE = "live_title";
	public static final String MARK_PAY_PRICE = "pay_price";
	public static final String MARK_PAY_OID = "pay_oid";
	public static final String MARK_PAY_OID_CODE = "pay_oid_code";
	public static final String MARK_PAY_BODY = "pay_body";
	public static final String MARK_PAY_NOTIFYURL = "pay_notifyurl";
	public static final String MARK_PAY_TYPE = "pay_type";
	public static final String MARK_PAYPREPAYID = "pay_prepayid";
	public static final String MARK_PAYWXSIGN = "pay_wxsign";
	public static final String MARK_ISFROMORDERLIST = "isfromorderlist";

	/** 支付平台 tpp */
	public static final int PAY_TYPE_ALIPAY = 1;
	/**
	 * Only these two values are used. selectPayType maps any other int to PAY_TYPE_ALIPAY, and the
	 * chosen value is also sent to the server as a string when the order is committed.
	 */
	public static final int PAY_TYPE_WEIXIN = 2;

	/**
	 * PARTNER and SELLER go into the order string built by getOrderInfo, RSA_PRIVATE signs that
	 * string in payByType, and WEIXIN_PARTNER fills PayReq.partnerId in payByWx.
	 */
	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	private static final String SELLER = "YOUR_ALIPAY_SELLER";
	private static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE";
	private static final String WEIXIN_PARTNER = "YOUR_WEIXIN_PARTNER";

	private String productId, title, price, body;
	/**
	 * These fields start from the Intent. tradeNo, oidCode, notifyUrl and prepayId can be replaced
	 * through the accessors once the server replies, and a non-empty tradeNo is what makes
	 * commitOrder skip the commit request. wxSign is only ever read from the Intent.
	 */
	private String tradeNo, oidCode, notifyUrl, prepayId, wxSign;
	/**
	 * Only a default. onCreate replaces it through selectPayType with the pay_type extra.
	 */
	private int payType = PAY_TYPE_ALIPAY;
	private boolean isFromOrderList;

	private ImageView alipayCheck, wxpayCheck;
	private ProgressDialog progressDialog;
	private DialogOrder orderDialog;
	/**
	 * Both are built along with the activity and hold a reference to it. The receiver takes the
	 * WeChat result broadcasts.
	 */
	private Handler handler = new PayResultHandler(this);
	private WxPayResultReceiver wxPayReceiver = new WxPayResultReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_live_order_pay);
		productId = getIntent().getStringExtra(MARK_PAY_PRODUCTID);
		title = getIntent().getStringExtra(MARK_LIVE_TITLE);
		price = getIntent().getStringExtra(MARK_PAY_PRICE);
		body = getIntent().getStringExtra(MARK_PAY_BODY);
		tradeNo = getIntent().getStringExtra(MARK_PAY_OID);
		oidCode = getIntent().getStringExtra(MARK_PAY_OID_CODE);
		notifyUrl = getIntent().getStringExtra(MARK_PAY_NOTIFYURL);
		prepayId = getIntent().getStringExtra(MARK_PAYPREPAYID);
		wxSign = getIntent().getStringExtra(MARK_PAYWXSIGN);
		isFromOrderList = getIntent().getBooleanExtra(MARK_ISFROMORDERLIST, false);

		((TextView) findViewById(R.id.pay_title)).setText(title);
		((TextView) findViewById(R.id.pay_price)).setText("￥" + price);
		findViewById(R.id.iv_header_backbtn).setOnClickListener(this);
		findViewById(R.id.alipay_band).setOnClickListener(this);
		findViewById(R.id.weixinpay_rl).setOnClickListener(this);
		findViewById(R.id.confirm_pay_btn).setOnClickListener(this);
		alipayCheck = (ImageView) findViewById(R.id.alipay_check_iv);
		wxpayCheck = (ImageView) findViewById(R.id.wxpay_check_iv);
		// This must run after alipayCheck and wxpayCheck are assigned, because selectPayType sets
		// their visibility.
		selectPayType(getIntent().getIntExtra(MARK_PAY_TYPE, PAY_TYPE_ALIPAY));

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("订单提交中...");
		// The filter listens for both the WeChat success and failure actions. It is registered
		// once per onCreate and matched by the unregister call in onDestroy.
		IntentFilter filter = new IntentFilter(WXPayEntryActivity.WXPAYENTRYACTIVITY_PAY_SUCCESS);
		filter.addAction(WXPayEntryActivity.WXPAYENTRYACTIVITY_PAY_FAIL);
		registerReceiver(wxPayReceiver, filter);
	}

	private void selectPayType(int type) {
		// Values are normalised so that payType is always one of the two constants. For example,
		// an Intent with pay_type 5 selects Alipay and shows only its check mark.
		payType = type == PAY_TYPE_WEIXIN ? PAY_TYPE_WEIXIN : PAY_TYPE_ALIPAY;
		alipayCheck.setVisibility(payType == PAY_TYPE_ALIPAY ? View.VISIBLE : View.INVISIBLE);
		wxpayCheck.setVisibility(payType == PAY_TYPE_WEIXIN ? View.VISIBLE : View.INVISIBLE);
	}

	/** 提交订单；已有订单(来自订单列表)时直接支付 */
	private void commitOrder() {
		// An existing order number means the order is already on the server, for example when the
		// page is opened from the order list. In that case no progress dialog is shown and no
		// commit is sent.
		if (tradeNo != null && !tradeNo.equals("")) {
			payByType();
			return;
		}
		progressDialog.show();
		// The progress dialog shown above stays visible until someone dismisses it. The listeners
		// get it through getProgressDialog. The pay type sent here is the one selected at the
		// moment of confirming.
		VolleyTools.loadJsonObject(UrlConstants.URL_PAY_COMMIT + "?" + UrlConstants.getPayCommitParams("YOUR_API_KEY",
				MainConstants.getAccount().getAccess_token(), productId, String.valueOf(payType), "1", true),
				new PayOrderResponseListener(this), new PayCommitErrorListener(this));
	}

	/** 订单已就绪，按所选方式支付 */
	public void payByType() {
		// Alipay path: build the quoted order string, sign it with RSA_PRIVATE, then append the
		// URL-encoded signature and sign_type. A null signature is turned into an empty value
		// first, because URLEncoder.encode would throw on null.
		if (payType == PAY_TYPE_ALIPAY) {
			String orderInfo = getOrderInfo();
			String sign = SignUtils.sign(orderInfo, RSA_PRIVATE);
			String payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sign == null ? "" : sign) + "\"&sign_type=\"RSA\"";
			// The payment call runs on a new thread, not on the UI thread.
			new Thread(new AlipayPayTask(this, payInfo)).start();
		} else if (prepayId == null || prepayId.equals("")) {
			VolleyTools.loadJsonObject(UrlConstants.URL_PAY_GET_WEIXIN_PREPAY_ID + "?" + UrlConstants.getwxnPrepayId(
					"YOUR_API_KEY", MainConstants.getAccount().getAccess_token(), tradeNo),
					new WxPrepayIdResponseListener(this), new PrepayIdErrorListener(this));
		} else {
			payByWx();
		}
	}

	private String getOrderInfo() {
		// Each value is wrapped in double quotes and the pairs are joined with &. For example,
		// tradeNo "A1" and price "9.90" give out_trade_no="A1" and total_fee="9.90". The fixed
		// tail sets the service, payment_type 1, utf-8 and a 30m timeout.
		return "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\"" + tradeNo + "\"&subject=\""
				+ title + "\"&body=\"" + body + "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyUrl
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
	}

	/** 用预支付单调起微信；结果经 WXPayEntryActivity 广播回来 */
	public void payByWx() {
		// The empty check is repeated here because this method is public and can be reached
		// without going through payByType.
		if (prepayId == null || prepayId.equals("")) {
			showToast("获取微信预支付订单失败");
			return;
		}
		PayReq req = new PayReq();
		req.appId = ShareOperate.WEIXIN_APP_ID;
		req.partnerId = WEIXIN_PARTNER;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		// The nonce is the hex form of nanoTime. The timestamp is in whole seconds, so
		// 1700000000123 ms becomes "1700000000".
		req.nonceStr = Long.toHexString(System.nanoTime());
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// The signature comes only from the MARK_PAYWXSIGN extra, since nothing in this class
		// updates wxSign.
		req.sign = wxSign;
		ShareOperate.getIWXAPI(this).sendReq(req);
	}

	@Override
	public void onClick(View v) {
		// The four views handled here are wired in onCreate.
		switch (v.getId()) {
		case R.id.iv_header_backbtn:
			confirmExit();
			break;
		case R.id.alipay_band:
			selectPayType(PAY_TYPE_ALIPAY);
			break;
		case R.id.weixinpay_rl:
			selectPayType(PAY_TYPE_WEIXIN);
			break;
		case R.id.confirm_pay_btn:
			commitOrder();
			break;
		default:
			break;
		}
	}

	private void confirmExit() {
		// The positive button passes control to FinishOnClickListener, and the negative button
		// only closes the dialog.
		new AlertDialog.Builder(this).setMessage("确定放弃支付吗？")
				.setPositiveButton("放弃", new FinishOnClickListener(this)).setNegativeButton(R.string.cancel, null).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always asks for confirmation and consumes the event, so the activity never closes
		// straight away.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Paired with registerReceiver in onCreate.
		unregisterReceiver(wxPayReceiver);
		super.onDestroy();
	}

	// --- accessors for the listeners in unnamed/

	public static Handler getHandler(MyLiveOrderPayActivity a) {
		return a.handler;
	}

	public static ProgressDialog getProgressDialog(MyLiveOrderPayActivity a) {
		return a.progressDialog;
	}

	/**
	 * Each setter returns the value it assigned, so a listener can store a field and use it in the
	 * same expression.
	 */
	public static String setTradeNo(MyLiveOrderPayActivity a, String tradeNo) {
		return a.tradeNo = tradeNo;
	}

	public static String setOidCode(MyLiveOrderPayActivity a, String oidCode) {
		return a.oidCode = oidCode;
	}

	public static String setNotifyUrl(MyLiveOrderPayActivity a, String notifyUrl) {
		return a.notifyUrl = notifyUrl;
	}

	public static String setPrepayId(MyLiveOrderPayActivity a, String prepayId) {
		return a.prepayId = prepayId;
	}

	/** 订单号(trade_no)，支付报告与微信预支付单都用它 */
	public static String getOrderNo(MyLiveOrderPayActivity a) {
		return a.tradeNo;
	}

	/** 支付结果报给服务器：1 成功，2 确认中，3 失败 */
	public static void submitPayReport(MyLiveOrderPayActivity a, String orderNo, String tradeStatus) {
		// This is static so the listeners can call it with the activity. It reads the current
		// account's access token at call time, and whatever the server answers goes to
		// EmptyPayResponseListener.
		VolleyTools.loadJsonObject(UrlConstants.URL_PAY_SUBMIT_REPORT + "?" + UrlConstants.getAlipaySubmitReportParams(
				"YOUR_API_KEY", MainConstants.getAccount().getAccess_token(), orderNo, tradeStatus),
				new EmptyPayResponseListener(a), new SubmitReportErrorListener(a));
	}

	public static DialogOrder getOrderDialog(MyLiveOrderPayActivity a) {
		// The dialog is created on first use and then reused. isFromOrderList is captured when it
		// is created.
		if (a.orderDialog == null)
			a.orderDialog = new DialogOrder(a, R.style.Theme_dialog, a.isFromOrderList);
		return a.orderDialog;
	}
}
