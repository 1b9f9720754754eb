/*
 * Builds a vertical share menu in code: a title row, a divider image, then seven clickable rows
 * separated by lines. Each row's tag is its position in the label array, and onClick switches on
 * that tag to share the blog to Sina, WeChat, the Tencent SDK, RenRen or an SMS intent, then
 * dismisses. The Sina row either shares at once or logs in first, handing sinaShareHandler to the
 * SDK; that handler starts the share on code 0 and shows toasts for result codes. The context must
 * be an Activity for the casts in onClick.
 */
package com.calnoto.weibo.myview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.share.RenRenSDK;
import com.calnoto.weibo.share.ShareOperate;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.share.TencentSDK;
import com.calnoto.weibo.utils.LogUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class DialogShare extends AlertDialog implements View.OnClickListener {

	Context context;

	ArrayOfVMicroBlog blog;
	/**
	 * Row count; it must not exceed the length of the label array in mycreate, which holds seven
	 * ids.
	 */
	private final int APPLICATION_COUNTS = 7;

	protected DialogShare(Context context) {
		super(context);
		this.context = context;
	}

	public DialogShare(Context context, int theme, ArrayOfVMicroBlog blog) {
		super(context, theme);
		this.context = context;
		this.blog = blog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mycreate();
	}

	/**
	 * 创建提示框
	 */
	@SuppressWarnings("deprecation")
	private void mycreate() {
		// Array order fixes the tags 0 to 6 that onClick switches on, so reordering needs a
		// matching switch change; the last entry, tag 6, hits the default case and only dismisses.
		int[] strings = new int[] { R.string.share_to_sina,
				R.string.share_to_weixin_pengyou, R.string.share_to_weixin_pyg,
				R.string.share_to_qzone, R.string.share_to_renn,
				R.string.share_to_text, R.string.cancel_share };
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// 设置对话框大小
		params.width = MainConstants.SCREEN_WIDTH * 2 / 3;

		getWindow().setAttributes(params);

		// 创建主容器
		LinearLayout mainLinLayout = new LinearLayout(context);
		// 设置背景图片
		mainLinLayout.setBackgroundResource(R.drawable.dialog_mian_bg_top);

		// 设置布局
		mainLinLayout.setOrientation(LinearLayout.VERTICAL);

		// 设置场景
		setContentView(mainLinLayout);

		TextView messageView = new TextView(context);
		messageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				MainConstants.SCREEN_HEIGHT / 12));
		messageView.setPadding(20, 0, 0, 0);
		messageView.setTextColor(context.getResources().getColor(
				R.color.font_color));
		messageView.setTextSize(18.0F);
		messageView.setText(R.string.share_pannel_top);
		messageView.setGravity(Gravity.CENTER_VERTICAL);

		mainLinLayout.addView(messageView);

		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		imageView.setBackgroundResource(R.drawable.dialog_mian_bg_top_line);
		mainLinLayout.addView(imageView);
		// With no blog only the title and divider appear, so no row can reach onClick with a null
		// blog.
		if (blog == null) {
			return;
		}
		for (int i = 0; i < APPLICATION_COUNTS; i++) {
			createTextView(mainLinLayout, strings[i], i);
			// Lines go only between rows: seven rows get six lines.
			if (i != APPLICATION_COUNTS - 1) {
				createLine(mainLinLayout);
			}
		}
	}

	private TextView createTextView(LinearLayout linearLayout, int textId,
			int index) {

		// 创建消息文本框
		TextView messageView = new TextView(context);
		messageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				MainConstants.SCREEN_HEIGHT / 13));
		// The tag is the row index that onClick reads back.
		messageView.setTag(index);
		messageView.setPadding(20, 0, 0, 0);
		messageView.setTextColor(context.getResources().getColor(
				R.color.font_color));
		messageView.setTextSize(18.0F);
		messageView.setText(textId);
		messageView.setGravity(Gravity.CENTER_VERTICAL);

		messageView.setBackgroundResource(R.drawable.text_more);
		messageView.setOnClickListener(this);

		linearLayout.addView(messageView);
		return messageView;
	}

	private ImageView createLine(LinearLayout linearLayout) {

		// 创建分割线
		ImageView line = new ImageView(context);
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 1);
		line.setLayoutParams(lparams);
		line.setBackgroundResource(R.drawable.line_login);
		linearLayout.addView(line);
		return line;
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 0:
			if (SinaSDK.isLogin()) {
				String url = blog.getLivePlayUrl();
				// A blank or missing play URL is replaced by one built from the user id and the
				// blog id.
				if (url == null || url.trim().equals("")) {
					url = "http://share.example/" + blog.getUserID() + "/"
							+ blog.getId();
				}
				LogUtil.e("arrayOfVMicroBlog.getLivePlayUrl()=" + url);
				String content = ShareOperate.getUserInputShareDefaultText(
						blog.getContent(), url);
				SinaSDK.share(sinaShareHandler, blog, content, false);
			} else {
				// When not logged in, the SDK gets sinaShareHandler, and the share runs later from
				// its code-0 branch.
				SinaSDK.login((Activity) context, sinaShareHandler, false);
			}
			break;
		case 1:
			IWXAPI api = ShareOperate.getIWXAPI(context);
			ShareOperate.shareToWeixin(context, api, blog, true);
			break;
		case 2:
			IWXAPI api_pyg = ShareOperate.getIWXAPI(context);
			ShareOperate.shareToWeixin(context, api_pyg, blog, false);
			break;
		case 3:
			TencentSDK mTencentSDK = new TencentSDK((Activity) context);
			mTencentSDK.shareToQQ(blog, null);
			break;
		case 4:
			RenRenSDK renRenSDK = new RenRenSDK(context);
			renRenSDK.shareToRenn((Activity) context, blog, null);
			break;
		case 5:
			try {
				// The SMS body wraps the user name, content and the user and blog ids in string
				// resources; the mms-sms type routes it to a messaging app, and if starting it
				// throws, a toast reports the failure.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.putExtra("sms_body", context
						.getString(R.string.share_sms_head)
						+ blog.getUserName()
						+ context.getString(R.string.share_sms_middle)
						+ blog.getContent()
						+ context.getString(R.string.share_sms_foot)
						+ blog.getUserID()
						+ "/" + blog.getId() + " ).");
				intent.setType("vnd.android-dir/mms-sms");
				context.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(context, R.string.share_sms_fail, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		// Every row, cancel included, dismisses the dialog after its action has been started.
		this.dismiss();

	}

	/**
	 * 处理新浪登录与分享的结果
	 */
	Handler sinaShareHandler = new Handler(new Handler.Callback() {
		// Code 0 builds the same URL and text as the Sina row and shares; 2 shows success, 3 and 4
		// show failure, and other codes are ignored. Returning false lets the Handler's own
		// handleMessage run as well.
		@Override
		public boolean handleMessage(Message msg) {
			if (msg != null) {
				switch (msg.what) {
				case 0:
					String url = blog.getLivePlayUrl();
					if (url == null || url.trim().equals("")) {
						url = "http://share.example/" + blog.getUserID() + "/"
								+ blog.getId();
					}
					LogUtil.e("url = " + url);
					String content = ShareOperate.getUserInputShareDefaultText(
							blog.getContent(), url);
					SinaSDK.share(sinaShareHandler, blog, content, false);
					break;
				case 2:
					Toast.makeText(
							context,
							context.getString(R.string.share_to_success),
							Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(
							context,
							context.getString(R.string.share_to_failed),
							Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(
							context,
							context.getString(R.string.share_to_failed),
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
			return false;
		}
	});
}
