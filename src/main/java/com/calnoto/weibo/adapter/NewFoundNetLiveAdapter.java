/*
 * Binds NewFoundNetLive items to rows whose layout depends on status and on a fixed display mode.
 * Status "0" and "1" both go through bindStatus, each with its own label, background image, icon
 * and text colour, and split the formatted start time into time, date and weekday. Any other
 * status hides those containers and shows the item's image, or a default image when imgurl is
 * blank. A display mode of 0 then fills the start-time line; any other mode hides it and the
 * status container and shows the description instead. Each row gets a click listener built from
 * the adapter and its item.
 */
package com.calnoto.weibo.adapter;

import com.calnoto.weibo.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.StringUtils;

import java.util.Date;
import java.util.List;

import unnamed.NewFoundNetLiveClickListener;

public class NewFoundNetLiveAdapter extends BaseAdapter {

    protected LayoutInflater inflater = null;
    /**
     * May be null: getCount then reports 0, so getView is never asked for a row.
     */
    protected List netLives;
    public Context context;
    /**
     * Fixed at construction, so every row uses the same branch. The views that the non-zero branch
     * shows never need to be hidden again.
     */
    private int displayMode = 0;//显示模式，为0时显示开始时间，否则显示简介
    
    public NewFoundNetLiveAdapter(Context context, List netLives, int displayFlag) {
        this.netLives = netLives;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.displayMode = displayFlag;
        LogUtil.i("NewFoundNetLiveAdapter_netLives_size: "+(netLives == null ? 0 : netLives.size()));
    }

    @Override
    public int getCount() {

        return netLives == null ? 0 : netLives.size();
    }

    @Override
    public Object getItem(int position) {
        return netLives == null ? null : netLives.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {

        // The item is cast before the holder exists; every element must be a NewFoundNetLive.
        final NewFoundNetLive netlive = (NewFoundNetLive) netLives.get(position);

        NewFoundNetLiveAdapter$HotNetliveHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.newfound_netlive_item, null);
            holder = new NewFoundNetLiveAdapter$HotNetliveHolder(this);

            holder.netLiveTitle = (TextView) convertView.findViewById(R.id.net_live_title);
            holder.netLiveContent = (TextView) convertView.findViewById(R.id.net_live_content);
            holder.netLiveIv = (ImageView) convertView.findViewById(R.id.net_live_iv);
            holder.netLiveStatus = (TextView) convertView.findViewById(R.id.net_live_status);
            holder.netLiveStartTime = (TextView) convertView.findViewById(R.id.net_live_start_time);
            holder.timeContainer = (LinearLayout) convertView.findViewById(R.id.net_live_date_ll);
            holder.netLiveTime = (TextView) convertView.findViewById(R.id.net_live_time_tv);
            holder.netLiveDate = (TextView) convertView.findViewById(R.id.net_live_date_tv);
            holder.statusContainer = (RelativeLayout) convertView.findViewById(R.id.net_live_state_rl);
            holder.netLiveWeek = (TextView) convertView.findViewById(R.id.net_live_week);
            holder.netLiveStatusShow = (TextView) convertView.findViewById(R.id.net_live_state_tv);
            convertView.setTag(holder);
        } else {
            holder = (NewFoundNetLiveAdapter$HotNetliveHolder)convertView.getTag();
        }

		// 将秒转换成日期
		String startTimeStr = StringUtils.formatToDate(new Date(
				Long.valueOf(netlive.getStartTime()) * 1000));
        
        LogUtil.d("newfound  status:"+netlive.getStatus()+" name:"+netlive.getTitle()+":"+netlive.getLid());
        // The status is compared with equals on the item's value, so a null status throws. Only
        // "0" and "1" get the status layout.
        if (netlive.getStatus().equals("0")) {
        	bindStatus(holder, context.getResources()
    				.getString(R.string.advance),R.drawable.img_preview_bg,context.getResources()
					.getDrawable(R.drawable.img_advance), context
					.getResources().getColor(R.color.advance_text_color), startTimeStr);
        } else if (netlive.getStatus().equals("1")) {
        	bindStatus(holder, context.getResources()
    				.getString(R.string.liveing),R.drawable.img_liveing_bg,context.getResources()
					.getDrawable(R.drawable.img_liveing), context
					.getResources().getColor(R.color.liveing_text_color), startTimeStr);
        } else {
        	holder.timeContainer.setVisibility(View.GONE);
        	holder.statusContainer.setVisibility(View.GONE);
        	// Only this branch makes the start-time line visible. For statuses "0" and "1",
        	// bindStatus hides it, so in mode 0 its text is set but not shown.
        	holder.netLiveStartTime.setVisibility(View.VISIBLE);
        	// trim makes a blank or whitespace-only URL count as missing; a null imgurl throws
        	// here.
        	if(netlive.getImgurl().trim().equals("")){
        		Glide.with(context).asDrawable().load(R.drawable.img_netlive_default).into(holder.netLiveIv);//设置图标
        	}else{
                GlideUtils.displayImage(context, netlive.getImgurl(), holder.netLiveIv);
        	}
        }
    
        holder.netLiveTitle.setText(netlive.getTitle());
        
        // This runs after the status branches, so in a non-zero mode it overrides bindStatus. For
        // example, status "1" in mode 1 keeps timeContainer visible but hides statusContainer and
        // shows the description.
        if(displayMode==0){
            // Seconds are multiplied by 1000 into milliseconds, and the result is formatted with
            // formatDate, not the formatToDate used for the status layout.
            holder.netLiveStartTime.setText("时间:"+StringUtils.formatDate(new Date(Long.valueOf(netlive.getStartTime())*1000)));//设置时间
        }else{
        	holder.netLiveStartTime.setVisibility(View.GONE);
        	holder.statusContainer.setVisibility(View.GONE);
        	holder.netLiveContent.setText(netlive.getDes());
        	holder.netLiveContent.setVisibility(View.VISIBLE);
        }
        
        // A new listener per bind captures this row's item, so a recycled view never acts on the
        // item it showed before.
        convertView.setOnClickListener(new NewFoundNetLiveClickListener(this, netlive));

        return convertView;

    }

    /**
     * imgId is loaded into the main image, and the time, date and weekday pieces are all cut from
     * the same formatted string by StringUtils.
     */
    @SuppressLint("NewApi") private void bindStatus(NewFoundNetLiveAdapter$HotNetliveHolder holder, String statusStr,int imgId, Drawable statusIcon, int color,
			String startTimeStr){
    	    
    	    Glide.with(context).asDrawable().load(imgId).into(holder.netLiveIv);
    	    
			holder.timeContainer.setVisibility(View.VISIBLE);
			holder.netLiveStartTime.setVisibility(View.GONE);
			holder.statusContainer.setVisibility(View.VISIBLE);
			holder.netLiveTime.setText(StringUtils.subHM(startTimeStr));//设置时间
			holder.netLiveDate.setText(StringUtils.subYR(startTimeStr));//设置日期
			holder.netLiveWeek.setText(StringUtils.subWeek(startTimeStr));//设置星期

			holder.netLiveStatusShow.setText(statusStr);//设置文字
			holder.netLiveStatusShow.setTextColor(color);//设置文字颜色

			// 给statusShow的左侧画上图标
			statusIcon.setBounds(0, 0, statusIcon.getMinimumWidth(),
					statusIcon.getMinimumHeight());
			
			// setCompoundDrawables draws only within the drawable's bounds, which is why the
			// bounds are set from its minimum size just before this call.
			holder.netLiveStatusShow.setCompoundDrawables(statusIcon, null, null,
					null);//设置状态图标
	}
   
}
