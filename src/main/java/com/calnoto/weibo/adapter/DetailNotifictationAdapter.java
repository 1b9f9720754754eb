/*
 * Shows a private message conversation in a list, reading the message list from its end, so
 * position 0 shows the last element. Each message is either the signed-in account's own, shown in
 * the detail_notification layout, or the other side's, shown in detail_notification_r, and the two
 * kinds are recycled separately. Rows choose an avatar from the conversation partner or the
 * account and attach listeners for message options and for the sender. The static deleteMessage
 * sends a destroy request whose response goes to a listener given the adapter.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.NotificationUser;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.BlogTextView;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.List;

import unnamed.DeletePriMsgHandler;
import unnamed.MessageOptionsClickListener;
import unnamed.PriMsgSenderClickListener;
import unnamed.DeletePriMsgResponseListener;

public class DetailNotifictationAdapter extends BaseAdapter {
	private NotificationUser notification;
	private List messages;
	private LayoutInflater inflater;
	private ClipboardManager clipboardManager;
	private Context context = null;
	/**
	 * Built once per adapter with a reference to it.
	 */
	private Handler handler = new DeletePriMsgHandler (this);

	public static Context getContext(DetailNotifictationAdapter adapter) {
		return adapter.context;
	}

	public static void deleteMessage(DetailNotifictationAdapter adapter, int id) {
		HashMap params = new HashMap();
		// The id is sent as text, so a message id of 42 becomes "42".
		params.put("messageid", id + "");
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		VolleyTools.requestString(UrlConstants.URL_MESSAGES_DESTROY, params,
				new DeletePriMsgResponseListener (adapter), null);
	}

	public static ClipboardManager getClipboardManager(DetailNotifictationAdapter adapter) {
		return adapter.clipboardManager;
	}

	public static NotificationUser getNotification(DetailNotifictationAdapter adapter) {
		return adapter.notification;
	}

	public DetailNotifictationAdapter(Context context, List messages,
			NotificationUser notification, ListView listView) {
		this.context = context;
		this.notification = notification;
		this.messages = messages;
		inflater = LayoutInflater.from(context);
		// Uses the text-package ClipboardManager taken from the system clipboard service; it is
		// exposed through the static getter.
		clipboardManager = (ClipboardManager) context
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reverses the index: with 5 messages, position 0 reads index 4 and position 4 reads index
		// 0.
		PriMessage message = (PriMessage) messages.get(messages.size()
				- position - 1);
		// Must agree with the layout chosen below, because ListView hands back recycled rows only
		// of the same type.
		int type = getItemViewType(position);
		DetailNotifictationAdapter$WbHolder holder;
		if (convertView == null) {
			if (type == 0) {
				convertView = inflater.inflate(R.layout.detail_notification,
						null);
			} else {
				convertView = inflater.inflate(R.layout.detail_notification_r,
						null);
			}
			holder = new DetailNotifictationAdapter$WbHolder(this);
			holder.wbuser = (TextView) convertView.findViewById(R.id.wbuser);
			holder.wbtime = (TextView) convertView.findViewById(R.id.wbtime);
			holder.wbtext = (BlogTextView) convertView.findViewById(R.id.wbtext);
			holder.comment_c = (ImageView) convertView
					.findViewById(R.id.comment_c);
			holder.imgU = (ImageView) convertView.findViewById(R.id.img_u_man);
			convertView.setTag(holder);
		} else {
			holder = (DetailNotifictationAdapter$WbHolder) convertView.getTag();
		}
		// Reset on every bind, so a recycled row shows no background color left from an earlier
		// bind.
		convertView.setBackgroundColor(Color.TRANSPARENT);
		String url = null;
		// For the account's own messages, the partner's picture is used when the message's user id
		// is the partner's, otherwise the account's own; for the partner's messages it is always
		// the partner's.
		if (type == 0) {
			if (message.getUserid() == notification.getUser().getUserID()) {
				url = notification.getUser().getUserPicUrl();
			} else {
				url = MainConstants.getAccount().getUser().getUserPicUrl();
			}
		} else {
			url = notification.getUser().getUserPicUrl();
		}
		// A null or empty URL falls back to the default head drawable, and the badge is set only
		// when a URL exists.
		if (url != null && !url.equals("")) {
			GlideUtils.displayImage(url, holder.comment_c);
			UIUtils.getRenZhengImg(holder.imgU, notification.getUser());
		} else {
			holder.comment_c
					.setImageResource(R.drawable.selector_user_head_pic);
		}
		String user = message.getSendeName();
		// A message whose sender name equals the account's user name is shown as sent by 我.
		if (user.equals(MainConstants.getAccount().getUserName())) {
			user = "我";
		}
		holder.wbuser.setText(user);
		holder.wbtime.setText(message.getSendTime());
		holder.wbtext.setText(message.getContent());
		holder.wbtext.textHighLight(true);
		holder.wbtext.setMovementMethod(LinkMovementMethod.getInstance());
		// Listeners are replaced on each bind, so they always refer to the message now shown in
		// the row.
		holder.wbtext.setOnClickListener(new MessageOptionsClickListener (
				this, message));
		holder.comment_c
				.setOnClickListener(new PriMsgSenderClickListener (this,
						message));
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Two types match the two layouts that getView inflates.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Compares the sender id with the account's id; a null list yields type 1.
		if (messages != null) {
			PriMessage message = (PriMessage) messages.get(messages.size()
					- position - 1);
			if (message.getSenderID() == MainConstants.getAccount().getUserId()) {
				return 0;
			} else {
				return 1;
			}
		}
		return 1;
	}
}
