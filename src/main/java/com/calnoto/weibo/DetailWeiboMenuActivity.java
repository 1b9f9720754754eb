/*
 * Action menu for the single blog post passed in the "blog" extra. onCreate compares the post's
 * user id with the current account's and hides the buttons that do not apply. onClick then acts in
 * one of three ways. Delete, mute, pin, block, report, favorite and undo are reported back to the
 * caller as result codes 111 to 117. Mention, private message and SMS share start another screen
 * directly, and copy writes to the clipboard. When a blog is present, every click finishes the
 * menu.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.BaseActivity;

/**
 * 微博菜单
 * 
 * @类名：DetailWeiboMenuActivity
 */
public class DetailWeiboMenuActivity extends BaseActivity implements
		View.OnClickListener {

	private Button deleteButton;
	private Button toggleTopButton;
	private Button mentionButton;
	private Button privateMessageButton;
	private Button blockButton;
	private Button muteButton;
	private Button reportButton;
	private Button favoriteButton;
	private Button smsShareButton;
	private Button copyButton;
	private Button undoButton;
	private Button extraButton;

	/**
	 * When this is null, onCreate returns before any listener is set, so none of the buttons
	 * respond and only a touch outside them closes the menu.
	 */
	private ArrayOfVMicroBlog blog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_weibo_menu);

		deleteButton = (Button) findViewById(R.id.action_delete);
		toggleTopButton = (Button) findViewById(R.id.action_toggle_top);
		mentionButton = (Button) findViewById(R.id.action_mention);
		privateMessageButton = (Button) findViewById(R.id.action_private_message);
		copyButton = (Button) findViewById(R.id.action_copy);
		undoButton = (Button) findViewById(R.id.action_undo);
		blockButton = (Button) findViewById(R.id.action_block);
		muteButton = (Button) findViewById(R.id.action_mute);
		reportButton = (Button) findViewById(R.id.action_report);
		favoriteButton = (Button) findViewById(R.id.action_favorite);
		smsShareButton = (Button) findViewById(R.id.action_sms_share);
		extraButton = (Button) findViewById(R.id.extra_button);

		blog = (ArrayOfVMicroBlog) this.getIntent().getSerializableExtra(
				"blog");

		if (blog == null) {
			return;
		}

		// Own posts keep delete and pin/unpin; other users' posts keep mention and private message
		// instead. For example, an own post with isTop true gets the blog_ontop_cancel label.
		if (blog.getUserID() == MainConstants.getAccount().getUserId()) {
			// 隐藏
			mentionButton.setVisibility(View.GONE);
			privateMessageButton.setVisibility(View.GONE);
			// 设置置顶
			toggleTopButton
					.setText(blog.isTop() ? R.string.blog_ontop_cancel
							: R.string.blog_ontop);
		} else {
			// 隐藏
			deleteButton.setVisibility(View.GONE);
			toggleTopButton.setVisibility(View.GONE);
		}

		deleteButton.setOnClickListener(this);
		extraButton.setOnClickListener(this);
		toggleTopButton.setOnClickListener(this);
		mentionButton.setOnClickListener(this);
		privateMessageButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		undoButton.setOnClickListener(this);
		blockButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		smsShareButton.setOnClickListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		if (blog == null) {
			Toast.makeText(this, R.string.blog_non_existent,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Result codes the caller receives are 111 delete, 112 mute, 113 toggle top, 114 block,
		// 115 report, 116 favorite and 117 undo. Mention, private message, copy and SMS share are
		// handled here and set no result.
		switch (v.getId()) {
		case R.id.action_delete:
			// 删除
			setResult(111, new Intent());
			break;
		case R.id.action_toggle_top:
			// 置顶/取消置顶
			setResult(113, new Intent());
			break;
		case R.id.action_mention:
			// 提到
			Intent intent3 = new Intent(this, SendBlogActivity.class);
			// Prefills the compose screen with the mention and a trailing space, so a user named
			// "abc" gives "@abc ".
			intent3.putExtra("blogContent", "@" + blog.getUserName() + " ");
			startActivity(intent3);
			break;
		case R.id.action_private_message:
			// 私信
			Intent intent2 = new Intent(this, DetailPriMsgActivity.class);

			// Builds a PriMessage holding just the post's author and that author's id as the other
			// party, passed on under the "primessage" extra.
			PriMessage msgBean = new PriMessage();
			msgBean.setUser(blog.getUser());
			msgBean.setOtheruserid(blog.getUser().getUserId());
			intent2.putExtra("primessage", msgBean);
			startActivity(intent2);
			break;
		case R.id.action_copy:
			// 复制到剪切板
			ClipboardManager clipboard = (ClipboardManager) this
					.getSystemService(CLIPBOARD_SERVICE);
			// Uses the android.text ClipboardManager setText. Any exception becomes the failure
			// toast, so the menu still closes normally.
			try {
				clipboard.setText(blog.getContent());
				Toast.makeText(this, R.string.blog_copy_success,
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(this, R.string.blog_copy_failed,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.action_undo:
			// 取消
			setResult(117, new Intent());
			break;
		case R.id.action_block:
			// 屏蔽
			setResult(114, new Intent());
			break;
		case R.id.action_mute:
			// 不看TA
			setResult(112, new Intent());
			break;
		case R.id.action_report:
			// 举报
			setResult(115, new Intent());
			break;
		case R.id.action_favorite:
			// 收藏
			setResult(116, new Intent());
			break;
		case R.id.action_sms_share:
			// 短信分享
			try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			

			// The body is three string resources wrapped around the author name and the content,
			// ending with "<userID>/<id> ).". For user 5 and post 42 that tail is "5/42 ).".
			intent.putExtra(
					"sms_body",
					this.getString(R.string.share_blog_content01)
							+ blog.getUserName()
							+ this.getString(R.string.share_blog_content02)
							+ blog.getContent()
							+ this.getString(R.string.share_blog_content03)
							+ blog.getUserID() + "/" + blog.getId()
							+ " )."
							);
			// ACTION_VIEW with the mms-sms type asks the messaging app to open. If no app handles
			// it, startActivity throws ActivityNotFoundException, which the catch below turns into
			// the failed_find_SMS toast.
			intent.setType("vnd.android-dir/mms-sms");
			startActivity(intent);

			}catch(Exception e){
				Toast.makeText(this, R.string.failed_find_SMS,
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// Every branch, including unmatched ids, ends by closing the menu.
		this.finish();
	}
}
