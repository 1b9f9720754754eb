/*
 * Builds a popup list dialog. Builder collects an optional title, the item labels and a click
 * listener. create then assembles a vertical LinearLayout holding the title, a top image, and one
 * row per item with thin lines between rows. Tapping a row passes its index to the listener and
 * dismisses the dialog, whose window takes two thirds of the screen width and closes on outside
 * touches.
 */
package com.calnoto.weibo.myview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.constants.MainConstants;

public class CustomDialog extends Dialog {

	protected CustomDialog(Context context) {
		super(context);
	}

	protected CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window attributes are changed before super.onCreate, giving a width of two thirds of
		// MainConstants.SCREEN_WIDTH and a height that follows the content.
		setCanceledOnTouchOutside(true);	//设置点击窗体外是否消失
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = MainConstants.SCREEN_WIDTH * 2 / 3;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(layoutParams);
		super.onCreate(savedInstanceState);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String[] items;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		
		onDialogItemClickListener itemClickListener;
		public Builder setItems(String[] items, onDialogItemClickListener itemClickListener){
			this.items = items;
			this.itemClickListener = itemClickListener;
			return this;
		}

		@SuppressWarnings("deprecation")
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context,
					R.style.CustomDialogTheme_Translucent_NoTitleBar);

			LinearLayout layout = new LinearLayout(context);
			layout.setBackgroundResource(R.drawable.dialog_bg);
			layout.setLayoutParams(new LayoutParams(
					MainConstants.SCREEN_WIDTH * 2 / 3,
					LayoutParams.WRAP_CONTENT));
			layout.setOrientation(LinearLayout.VERTICAL);
			dialog.setContentView(layout);

			//顶部标题
			if(title != null){
				TextView tv1 = new TextView(context);
				tv1.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT,
						MainConstants.SCREEN_HEIGHT / 12));
				tv1.setTextColor(context.getResources().getColor(R.color.second_text_color));
				tv1.setPadding(10, 0, 0, 0);
				tv1.setTextSize(20);
				tv1.setText(R.string.app_name);
				tv1.setGravity(Gravity.CENTER_VERTICAL);
				tv1.setText(title);
				layout.addView(tv1);
			}

			//顶部view
			ImageView imgtop = new ImageView(context);
			imgtop.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			imgtop.setBackgroundResource(R.drawable.top_selector);
			layout.addView(imgtop);

			//项目
			//有顶部标题加两个布局，没有加1个
			//有顶部标题，为第3个布局，没有为第二个布局
			for (int i = 0; i < items.length; i++) {
				TextView tv = createTextView(MainConstants.SCREEN_HEIGHT / 13, i, dialog);
				layout.addView(tv, (title==null ? 1 : 2) + i * 2);
				if (i != items.length - 1) {
					ImageView line = createLine();
					layout.addView(line, (title==null ? 2 : 3) + i * 2);
				}
			}

			return dialog;
		}

		private TextView createTextView(int height, final int index, final CustomDialog dialog) {
			TextView tv = new TextView(context);
			tv.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT,
					height));
			tv.setPadding(10, 0, 0, 0);
			tv.setTextColor(context.getResources().getColor(R.color.second_text_color));
			tv.setTextSize(18);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setBackgroundResource(R.drawable.blue_btn_selector);
			// The listener runs before dismiss and gets this row's zero-based index into items.
			tv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					itemClickListener.onItemClick(index);
					dialog.dismiss();
				}
			});
			
			tv.setText(items[index]);
			return tv;
		}

		private ImageView createLine() {
			ImageView line = new ImageView(context);
			// A full width separator, one pixel high, placed between item rows.
			line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
			line.setBackgroundResource(R.drawable.mm_title_gray);
			return line;
		}
	}
	
	/**
	 * Receives the zero-based position of the tapped item, in the order given to setItems.
	 */
	public interface onDialogItemClickListener{
		void onItemClick(int position);
	}
}
