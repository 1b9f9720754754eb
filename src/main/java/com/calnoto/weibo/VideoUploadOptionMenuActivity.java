/*
 * Shows a menu with two blog-posting entries, a launcher for a separate live app, and a close
 * button; every button press and any unconsumed touch closes the menu.
 */
package com.calnoto.weibo;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.calnoto.weibo.utils.BaseActivity;

public class VideoUploadOptionMenuActivity extends BaseActivity implements View.OnClickListener {
	private Button launchButton;
	private Button closeButton;
	private Button blogButton1;
	private Button blogButton2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_option_menu);
		blogButton1 = (Button) findViewById(R.id.video_option_blog1);
		blogButton2 = (Button) findViewById(R.id.video_option_blog2);
		launchButton = (Button) findViewById(R.id.video_option_launch);
		closeButton = (Button) findViewById(R.id.video_option_close);
		
		blogButton1.setOnClickListener(this);
		launchButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		blogButton2.setOnClickListener(this);
	}

	/**
	 * Touches that no button consumes close the screen; returning true marks the event as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The two blog entries open the same screen and differ only by their "from" extra.
		case R.id.video_option_blog1: {
			Intent blogIntent = new Intent(VideoUploadOptionMenuActivity.this, SendBlogActivity.class);
			blogIntent.putExtra("from", "MediaUtils_1");
			startActivity(blogIntent);
			break;
		}
		case R.id.video_option_blog2: {
			Intent blogIntent = new Intent(VideoUploadOptionMenuActivity.this, SendBlogActivity.class);
			blogIntent.putExtra("from", "MediaUtils_2");
			startActivity(blogIntent);
			break;
		}
		case R.id.video_option_launch: {
			try {
				// Targets an explicit component in another package; if it cannot be started, the
				// exception is caught and the client download URL is opened in a viewer instead.
				Intent intent = new Intent("android.intent.action.MAIN");
				intent.setComponent(new ComponentName("com.calnoto.activity", "com.calnoto.activity.StartActivity"));
				startActivity(intent);
			} catch (Exception e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://client.example/android/live_client.apk")));
			}

			break;
		}
		// The close button has no case of its own and relies on the finish below.
		default:
			break;
		}
		// Runs after every click, so each option also dismisses the menu.
		finish();
	}
}
