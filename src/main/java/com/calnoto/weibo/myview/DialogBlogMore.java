/*
 * Builds an action menu dialog for one weibo entirely in code, two thirds of the screen wide. When
 * the blog and its author are present, rows depend on whether the post belongs to the signed-in
 * account: own posts get delete, pin or unpin, favourite and copy, and other posts get favourite,
 * follow, copy and report. Clicking a row starts a network call through AddService with one of the
 * listener objects held in fields. Those listeners read the package-private blog, context, isOntop
 * and dialogInvokedListener fields to update the blog, show toasts and notify the caller. Every
 * click dismisses the dialog at once, so replies arrive after it has closed.
 */
package com.calnoto.weibo.myview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.R;
import com.calnoto.weibo.ReportActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.IntegerBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.service.AddService;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.volleyutils.VolleyTools;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于微博的对话框View
 */
public class DialogBlogMore extends AlertDialog implements View.OnClickListener {
	/**
	 * The post the actions apply to. The listeners change its collect and top flags and its
	 * author's follow flag.
	 */
	ArrayOfVMicroBlog blog;
	/**
	 * Used for views, toasts, the clipboard and starting activities. The listeners cast it to
	 * BaseActivity to refresh the access token, so it must be one.
	 */
	Context context;
	private TextView titleTView, collectTView, onTopTView, deleteTView,
			copyTView, followTView, reportTView;
	/**
	 * Follow relation from the friendships query: 1 not following, 2 following, 3 mutual. It
	 * starts at 1, so a click before the reply arrives tries to follow.
	 */
	Integer isFollow = 1;

	/**
	 * When true, pinning sends the id of the reblogged post instead of this post's id.
	 */
	private boolean isPraiseType;

	/**
	 * Each listener keeps a reference to this dialog so it can still reach its fields when the
	 * reply comes after dismissal.
	 */
	private Response.Listener<String> addFavWeiboListener = new AddFavWeiboListener(
			this);

	private Response.Listener<String> delFavWeiboListener = new DelFavWeiboListener(
			this);

	private Response.Listener<String> addFollowListener = new AddFollowListener(
			this);

	Response.Listener<String> destoryFollowListener = new DestroyFollowListener(
			this);

	private Response.Listener<String> ontopListener = new OntopListener(this);

	Response.Listener<String> delWeiboListener = new DelWeiboListener(this);

	OnDialogInvokedListener dialogInvokedListener;
	/**
	 * Set by the caller. OntopListener reads it after a successful pin to choose request code 17
	 * (true) or 18 (false).
	 */
	boolean isOntop;

	/**
	 * Leaves blog null, so mycreate adds only the title and separator and no action rows.
	 */
	protected DialogBlogMore(Context context) {
		super(context);
		this.context = context;
	}

	public DialogBlogMore(Context context, int theme, boolean isPraiseType,
			ArrayOfVMicroBlog blog) {
		super(context, theme);
		this.context = context;
		this.isPraiseType = isPraiseType;
		this.blog = blog;
	}

	public boolean isOntop() {
		return isOntop;
	}

	public void setOntop(boolean isOntop) {
		this.isOntop = isOntop;
	}

	public void setDialogInvokedListener(
			OnDialogInvokedListener dialogInvokedListener) {
		this.dialogInvokedListener = dialogInvokedListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mycreate();
		setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
	}

	/**
	 * Integer division sizes the rows. For example, a 1920-pixel-high screen gives 1920 / 13 = 147
	 * pixels per row and 1920 / 12 = 160 for the title.
	 */
	private void mycreate() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();// 设置对话框大小
		// Multiplying before dividing avoids losing precision; a width of 1080 gives 720.
		lp.width = MainConstants.SCREEN_WIDTH * 2 / 3;
		lp.height = LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setBackgroundResource(R.drawable.dialog_background);// 设置对话框背景图片
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(linearLayout);

		titleTView = new TextView(context);
		titleTView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, MainConstants.SCREEN_HEIGHT / 12));
		titleTView.setPadding(20, 0, 0, 0);// 设置该textview的内边距
		titleTView.setTextColor(context.getResources().getColor(
				R.color.mainColor));
		titleTView.setTextSize(18);
		titleTView.setText(R.string.action);
		titleTView.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout.addView(titleTView);

		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		imageView.setBackgroundResource(R.drawable.dialog_seperator);// 设置下划线，显示选项和标题间的分割线
		linearLayout.addView(imageView);
		// With no blog or no author, the dialog shows only its title.
		if (blog != null && blog.getUser() != null) {
			boolean isOwn = blog.getUserID() == MainConstants.getAccount()
					.getUserId();// 是否是自己的微博

			if (isOwn) {
				deleteTView = createTextView(
						MainConstants.SCREEN_HEIGHT / 13, linearLayout);
				deleteTView.setText(R.string.delete);
				linearLayout.addView(createLine());
			}

			if (isOwn) {
				onTopTView = createTextView(
						MainConstants.SCREEN_HEIGHT / 13, linearLayout);
				// The label shows the current state: actiontop2 when the post is already pinned,
				// actiontop1 otherwise.
				if (blog.isTop()) {
					onTopTView.setText(R.string.actiontop2);
				} else {
					onTopTView.setText(R.string.actiontop1);
				}
				linearLayout.addView(createLine());
			}

			collectTView = createTextView(MainConstants.SCREEN_HEIGHT / 13,
					linearLayout);

			// onClick chooses add or remove by comparing this label with R.string.collect, so the
			// two strings must differ.
			if (blog.isCollect()) {
				collectTView.setText(R.string.collecttab);
			} else {
				collectTView.setText(R.string.collect);
			}

			linearLayout.addView(createLine());

			// 如果是自己，则不显示关注
			if (!isOwn) {
				followTView = createTextView(
						MainConstants.SCREEN_HEIGHT / 13, linearLayout);
				// The follow row starts without text and gets its label when the friendship query
				// replies.
				addIsFollowService(followTView, blog.getUser());
				linearLayout.addView(createLine());
			}

			copyTView = createTextView(MainConstants.SCREEN_HEIGHT / 13,
					linearLayout);
			copyTView.setText(R.string.copy);

			// The separator before report is added here, not after copy, so own posts end on the
			// copy row without a trailing line.
			if (!isOwn) {
				linearLayout.addView(createLine());
				reportTView = createTextView(
						MainConstants.SCREEN_HEIGHT / 13, linearLayout);
				reportTView.setText(R.string.report);
			}
		}
	}

	/**
	 * Adds the row to the layout itself and registers this dialog as its click handler; callers
	 * only set the text.
	 */
	private TextView createTextView(int height, LinearLayout linearLayout) {
		TextView textView = new TextView(context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, height));
		textView.setPadding(20, 0, 0, 0);
		textView.setTextColor(context.getResources().getColor(
				R.color.mainColor));
		textView.setTextSize(18);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setBackgroundResource(R.drawable.textview_selector);
		textView.setOnClickListener(this);
		linearLayout.addView(textView);
		return textView;
	}

	/**
	 * Returns a divider one pixel high, which the caller must add to the layout.
	 */
	private ImageView createLine() {
		ImageView imageLine = new ImageView(context);
		imageLine.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 1));
		imageLine.setBackgroundResource(R.drawable.dialog_partingline);// 设置下划线，显示选项之间的分割线
		return imageLine;
	}

	/**
	 * Dispatches by comparing the clicked view with the row fields. Rows that were never created
	 * stay null and cannot match.
	 */
	@Override
	public void onClick(View v) {
		if (v == collectTView) {
			// A label equal to R.string.collect adds a favourite; any other label, the collecttab
			// text, removes it.
			if (collectTView.getText().toString()
					.equals(context.getString(R.string.collect))) {
				AddService.favWeiboCreate(blog, addFavWeiboListener, context);
			} else {
				AddService.favWeiboDestroy(blog, delFavWeiboListener, context);
			}
		} else if (v == followTView) {
			// Only isFollow 1 follows directly. A value of 2, 3 or anything else first asks for
			// confirmation and then unfollows.
			if (isFollow == 1) {
				AddService.followCreate(blog, addFollowListener, context);
			} else {
				new DialogHint(context)
						.setMessage(R.string.dialog_message_cancel_follow)
						.setButtons(
								new int[] { R.string.inquirepositive,
										R.string.inquirenegative },
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// Index 0 is the first button, inquirepositive; any other
										// index does nothing.
										switch (which) {
										case 0:
											AddService.followDestroy(blog,
													destoryFollowListener,
													context);
											break;
										default:
											break;
										}
									}
								}).show();
			}
		} else if (v == copyTView) {
			ClipboardManager cmb = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Any exception from the clipboard write is caught and reported with the copy-failed
			// toast.
			try {
				cmb.setText(blog.getContent());
				Toast.makeText(context, R.string.copy_success,
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(context, R.string.copy_faile, Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v == reportTView) {
			Intent intent = new Intent(context, ReportActivity.class);
			// Passing the blog as an extra requires ArrayOfVMicroBlog to be Parcelable or
			// Serializable.
			intent.putExtra("blog", blog);
			context.startActivity(intent);
		} else if (v == onTopTView) {

			// Sends 0 when the post is already pinned. Otherwise it pins the reblogged post for
			// the praise type, or this post. For example, an unpinned praise-type entry whose
			// reblog has id 42 sends 42.
			AddService.blogOntopService(
					blog.isTop() ? 0
							: isPraiseType ? blog.getReBlog().getId() : blog
									.getId(), context, ontopListener);

		} else if (v == deleteTView) {
			new DialogHint(context)
					.setMessage(R.string.dialog_message_delete)
					.setButtons(
							new int[] { R.string.inquirepositive,
									R.string.inquirenegative },
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case 0:
										AddService.blogDestroyService(
												blog.getId(), context,
												delWeiboListener);
										break;
									default:
										break;
									}
								}
							}).show();
		}
		// Runs on every click, including those that open a DialogHint, so the confirmation and its
		// request outlive this dialog.
		DialogBlogMore.this.dismiss();
	}

	/**
	 * Queries URL_FRIENDSHIPS_SHOW with the signed-in id as uid and the author's id as ouid, then
	 * stores the "isfollow" integer in isFollow. It is skipped when the user id is not positive,
	 * which leaves the row blank and isFollow at 1.
	 */
	private void addIsFollowService(final TextView followTView,
			ArrayOfVUser user) {
		if (user != null && user.getUserId() > 0) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", "" + MainConstants.getAccount().getUserId());
			params.put("ouid", "" + user.getUserID());
			params.put("access_token", MainConstants.getAccount()
					.getAccess_token());
			params.put("api_key", "YOUR_API_KEY");

			VolleyTools.requestString(UrlConstants.URL_FRIENDSHIPS_SHOW,
					params, new Response.Listener<Object>() {

						@Override
						public void onResponse(Object response, Request request) {
							if (response != null) {
								IntegerBean integerBean = null;
								try {
									integerBean = ParserJson.parseInteger(
											response.toString(), "isfollow");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								if (integerBean != null) {
									if (integerBean.getErrorInfo() != null) {
										if (!integerBean.getErrorInfo()
												.dealError(context)) {
											((BaseActivity) context)
													.addGetAccesstokenService(context
															.getString(R.string.getFollow));
										}
									} else {
										// Values outside 1 to 3 are stored but do not change the
										// label.
										isFollow = integerBean.getInteger();
										if (isFollow == 1) {
											// 1 shows "follow", 2 "following" and 3 "mutual
											// follow". Clicking with 2 or 3 leads to the unfollow
											// confirmation.
											followTView.setText("关注");
										} else if (isFollow == 2) {
											followTView.setText("已关注");
										} else if (isFollow == 3) {
											followTView.setText("相互关注");
										}
									}
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error,
								Request request) {
							// On a network error the row falls back to the follow label, and a
							// toast says the follow status could not be loaded. isFollow keeps its
							// previous value.
							followTView.setText("关注");
							Toast.makeText(context, "获取关注状态失败",
									Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	/**
	 * Callback for the dialog's owner. It gets request code 0 after deletion, 16 after unpinning,
	 * and 17 or 18 after pinning, depending on isOntop.
	 */
	public interface OnDialogInvokedListener {
		void onDialogInvoked(int requestCode, ArrayOfVMicroBlog blog);
	}

}
