/*
 * Builds a hint dialog entirely in code: an optional message row, a thin divider, then a
 * horizontal row of equal-width buttons labelled from string resource ids. Callers set the message
 * and buttons through the chainable setters before the dialog is first shown, because onCreate
 * reads those fields once to create the views. Each button carries its index in the id array as a
 * tag, and a click hands that index to the listener as the which argument before the dialog
 * dismisses itself.
 */
package com.calnoto.weibo.myview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.constants.MainConstants;

/**
 * 提示框
 */
public class DialogHint extends AlertDialog implements View.OnClickListener {
	private Context context;
	private String message;
	private DialogInterface.OnClickListener listener;
	/**
	 * Button label string ids in display order; a button's position in this array is the value
	 * reported to the listener.
	 */
	private int[] textIds;

	public DialogHint(Context context) {
		super(context);
		this.context = context;
	}

	public DialogHint setMessage(String msg) {
		this.message = msg;
		return this;
	}

	public DialogHint setMessage(int resid) {
		this.message = context.getString(resid);
		return this;
	}

	/**
	 * Both values are read only in onCreate, so calling this after the dialog has been created
	 * does not change the shown buttons.
	 */
	public DialogHint setButtons(int[] textIds,
			DialogInterface.OnClickListener listener) {
		this.listener = listener;
		this.textIds = textIds;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createDialog();
	}

	/**
	 * 创建提示框
	 */
	@SuppressWarnings("deprecation")
	private void createDialog() {
		// Without button ids no content view is set, so even a message that was set is not shown
		// in this layout.
		if (textIds == null) {
			return;
		}
		// Window width becomes two thirds of the stored screen width, e.g. 1080 gives 720; the
		// change applies only once written back with setAttributes.
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// 设置对话框大小
		params.width = MainConstants.SCREEN_WIDTH * 2 / 3;

		getWindow().setAttributes(params);

		// 创建主容器
		LinearLayout mainLinLayout = new LinearLayout(context);

		// 设置背景图片
		mainLinLayout.setBackgroundResource(R.drawable.dialog_mian_bg);

		// 设置布局
		mainLinLayout.setOrientation(LinearLayout.VERTICAL);

		// 设置场景
		setContentView(mainLinLayout);

		// 创建消息文本框
		if (message != null && !message.equals("")) {
			TextView messageView = new TextView(context);
			messageView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			messageView.setPadding(20, 5, 0, 5);
			// The message row is at least one twelfth of the stored screen height, e.g. 1920 gives
			// 160.
			messageView.setMinHeight(MainConstants.SCREEN_HEIGHT / 12);
			messageView.setTextColor(context.getResources().getColor(
					R.color.font_color));
			messageView.setTextSize(18.0F);
			messageView.setText(message);
			messageView.setGravity(Gravity.CENTER_VERTICAL);
			messageView.setBackgroundResource(R.drawable.text_more);
			mainLinLayout.addView(messageView);
		}

		// 创建分割线
		if (message != null && !message.equals("") && textIds != null) {
			// The divider appears only when a non-empty message sits above the buttons.
			ImageView line = new ImageView(context);
			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 1);
			lparams.rightMargin = 2;
			lparams.leftMargin = 2;
			line.setLayoutParams(lparams);
			line.setBackgroundResource(R.drawable.line_login);

			mainLinLayout.addView(line);
		}

		// 创建按钮
		if (textIds != null) {
			// 创建水平容器，用来放置按钮
			LinearLayout btnHLayout = new LinearLayout(context);
			btnHLayout.setOrientation(LinearLayout.HORIZONTAL);
			btnHLayout.setGravity(Gravity.CENTER);
			mainLinLayout.addView(btnHLayout);

			// Width 0 with weight 1 splits the row evenly, so three buttons each get a third of
			// the width less margins; height is one thirteenth of the screen height. One params
			// object is shared by every button.
			LinearLayout.LayoutParams btnlparams = new LinearLayout.LayoutParams(
					0, MainConstants.SCREEN_HEIGHT / 13, 1);
			btnlparams.bottomMargin = 2;
			btnlparams.leftMargin = 2;
			btnlparams.rightMargin = 2;

			for (int i = 0; i < textIds.length; i++) {
				TextView btn = new TextView(context);
				btn.setLayoutParams(btnlparams);
				btn.setPadding(20, 0, 0, 0);
				btn.setTextColor(context.getResources().getColor(
						R.color.font_color));
				btn.setTextSize(18.0F);
				btn.setText(textIds[i]);
				btn.setGravity(Gravity.CENTER);
				btn.setBackgroundResource(R.drawable.text_more);
				btn.setTag(i);
				btn.setOnClickListener(this);
				btnHLayout.addView(btn);

				// A 1-pixel vertical separator goes between neighbouring buttons, so n buttons get
				// n-1 separators.
				if (i != textIds.length - 1) {
					ImageView line1 = new ImageView(context);
					LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(
							1, LinearLayout.LayoutParams.FILL_PARENT);
					lparams1.bottomMargin = 4;
					line1.setLayoutParams(lparams1);
					line1
							.setBackgroundResource(R.drawable.btn_line_change_bg);
					btnHLayout.addView(line1);
				}
			}
		}
	}

	public void onClick(View v) {
		if (listener != null) {
			// The tag set in createDialog is the button index; the dialog dismisses whether or not
			// a listener was set.
			int tag = (Integer) v.getTag();
			listener.onClick(this, tag);
		}

		dismiss();
	}
}
