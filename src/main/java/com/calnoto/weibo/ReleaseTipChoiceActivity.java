/*
 * A topic picker opened from the post composer. It starts a network request whose listeners fill
 * the recommended-topics grid, and it shows up to two recently used topics. Used topics are kept
 * in SharedPreferences "topic_used" under "topic_name" as a "|"-terminated string. Confirming
 * stores a new topic there and returns it with result code 3333 in the "topicTitle" extra. The
 * static accessors let the external listeners set the recommended adapter and topics and extend
 * topicNames.
 */
package com.calnoto.weibo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.adapter.ExploreTopicAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.CustomGridView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReleaseTipChoiceErrorListener;
import unnamed.ReleaseTipChoiceTopicListener;
import unnamed.TopicSelectListener;

/**
 * 发布页面跳转，话题选择界面
 */
public class ReleaseTipChoiceActivity extends BaseActivity {
	private TextView cancelView;
	private TextView confirmView;
	private EditText tagInput;
	private CustomGridView historyGrid;
	private CustomGridView recommendGrid;
	private List recommendTopics;
	
	/** 继续使用的话题 **/
	public SharedPreferences preferences = null;
	/** 已使用的话题数据 **/
	List historyTopics = null;
	/** 已使用话题的适配器 **/
	private ExploreTopicAdapter historyAdapter;
	/** 推荐话题列表数据 **/
	private ExploreTopicAdapter recommendAdapter;
	private InputMethodManager inputMethodManager;
	private ArrayOfTMicroBlogTopic topic = null;
	/** 记录保存记录内的话题名称 **/
	private String topicNames = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_release_tips_choice);
		cancelView = (TextView) findViewById(R.id.texttopic_cancel);
		confirmView = (TextView) findViewById(R.id.texttopic_ok);
		historyGrid = (CustomGridView) findViewById(R.id.topic_history_grid);
		recommendGrid = (CustomGridView) findViewById(R.id.topic_recommend_grid);
		tagInput = (EditText) findViewById(R.id.tip_input_edit);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		
		preferences = this.getSharedPreferences("topic_used", Context.MODE_PRIVATE);
		historyTopics = new ArrayList();
		
		// 加载网络获取话题信息 
		VolleyTools.loadJsonObject(UrlConstants.URL_TOPIC_RECOMMEN_PAI + "?" + UrlConstants.topicRecommendPai(), 
				new ReleaseTipChoiceTopicListener(this),new ReleaseTipChoiceErrorListener(this));

		// For example, "food|travel|music|" splits into three names, because split drops the
		// trailing empty string. The reverse loop then picks music, then travel.
		String settings = preferences.getString("topic_name", "");
		if (settings != null && !"".equals(settings)) {
			topicNames = settings;
			String[] topics = settings.split("\\|");
			// 倒序取用过的最后两个话题推荐显示
			for (int i = topics.length - 1; i >= 0; i--) {
				// Empty names, as in "a||b|", are skipped, and the list stops growing at two.
				if (historyTopics.size() < 2
						&& !TextUtils.isEmpty(topics[i])) {
					topic = new ArrayOfTMicroBlogTopic();
					topic.setTopicName("" + topics[i]);
					historyTopics.add(topic);
				}
			}
		}
		
		if (historyTopics != null && historyTopics.size() > 0) {
			// historyAdapter is null on a fresh create, so the grid adapter is built here whenever
			// there is history.
			if (historyAdapter == null) {
				historyAdapter = new ExploreTopicAdapter(this, this,
						historyTopics);
				historyGrid.setAdapter(historyAdapter);
				historyAdapter.setTopicClickInterface(new TopicSelectListener(this), 1);
			} else {
				historyAdapter.notifyDataSetChanged();
			}
		}
		
		// Kept so onClick and onStop can hide the keyboard.
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		super.onCreate(savedInstanceState);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.texttopic_cancel: 
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			finish();
			break;
		case R.id.texttopic_ok:
			// Blank or whitespace-only input shows a toast and keeps the screen open.
			if ("".equals(tagInput.getText().toString().trim())) {
				Toast.makeText(this, "请输入标签", Toast.LENGTH_LONG).show();
			} else {
				// 确定按钮保存话题之前去掉重复的
				if (topicNames != null && !topicNames.contains(tagInput.getText().toString().trim())) {
					topicNames += tagInput.getText().toString().trim() + "|";
					// commit writes synchronously, so the topic is stored before the result is
					// returned.
					preferences.edit().putString("topic_name", topicNames).commit();
				}
				// 点击确定按钮隐藏键盘
				inputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				Intent intent = new Intent();
				intent.putExtra("topicTitle", "" + tagInput.getText().toString().trim());
				setResult(3333, intent);
				finish();
			}
			break;
		}
	}
	
	/**
	 * 设置推荐话题adapter
	 */
	public static ExploreTopicAdapter setRecommendAdapter(ReleaseTipChoiceActivity activity,ExploreTopicAdapter adapter){
		activity.recommendAdapter = adapter;
		return activity.recommendAdapter;
	}
	
	/**
	 * Appends the given title as is, with no "|" added.
	 */
	public static String appendTopicName(ReleaseTipChoiceActivity activity,Object topicTitle){
		activity.topicNames = activity.topicNames + topicTitle;
		return activity.topicNames;
	}
	
	public static List getRecommendTopics(ReleaseTipChoiceActivity activity){
		return activity.recommendTopics;
	}
	
	public static List setRecommendTopics(ReleaseTipChoiceActivity activity ,List topics){
		activity.recommendTopics = topics;
		return activity.recommendTopics;
	}
	
	public static ExploreTopicAdapter getRecommendAdapter(ReleaseTipChoiceActivity activity ){
		return activity.recommendAdapter;
	}
	
	public static CustomGridView getRecommendGrid(ReleaseTipChoiceActivity activity ){
		return activity.recommendGrid;
	}
	
	/**
	 * 隐藏软键盘
	 */
	public void closeSoft(){
		// peekDecorView returns null before the window's decor view exists, and then there is no
		// token to hide the keyboard with.
		View view = getWindow().peekDecorView();
		if(view!=null){
			InputMethodManager inputManger=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	public static String getTopicNames(ReleaseTipChoiceActivity activity){
		return activity.topicNames;
	}
	
	@Override
	public void onStop() {
		LogUtil.i("ReleaseTipChoiceActivity_onStop");
		// Hides the keyboard through the focused view's token each time the screen stops.
		inputMethodManager.hideSoftInputFromWindow(
				getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
