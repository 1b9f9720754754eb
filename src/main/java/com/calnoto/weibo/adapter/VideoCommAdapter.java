/*
 * Binds a list of ArrayOfVMicroBlogComment items to comment rows for one video and routes row
 * actions through separate listener objects. getView reuses or inflates a row and caches its views
 * in a VideoCommAdapter$VideoHolder tag. It fills avatar, content, date and user name, then
 * attaches avatar, reply and whole-row click listeners, each built with this adapter and that
 * row's comment. The static helpers expose the private context and list, start the reply screen
 * and send the delete request, each taking the adapter as an explicit argument.
 */
package com.calnoto.weibo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.SendVideoCommActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlogComment;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.BlogTextView;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.List;

import unnamed.CommentDeleteResponseListener;
import unnamed.CommentItemClickListener;
import unnamed.CommentMenuClickListener;
import unnamed.CommentUserClickListener;

public class VideoCommAdapter extends BaseAdapter {

	private Context context = null;
	private List comments;
	private String videoId;
	int itemType = 1;
	int replyType = 3;
	int pageIndex = 0;
	int offset = 0;
	private int serviceKey;

	/**
	 * The comment list is held by reference, so items the caller adds or removes appear once the
	 * adapter is told to refresh.
	 */
	public VideoCommAdapter(Context context, List comments, String videoId, ListView listView, int serviceKey) {
		super();
		this.context = context;
		this.comments = comments;
		this.videoId = videoId;
		this.serviceKey = serviceKey;
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ArrayOfVMicroBlogComment comment = (ArrayOfVMicroBlogComment) comments.get(position);
		if (comment == null) {

			return null;
		} else {

			VideoCommAdapter$VideoHolder holder;
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(R.layout.blog_comment_item, null);
				holder = new VideoCommAdapter$VideoHolder(this);
				holder.commUser = (TextView) convertView.findViewById(R.id.comm_user);
				holder.commContentTxt = (BlogTextView) convertView.findViewById(R.id.blog_comment_content);
				holder.commCreatedTxt = (TextView) convertView.findViewById(R.id.comm_date);
				holder.commReply = (ImageView) convertView.findViewById(R.id.reply);
				holder.imgUserPic = (ImageView) convertView.findViewById(R.id.avatar);
				holder.imgU = (ImageView) convertView.findViewById(R.id.blog_img_u);
				convertView.setTag(holder);
			} else {
				holder = (VideoCommAdapter$VideoHolder) convertView.getTag();
			}
			// For these two service keys the reply button is removed from the layout.
			if (serviceKey == 10157 || serviceKey == 10082) {
				holder.commReply.setVisibility(View.GONE);
			}

			String pictureUrl = comment.getUserPicUrl();
			// Only a non-empty URL loads a remote avatar, with .jpg appended, and shows the imgU
			// image that UIUtils sets from the comment's user. Otherwise the default icon is shown
			// and imgU is hidden.
			if (pictureUrl != null && !pictureUrl.equals("")) {
				GlideUtils.displayImage(pictureUrl + ".jpg", holder.imgUserPic);
				holder.imgU.setVisibility(View.VISIBLE);
				UIUtils.getRenZhengImg(holder.imgU, comment.getUser());
			} else {
				holder.imgUserPic.setImageResource(R.drawable.icon_login);
				holder.imgU.setVisibility(View.GONE);
			}
			// 点击头像事件
			holder.imgUserPic.setOnClickListener(new CommentUserClickListener(this, comment));
			holder.commContentTxt.setText(comment.getContent());
			holder.commContentTxt.textHighLight(true);
			// 显示评论时间
			holder.commCreatedTxt.setText(MainConstants.getDataTime(comment.getCreatedDate()));
			// 回复按钮点击事件
			holder.commReply.setOnClickListener(new CommentItemClickListener(this, comment));
			holder.commUser.setText(comment.getUserName());

			// 条目点击事件
			convertView.setOnClickListener(new CommentMenuClickListener(this, comment));

			return convertView;
		}
	}

	public static Context getContext(VideoCommAdapter videoCommAdapter) {
		return videoCommAdapter.context;
	}

	/**
	 * Prefills the reply text as the localized reply label, then the comment author's name and a
	 * colon. It starts SendVideoCommActivity with the service key, video id and comment id, and
	 * request code 124 identifies the result in the hosting Activity. The cast throws
	 * ClassCastException if the stored context is not an Activity.
	 */
	public static void replyToComment(VideoCommAdapter videoCommAdapter, ArrayOfVMicroBlogComment comment) {
		String blogcontent = "";
		blogcontent = videoCommAdapter.context.getString(R.string.reply) + comment.getUserName() + ":";
		Intent intent = new Intent(videoCommAdapter.context, SendVideoCommActivity.class);
		intent.putExtra("service_key", videoCommAdapter.serviceKey);
		intent.putExtra("videoId", videoCommAdapter.videoId);
		intent.putExtra("commentId", comment.getId());
		intent.putExtra("blogcontent", blogcontent);
		intent.putExtra("title", videoCommAdapter.context.getResources().getString(R.string.re_comment));
		((Activity) videoCommAdapter.context).startActivityForResult(intent, 124);
	}

	public static List getComments(VideoCommAdapter videoCommAdapter) {
		return videoCommAdapter.comments;
	}

	/**
	 * Issues the delete call as a URL whose query string is built from the comment id and the
	 * current account's access token. The response goes to a CommentDeleteResponseListener holding
	 * this adapter and the comment.
	 */
	public static void deleteComment(VideoCommAdapter videoCommAdapter, ArrayOfVMicroBlogComment comment) {
		VolleyTools.loadJsonObject(UrlConstants.URL_COMMENT_VIDEO_DESTROY + "?"
				+ UrlConstants.videoCommentDestroy(comment.getId(), MainConstants.getAccount().getAccess_token()),
				new CommentDeleteResponseListener(videoCommAdapter, comment), null);
	}

}
