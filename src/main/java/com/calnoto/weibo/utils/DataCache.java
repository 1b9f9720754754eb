/*
 * A single static Intent shared across the process; callers keep values in its extras.
 */
package com.calnoto.weibo.utils;

import android.content.Intent;

/**
 * 进程内共享的数据(角标数、上传失败标记等)，以一个 Intent 的 extras 保存
 */
public class DataCache {

	private static final Intent intent = new Intent();

	public static Intent getIntent() {
		return intent;
	}
}
