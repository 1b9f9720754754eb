/*
 * Lists friends from another platform, each row with an avatar, a name and a follow or invite
 * button whose look depends on whether the friend is related and followed. One
 * RecentContactsActionListener per row takes both the message and the follow or invite taps, and a
 * RecentContactsProfileClickListener takes the avatar tap. Those listeners and the request
 * callbacks reach the adapter's fields through the static accessors here. Follow and unfollow are
 * Volley string requests whose URLs carry the current account's access token.
 */
package com.calnoto.weibo.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DialogHint;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.List;

import unnamed.AttentionErrorListener;
import unnamed.RecentContactsUnfollowResponseListener;
import unnamed.RecentContactsFollowResponseListener;
import unnamed.ErrorDismissListener;
import unnamed.RecentContactsActionListener;
import unnamed.RecentContactsProfileClickListener;
import unnamed.ShareDialogClickListener;
import unnamed.ToastMessageHandler;

/**
 * 第三方平台好友列表(type 1新浪、2腾讯、3人人)：已在本应用注册的好友可关注、发私信，
 * 其他好友可在该平台上邀请
 */
public class RecentContactsAdapter extends BaseAdapter {

	private Context context;
	private List contacts;
	private int type;
	private LayoutInflater inflater;
	/**
	 * Created once per adapter with the please_wait message; setCancelable(false) keeps the back
	 * key from dismissing it.
	 */
	private ProgressDialog progressDialog;
	private Handler handler;
	/** 正在关注或取消关注的条目 */
	private int pendingPosition = -1;

	public RecentContactsAdapter(Context context, List contacts, int type) {
		this.context = context;
		this.contacts = contacts;
		this.type = type;
		inflater = LayoutInflater.from(context);
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.please_wait));
		progressDialog.setCancelable(false);
		handler = new ToastMessageHandler(this);
	}

	// 供点击和请求回调类访问的成员
	public static Context getHostContext(RecentContactsAdapter adapter) {
		return adapter.context;
	}

	/**
	 * The activity's parent when it is inside a tab host, else the activity itself.
	 */
	public static Context getParentContext(RecentContactsAdapter adapter) {
		if (adapter.context instanceof Activity && ((Activity) adapter.context).getParent() != null) {
			return ((Activity) adapter.context).getParent();
		}
		return adapter.context;
	}

	public static int getType(RecentContactsAdapter adapter) {
		return adapter.type;
	}

	public static Handler getHandler(RecentContactsAdapter adapter) {
		return adapter.handler;
	}

	public static ProgressDialog getProgressDialog(RecentContactsAdapter adapter) {
		return adapter.progressDialog;
	}

	public static List getContacts(RecentContactsAdapter adapter) {
		return adapter.contacts;
	}

	/**
	 * Ignores its argument and reads the id of the account held by MainConstants.
	 */
	public static int getCurrentUserId(RecentContactsAdapter adapter) {
		return MainConstants.getAccount().getUserId();
	}

	public static int getPendingPosition(RecentContactsAdapter adapter) {
		return adapter.pendingPosition;
	}

	/**
	 * Returns the stored value so a caller can set and use it in one expression.
	 */
	public static int setPendingPosition(RecentContactsAdapter adapter, int position) {
		adapter.pendingPosition = position;
		return position;
	}

	public static void requestFollow(RecentContactsAdapter adapter, ArrayOfVUser user,
			ImageView icon, TextView text) {
		// The URL is the create endpoint, a "?", then the query from friendshipCreate with the
		// friend's id and the current token. Success goes to RecentContactsFollowResponseListener
		// with the row's icon and text, and failure goes to ErrorDismissListener.
		String url = UrlConstants.URL_FRIENDSHIPS_CREATE + "?"
				+ UrlConstants.friendshipCreate(user.getUserID(), MainConstants.getAccount().getAccess_token());
		VolleyTools.requestString(url, new RecentContactsFollowResponseListener(adapter, icon, text),
				new ErrorDismissListener(adapter));
	}

	public static void requestUnfollow(RecentContactsAdapter adapter, ArrayOfVUser user,
			ImageView icon, TextView text) {
		// Same shape as requestFollow, but on the destroy endpoint with
		// RecentContactsUnfollowResponseListener and AttentionErrorListener.
		String url = UrlConstants.URL_FRIENDSHIPS_DESTROY + "?"
				+ UrlConstants.friendshipDestroy(user.getUserID(), MainConstants.getAccount().getAccess_token());
		VolleyTools.requestString(url, new RecentContactsUnfollowResponseListener(adapter, icon, text),
				new AttentionErrorListener(adapter));
	}

	/**
	 * 取消关注确认框
	 */
	public static void showUnfollowDialog(RecentContactsAdapter adapter, ArrayOfVUser user,
			ImageView icon, TextView text) {
		DialogHint hint = new DialogHint(adapter.context);
		// The buttons are create then cancel, and both go to one ShareDialogClickListener that
		// also receives the dialog, the user and the row's views.
		hint.setMessage("确认取消关注" + user.getUserName() + "?").setButtons(
				new int[] { R.string.create, R.string.cancel },
				new ShareDialogClickListener(adapter, hint, user, icon, text)).show();
	}

	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	public Object getItem(int position) {
		return contacts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		WeiBoHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recent_contacts_item, null);
			holder = new WeiBoHolder();
			holder.headImg = (ImageView) convertView.findViewById(R.id.user_list_item_userimg);
			holder.userName = (TextView) convertView.findViewById(R.id.user_list_item_username);
			holder.txtMsg = (TextView) convertView.findViewById(R.id.btn_primsg);
			holder.attention_iv = (ImageView) convertView.findViewById(R.id.attention_iv);
			holder.inviteOrFollowBtn = (TextView) convertView.findViewById(R.id.followOrInvitedBtn);
			convertView.setTag(holder);
		} else {
			holder = (WeiBoHolder) convertView.getTag();
		}
		ArrayOfVUser user = (ArrayOfVUser) contacts.get(position);
		GlideUtils.displayImage(user.getUserPicUrl(), holder.headImg);
		holder.userName.setText(user.getUserName());
		// Three states: related and followed shows attention_blue with "已关注", related but not
		// followed shows attention_n with "关注", and unrelated shows attention with invite and
		// hides the message button. Every state sets the image, the text and the message
		// visibility, so a recycled row keeps nothing from its last user.
		if (user.isRelated()) {
			// 已注册：可发私信，可关注或取消关注
			holder.txtMsg.setVisibility(View.VISIBLE);
			if (user.isFollow()) {
				holder.attention_iv.setBackgroundResource(R.drawable.attention_blue);
				holder.inviteOrFollowBtn.setText("已关注");
			} else {
				holder.attention_iv.setBackgroundResource(R.drawable.attention_n);
				holder.inviteOrFollowBtn.setText("关注");
			}
		} else {
			holder.txtMsg.setVisibility(View.GONE);
			holder.attention_iv.setBackgroundResource(R.drawable.attention);
			holder.inviteOrFollowBtn.setText(R.string.invite);
		}
		// One listener per bind serves both buttons, carrying this bind's holder, user and
		// position.
		RecentContactsActionListener action = new RecentContactsActionListener(this, holder, user, position);
		holder.txtMsg.setOnClickListener(action);
		holder.inviteOrFollowBtn.setOnClickListener(action);
		holder.headImg.setOnClickListener(new RecentContactsProfileClickListener(this, user));
		return convertView;
	}

	/**
	 * Public so listener classes in another package can take it and use its fields; being
	 * non-static, each instance also holds a reference to its adapter.
	 */
	public class WeiBoHolder {
		public ImageView headImg;
		public TextView userName;
		/** 发私信 */
		public TextView txtMsg;
		public ImageView attention_iv;
		/** 邀请或关注 */
		public TextView inviteOrFollowBtn;
	}
}
