/*
 * Lays out a flat list of topics as two-column rows, so row n shows the topic at index 2n on the
 * left and 2n+1 on the right, each wrapped in '#' marks. changeData swaps in a new list, or an
 * empty one for null, and asks the list view to redraw. Each text view carries its topic's index
 * as a tag. The click listeners receive this adapter and read its context and list through the
 * static accessors, so they can look up the tapped topic.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;
import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchTopicClickListener;
import unnamed.SearchTopicItemClickListener;

public class NewSearchTopicTotalAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Never null after construction, because setTopics puts in an empty list when given null.
     */
    private List topics;

    // Accessors used by the click listeners
    public static Context getContext(NewSearchTopicTotalAdapter adapter) {
        return adapter.context;
    }

    public static List getTopics(NewSearchTopicTotalAdapter adapter) {
        return adapter.topics;
    }

    public NewSearchTopicTotalAdapter(List topics, Context context) {
        this.context = context;
        setTopics(topics);
    }

    private void setTopics(List topics) {
        if (topics != null) {
            this.topics = topics;
        } else {
            this.topics = new ArrayList();
        }
    }

    public void changeData(List topics) {
        setTopics(topics);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = 0;
        if (topics != null && topics.size() > 0) {
            LogUtil.i("NewSearchTopicTotalAdapter_getCount : " + (topics.size() % 2 == 0 ? topics.size() / 2 : topics.size() + 1) + "/tempTopics_size:" + topics.size());
            // The row count is the topic count divided by two, rounded up. For example, 4 topics
            // give 4/2 = 2 rows, and 5 topics give 5/2 + 1 = 3 rows, where the last row has only a
            // left topic.
            size = topics.size() % 2 == 0 ? topics.size() / 2 : topics.size() / 2 + 1;
        }
        return size;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * These fields are shared by every getView call and keep the last topic assigned. On a last
     * row with no right topic, rightTopic still holds the previous row's topic, but the right view
     * is made invisible above.
     */
    private TextView leftTopicView, rightTopicView;
    private ArrayOfTMicroBlogTopic leftTopic, rightTopic;


    /**
     * 主題列表listviewitem的view
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.search_topic_item, null);
        }

        leftTopicView = (TextView) view.findViewById(R.id.left_topic);
        rightTopicView = (TextView) view.findViewById(R.id.right_topic);
        //左边的主题
        if (position * 2 < topics.size()) {
            leftTopic = (ArrayOfTMicroBlogTopic) topics.get(position * 2);
            // The tag is the index into topics, which lets a click listener find the tapped topic
            // in the list.
            leftTopicView.setTag(Integer.valueOf(position * 2));
        }
        //右边的主题
        if (position * 2 + 1 < topics.size()) {
            rightTopic = (ArrayOfTMicroBlogTopic) topics.get(position * 2 + 1);
            rightTopicView.setTag(Integer.valueOf(position * 2 + 1));
        }
        // the last row of an odd count has no right topic
        rightTopicView.setVisibility(position * 2 + 1 < topics.size() ? View.VISIBLE : View.INVISIBLE);

        if (leftTopic != null) {
            leftTopicView.setText("#" + leftTopic.getTopicName() + "#");
        }

        if (rightTopic != null) {
            rightTopicView.setText("#" + rightTopic.getTopicName() + "#");
        }

        // New listeners are attached on every bind, so a recycled row never keeps the previous
        // row's handlers.
        leftTopicView.setOnClickListener(new SearchTopicClickListener(this));
        rightTopicView.setOnClickListener(new SearchTopicItemClickListener(this));

        return view;
    }

}
