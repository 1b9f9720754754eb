/*
 * Binds a List of topic objects to list rows, drawing each topic name wrapped in '#' marks.
 * getView inflates a fresh row on every call instead of reusing convertView, stores the topic
 * itself as the row's tag and attaches a click listener built from the adapter and the row
 * position. The static accessors hand the mode, context and list to code outside the class.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;

import java.util.List;

import unnamed.TopicAdapterItemClickListener;

public class TopicAdapter extends BaseAdapter {

	private List topics;
	private LayoutInflater inflater = null;
	private Context context = null;
	public int reloadOrmore = 0;
	public int total = 0;
	/**
	 * Set once by the constructor; -1 is only its value before then, and it is read back only
	 * through getMode.
	 */
	private int mode = -1;

	public static int getMode(TopicAdapter adapter) {
		return adapter.mode;
	}

	public static Context getContext(TopicAdapter adapter) {
		return adapter.context;
	}

	/**
	 * Returns the adapter's own list reference, the same object getCount and getItem read.
	 */
	public static List getTopics(TopicAdapter adapter) {
		return adapter.topics;
	}

	public TopicAdapter(Context context, List topics, int mode) {
		this.context = context;
		this.topics = topics;
		this.inflater = LayoutInflater.from(context);
		this.mode = mode;
	}

	@Override
	public int getCount() {
		 return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is local and never stored, so each call looks its text view up again.
		UserHolder holder = new UserHolder();

		// Only positions inside the list are inflated and bound; the click listener below is
		// attached in either case.
		if (position < getCount()) {
			ArrayOfTMicroBlogTopic topic = (ArrayOfTMicroBlogTopic) this.topics
					.get(position);
			// A null entry produces a null row view rather than an inflated one.
			if (topic == null) {
				convertView = null;
				return convertView;
			}
			convertView = this.inflater.inflate(R.layout.topiclist_item_layout,
					null);
			holder.topicName = (TextView) convertView
					.findViewById(R.id.topic_search_item_count_text);
			holder.topicName.setText("#" + topic.getTopicName() + "#");
			// The tag holds the topic, not the holder, so code reading the row's tag gets the
			// topic object.
			convertView.setTag(topic);
		}

		convertView.setOnClickListener(new TopicAdapterItemClickListener(this, position));
		return convertView;
	}

	public class UserHolder {
		public TextView topicName;
		public TextView TxtLoading;
		public ProgressBar loading;
		public LinearLayout loadLayout;
	}

}
