/*
 * Shows topics as "#name#" cells and hides divider images by position, treating positions as two
 * per row: odd positions lose the right line and the last row loses the bottom line. Each bind
 * attaches a new TopicClickListener built from the adapter and the topic. The static accessors
 * expose the activity, context, selected position and callback outside the class, and
 * setTopicClickInterface sets the callback and the selected position together.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.ReleaseTipChoiceActivity;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;

import java.util.List;

import unnamed.TopicClickListener;

public class ExploreTopicAdapter extends BaseAdapter {
	
	private List topics;

	private ReleaseTipChoiceActivity activity;
	private Context context;
	private LayoutInflater inflater = null;
	
	/**
	 * Stays -1 until setTopicClickInterface is called.
	 */
	private int selectedPosition = -1;
	private TopicClickInterface topicClickInterface;

	public static ReleaseTipChoiceActivity getActivity(ExploreTopicAdapter adapter) {
		return adapter.activity;
	}

	public static int getSelectedPosition(ExploreTopicAdapter adapter) {
		return adapter.selectedPosition;
	}

	public static TopicClickInterface getTopicClickInterface(ExploreTopicAdapter adapter) {
		return adapter.topicClickInterface;
	}

	public static Context getContext(ExploreTopicAdapter adapter) {
		return adapter.context;
	}
	
	public ExploreTopicAdapter(ReleaseTipChoiceActivity activity,Context context, List topics) {
		this.topics = topics;
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return topics==null ? 0 : topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics==null ? null : topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ExploreTopicAdapter$HotTopicHolder holder = null;
		// Entries must be ArrayOfTMicroBlogTopic; a null entry leaves a recycled row with its old
		// text and listener.
		final ArrayOfTMicroBlogTopic topic = (ArrayOfTMicroBlogTopic) topics.get(position);
		if (convertView == null){
			convertView = inflater.inflate(R.layout.calnoto_topic_list_item, null);
			holder = new ExploreTopicAdapter$HotTopicHolder(this);
			holder.text = (TextView) convertView.findViewById(R.id.topic_list_item);
			holder.lineRight = (ImageView) convertView.findViewById(R.id.topic_list_lineRight);
			holder.lineBottom = (ImageView) convertView.findViewById(R.id.topic_list_lineBottom);
			convertView.setTag(holder);
		} else {
			holder = (ExploreTopicAdapter$HotTopicHolder) convertView.getTag();
		}
		// Both dividers are shown again first because a recycled row may carry ones hidden for its
		// last position.
		holder.lineRight.setVisibility(View.VISIBLE);
		holder.lineBottom.setVisibility(View.VISIBLE);
		if (topic!=null) {
			TextView textView = holder.text;
			// Setting a new listener replaces the one a recycled row held for its previous topic.
			textView.setOnClickListener(new TopicClickListener(this, topic));
			textView.setText("#"+topic.getTopicName()+"#");
		}
		
		if (position%2!=0) {
			holder.lineRight.setVisibility(View.GONE);
		}
		
		// The row index equal to size/2 counts as the last row: with 5 topics, position 4 gives
		// 4/2 = 2 = 5/2 and loses its bottom line.
		if (position/2==topics.size()/2) {
			holder.lineBottom.setVisibility(View.GONE);
			if (position==topics.size() && position%2==0) {
				holder.lineRight.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	public void setTopicClickInterface(TopicClickInterface topicClickInterface,int position) {
		this.topicClickInterface = topicClickInterface;
		this.selectedPosition = position;
	}

	/* 话题选择点击回调 */
	public interface TopicClickInterface {
		/**
		 * Called with the chosen topic's name.
		 */
		public void onclick(String topicName);
	}
}
