/*
 * Loads seven on/off message notification switches for the current user from preferences and shows
 * them in a list through MsgSettingAdapter, which receives the activity. The static getters give
 * outside code the item names, preference keys, switch states, user id and preference helper.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.PreferencesUtils;

import unnamed.MsgSettingAdapter;

// 消息设置
public class MsgSettingActivity extends BaseActivity {
	private ListView settingsListView;
	private ImageButton backButton;
	private String[] itemNames = null;
	private int userId;
	private PreferencesUtils preferences;
	/**
	 * Each key is combined with userId when read, for example "isAtNotify" with user 42 gives
	 * "isAtNotify42", so every account has its own settings. The index of each key matches its
	 * slot in switchStates.
	 */
	private String[] preferenceKeys = { "isPushNotify", "isAtNotify", "isPraiseNotify",
			"isCommentNotify", "isPriMsgNotify", "isFansNotify", "isVoiceOpen" };
	/**
	 * Its length of 7 matches the number of preference keys, so the loop in onCreate fills every
	 * slot.
	 */
	private boolean[] switchStates = new boolean[7];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_setting_activity);
		userId = MainConstants.getAccount().getUserId();
		settingsListView = (ListView) this.findViewById(R.id.setting_list);
		backButton = (ImageButton) this.findViewById(R.id.weibo_layout_topbar_backbtn);
		backButton.setOnClickListener(this);
		itemNames = getResources().getStringArray(R.array.msg_setting_array);
		preferences = new PreferencesUtils(this);
		for (int i = 0; i < preferenceKeys.length; i++) {
			// The default is true, so a switch that was never saved counts as on.
			switchStates[i] = preferences.getBoolean(preferenceKeys[i] + userId, true);
		}
		settingsListView.setAdapter(new MsgSettingAdapter(MsgSettingActivity.this));
	}

	@Override
	public void onClick(View v) {
		// Only the top-bar back button is handled here; other clicks are ignored.
		switch (v.getId()) {
		case R.id.weibo_layout_topbar_backbtn:
			finish();
			break;
		default:
			break;
		}
	}

	public static String[] getItemNames(MsgSettingActivity msgSettingActivity) {
		return msgSettingActivity.itemNames;
	}

	public static boolean[] getSwitchStates(MsgSettingActivity msgSettingActivity) {
		return msgSettingActivity.switchStates;
	}

	public static String[] getPreferenceKeys(MsgSettingActivity msgSettingActivity) {
		return msgSettingActivity.preferenceKeys;
	}

	public static int getUserId(MsgSettingActivity msgSettingActivity) {
		return msgSettingActivity.userId;
	}

	public static PreferencesUtils getPreferences(MsgSettingActivity msgSettingActivity) {
		return msgSettingActivity.preferences;
	}
}
