/*
 * Shows a dialog that lists string-array items as tappable rows. setItems must be called before
 * the dialog is first shown, because onCreate builds the rows from items only once. A tap
 * dismisses the dialog and then passes the row's index, kept as its tag, to the listener as which.
 */
package com.calnoto.weibo.myview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoto.weibo.R;

/**
 * 单选列表框：每行一项，点击即回调并关闭
 */
public class DialogSingleChoice extends AlertDialog implements View.OnClickListener {
	private Context context;
	private String[] items;
	private DialogInterface.OnClickListener listener;

	public DialogSingleChoice(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Items come from a string-array resource; the index of the tapped item is passed as which.
	 */
	public DialogSingleChoice setItems(int arrayId,
			DialogInterface.OnClickListener listener) {
		this.items = context.getResources().getStringArray(arrayId);
		this.listener = listener;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);
		// Without items the dialog shows only an empty vertical layout.
		if (items == null) {
			return;
		}
		for (int i = 0; i < items.length; i++) {
			TextView item = new TextView(context);
			item.setText(items[i]);
			item.setTextSize(18.0F);
			item.setTextColor(context.getResources().getColor(R.color.font_color));
			item.setGravity(Gravity.CENTER_VERTICAL);
			item.setPadding(30, 25, 30, 25);
			item.setBackgroundResource(R.drawable.text_more);
			// The tag holds the boxed index that onClick casts back to Integer.
			item.setTag(i);
			item.setOnClickListener(this);
			layout.addView(item, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	public void onClick(View v) {
		// Dismissing first means the dialog closes even when no listener is set.
		dismiss();
		if (listener != null) {
			listener.onClick(this, (Integer) v.getTag());
		}
	}
}
