/*
 * Holds a video's counters as public strings. Parse each one before adding or comparing, because
 * as text "9" sorts after "10".
 */
package com.calnoto.weibo.bean;

/**
 * Counters of a video, as text (TRepositoryExXmlHandler).
 */
public class TRepositoryEx {
	public String ItemID;
	public String RatingVotes;
	public String RatingTotal;
	public String CommentCount;
	public String PlayCount;
	public String PlayCountAdd;
	public String ShareCount;
	public String FavCount;
}
