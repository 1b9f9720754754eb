/*
 * Shows one plugin's name and profile, both taken from the launching intent, and lets the user
 * switch that plugin on or off. onCreate reads the "operate" extra to decide whether the single
 * action button adds or removes the plugin. onClick then stores the matching boolean through
 * PreferencesUtils and closes the screen. The back button closes it without writing anything.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.PreferencesUtils;

/**
 * 插件详情
 * 
 * @类名：DetailPluginActivtiy.java
 */
public class DetailPluginActivtiy extends BaseActivity implements
		View.OnClickListener {

	// 返回按钮
	private ImageButton backButton;
	// 简介
	private TextView profileTextView;
	// 插件名
	private TextView nameTextView;
	// 操作按钮
	private Button actionButton;

	/**
	 * The "operate" extra is compared against these two codes. Any other value leaves the button
	 * with its layout text, and clicking it then does nothing.
	 */
	private final int OPERATE_ENABLE = 0;
	private final int OPERATE_DISABLE = 1;

	// 操作
	private int operate = 0;

	// 插件名称
	private String pluginName = "";

	// 插件类
	private String pluginPackage = "";
	
	// 插件简介
	private String pluginProfile = "";

	// sharedPreferences操作
	private PreferencesUtils preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_plugin);

		backButton = (ImageButton) findViewById(R.id.detail_plugin_back);
		backButton.setOnClickListener(this);

		profileTextView = (TextView) findViewById(R.id.detail_plugin_profile);
		
		nameTextView = (TextView) findViewById(R.id.detail_plugin_name);

		actionButton = (Button) findViewById(R.id.detail_plugin_action);
		actionButton.setOnClickListener(this);

		// getStringExtra returns null for an absent extra. String concatenation turns a null name
		// or package into the text "null" inside the key built on click.
		Intent intent = this.getIntent();
		// A missing "operate" extra defaults to 0, so an intent without it opens in enable mode.
		operate = intent.getIntExtra("operate", 0);
		//插件名
		pluginName = intent.getStringExtra("pluginName");
		//类
		pluginPackage = intent.getStringExtra("pluginPackage");
		
		pluginProfile = intent.getStringExtra("pluginProfile");
		
		if (operate == OPERATE_ENABLE) {
			actionButton.setText(R.string.annex_add);
			actionButton
					.setBackgroundResource(R.drawable.bg_plugin_add_normal);
		} else if (operate == OPERATE_DISABLE) {
			actionButton.setText(R.string.annex_remove);
			actionButton
					.setBackgroundResource(R.drawable.bg_plugin_remove_normal);
		}

		//设置简介
		profileTextView.setText(pluginProfile);
		
		//设置名字
		nameTextView.setText(pluginName);
		
		preferences = new PreferencesUtils(this);
	}

	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v) {

		// Views are compared by reference. Only the two buttons given this listener in onCreate
		// can reach either branch.
		if (v == this.backButton) {
			this.finish();
		} else if (v == this.actionButton) {
			
			// Both modes write the key "<pluginPackage>_<pluginName>" that the plugin list reads.
			// finish runs only after the write.
			if (operate == OPERATE_ENABLE) {
				//设置启用
				preferences.putBoolean(pluginPackage + "_" + pluginName, true);
				//结束Activity
				this.finish();
			} else if (operate == OPERATE_DISABLE) {
				//设置不启用
				preferences.putBoolean(pluginPackage + "_" + pluginName, false);
				//结束Activity
				this.finish();
			}
		}
	}
}
