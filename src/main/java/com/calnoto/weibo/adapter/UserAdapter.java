/*
 * Binds a list of users to rows showing an avatar, a verification icon, the name, a follow-state
 * control and mode-specific extra text. getView derives each user's attention type (1 not
 * followed, 2 followed, 3 mutual) and wires click listeners to the row. The static methods form
 * the follow flow. showUnfollowDialog asks for confirmation. requestFollowChange sends a create or
 * destroy request through VolleyTools with response and error listeners. handleFollowResult
 * applies the answer to the views, the user object and a per-account local FOLLOW table.
 * handleFollowResult reads currentUser, so setCurrentUser must run before it.
 */
package com.calnoto.weibo.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DialogHint;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.StringUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

import unnamed.UserAttentionErrorListener;
import unnamed.UserAttentionResponseListener;
import unnamed.FollowDialogClickListener;
import unnamed.UserAttentionClickListener;
import unnamed.UserItemClickListener;

public class UserAdapter extends BaseAdapter {

	private List users;
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Static, so one reference is shared by every adapter instance.
	 */
	public static LinearLayout loadLayout;
	public int total = 0;
	private int selectedIndex = -1;
	/**
	 * The signed-in account's id, captured in init; it also names the local table FOLLOW<userId>.
	 */
	private int userId;

	private ProgressDialog progressDialog;
	/**
	 * The user whose follow state is changing. It is set through setCurrentUser and dereferenced
	 * by handleFollowResult without a null check.
	 */
	private ArrayOfVUser currentUser;
	private int mode;

	/**
	 * Returns the same user so a caller can assign and use it in one expression.
	 */
	public static ArrayOfVUser setCurrentUser(UserAdapter adapter, ArrayOfVUser user) {
		adapter.currentUser = user;
		return user;
	}

	public static List<ArrayOfVUser> getUsers(UserAdapter adapter) {
		return adapter.users;
	}

	public static ProgressDialog getProgressDialog(UserAdapter adapter) {
		return adapter.progressDialog;
	}

	public static Context getContext(UserAdapter adapter) {
		return adapter.context;
	}

	public static int getMode(UserAdapter adapter) {
		return adapter.mode;
	}

	public static int getUserId14(UserAdapter adapter) {
		return adapter.userId;
	}

	public UserAdapter(Context context, List users) {
		init(context, users);
	}

	/**
	 * With the two-argument constructor, mode stays 0. That matches none of getView's mode checks,
	 * so only the common fields are bound.
	 */
	public UserAdapter(Context context, List users, int mode) {
		init(context, users);
		this.mode = mode;
	}

	/**
	 * Requires a logged-in account, since MainConstants.getAccount() is dereferenced here.
	 * setCancelable(false) stops the back key from dismissing the dialog.
	 */
	private void init(Context context, List users) {
		this.context = context;
		this.users = users;
		inflater = LayoutInflater.from(context);
		userId = MainConstants.getAccount().getUserId();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.please_wait));
		progressDialog.setCancelable(false);
	}

	public int getCount() {
		if (null == users) {
			return 0;
		}
		return this.users.size();
	}

	/**
	 * Returns the position itself, not the user; the user objects are reached through getUsers.
	 */
	public Object getItem(int i) {
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ArrayOfVUser user = (ArrayOfVUser) this.users.get(position);
		WeiBoHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.user_list_item_layout,
					null);
			holder = new WeiBoHolder();
			holder.headImg = (ImageView) convertView
					.findViewById(R.id.user_list_item_userimg);
			holder.imgU = (ImageView) convertView
					.findViewById(R.id.imgU);
			holder.userName = (TextView) convertView
					.findViewById(R.id.user_list_item_username);
			holder.rl_user_list_item = (LinearLayout) convertView
					.findViewById(R.id.rl_user_list_item);

			holder.tl_detail_data = (TableLayout) convertView
					.findViewById(R.id.tl_detail_data);

			holder.tv_fans = (TextView) convertView
					.findViewById(R.id.tv_fans);

			holder.tv_atta = (TextView) convertView
					.findViewById(R.id.tv_atta);

			holder.tv_weibo = (TextView) convertView
					.findViewById(R.id.tv_weibo);

			holder.bt_care = (Button) convertView.findViewById(R.id.bt_care);

			holder.tv_relateuser = (TextView) convertView
					.findViewById(R.id.tv_relateuser);

			holder.tv_extra_info = (TextView) convertView
					.findViewById(R.id.tv_extra_info);
			holder.userAttentionLlyt = (RelativeLayout) convertView.findViewById(R.id.user_attention_llyt);
			holder.user_attention_iv = (ImageView) convertView.findViewById(R.id.user_attention_iv);
			holder.header_user_attention_tv = (TextView) convertView.findViewById(R.id.header_user_attention_tv);

			// Runs only when a row is inflated, so this layout change travels with the view when
			// it is recycled.
			if (mode == 10055) {
				holder.tv_relateuser.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.imgO).setVisibility(
						View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (WeiBoHolder) convertView.getTag();
		}

		// The button is only hidden here and never made visible again in this method.
		if(mode==10027){ //此模式不显示关注按钮
			holder.bt_care.setVisibility(View.GONE);
		}

		holder.tl_detail_data.setVisibility(View.VISIBLE);

		GlideUtils.displayImage(user.getUserPicUrl(),
				holder.headImg);

		UIUtils.getRenZhengImg(holder.imgU, user);

		((TextView) holder.userName).setText(user.getUserName());

		holder.userAttentionLlyt.setVisibility(View.VISIBLE);
		// The signed-in user gets no follow control on their own row.
		if (((ArrayOfVUser)users.get(position)).getUserId() == MainConstants.getAccount().getUserId()) {
			holder.userAttentionLlyt.setVisibility(View.GONE);
		} else {
			holder.userAttentionLlyt.setVisibility(View.VISIBLE);
		}

		// A positive attention type from an earlier bind or follow change is used directly. 1
		// shows the add icon with "关注", 2 the followed icon, 3 the mutual icon.
		if (((ArrayOfVUser)users.get(position)).getAttentionType() > 0) {
			if (((ArrayOfVUser)users.get(position)).getAttentionType() == 1) {
				holder.user_attention_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.userinfo_bg_add));
				holder.header_user_attention_tv.setText("关注");
			} else if (((ArrayOfVUser)users.get(position)).getAttentionType() == 2) {
				holder.user_attention_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.userinfo_bg_followed));
				holder.header_user_attention_tv.setText("已关注");
			} else if (((ArrayOfVUser)users.get(position)).getAttentionType() == 3) {
				holder.user_attention_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.userinfo_bg_each_follow));
				holder.header_user_attention_tv.setText("相互关注");
			}

		} else {
			// Otherwise the type is derived from the server flags, mutual checked before follow,
			// and written back so later binds of this row take the branch above. For example,
			// isMutualIdol false and isFollow true give "已关注" and type 2.
			if (((ArrayOfVUser)users.get(position)).isMutualIdol()) {
				holder.user_attention_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.userinfo_bg_each_follow));
				holder.header_user_attention_tv.setText("相互关注");
				((ArrayOfVUser)users.get(position)).setAttentionType(3);
			} else {
				if (((ArrayOfVUser)users.get(position)).isFollow()) {
					holder.user_attention_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.userinfo_bg_followed));
					holder.header_user_attention_tv.setText("已关注");
					((ArrayOfVUser)users.get(position)).setAttentionType(2);
				} else {
					holder.user_attention_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.userinfo_bg_add));
					holder.header_user_attention_tv.setText("关注");
					((ArrayOfVUser)users.get(position)).setAttentionType(1);
				}
			}
		}

		// Modes 10058 and 10187 cap the name at 7 ems and fall through, so they also show the last
		// status content, or an empty string when there is none.
		switch (mode) {
		case 10058:
		case 10187:
			holder.userName.setMaxEms(7);
			// 继续显示最新一条微博
		case 10026:
		case 10027:
		case 10028:
		case 10029:
		case 10056:
		case 10060:

			if (user.getLastStatus() != null) {
				holder.tv_extra_info.setText(user
						.getLastStatus().getContent());
			} else {
				holder.tv_extra_info.setText("");
			}
			break;

		// Recommended-user rows put the related-user count in front of a tip chosen by
		// recommendation type. For example, count 3 with type 2 gives "3" followed by the new-user
		// tip. Unknown types leave the text as it was.
		case 10055:
			holder.userName.setMaxEms(5);
			int count = 0;
			if (user.getRelateUser() != null) {
				count = user.getRelateUser().getCount();
			} else {
				count = 0;
			}

			switch (user.getRecType()) {
			case 1:
				holder.tv_relateuser.setText(count
						+ context
								.getString(R.string.recommend_user_tip_common_follow_user));
				break;

			case 2:
				holder.tv_relateuser.setText(count
						+ context
								.getString(R.string.recommend_user_tip_new_user));
				break;

			case 3:
				holder.tv_relateuser.setText(count
						+ context
								.getString(R.string.recommend_user_tip_hot_user));
				break;

			case 4:
				holder.tv_relateuser.setText(count
						+ context
								.getString(R.string.recommend_user_tip_video_user));
				break;

			default:
				break;
			}
			break;

		case 10159:
			// Tab and space put a gap between the video icon drawn at the text's left and the
			// count.
			holder.tv_extra_info.setVisibility(View.VISIBLE);
			holder.tv_extra_info.setCompoundDrawablesWithIntrinsicBounds((R.drawable.video_user_iv), 0, 0, 0);
			holder.tv_extra_info.setText("\t "+ user.getVideoCount());
			break;
		case 10104:
		case 10105:
		case 10106:
		case 10107:
			// The labels come from string resources, and the raw counts are appended with no
			// separator.
			holder.tv_fans.setText(context.getString(R.string.fansnum) + user.getFansCount());
			holder.tv_atta.setText(context.getString(R.string.follownum) + user.getFollowerCount());
			holder.tv_weibo.setText(context.getString(R.string.weibonum) + user.getBlogCount());
			break;
		default:
			break;
		}

		// The listener gets the holder, which gives it this row's follow icon and text to update.
		holder.userAttentionLlyt.setOnClickListener(new UserAttentionClickListener(this, position, holder, position));

		holder.rl_user_list_item
				.setOnClickListener(new UserItemClickListener(this, position));

		return convertView;
	}

	/**
	 * 取消关注确认框
	 */
	public static DialogHint showUnfollowDialog(UserAdapter adapter, final int position,
			final ArrayOfVUser user, final ImageView follow,
			final TextView follow_text) {
		// The confirm and cancel buttons are both handled by one FollowDialogClickListener. It
		// receives the dialog, position, user and the two views to update.
		DialogHint dialog = new DialogHint(adapter.context);
		dialog.setMessage(
				"确认取消关注"
						+ user.getUserName() + "?")
				.setButtons(
						new int[] { R.string.create, R.string.cancel },
						new FollowDialogClickListener(adapter, dialog, position,
								user, follow, follow_text)).show();
		return dialog;
	}

	public static void requestFollowChange(UserAdapter adapter, int click_type, ArrayOfVUser user,
			int target_userid, ImageView follow, TextView follow_text) {
		// Type 1 (not followed) builds the create URL; types 2 and 3 (followed, mutual) share the
		// destroy URL. Both carry the target id and the account's access token as query
		// parameters.
		String url = null;
		switch (click_type) {
		case 1:
			url = UrlConstants.URL_FRIENDSHIPS_CREATE
					+ "?"
					+ UrlConstants.friendshipCreate(target_userid,
							MainConstants
									.getAccount().getAccess_token());
			break;

		case 2:

		case 3:
			url = UrlConstants.URL_FRIENDSHIPS_DESTROY
					+ "?"
					+ UrlConstants.friendshipDestroy(target_userid,
							MainConstants
									.getAccount().getAccess_token());
			break;
		}
		// The response listener is given the click type, user and views, so the answer lands on
		// the same row; failures go to the error listener.
		VolleyTools.requestString(
				url,
				new UserAttentionResponseListener(adapter, click_type, user,
						follow, follow_text),
				new UserAttentionErrorListener(adapter));
	}

	/**
	 * Only a true getBolean counts as success; otherwise a toast reports the failure and nothing
	 * else changes.
	 */
	public static void handleFollowResult(UserAdapter adapter, int click_type, ArrayOfVUser user,
                                    BooleanBean booleanBean, ImageView follow, TextView follow_text) {
		switch (click_type) {
		case 1:
			if (booleanBean.getBolean()) {
				adapter.currentUser.setFollow(true);
				// isFollow tells whether the new follow is mutual (3) or one-way (2). Any other
				// value leaves the text and icon untouched, although currentUser is still marked
				// as followed.
				if(booleanBean.getIsFollow()==3){
					follow_text.setText("相互关注");
					user.setAttentionType(3);
					follow.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.userinfo_bg_each_follow));
				}else if(booleanBean.getIsFollow()==2){
					follow_text.setText("已关注");
					user.setAttentionType(2);
					follow.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.userinfo_bg_followed));
				}

				// The local follow list is updated only if this account's table already exists.
				if (DB.getInstance(adapter.context).tabbleIsExist(
						"FOLLOW" + adapter.userId)) {
					// The row holds the id, an index letter, the name, empty info and the avatar
					// URL. The letter is the pinyin initial of a Chinese first character (张 →
					// "zhang1" → "Z"). Otherwise it is the first character uppercased ("alice" →
					// "A"). An empty name throws at charAt(0).
					Object[] args = new Object[] {
							adapter.currentUser.getUserID(),
							StringUtils.isChinese(adapter.currentUser.getUserName()
									.charAt(0) + "") ? PinyinHelper
									.toHanyuPinyinStringArray(
											adapter.currentUser.getUserName()
													.charAt(0))[0]
									.substring(0, 1).toUpperCase()
									: (adapter.currentUser.getUserName().charAt(0) + "")
											.toUpperCase(),
							adapter.currentUser.getUserName(),
							"",
							adapter.currentUser
									.getUserPicUrl() };
					DB.getInstance(adapter.context).execSQL(
							"INSERT INTO FOLLOW" + adapter.userId
									+ "(followuserid,letter,username,info,userimg) values(?,?,?,?,?)",
							args);
				}
			} else {
				Toast.makeText(adapter.context,
						R.string.add_attention_failure, Toast.LENGTH_SHORT)
						.show();
			}
			break;

		case 2:
		case 3:
			// Success resets the row to the plain follow state with type 1 and removes the user
			// from the local table by id.
			if (booleanBean.getBolean()) {
				follow.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.userinfo_bg_add));
				follow_text.setText("关注");
				adapter.currentUser.setFollow(false);
				user.setAttentionType(1);
				if (DB.getInstance(adapter.context).tabbleIsExist(
						"FOLLOW" + adapter.userId)) {
					String sql = "delete from FOLLOW" + adapter.userId
							+ " where followuserid = "
							+ adapter.currentUser.getUserID();
					DB.getInstance(adapter.context).execSQL(sql);
				}
			} else {
				Toast.makeText(adapter.context,
						R.string.cancel_attention_failure,
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * View references looked up once per inflated row and kept as that row's tag.
	 */
	public class WeiBoHolder {
		public LinearLayout rl_user_list_item;// 列表子项的父控件
		public ImageView headImg;// 头像
		public ImageView imgU;// 身份图标
		public TextView userName;// 用户名
		public Button bt_care;// 关注
		public TextView tv_relateuser;// 相关用户
		public TextView tv_extra_info;// 附加信息
		public TextView tv_fans, tv_weibo, tv_atta;
		public TableLayout tl_detail_data;
		public RelativeLayout userAttentionLlyt;
		public ImageView user_attention_iv;
		public TextView header_user_attention_tv;
	}
}
