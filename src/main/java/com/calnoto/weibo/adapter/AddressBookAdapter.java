/*
 * Binds phone contacts to list rows, split by whether the contact has an account, meaning a userId
 * above 0. Registered rows show the account name, the avatar and a follow control; getView derives
 * the control's state and stores it back on the ArrayOfVUser. Unregistered rows show the phone
 * number and an invite control. Click listeners are built around this adapter, and the static
 * accessors expose its context, list, type and progress dialog. sendAttentionRequest updates both
 * the bound item and the row's icon and text when the server confirms a change.
 */
package com.calnoto.weibo.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DialogHint;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import org.json.JSONException;

import java.util.List;

import unnamed.AddressBookContactClickListener;
import unnamed.AddressBookItemClickListener;
import unnamed.AddressBookViewHolder;
import unnamed.AttentionClickListener;
import unnamed.AttentionDialogClickListener;
import unnamed.InviteClickListener;

/**
 * 通讯录联系人列表：已注册的联系人可关注或取消关注，未注册的可发短信邀请。
 * type为2时(私信发起)点击联系人进入私信，否则进入其主页。
 */
public class AddressBookAdapter extends BaseAdapter {

	private Context context;
	private List<ArrayOfVUser> list;
	private int type;
	private LayoutInflater inflater;
	private ProgressDialog progressDialog;

	public static Context getContext(AddressBookAdapter adapter) {
		return adapter.context;
	}

	public static List<ArrayOfVUser> getList(AddressBookAdapter adapter) {
		return adapter.list;
	}

	public static int getType(AddressBookAdapter adapter) {
		return adapter.type;
	}

	public static ProgressDialog getProgressDialog(AddressBookAdapter adapter) {
		return adapter.progressDialog;
	}

	public AddressBookAdapter(Context context, List list, int type) {
		this.context = context;
		this.list = list;
		this.type = type;
		inflater = LayoutInflater.from(context);
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.please_wait));
		// Not cancelable, so the back key cannot close it; this class never shows it and only
		// dismisses it in sendAttentionRequest.
		progressDialog.setCancelable(false);
	}

	/**
	 * Replaces the list and redraws; a null list shows no rows because getCount then returns 0.
	 */
	public void setList(List list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		// Unlike getCount this has no null check, so it only holds for positions below getCount.
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AddressBookViewHolder holder;
		// Rows are recycled: a new view keeps its child views in an AddressBookViewHolder tag and
		// a reused view takes them back from that tag, so every field below must be set on each
		// bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.user_list_item_layout, null);
			holder = new AddressBookViewHolder();
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.user_list_item_userimg);
			holder.certIcon = (ImageView) convertView.findViewById(R.id.imgU);
			holder.nameText = (TextView) convertView.findViewById(R.id.user_list_item_username);
			holder.infoText = (TextView) convertView.findViewById(R.id.tv_extra_info);
			holder.itemLayout = convertView.findViewById(R.id.rl_user_list_item);
			holder.attentionLayout = convertView.findViewById(R.id.user_attention_llyt);
			holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.user_attention_iv);
			holder.contentText = (TextView) convertView.findViewById(R.id.header_user_attention_tv);
			convertView.setTag(holder);
		} else {
			holder = (AddressBookViewHolder) convertView.getTag();
		}
		ArrayOfVUser user = list.get(position);
		// A registered user gets the account name as title and the address-book name as subtitle.
		// An unregistered one gets userName as title and the mobile number as subtitle. A null in
		// either subtitle becomes an empty string.
		boolean registered = user.getUserId() > 0;
		String contactName = registered ? user.getUserContactName() : user.getUserName();
		holder.nameText.setText(registered ? user.getUserName() : contactName);
		// 已注册时显示通讯录中的名字，未注册时显示手机号
		holder.infoText.setText(registered ? (contactName == null ? "" : contactName)
				: (user.getMobile() == null ? "" : user.getMobile()));
		if (registered) {
			GlideUtils.displayImage(user.getUserPicUrl(), holder.avatarImage);
			UIUtils.getRenZhengImg(holder.certIcon, user);
			holder.avatarImage.setOnClickListener(new AddressBookItemClickListener(this, position));
			holder.itemLayout.setOnClickListener(new AddressBookContactClickListener(this, user));
		} else {
			holder.avatarImage.setImageResource(R.drawable.default_head);
			holder.certIcon.setVisibility(View.GONE);
			// The listeners are cleared because a recycled view may still carry those of a
			// registered row.
			holder.avatarImage.setOnClickListener(null);
			holder.itemLayout.setOnClickListener(null);
		}

		if (!registered) {
			holder.attentionLayout.setVisibility(View.VISIBLE);
			holder.verifiedIcon.setBackgroundResource(R.drawable.userinfo_bg_add);
			holder.contentText.setText(R.string.invite);
			holder.attentionLayout.setOnClickListener(new InviteClickListener(this, user));
		} else if (user.getUserId() == MainConstants.getAccount().getUserId()) {
			// 不能关注自己
			holder.attentionLayout.setVisibility(View.GONE);
		} else {
			holder.attentionLayout.setVisibility(View.VISIBLE);
			// 未给出关注状态时由关注标志得出：1未关注，2已关注，3相互关注
			if (user.getAttentionType() <= 0) {
				// Mutual is checked before follow, so an item with both flags gets 3; with
				// attentionType 0, isMutualIdol false and isFollow true the result is 2. The value
				// is written back to the item, so later binds skip this step.
				user.setAttentionType(user.isMutualIdol() ? 3 : user.isFollow() ? 2 : 1);
			}
			showAttention(this, user.getAttentionType(), holder.verifiedIcon, holder.contentText);
			holder.attentionLayout.setOnClickListener(new AttentionClickListener(this, position,
					user, position, holder));
		}
		return convertView;
	}

	private static void showAttention(AddressBookAdapter adapter, int attentionType,
			ImageView icon, TextView text) {
		// Any value other than 2 or 3, including 0, shows the follow state.
		if (attentionType == 3) {
			icon.setBackgroundResource(R.drawable.userinfo_bg_each_follow);
			text.setText("相互关注");
		} else if (attentionType == 2) {
			icon.setBackgroundResource(R.drawable.userinfo_bg_followed);
			text.setText("已关注");
		} else {
			icon.setBackgroundResource(R.drawable.userinfo_bg_add);
			text.setText("关注");
		}
	}

	/**
	 * 取消关注确认框：确认后发出取消关注请求
	 */
	public static void showUnfollowConfirm(AddressBookAdapter adapter, int attentionType,
			int targetUserId, ArrayOfVUser user, String userName, int index,
			ImageView icon, TextView text) {
		DialogHint hint = new DialogHint(adapter.context);
		// The same values are handed on to AttentionDialogClickListener, together with the dialog
		// itself.
		hint.setMessage("确认取消关注" + userName + "?").setButtons(
				new int[] { R.string.create, R.string.cancel },
				new AttentionDialogClickListener(adapter, hint, attentionType, targetUserId,
						user, index, icon, text)).show();
	}

	/**
	 * attentionType 1 follows the user; 2 and 3 (followed, mutual) unfollow. The icon and text
	 * show the new state when the server agrees.
	 */
	public static void sendAttentionRequest(final AddressBookAdapter adapter,
			final int attentionType, int targetUserId, final ArrayOfVUser user, int index,
			final ImageView icon, final TextView text) {
		String token = MainConstants.getAccount().getAccess_token();
		String url = attentionType == 1
				? UrlConstants.URL_FRIENDSHIPS_CREATE + "?" + UrlConstants.friendshipCreate(targetUserId, token)
				: UrlConstants.URL_FRIENDSHIPS_DESTROY + "?" + UrlConstants.friendshipDestroy(targetUserId, token);
		VolleyTools.requestString(url, new Response.Listener() {
			public void onResponse(Object response, Request request) {
				// Dismissed first in both callbacks, so the dialog closes whatever the outcome.
				adapter.progressDialog.dismiss();
				BooleanBean bean;
				try {
					// A reply that cannot be parsed is logged and dropped: the row and the item
					// stay as they were and no message is shown.
					bean = ParserJson.parseAttentionOrNot((String) response);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				// Error info stops the update only when dealError returns false; when it returns
				// true the result flag is still checked.
				if (bean.getErrorInfo() != null && !bean.getErrorInfo().dealError(adapter.context)) {
					return;
				}
				if (!bean.getBolean()) {
					Toast.makeText(adapter.context, attentionType == 1 ? R.string.add_attention_failure
							: R.string.cancel_attention_failure, Toast.LENGTH_SHORT).show();
					return;
				}
				if (attentionType == 1) {
					user.setFollow(true);
					// A successful follow becomes mutual only when the reply's isFollow is 3 and
					// is otherwise plain followed (2); an unfollow always sets the item back to 1,
					// whatever it was before.
					user.setAttentionType(bean.getIsFollow() == 3 ? 3 : 2);
				} else {
					user.setFollow(false);
					user.setAttentionType(1);
				}
				// Because the item itself was changed, the next getView finds attentionType above
				// 0 and shows the same state without deriving it again.
				showAttention(adapter, user.getAttentionType(), icon, text);
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error, Request request) {
				adapter.progressDialog.dismiss();
				// A network failure leaves the item and the row unchanged.
				Toast.makeText(adapter.context, R.string.getdataerror, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
