/*
 * A form for reporting a microblog. It reads the "blog" extra and builds a reason picker from
 * string resources. On submit it combines the chosen reasons, the typed text and a link to the
 * blog into one message. That message goes out through the messages-create endpoint. External
 * response and error listeners handle the reply and reach the progress bar and submit view through
 * the static accessors.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.ArrayRadioButton;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.io.UnsupportedEncodingException;

import unnamed.ReportErrorListener;
import unnamed.ReportResponseListener;

/**
 * <p>举报微博内容界面</p>
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backView;
	private ArrayRadioButton reasonRadio;
	private TextView submitText;
	private EditText contentInput;
	/** 举报微博 **/
	private ArrayOfVMicroBlog blog = null;
	/**
	 * Reason label resources handed to the radio group in this order.
	 */
	private int[] reasonIds = {R.string.report_reason_sex,R.string.report_reason_harras,R.string.report_reason_abuse,
			R.string.report_reason_ads,R.string.report_reason_indict,R.string.report_reason_rights,R.string.report_reason_religion,
			R.string.report_reason_rumour,R.string.report_reason_terror,R.string.report_reason_other};
	private String content = "";
	private ProgressBar progressBar;
	public static ProgressBar getProgressBar(ReportActivity activity){
		return activity.progressBar;
	}
	
	public static TextView getSubmitText(ReportActivity activity){
		return activity.submitText;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_activity);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		reasonRadio = (ArrayRadioButton) findViewById(R.id.radio_group_reason);
		reasonRadio.setData(reasonIds);
		submitText = (TextView) findViewById(R.id.submit_report_text);
		submitText.setOnClickListener(this);
		backView = (ImageView) findViewById(R.id.report_back_view);
		backView.setOnClickListener(this);
		contentInput = (EditText) findViewById(R.id.content_report_edit);
		contentInput.setOnClickListener(this);
		blog = (ArrayOfVMicroBlog) getIntent().getSerializableExtra("blog");
		// Without a blog to report there is nothing to link to, so the screen shows a toast and
		// closes.
		if(blog == null){
			Toast.makeText(this, "举报的微博不存在", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	/**
	 * The back key closes the form at once and skips the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == backView){
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
		}else if(submitText == v){
			content = contentInput.getText().toString().trim();
			// Submission is refused only when the text is empty and no reason is selected; either
			// one alone is enough.
			if (content.equals("") && reasonRadio.getData().length()<=0){
				Toast.makeText(this, R.string.report_result_float, Toast.LENGTH_SHORT).show();
			} else {
				try {
					// The message is the report prefix, then the selected reasons wrapped in "#"
					// when any exist, then the typed text. It ends with the report label and a
					// link built from the blog's user id and blog id.
					content = (getString(R.string.report_reason) + ((reasonRadio.getData() != null && !reasonRadio.getData().trim().equals("")) ? ("#" + reasonRadio.getData() + "#") : "") + content +  " [" + getString(R.string.report_name) + "]: http://t.microblog.example/" + blog.getUserID() + "/" + blog.getId());
					content = new String(content.getBytes(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				LogUtil.i("suggestContent--->" + content);
				// The spinner is shown and submit disabled before the request; restoring them is
				// left to the listeners, which reach these views through the static getters.
				progressBar.setVisibility(View.VISIBLE);
				submitText.setEnabled(false);
				VolleyTools.loadJsonObject(UrlConstants.URL_MESSAGES_CREATE + "?" + UrlConstants.messageCreate(8658955, content, 1, "", "", "", MainConstants.getAccount().getAccess_token()), 
						new ReportResponseListener(this), new ReportErrorListener(this));
			}
		}
	}
}
