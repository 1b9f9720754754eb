/*
 * Dialog that only sets the dialog_is_save_group layout, using the theme given to its constructor;
 * no buttons are wired here.
 */
package com.calnoto.weibo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 离开分组编辑时询问是否保存 (保存 / 不保存直接退出 / 取消)
 */
public class IsSaveGroupDialog extends Dialog {

	public IsSaveGroupDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_is_save_group);
	}
}
