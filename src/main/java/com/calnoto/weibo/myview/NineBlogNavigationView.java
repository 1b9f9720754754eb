/*
 * Builds a tab-like grid of eight text buttons, four per row in two table rows, and marks one
 * selected button by coloring its text. init sets the string ids, builds the rows, dividers and
 * buttons, then highlights index 0. A click on a different button moves the highlight and calls
 * the registered listener with the button and its index. setCurrentSelected moves the highlight
 * without calling the listener.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.MiscUtils;

public class NineBlogNavigationView extends TableLayout implements View.OnClickListener {
	/**
	 * 此组件中有多少navigation项
	 */
	public final int NAVIGATION_COUNT = 8;
	/**
	 * With eight items and four columns, createButtons fills exactly two rows.
	 */
	private final int COLUMNS = 4;
	
	private Context context;
	/**
	 * buttons and textIDs share indexes: button i shows textIDs[i] and carries i as its tag.
	 */
	private Button[] buttons = null;
	/**
	 * Index of the highlighted button, starting at 0; it may hold an out-of-range value after
	 * setCurrentSelected.
	 */
	private int currentSelected;
	private int[] textIDs = null;
	
    /**
     * 创建button点击后的Listener
     *
     */
	public interface OnNineblogNavigationListener {
		/**
		 * 当navigation项弹起时被触发
		 * @param view      点击的View 
		 * @param itemIndex 点击的Button项目index(从0开始记数)
		 */
		void onNineblogNavigationClick(View view, int itemIndex);
	}

	private OnNineblogNavigationListener onNineblogNavigationListener;

	public NineBlogNavigationView(Context context) {
		super(context);
		currentSelected = 0;
		init(context);
	}

	public NineBlogNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		currentSelected = 0;
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		buttons = new Button[NAVIGATION_COUNT];
		// 设置4*2的Button布局的值
		textIDs = new int[] 
				{ R.string.nineblognavigationview_news, 
				  R.string.nineblognavigationview_sos, 
				  R.string.nineblognavigationview_finger, 
				  R.string.nineblognavigationview_fox, 
				  R.string.nineblognavigationview_khlj, 
				  R.string.nineblognavigationview_chat, 
				  R.string.nineblognavigationview_comment, 
				  R.string.nineblognavigationview_unfollow };
		// The buttons array is sized by NAVIGATION_COUNT, so a string list of another length fails
		// here at construction instead of during button creation.
		if (textIDs.length != NAVIGATION_COUNT) {
			throw new RuntimeException("textIDs length(" +textIDs.length+ " differs from NAVIGATION_COUNT(" +NAVIGATION_COUNT+ ")");
		}
		createButtons();
		// 默认启动时第一个option被选中
		obtainFocus(currentSelected);
	}
	
	/**
	 * Returns the label for a button index, or an empty string when the index is outside 0 to 7.
	 */
	public String getTitle(int buttonIndex) {
		if (buttonIndex >= 0 && buttonIndex < NAVIGATION_COUNT) {
			return getResources().getString(textIDs[buttonIndex]);
		}
		return "";
	}

	private void createButtons() {
		TableRow row = null;
		for (int i = 0; i < NAVIGATION_COUNT; i++) {
			// Indexes 0 and 4 each start a new TableRow, which then receives the next four
			// buttons.
			if (i % COLUMNS == 0) {
				row = new TableRow(context);
				row.setLayoutParams(new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				row.setGravity(Gravity.CENTER);
				row.setBackgroundColor(getResources().getColor(R.color.nineblognavigationview_border));
				addView(row);
				// horizontal divider below every row except the second one
				if (i / COLUMNS != 1) {
					// Only row 0 passes the check, so a single 1-pixel divider is added to the
					// table right after the first row, between the two rows.
					ImageView divider = new ImageView(context);
					divider.setLayoutParams(new TableRow.LayoutParams(
							LayoutParams.FILL_PARENT, 1));
					divider.setBackgroundResource(R.drawable.bg_line_horizontal);
					addView(divider);
				}
			} else {
				// Each button after the first in a row is preceded by a 1-pixel-wide, 40dp-tall
				// separator, giving three separators per row.
				ImageView image = new ImageView(context);
				TableRow.LayoutParams row_param = new TableRow.LayoutParams(
						1, MiscUtils.dp_to_px(40, context));
				// These margins are in pixels, unlike the dp-converted height.
				row_param.setMargins(0, 5, 0, 5);
				image.setLayoutParams(row_param);
				image.setBackgroundResource(R.drawable.nineblognavigationview_separator);
				row.addView(image);
			}
			Button button = new Button(context);
			button.setText(textIDs[i]);
			button.setTextSize(16);
			button.setTextColor(getResources().getColor(R.color.gray689));
			button.setBackgroundResource(0);
			button.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
			// The tag holds the index that onClick reads back to identify the button.
			button.setTag(i);
			button.setOnClickListener(this);
			buttons[i] = button;
			row.addView(button);
		}
	}

    /**
     * 设置navigation项的被点击监听器
     * @param listener 实现{@link OnNineblogNavigationListener}接口的类实例
     */
	public void setOnNineblogNavigationListener(
			OnNineblogNavigationListener listener) {
		onNineblogNavigationListener = listener;
	}

    /**
     * 指定item解除焦点时调用
     * @param itemIndex
     */
	private void loseFocus(int itemIndex) {
		// Ignores indexes outside the button range, including an out-of-range selection stored by
		// setCurrentSelected.
		if (itemIndex >= 0 && itemIndex < NAVIGATION_COUNT) {
			buttons[itemIndex].setTextColor(getResources().getColor(R.color.gray689));
		}
	}

    /**
     * 指定Button获取焦点时调用
     * @param buttonIndex
     */
	private void obtainFocus(int buttonIndex) {
		// Has no bounds check; each caller passes 0 or an index it has already checked.
		buttons[buttonIndex].setTextColor(getResources().getColor(R.color.blue2fa));
		currentSelected = buttonIndex;
	}

	@Override
	public void onClick(View v) {
		// Each button's tag is the Integer index set in createButtons.
		int tag = (Integer) v.getTag();
		if (tag >= 0 && tag < NAVIGATION_COUNT) {
			// Clicking the already selected button changes nothing and does not call the listener.
			if (tag != currentSelected) {
				loseFocus(currentSelected);
				obtainFocus(tag);
				if (onNineblogNavigationListener != null) {
					onNineblogNavigationListener.onNineblogNavigationClick(v, tag);
				}
			}
		}
	}

    /**
     * 获取当前选中的navigation项的index
     * @return
     */
    public int getCurrentSelected() {
        return currentSelected;
    }

    /**
     * 设置navigation被选中的项
     * @param currentSelected
     */
    public void setCurrentSelected(int currentSelected) {
        // The previous highlight is cleared first. An out-of-range value is still stored but
        // leaves no button highlighted.
        loseFocus(this.currentSelected);
        this.currentSelected = currentSelected;
        if (currentSelected >= 0 && currentSelected < NAVIGATION_COUNT) {
            obtainFocus(currentSelected);
        }
    }
}
