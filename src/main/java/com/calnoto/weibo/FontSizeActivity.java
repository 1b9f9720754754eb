/*
 * Dialog-style picker that checks the radio button for the current MainConstants.FONT_SIZE and
 * passes later changes to FontSizeCheckListener; a tap on the outer layout goes to
 * FontSizeCloseListener.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.BaseActivity;

import unnamed.FontSizeCheckListener;
import unnamed.FontSizeCloseListener;

/**
 * 字号设置(对话框样式)：大、中、小，选中即生效并保存
 */
public class FontSizeActivity extends BaseActivity {

	public RadioButton largeFontButton;
	public RadioButton mediumFontButton;
	private RadioButton smallFontButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.font_size);
		RadioGroup group = (RadioGroup) findViewById(R.id.group_fontsize);
		largeFontButton = (RadioButton) findViewById(R.id.radio0);
		mediumFontButton = (RadioButton) findViewById(R.id.radio1);
		smallFontButton = (RadioButton) findViewById(R.id.radio2);
		// MainConstants.FONT_SIZE: 0 large, 1 medium, 2 small
		RadioButton[] buttons = { largeFontButton, mediumFontButton, smallFontButton };
		// The index is clamped to 0 to 2, so a value of 5 checks small and -1 checks large instead
		// of throwing.
		buttons[Math.max(0, Math.min(2, MainConstants.FONT_SIZE))].setChecked(true);
		group.setOnCheckedChangeListener(new FontSizeCheckListener(this));
		findViewById(R.id.rl_font_size).setOnClickListener(new FontSizeCloseListener(this));
	}

	@Override
	public void onClick(View v) {
	}
}
