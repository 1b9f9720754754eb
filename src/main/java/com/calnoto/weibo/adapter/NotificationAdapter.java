/*
 * Binds a list of SystemMessage objects to notification rows that show the sender name, send time,
 * content text and the sender's avatar with a badge set through UIUtils. A newly inflated row gets
 * a WeiBoHolder stored as its tag, and a recycled row gets its holder back from that tag. Tapping
 * the avatar area passes the message to NotificationAvatarClickListener, which reaches the context
 * through the static getContext.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.SystemMessage;
import com.calnoto.weibo.myview.BlogTextView;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.UIUtils;

import java.util.List;

import unnamed.NotificationAvatarClickListener;

public class NotificationAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Kept as the reference passed in. getCount treats null as empty, but getItem and getView
     * index the list directly.
     */
    private List messages;

    private LayoutInflater inflater = null;
    public int total = 0;
    public static LinearLayout loadLayout;

    // Accessor used by the avatar click listener
    public static Context getContext(NotificationAdapter adapter) {
        return adapter.context;
    }

    public NotificationAdapter(Context context, List messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {


        return messages == null ? 0 : messages.size();
    }


    @Override
    public Object getItem(int arg0) {
        return messages.get(arg0);
    }


    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        SystemMessage msg = (SystemMessage) messages.get(position);

        if (msg == null) {
            // A null entry produces no row view.
            return null;
        }

        NotificationAdapter$WeiBoHolder holder = null;

        // Only a fresh view needs inflating and its child views looked up. A recycled view already
        // carries its holder.
        if (view == null) {

            view = inflater.inflate(R.layout.notification_item, null);
            holder = new NotificationAdapter$WeiBoHolder(this);

            holder.head_layout = (FrameLayout) view.findViewById(R.id.head_layout);
            holder.wbicon = (ImageView) view.findViewById(R.id.msg_head_icon);
            holder.imgU = (ImageView) view.findViewById(R.id.img_large_v_one);
            holder.wbtext = (BlogTextView) view.findViewById(R.id.msg_content);
            holder.wbtime = (TextView) view.findViewById(R.id.msg_time);
            holder.wbuser = (TextView) view.findViewById(R.id.msg_sender);
            view.setTag(holder);

        } else {
            holder = (NotificationAdapter$WeiBoHolder) view.getTag();
        }

        holder.wbuser.setText(msg.getUser().getUserName());
        holder.wbtime.setText(msg.getSendTime());
        // The SPANNABLE buffer type lets spans be applied to the text after it is set.
        holder.wbtext.setText(msg.getContent(), BufferType.SPANNABLE);
        holder.wbtext.textHighLight(false);

        String userIconUrl = msg.getUser().getUserPicUrl();
        // The avatar and avatar click are set only when the picture URL is non-null and non-empty;
        // otherwise the default head image is shown and the avatar click is cleared.
        if (userIconUrl != null && !userIconUrl.equals("")) {
            holder.head_layout.setVisibility(View.VISIBLE);
            GlideUtils.displayImage(userIconUrl, holder.wbicon);

            // The badge is updated in both branches so a recycled row always shows the badge for
            // the current sender.
            UIUtils.getRenZhengImg(holder.imgU, msg.getUser());

            holder.head_layout.setOnClickListener(new NotificationAvatarClickListener(this, msg));
        } else {
            holder.wbicon.setImageResource(R.drawable.head_image_nosrc);
            UIUtils.getRenZhengImg(holder.imgU, msg.getUser());
            // The listener is cleared because a recycled row may still hold the avatar click
            // handler of an earlier message.
            holder.head_layout.setOnClickListener(null);
        }

        return view;
    }


}
