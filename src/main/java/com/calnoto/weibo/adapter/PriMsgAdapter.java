/*
 * Binds PriMessage objects to private-message rows that show the sender name, send time, a content
 * line and the avatar with its badge. Only messages with attach type 1 show their own text. Every
 * other type shows a placeholder string resource. A newly inflated row gets a holder stored as its
 * tag, and a recycled row reads it back. Each bind attaches a PriMsgDetailClickListener carrying
 * the message and its position, and that listener reaches the context through the static
 * getContext.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.UIUtils;

import java.util.List;

import unnamed.PriMsgDetailClickListener;

public class PriMsgAdapter extends BaseAdapter {

    private Context context = null;
    private List messages;

    private LayoutInflater inflater = null;
    public int total = 0;
    public static LinearLayout loadLayout;

    // Accessor used by the item click listener
    public static Context getContext(PriMsgAdapter adapter) {
        return adapter.context;
    }

    public PriMsgAdapter(Context context, List messages, ListView listview) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {


        // A null list counts as empty, but getItem and getView index it directly.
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

        PriMessage msg = (PriMessage) messages.get(position);

        PriMsgAdapter$WeiBoHolder holder = null;

        if (view == null) {

            view = inflater.inflate(R.layout.prim_item, null);

            holder = new PriMsgAdapter$WeiBoHolder(this);
            holder.wbicon = (ImageView) view.findViewById(R.id.prim_head_icon);
            holder.imgU = (ImageView) view
                    .findViewById(R.id.img_prim_large_v);
            holder.wbtext = (TextView) view.findViewById(R.id.prim_content);
            holder.wbtime = (TextView) view.findViewById(R.id.prim_time);
            holder.wbuser = (TextView) view.findViewById(R.id.prim_sender);
            view.setTag(holder);

        } else {
            holder = (PriMsgAdapter$WeiBoHolder) view.getTag();
        }

        // A message with no user shows an empty sender name.
        holder.wbuser.setText(msg.getUser() == null ? "" : msg.getUser()
                .getUserName());
        holder.wbtime.setText(msg.getSendTime());
        // Attach type 1 shows the content as spannable text.
        if (msg.getAttachType() == 1) {

            holder.wbtext.setText(msg.getContent(), BufferType.SPANNABLE);

        } else {
            // Attach types 2, 6 and 7 map to the placeholdText_pic, placeholdText_audio and
            // placeholdText_video strings. Any other type gets placeholdText_link.
            if (msg.getAttachType() == 2) {
                holder.wbtext.setText(R.string.placeholdText_pic);
            } else if (msg.getAttachType() == 6) {
                holder.wbtext.setText(R.string.placeholdText_audio);
            } else if (msg.getAttachType() == 7) {
                holder.wbtext.setText(R.string.placeholdText_video);
            } else {
                holder.wbtext.setText(R.string.placeholdText_link);
            }
        }

        String userIconUrl;
        // With no user the URL stays null, which leads to the default head image below.
        if (msg.getUser() == null) {
            userIconUrl = null;
        } else {
            userIconUrl = msg.getUser().getUserPicUrl();
        }
        // An empty or null URL shows the default head image, and the badge is updated only when a
        // URL is present.
        if (userIconUrl != null && !userIconUrl.equals("")) {

            GlideUtils.displayImage(userIconUrl, holder.wbicon);

            UIUtils.getRenZhengImg(holder.imgU, msg.getUser());
        } else {
            holder.wbicon.setImageResource(R.drawable.head_image_nosrc);
        }

        // A new listener is attached on each bind so a recycled row opens the message it now
        // shows.
        view.setOnClickListener(new PriMsgDetailClickListener(this, msg, position));

        return view;
    }


}
