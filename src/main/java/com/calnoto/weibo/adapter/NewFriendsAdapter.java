/*
 * Lists suggested friends. Each row shows a follow state, an avatar and a source line taken from
 * two parallel lookup arrays. Rows are recycled through a FriendItemHolder kept in the view tag.
 * The static follow method sends a Volley string request built from UrlConstants and the current
 * account's access token, with success and error listeners that receive the adapter. The static
 * getters expose the context and the list to code given an adapter.
 */
package com.calnoto.weibo.adapter;

import com.calnoto.weibo.R;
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
	 * Parallel to sourceIcons: one index picks both the label and the icon, so both arrays must
	 * keep the same length and order.
	 */
	private static final String[] sourceNames = {"通信录", "新浪微博", "腾讯", "人人"};
	private static final int[] sourceIcons = {R.drawable.logo_contact_new, R.drawable.logo_sina_new, R.drawable.logo_tencent_new, R.drawable.logo_renren};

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
		// Same as friends.size() for any list; a null list throws here.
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
	 * A list replacing a null one is only stored, without a redraw; a list replacing a non-null
	 * one triggers notifyDataSetChanged.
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
	 * Clears the held list in place. Since setList keeps the caller's object, the caller's list is
	 * emptied too.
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
			convertView = inflater.inflate(R.layout.new_friends_item, null);
			holder = new FriendItemHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.headImg);// 头像
			holder.nameText = (TextView) convertView.findViewById(R.id.userName);// 名字
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_extra_info); // 来源
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.imgU); // vip图标
			holder.container = (RelativeLayout) convertView.findViewById(R.id.user_attention_llyt); // 空间
			holder.attentionIcon = (ImageView)convertView.findViewById(R.id.user_attention_iv);
			holder.contentText = (TextView)convertView.findViewById(R.id.header_user_attention_tv);
			convertView.setTag(holder);
		} else {
			holder = (FriendItemHolder) convertView.getTag();
		}
		// Only follow values 1, 2 and 3 set the icon and label; any other value leaves those from
		// whatever row this view last showed.
		if(localNewFriend.getFollow() == 1){
			holder.attentionIcon.setBackgroundResource(R.drawable.add_attention_img);
			holder.contentText.setText("关注");
		}else if(localNewFriend.getFollow() == 2){
			holder.attentionIcon.setBackgroundResource(R.drawable.attention_confirm);
			holder.contentText.setText("已关注");
		}else if(localNewFriend.getFollow() == 3){
			holder.attentionIcon.setBackgroundResource(R.drawable.attention_together_img);
			holder.contentText.setText("相互关注");
		}
		int sourceId;
		try {
			// The source number is reduced modulo the array length; for example, "5" gives 5 % 4 =
			// 1, the second entry. Java's % keeps the sign, so "-1" gives -1, and the source must
			// be non-negative.
			sourceId = Integer.parseInt(localNewFriend.getSource()) % sourceIcons.length;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// Non-numeric or null sources both throw NumberFormatException and fall back to the
			// first entry.
			sourceId = 0;
		}
		// 设置头像
		if(localNewFriend.getHeadface() != null){
			GlideUtils.displayImage(localNewFriend.getHeadface(), holder.avatar);
		}else{
			// Without a head image, the avatar slot shows the icon for the friend's source.
			holder.avatar.setImageResource(sourceIcons[sourceId]);
		}
		
		// 设置名字和来源
		holder.nameText.setText(localNewFriend.getName());
		// Produces the source label, a colon, a space, then the friend's source name.
		holder.timeText.setText(String.format("%s: %s", sourceNames[sourceId], localNewFriend.getSourceName()));
		holder.container.setVisibility(View.VISIBLE);
		// The listener also receives the row position, along with the adapter and the friend.
		holder.container.setOnClickListener(new NewFriendClickListener(this, localNewFriend, position));
		return convertView;
	}
	
	public static void follow(NewFriendsAdapter arg0, int arg1, int arg2){
        // arg1 goes into the query string built by UrlConstants.friendshipCreate, along with the
        // access token from MainConstants.getAccount().
        String url = UrlConstants.URL_FRIENDSHIPS_CREATE+"?"+UrlConstants.friendshipCreate(arg1, MainConstants.getAccount().getAccess_token());
        // arg2 is passed only to the success listener; both listeners receive the adapter.
        VolleyTools.requestString(url, new NewFriendsFollowListener(arg0, arg2), new NewFriendsFollowErrorListener(arg0));
	}
	
	public static Context getContext(NewFriendsAdapter arg0){
		return arg0.context;
	}
	
	public static List getFriends(NewFriendsAdapter arg0){
		return arg0.friends;
	}
}
