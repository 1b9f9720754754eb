/*
 * Shows a user's blogs as a grid of covers from profile_grid_item, each with a cover image, title,
 * date and a play icon for attachment type 3. Every cover container gets a
 * ProfileGridItemClickListener built on this adapter. The three menu listeners also receive the
 * adapter and reach its private fields only through the static accessors below. The popup menu is
 * built on the first showPopup call and reused afterwards. intent and bundle are held on the
 * adapter and read or replaced only through their static getters and setters.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.GlideUtils;

import java.util.List;

import unnamed.ProfileFavoriteClickListener;
import unnamed.ProfileGridHolder;
import unnamed.ProfileGridItemClickListener;
import unnamed.ProfileTopicClickListener;
import unnamed.ProfileWeiboClickListener;

/**
 * 个人主页的微博封面网格；点击封面弹出菜单，进入该用户的微博、收藏或话题列表
 */
public class ProfileGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The profile owner, exposed through getUser4.
	 */
	private ArrayOfVUser user;
	private List blogs;
	private LayoutInflater inflater;
	/**
	 * Null until the first showPopup call, then kept for the adapter's lifetime.
	 */
	private PopupWindow popupWindow;
	private Intent intent;
	private Bundle bundle;

	public ProfileGridAdapter(Context context, ArrayOfVUser user, List blogs) {
		this.context = context;
		this.user = user;
		this.blogs = blogs;
		inflater = LayoutInflater.from(context);
	}

	// 供菜单点击类访问的成员
	public static Context getContext(ProfileGridAdapter adapter) {
		return adapter.context;
	}

	public static ArrayOfVUser getUser4(ProfileGridAdapter adapter) {
		return adapter.user;
	}

	public static Intent getIntent(ProfileGridAdapter adapter) {
		return adapter.intent;
	}

	/**
	 * Returns its argument so a caller can assign and use the value in one expression.
	 */
	public static Intent setIntent(ProfileGridAdapter adapter, Intent intent) {
		adapter.intent = intent;
		return intent;
	}

	public static Bundle getBundle(ProfileGridAdapter adapter) {
		return adapter.bundle;
	}

	public static Bundle setBundle(ProfileGridAdapter adapter, Bundle bundle) {
		adapter.bundle = bundle;
		return bundle;
	}

	public static void dismissPopup(ProfileGridAdapter adapter) {
		if (adapter.popupWindow != null) {
			adapter.popupWindow.dismiss();
		}
	}

	/**
	 * 在anchor下方弹出菜单：我的微博、收藏微博、话题
	 */
	public static void showPopup(ProfileGridAdapter adapter, View anchor) {
		// Built once; later calls only show the same window again under the new anchor.
		if (adapter.popupWindow == null) {
			LinearLayout menu = new LinearLayout(adapter.context);
			menu.setOrientation(LinearLayout.VERTICAL);
			menu.setBackgroundResource(R.drawable.dialog_mian_bg);
			adapter.addMenuItem(menu, adapter.context.getString(R.string.my_tweets),
					new ProfileWeiboClickListener(adapter));
			adapter.addMenuItem(menu, "收藏微博", new ProfileFavoriteClickListener(adapter));
			adapter.addMenuItem(menu, "话题", new ProfileTopicClickListener(adapter));
			// The final true makes the window focusable.
			adapter.popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A background drawable, here fully transparent, is set because PopupWindow dismisses
			// on outside touches only when it has one.
			adapter.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			adapter.popupWindow.setOutsideTouchable(true);
		}
		adapter.popupWindow.showAsDropDown(anchor);
	}

	/**
	 * Each item is a centred 16sp TextView with 40 px horizontal and 20 px vertical padding,
	 * appended below earlier ones, so call order gives menu order.
	 */
	private void addMenuItem(LinearLayout menu, String text, View.OnClickListener listener) {
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextSize(16.0F);
		item.setGravity(Gravity.CENTER);
		item.setPadding(40, 20, 40, 20);
		item.setOnClickListener(listener);
		menu.addView(item);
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
		ProfileGridHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.profile_grid_item, null);
			holder = new ProfileGridHolder(this);
			holder.container = (LinearLayout) convertView.findViewById(R.id.profile_grid_container);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.profile_grid_cover);
			holder.overlayImage = (ImageView) convertView.findViewById(R.id.profile_grid_overlay);
			holder.titleText = (TextView) convertView.findViewById(R.id.profile_grid_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.profile_grid_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (ProfileGridHolder) convertView.getTag();
		}
		ArrayOfVMicroBlog blog = (ArrayOfVMicroBlog) blogs.get(position);
		GlideUtils.displayImage(blog.getAttachSImg(), holder.coverImage);
		// 视频(附件类型3)的封面上加播放图标
		holder.overlayImage.setImageResource(R.drawable.btn_blog_vedio);
		holder.overlayImage.setVisibility(blog.getAttachType() == 3 ? View.VISIBLE : View.GONE);
		holder.titleText.setText(blog.getContent());
		holder.subtitleText.setText(MainConstants.getDataTime(blog.getCreatedDate()));
		// The listener is created with the adapter only, not with the position or blog.
		holder.container.setOnClickListener(new ProfileGridItemClickListener(this));
		return convertView;
	}
}
