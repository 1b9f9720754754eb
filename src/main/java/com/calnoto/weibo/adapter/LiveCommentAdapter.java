/*
 * Turns a list of comment blogs into rows for the live details screen. Each row shows the user
 * name, the creation date, content passed through StringUtils.subNetLiveWeb, an avatar loaded by
 * GlideUtils, and a praise icon drawn on or off from isCurrentLike. Row views are recycled through
 * a LiveCommentViewHolder kept in each view's tag. changeData swaps the list and redraws. The
 * static accessors let code holding an adapter read its activity and its allowIntoOtherUser flag.
 */
package com.calnoto.weibo.adapter;

import com.calnoto.weibo.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.myview.BlogTextView;
import com.calnoto.weibo.myview.RoundedImageView;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.StringUtils;

import java.util.ArrayList;

import unnamed.LiveCommentProfileClickListener;
import unnamed.LiveCommentRepostClickListener;
import unnamed.LiveCommentReblogClickListener;
import unnamed.LivePraiseClickListener;
import unnamed.LiveCommentViewHolder;

	public class LiveCommentAdapter extends BaseAdapter {

		/**
		 * Never null after construction, because setList turns null into an empty list, so
		 * getCount then returns 0. The list is raw, and getItemId and getView cast every element
		 * to ArrayOfVMicroBlog.
		 */
		private ArrayList blogs = null;
		private NetLiveDetailsAct activity = null;
		
		private BlogTextView [] blogTextViews = new BlogTextView[2];
		/**
		 * Starts true; the setter only stores it, and it is read back through
		 * isAllowIntoOtherUser.
		 */
		private boolean allowIntoOtherUser = true;
		
		public void setAllowIntoOtherUser(boolean allowIntoOtherUser) {
			this.allowIntoOtherUser = allowIntoOtherUser;
		}

		public LiveCommentAdapter(NetLiveDetailsAct activity, ArrayList blogs) {
			this.activity = activity;
			setList(blogs);
		}

		/**
		 * Keeps the caller's list object itself, so later changes the caller makes to it appear on
		 * the next redraw.
		 */
		private void setList(ArrayList blogs) {
			if (blogs != null) {
				this.blogs = blogs;
			} else {
				this.blogs = new ArrayList();
			}
		}

		/**
		 * The list is replaced before notifying, so the redraw that follows reads the new data.
		 */
		public void changeData(ArrayList blogs) {
			setList(blogs);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return blogs.size();
		}

		@Override
		public Object getItem(int position) {
			return blogs.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the element's hashCode, so two items with equal hashes report the same id.
			return ((ArrayOfVMicroBlog) blogs.get(position)).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			LiveCommentViewHolder holder = null;

			// Views are looked up only when a row is first inflated; recycled rows reuse the
			// holder stored in the tag.
			if (convertView == null) {
				holder = new LiveCommentViewHolder(this);
				convertView = LayoutInflater.from(activity).inflate(R.layout.live_comment_item, null);
				holder.container = (RelativeLayout) convertView.findViewById(R.id.id_rl);
				holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.iv_user_photo);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.live_commend_time);
				holder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv_praise);
				holder.photoView = (ImageView) convertView.findViewById(R.id.iv_comment);
				holder.shareIcon = (ImageView) convertView.findViewById(R.id.iv_transmit);
				holder.blogTextView = (BlogTextView) convertView.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			} else {
				holder = (LiveCommentViewHolder) convertView.getTag();
			}

			ArrayOfVMicroBlog blog = (ArrayOfVMicroBlog) blogs.get(position);

			LogUtil.i("blog.getCreatedDate():"+blog.getCreatedDate());
			
			holder.nameView.setText(blog.getUserName());
			holder.timeView.setText(blog.getCreatedDate());
			
			LogUtil.i("LiveCommend_isCurrentLike: " + blog.isCurrentLike());
			
			// Both branches set a background, so a recycled row never keeps the praise state of
			// the item it showed before.
			if(blog.isCurrentLike()) {
				holder.thumbnailView.setBackgroundResource(R.drawable.img_praise_on);
			}else {
				holder.thumbnailView.setBackgroundResource(R.drawable.img_praise_off);
			}

			String content = StringUtils.subNetLiveWeb(blog.getContent());
			
			holder.blogTextView.setText(content);
			holder.blogTextView.textHighLight(false);
			
			GlideUtils.displayImage(blog.getUser().getUserPicUrl(), holder.avatarView);
			
			// Fresh listeners are built on every bind, each capturing this row's blog, so clicks
			// on a recycled view act on the item it now shows.
			holder.container.setOnClickListener(new LiveCommentProfileClickListener(this, blog));
			
			holder.shareIcon.setOnClickListener(new LiveCommentRepostClickListener(this, blog));
			
			holder.photoView.setOnClickListener(new LiveCommentReblogClickListener(this, blog));
			
			holder.thumbnailView.setOnClickListener(new LivePraiseClickListener(this, blog));
	
			return convertView;
		}
		
		/**
		 * Static accessor taking the adapter as an argument, giving outside code the private flag.
		 */
		public static boolean isAllowIntoOtherUser(LiveCommentAdapter arg0) {
			return arg0.allowIntoOtherUser;
		}

		public static NetLiveDetailsAct getActivity(LiveCommentAdapter arg0){
			return arg0.activity;
		}
	}
