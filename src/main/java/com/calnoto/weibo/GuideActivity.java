/*
 * Shows the first-launch guide pages in a ViewPager and, when the start button is clicked, stores
 * the guide_shown flag and opens NewUnLoginActivity. The static getters hand the pager, the page
 * indicator image and the button to the listeners in the unnamed package, which receive this
 * activity in their constructors.
 */
package com.calnoto.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.calnoto.weibo.config.Preferences;

import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;

/**
 * 首次启动的引导页: three pages, the last one shows the button that leaves for the logged-out
 * screen.
 */
public class GuideActivity extends Activity implements View.OnClickListener {

	private ViewPager viewPager;
	private ImageView pointIndicator;
	private View skipButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		pointIndicator = (ImageView) findViewById(R.id.guide_shownum);
		skipButton = findViewById(R.id.start_use_btn);
		skipButton.setOnClickListener(this);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		// The flag is written before the new screen starts, and finish() then removes this
		// activity from the back stack so Back does not return to the guide.
		new Preferences(this).putBoolean("guide_shown", true);
		startActivity(new Intent(this, NewUnLoginActivity.class));
		finish();
	}

	public static ViewPager getViewPager(GuideActivity activity) {
		return activity.viewPager;
	}

	public static ImageView getPointIndicator(GuideActivity activity) {
		return activity.pointIndicator;
	}

	public static View getSkipButton(GuideActivity activity) {
		return activity.skipButton;
	}
}
