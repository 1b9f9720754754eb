/*
 * Posts a new comment on a video, or a reply to one comment, and picks one of four endpoints. The
 * choice depends on whether a comment id was passed and whether the service key marks a live
 * broadcast. The text watcher and the response listeners reach the send button, progress bar and
 * count view through the static getters.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.StringUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import unnamed.CommentSendErrorListener;
import unnamed.CommentSendListener;
import unnamed.SendVideoCommErrorListener;
import unnamed.SendVideoCommResponseListener;
import unnamed.SendVideoCommTextWatcher;

/**
 * 发表视频（直播）评论，或回复一条评论（有commentId时）
 */
public class SendVideoCommActivity extends BaseActivity {

	private ImageButton backButton;
	private TextView sendButton;
	private EditText contentEdit;
	/** 剩余字数，点击清空内容 */
	private TextView clearView;
	private ProgressBar progressBar;

	private String videoId;
	/**
	 * Above 0 means a reply; the default 0 means a new comment.
	 */
	private int commentId;
	/** 10157、10082为直播 */
	private int serviceKey;

	public static TextView getSendButton(SendVideoCommActivity activity) {
		return activity.sendButton;
	}

	public static ProgressBar getProgressBar(SendVideoCommActivity activity) {
		return activity.progressBar;
	}

	public static TextView getClearView(SendVideoCommActivity activity) {
		return activity.clearView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_video_comm);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		sendButton = (TextView) findViewById(R.id.right_text_btn);
		sendButton.setOnClickListener(this);
		clearView = (TextView) findViewById(R.id.send_video_comm_count);
		clearView.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		contentEdit = (EditText) findViewById(R.id.send_video_comm_content);
		contentEdit.addTextChangedListener(new SendVideoCommTextWatcher(this));

		// -1 when the extra is absent, which counts as not live.
		serviceKey = getIntent().getIntExtra("service_key", -1);
		videoId = getIntent().getStringExtra("videoId");
		commentId = getIntent().getIntExtra("commentId", 0);
		((TextView) findViewById(R.id.topbar_header_title)).setText(getIntent().getStringExtra("title"));
		// 回复时预填“回复某某:”
		String draft = getIntent().getStringExtra("blogcontent");
		contentEdit.setText(draft == null ? "" : draft);
		// Puts the cursor at the end of any prefilled text.
		contentEdit.setSelection(contentEdit.getText().length());
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == clearView) {
			contentEdit.setText("");
		} else if (v == sendButton) {
			send();
		}
	}

	private void send() {
		// Trimmed first, so text made only of spaces counts as empty.
		String content = contentEdit.getText().toString().trim();
		if (content.length() == 0) {
			showToast(getString(R.string.text_cannot_empty));
			return;
		}
		// 与字数提示一致：最多140个汉字
		if (StringUtils.getStrLength(content) > 280) {
			showToast(getString(R.string.comment_fail_notice));
			return;
		}
		// The send button is hidden while the request runs, so it cannot be tapped twice. The
		// listeners reach these views through the getters.
		sendButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		String token = MainConstants.getAccount().getAccess_token();
		boolean live = serviceKey == 10157 || serviceKey == 10082;
		// Parsed before the branch, so every path needs videoId to be a decimal integer string,
		// since Integer.parseInt throws otherwise. The non-live new comment still sends the string
		// form.
		int vid = Integer.parseInt(videoId);
		if (commentId > 0) {
			String url = live ? UrlConstants.URL_VIDEO_LIVE_RECOMMENT + "?" + UrlConstants.videoLiveReComment(commentId, vid, content, token)
					: UrlConstants.URL_VIDEO_REPLY_COMMENT + "?" + UrlConstants.videoReplyComment(commentId, vid, content, token);
			// Replies and new comments use different listener pairs.
			VolleyTools.loadJsonObject(url, new SendVideoCommResponseListener(this), new SendVideoCommErrorListener(this));
		} else {
			String url = live ? UrlConstants.URL_VIDEO_LIVE_COMMENT + "?" + UrlConstants.videoLiveComment(vid, content, token)
					: UrlConstants.URL_VIDEO_CREATE_COMMENT + "?" + UrlConstants.videoCreateComment(videoId, content, token);
			VolleyTools.loadJsonObject(url, new CommentSendListener(this), new CommentSendErrorListener(this));
		}
	}
}
