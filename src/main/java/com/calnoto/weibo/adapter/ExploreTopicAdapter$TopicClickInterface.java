package com.calnoto.weibo.adapter;

/* 话题选择点击回调 */
public interface ExploreTopicAdapter$TopicClickInterface{
	/**
	 * Receives the name of the chosen topic.
	 */
	public void onclick(String topicName);
}
