package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.bean.NewFriend;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.List;

import unnamed.NewFriendClickListener;
import unnamed.NewFriendsFollowListener;
import unnamed.NewFriendsFollowErrorListener;
import unnamed.FriendItemHolder;

public class NewFriendsAdapter extends BaseAdapter {
	
	/**
	 * Parallel arrays indexed by sourceId. Name and icon at the same index belong together.
	 */
	private static final String[] sourceNames = {"通信录", "新浪微博", "腾讯", "人人"};
	private static final int[] sourceIcons = {2130837980, 2130837985, 2130837988, 2130837981};

	private List friends;
	private Context context;
	private LayoutInflater inflater;

	public NewFriendsAdapter(List friends, Context context) {
		super();
		this.friends = friends;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return friends.size() <= 0 ? 0 : friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.size() <= 0 ? null : (NewFriend) friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Notifies only when a list was already set.
	 */
	public void setList(List list) {
		if(this.friends != null){
			this.friends = list;
			notifyDataSetChanged();
		}else{
			this.friends = list;
		}
	}
	
	/**
	 * Empties the held list in place, so the caller's list is emptied too.
	 */
	public void clearList(){
		if(friends != null){
			friends.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewFriend localNewFriend = (NewFriend) friends.get(position);

		FriendItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903285, null);
			holder = new FriendItemHolder();
			holder.avatar = (ImageView) convertView.findViewById(2131297541);// 头像
			holder.nameText = (TextView) convertView.findViewById(2131297542);// 名字
			holder.timeText = (TextView) convertView.findViewById(2131297808); // 来源
			holder.vipIcon = (ImageView) convertView.findViewById(2131296375); // vip图标
			holder.container = (RelativeLayout) convertView.findViewById(2131297818); // 空间
			holder.attentionIcon = (ImageView)convertView.findViewById(2131297819);
			holder.contentText = (TextView)convertView.findViewById(2131297326);
			convertView.setTag(holder);
		} else {
			holder = (FriendItemHolder) convertView.getTag();
		}
		// Follow state 1, 2 or 3 picks the icon and the label.
		if(localNewFriend.getFollow() == 1){
			holder.attentionIcon.setBackgroundResource(2130837506);
			holder.contentText.setText("关注");
		}else if(localNewFriend.getFollow() == 2){
			holder.attentionIcon.setBackgroundResource(2130837522);
			holder.contentText.setText("已关注");
		}else if(localNewFriend.getFollow() == 3){
			holder.attentionIcon.setBackgroundResource(2130837526);
			holder.contentText.setText("相互关注");
		}
		int sourceId;
		try {
			// A non-numeric source falls back to index 0.
			sourceId = Integer.parseInt(localNewFriend.getSource()) % sourceIcons.length;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			sourceId = 0;
		}
		// 设置头像
		if(localNewFriend.getHeadface() != null){
			GlideUtils.displayImage(localNewFriend.getHeadface(), holder.avatar);
		}else{
			holder.avatar.setImageResource(sourceIcons[sourceId]);
		}
		
		// 设置名字和来源
		holder.nameText.setText(localNewFriend.getName());
		holder.timeText.setText(String.format("%s: %s", sourceNames[sourceId], localNewFriend.getSourceName()));
		holder.container.setVisibility(View.VISIBLE);
		holder.container.setOnClickListener(new NewFriendClickListener(this, localNewFriend, position));
		return convertView;
	}
	
	/**
	 * Sends a follow request for arg1 with the current account's token. arg2 goes only to the
	 * success listener.
	 */
	public static void follow(NewFriendsAdapter arg0, int arg1, int arg2){
        String url = UrlConstants.URL_FRIENDSHIPS_CREATE+"?"+UrlConstants.friendshipCreate(arg1, MainConstants.getAccount().getAccess_token());
        VolleyTools.requestString(url, new NewFriendsFollowListener(arg0, arg2), new NewFriendsFollowErrorListener(arg0));
	}
	
	/**
	 * Static accessors let the listener classes reach the adapter's fields.
	 */
	public static Context getContext(NewFriendsAdapter arg0){
		return arg0.context;
	}
	
	public static List getFriends(NewFriendsAdapter arg0){
		return arg0.friends;
	}
}
