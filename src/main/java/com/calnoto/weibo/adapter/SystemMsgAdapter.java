/*
 * Renders system messages as a chat list with two layouts. Messages whose sender id matches the
 * logged-in account use one layout, and all others use the second; getViewTypeCount lets the list
 * recycle each kind separately. Each bind picks an avatar URL and sets the sender name, which is
 * replaced by a string resource when it equals the account's own name, along with the time and the
 * text. It then attaches a long-click listener and an avatar-click listener built with this
 * adapter. Static getters expose the context, clipboard and NotificationUser outside the class.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.NotificationUser;
import com.calnoto.weibo.bean.SystemMessage;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.BlogTextView;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.UIUtils;

import java.util.List;

import unnamed.SystemMsgLongClickListener;
import unnamed.SystemMsgOpenProfileListener;

public class SystemMsgAdapter extends BaseAdapter {

	private List messages;
	private LayoutInflater inflater;
	private ClipboardManager clipboard;
	private NotificationUser user;
	private Context context = null;

	public static Context getContext(SystemMsgAdapter adapter) {
		return adapter.context;
	}

	public static ClipboardManager getClipboard(SystemMsgAdapter adapter) {
		return adapter.clipboard;
	}

	public static NotificationUser getNotificationUser(SystemMsgAdapter adapter) {
		return adapter.user;
	}

	public SystemMsgAdapter(Context context, List list,
			NotificationUser nuser2) {
		this.context = context;
		this.user = nuser2;
		this.messages = list;
		this.inflater = LayoutInflater.from(context);
		// The cast works because the clipboard service returns android.content.ClipboardManager,
		// which extends the android.text type used here.
		clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		SystemMsgAdapter$WbHolder holder;
		final SystemMessage sysmsg = (SystemMessage) messages.get(position);
		// The type decides both the layout that is inflated and the avatar rule below. Because two
		// view types are declared, a recycled convertView always comes from a row of the same
		// type.
		int type = getItemViewType(position);

		if (convertView == null) {
			if (type == 0)
				view = inflater.inflate(R.layout.sysheadmsg_item_my, null);
			else
				view = inflater.inflate(R.layout.sysheadmsg_item_to, null);
			holder = new SystemMsgAdapter$WbHolder(this);
			holder.wbuser = (TextView) view
					.findViewById(R.id.msgitem_tv_replyname);
			holder.wbtime = (TextView) view
					.findViewById(R.id.msgitem_tv_replytime);
			holder.wbtext = (BlogTextView) view
					.findViewById(R.id.msgitem_tv_replycontent);
			holder.comment_c = (ImageView) view
					.findViewById(R.id.msgitem_iv_head_in);
			holder.imgU = (ImageView) view
					.findViewById(R.id.msgitem_iv_headphoto);
			
			view.setTag(holder);
		} else {
			holder = (SystemMsgAdapter$WbHolder) convertView.getTag();
			view = convertView;
		}
		// The background is reset to transparent on every bind.
		view.setBackgroundColor(Color.TRANSPARENT);
		String headUrl = "";
		// For the account's own messages, the avatar is the message user's picture when that
		// user's id equals the message's userid, and otherwise the account's own picture. For all
		// other messages it is the message user's picture.
		if (type == 0) {
			if (sysmsg.getUserid() == sysmsg.getUser().getUserID())
				headUrl = sysmsg.getUser().getUserPicUrl();
			else
				headUrl = MainConstants.getAccount().getUser().getUserPicUrl();
		} else {
			headUrl = sysmsg.getUser().getUserPicUrl();
		}
		
		// A null or empty URL falls back to default_head. Otherwise the second image view is
		// filled from the adapter's NotificationUser, not from this message.
		if (headUrl != null && !headUrl.equals("")) {
			GlideUtils.displayImage(headUrl, holder.comment_c);
			UIUtils.getRenZhengImg(holder.imgU, user.getUser());
		}else{
			holder.comment_c.setImageResource(R.drawable.default_head);
		}
		String name = sysmsg.getSendeName();

		// equals is called on getSendeName, so the sender name must not be null.
		if (name.equals(MainConstants.getAccount().getUserName())) {
			name = context.getString(R.string.sms_sayby);
		}
		holder.wbuser.setText(name);
		holder.wbtime.setText(sysmsg.getSendTime());
		holder.wbtext.setText(sysmsg.getContent());
		holder.wbtext.textHighLight(false);
		// New listeners are attached on each bind, so they hold the current message rather than
		// one from a previously bound position.
		view.setOnLongClickListener(new SystemMsgLongClickListener(this, sysmsg));
		holder.comment_c.setOnClickListener(new SystemMsgOpenProfileListener(this));
		return view;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The type is read from the message at the same position that is bound. A null list gives type 1.
		if(messages!=null && ((SystemMessage)messages.get(position)).getSenderID() == MainConstants.getAccount().getUserId())
			return 0;
		else
			return 1;
	}

	/**
	 * getItemViewType returns only 0 or 1, which fits within this count.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
}
