/*
 * Lists the comments or reposts attached to one blog, using the blog_comment_item layout with a
 * cached AttachHolder per row. Each bind fills the avatar, certification badge, name, highlighted
 * content and formatted date. It also wires the avatar to open OtherProfileActivity for that row's
 * user. The type given at construction decides whether rows get a reply button, and a reply opens
 * SendBlogActivity with ids taken from both the parent blog and the tapped comment.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.BlogTextView;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.UIUtils;

import java.util.List;

/**
 * 微博详情下的评论列表(type 0)或转发列表(type 1)；评论可回复
 */
public class AttachBlogAdapter extends BaseAdapter {

	public static final int TYPE_COMMENT = 0;
	public static final int TYPE_REPOST = 1;

	private Context context;
	private List blogs;
	/** 被转发或评论的微博 */
	private ArrayOfVMicroBlog blog;
	/**
	 * Any value other than TYPE_COMMENT hides the reply button, the same as TYPE_REPOST.
	 */
	private int type;
	private LayoutInflater inflater;

	public AttachBlogAdapter(Context context, List blogs, ArrayOfVMicroBlog blog, int type) {
		this.context = context;
		this.blogs = blogs;
		this.blog = blog;
		this.type = type;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return blogs == null ? 0 : blogs.size();
	}

	public Object getItem(int position) {
		return blogs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AttachHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.blog_comment_item, null);
			holder = new AttachHolder();
			holder.userText = (TextView) convertView.findViewById(R.id.comm_user);
			holder.contentText = (BlogTextView) convertView.findViewById(R.id.blog_comment_content);
			holder.dateText = (TextView) convertView.findViewById(R.id.comm_date);
			holder.replyView = (ImageView) convertView.findViewById(R.id.reply);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			holder.certView = (ImageView) convertView.findViewById(R.id.blog_img_u);
			convertView.setTag(holder);
		} else {
			holder = (AttachHolder) convertView.getTag();
		}
		// Declared final so the anonymous listeners below can capture this row's item; each bind
		// creates fresh listeners that replace those of the view's previous row.
		final ArrayOfVMicroBlog item = (ArrayOfVMicroBlog) blogs.get(position);
		// The avatar loads only when both the user and its picture URL exist; otherwise the login
		// icon is shown.
		if (item.getUser() != null && item.getUser().getUserPicUrl() != null) {
			GlideUtils.displayImage(item.getUser().getUserPicUrl(), holder.avatarView);
			UIUtils.getRenZhengImg(holder.certView, item.getUser());
		} else {
			holder.avatarView.setImageResource(R.drawable.icon_login);
		}
		holder.userText.setText(item.getUserName());
		holder.contentText.setText(item.getContent());
		holder.contentText.textHighLight(true);
		holder.dateText.setText(MainConstants.getDataTime(item.getCreatedDate()));
		holder.avatarView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, OtherProfileActivity.class);
				intent.putExtra("userID", item.getUserID());
				intent.putExtra("userName", item.getUserName());
				context.startActivity(intent);
			}
		});
		if (type == TYPE_COMMENT) {
			holder.replyView.setVisibility(View.VISIBLE);
			// The listener captures item, so a reply always targets the comment bound in this
			// call.
			holder.replyView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					reply(item);
				}
			});
		} else {
			holder.replyView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 回复评论：以"回复@用户名:"开头回复这条评论(flag 44)
	 */
	private void reply(ArrayOfVMicroBlog comment) {
		// A user id of 0 is handled as not logged in: the login prompt is shown and no
		// SendBlogActivity is started.
		if (MainConstants.getAccount().getUserId() == 0) {
			UIUtils.loginAttention(context);
			return;
		}
		Intent intent = new Intent(context, SendBlogActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("flag", 44);
		bundle.putInt("blogType", 4);
		// fromID and ReAttachType come from the parent blog while blogID is the tapped comment's
		// id.
		bundle.putInt("fromID", blog.getFromID());
		bundle.putInt("blogID", comment.getId());
		bundle.putBoolean("isReBlog", false);
		bundle.putInt("ReAttachType", blog.getAttachType());
		// The hint is the hint_reply_comment string followed by the commenter's name and a colon,
		// so a commenter named Lee gives that string plus "Lee:".
		bundle.putString("hintContent", context.getString(R.string.hint_reply_comment) + comment.getUserName() + ":");
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	static class AttachHolder {
		TextView userText, dateText;
		BlogTextView contentText;
		ImageView replyView, avatarView, certView;
	}
}
