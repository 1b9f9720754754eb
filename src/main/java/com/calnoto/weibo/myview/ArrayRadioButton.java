/*
 * Radio group whose buttons are generated from an array of string resource ids; the checked
 * button's text is read back as a String.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 单选按钮组：由字符串资源id数组生成一组单选按钮
 */
public class ArrayRadioButton extends RadioGroup {

	public ArrayRadioButton(Context context) {
		super(context);
	}

	public ArrayRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * One button per string id, in array order. Earlier buttons are removed first.
	 */
	public void setData(int[] textIds) {
		removeAllViews();
		for (int i = 0; i < textIds.length; i++) {
			RadioButton button = new RadioButton(getContext());
			// Ids run from 1, so three strings give ids 1, 2 and 3, and none equals the -1 that
			// RadioGroup reports when nothing is checked.
			button.setId(i + 1);
			button.setText(textIds[i]);
			addView(button);
		}
	}

	/**
	 * 选中项的文字，未选时为 ""
	 */
	public String getData() {
		RadioButton button = (RadioButton) findViewById(getCheckedRadioButtonId());
		// With nothing checked the id is -1, and findViewById returns null for it.
		return button == null ? "" : button.getText().toString();
	}
}
