/*
 * Shows whether one fixed plugin is enabled and reads the flag from preferences on every resume,
 * so the state is current after returning from the detail screen. A tap opens DetailPluginActivtiy
 * with the plugin's name, package and profile text, and with whether it is enabled. A long press
 * is handled by LongClickDialogListener.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.PreferencesUtils;

import unnamed.LongClickDialogListener;

/**
 * 插件管理：微直播插件的启用状态；点击进入插件详情启用或停用，长按可直接移除
 */
public class PluginActivtiy extends BaseActivity {

	private static final String PLUGIN_NAME = "微直播";
	private static final String PLUGIN_PACKAGE = "com.calnoto.activity";

	private PreferencesUtils preferences;
	private TextView stateView;
	private boolean bound;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plugin);
		preferences = new PreferencesUtils(this);
		findViewById(R.id.iv_header_backbtn).setOnClickListener(this);
		View plugin = findViewById(R.id.plugin_head);
		plugin.setOnClickListener(this);
		plugin.setOnLongClickListener(new LongClickDialogListener(this));
		((TextView) findViewById(R.id.tvPluginName)).setText(PLUGIN_NAME);
		stateView = (TextView) findViewById(R.id.plugin_remove);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag key joins package and name with an underscore, for example
		// "com.calnoto.activity_微直播".
		if (preferences.getBoolean(PLUGIN_PACKAGE + "_" + PLUGIN_NAME, false)) {
			bound = true;
			stateView.setText(R.string.annex_remove);
			stateView.setBackgroundResource(R.drawable.bg_plugin_remove_normal);
		} else {
			showUnboundState(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_header_backbtn) {
			finish();
		} else if (v.getId() == R.id.plugin_head) {
			Intent intent = new Intent(this, DetailPluginActivtiy.class);
			// 1 when the plugin is currently enabled, 0 when not, following bound.
			intent.putExtra("operate", bound ? 1 : 0);
			intent.putExtra("pluginName", PLUGIN_NAME);
			intent.putExtra("pluginPackage", PLUGIN_PACKAGE);
			intent.putExtra("pluginProfile", ((TextView) findViewById(R.id.plugin_profile)).getText().toString());
			startActivity(intent);
		}
	}

	/**
	 * Static so code outside the activity, such as its listeners, can read the same preferences.
	 */
	public static PreferencesUtils getPreferences(PluginActivtiy a) {
		return a.preferences;
	}

	/**
	 * Static so code outside the activity can mark the plugin unbound and show the add label and
	 * background.
	 */
	public static void showUnboundState(PluginActivtiy a) {
		a.bound = false;
		a.stateView.setText(R.string.annex_add);
		a.stateView.setBackgroundResource(R.drawable.bg_plugin_add_normal);
	}
}
