/*
 * Lets the user type feedback and sends it, prefixed with a fixed tag, as one Volley request while
 * a custom auto-dismissing dialog shows progress. onCreate inflates the dialog's layout apart from
 * the screen, wires the back and submit buttons to this activity, and gives the activity to a text
 * watcher on the editor and to the dialog's dismiss listener. The public getters expose the
 * counter, editor and dialog parts to those helpers. A submit is sent only when the text is
 * non-empty and the counter is not negative.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.AutoDismissDialog;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;

import unnamed.FeedBackDismissListener;
import unnamed.FeedBackResponseListener;
import unnamed.FeedBackTextWatcher;

public class FeedBackActivity extends BaseActivity {

	// 后退按钮
	private ImageButton backButton;
	// 提交按钮
	private Button submitButton;
	// 编辑发送内容的 EditText
	private EditText feedbackEdit;
	// 显示剩余字数的 TextView
	private TextView remainingText;
	// 弹出的小 Dialog
	private AutoDismissDialog dialog;
	private RelativeLayout dialogLayout;
	private TextView dialogMessage;
	private ProgressBar dialogProgress;

	public TextView getRemainingText() {
		return remainingText;
	}

	public EditText getFeedbackEdit() {
		return feedbackEdit;
	}

	public ProgressBar getDialogProgress() {
		return dialogProgress;
	}

	public TextView getDialogMessage() {
		return dialogMessage;
	}

	public AutoDismissDialog getDialog() {
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		// Inflated with a null parent so it can become the dialog's content; the message and
		// progress views are found in it, not in the activity's own layout.
		dialogLayout = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.custom_alertdialog, null);
		dialogMessage = (TextView) dialogLayout
				.findViewById(R.id.alertdialog_message);
		dialogProgress = (ProgressBar) dialogLayout
				.findViewById(R.id.alertdialog_progress);

		backButton = (ImageButton) findViewById(R.id.feedback_back_btn);
		submitButton = (Button) findViewById(R.id.feedback_submit_btn);
		feedbackEdit = (EditText) findViewById(R.id.feedback_content_et);
		remainingText = (TextView) findViewById(R.id.feedback_remaining_tv);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Must be created before the listeners below, since the dismiss listener is attached to
		// this instance.
		dialog = new AutoDismissDialog(this, R.style.MyDialogStyle);
		dialog.setContentView(dialogLayout);

		feedbackEdit.addTextChangedListener(new FeedBackTextWatcher(this));
		dialog.setOnDismissListener(new FeedBackDismissListener(this));
	}

	@Override
	public void onClick(View v) {
		// Both buttons route here because the activity registered itself as their click listener.
		switch (v.getId()) {
		case R.id.feedback_back_btn:
			// 销毁当前的 Activity
			finish();
			break;
		case R.id.feedback_submit_btn:
			// 提交发送
			dialogProgress.setVisibility(View.VISIBLE);
			// Progress and message are reset before validation, so a reused dialog opens in the
			// sending state rather than with a previous result.
			dialogMessage.setText("正在发送...");
			// 获取需要发送的信息内容
			final String feedbackText = feedbackEdit.getText().toString().trim();
			// 保证信息不为空时，才可以发送
			if (!feedbackText.equals("")
					&& Integer.parseInt(remainingText.getText().toString()) >= 0) {
				// Reached only for non-empty trimmed text and a counter that parses to 0 or more;
				// parseInt needs the counter to hold a plain integer, and when either test fails
				// the dialog stays hidden.
				dialog.show();
				// 设置不能编辑
				feedbackEdit.setEnabled(false);
				// 信息增加 #意见反馈#
				String weiboMsg = "#意见反馈#" + feedbackText;
				// The message sent is the tag followed by the trimmed text, with the attachment
				// fields left empty.
				Map<String, String> feedbackParams = new HashMap<String, String>();
				feedbackParams.put("ouid", "8658955");
				feedbackParams.put("access_token",
						MainConstants.getAccount().getAccess_token());
				feedbackParams.put("message", weiboMsg);
				feedbackParams.put("attachtype", "1");
				feedbackParams.put("api_key", "YOUR_API_KEY");
				feedbackParams.put("timelength", "");
				feedbackParams.put("att_url", "");
				feedbackParams.put("image_url", "");
				// A failed request shows the network failure and closes the dialog, as a failed
				// answer does. The request is not kept for cancelling.
				VolleyTools.requestString(UrlConstants.URL_MESSAGES_CREATE,
						feedbackParams, new FeedBackResponseListener(this), new Response.ErrorListener() {
							public void onErrorResponse(VolleyError error, Request request) {
								dialogProgress.setVisibility(View.GONE);
								dialogMessage.setText("发送失败，请检查网络");
								dialog.delayedDismiss();
							}
						});
				// Focus is cleared once the request is queued; the editor stays disabled from
				// before the request.
				feedbackEdit.clearFocus();
			}
			break;
		default:
			break;
		}
	}

}
