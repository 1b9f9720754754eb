/*
 * Binds a list of video records to list rows, filling images, names, counts and times, and wiring
 * click listeners that each receive the adapter and, for most, the row's record. getView builds a
 * row and its holder once, stores the holder as the row's tag, and reuses it when the list
 * recycles that row. Both constructors create a cancelable progress dialog whose cancel listener
 * also gets the adapter. Static getters and setters expose the private request, URL, tag, header,
 * parameter, context and dialog fields to code outside the class.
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

import com.android.volley.Request;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVRepository;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.UIUtils;

import java.util.HashMap;
import java.util.List;

import unnamed.BigpicCancelListener;
import unnamed.BigpicVideoPlayClickListener;
import unnamed.BigpicVideoProfileClickListener;
import unnamed.BigpicVideoCommentClickListener;
import unnamed.BigpicVideoShareClickListener;
import unnamed.BigpicVideoSendClickListener;
import unnamed.DeleteVideoClickListener;

public class BigpicVideoAdapter extends BaseAdapter {
	private List videos;
	private Context context = null;
	private HashMap paramMap;
	private HashMap headerMap;
	private String requestUrl;
	private String requestTag;
	/**
	 * Stays -1 when the two-argument constructor is used; getView compares it with two fixed
	 * values to decide whether the shoot button is shown.
	 */
	private int videoType = -1;
	private Request videoRequest, photoRequest;
	private ProgressDialog progressDialog = null;
	private int selectedIndex = -1;

	public static Request getVideoRequest(BigpicVideoAdapter adapter) {
		return adapter.videoRequest;
	}

	/**
	 * Each static setter returns the value it stored, so a caller can assign and use it in one
	 * expression.
	 */
	public static Request setVideoRequest(BigpicVideoAdapter adapter, Request request) {
		adapter.videoRequest = request;
		return request;
	}

	public static String setRequestUrl(BigpicVideoAdapter adapter, String url) {
		adapter.requestUrl = url;
		return url;
	}

	public static HashMap setParamMap(BigpicVideoAdapter adapter, HashMap map) {
		adapter.paramMap = map;
		return map;
	}

	public static Request getPhotoRequest(BigpicVideoAdapter adapter) {
		return adapter.photoRequest;
	}

	public static Request setPhotoRequest(BigpicVideoAdapter adapter, Request request) {
		adapter.photoRequest = request;
		return request;
	}

	public static String setRequestTag(BigpicVideoAdapter adapter, String tag) {
		adapter.requestTag = tag;
		return tag;
	}

	public static HashMap setHeaderMap(BigpicVideoAdapter adapter, HashMap map) {
		adapter.headerMap = map;
		return map;
	}

	public static Context getContext(BigpicVideoAdapter adapter) {
		return adapter.context;
	}

	public static int getVideoType(BigpicVideoAdapter adapter) {
		return adapter.videoType;
	}

	public static ProgressDialog getProgressDialog(BigpicVideoAdapter adapter) {
		return adapter.progressDialog;
	}

	public static HashMap getParamMap(BigpicVideoAdapter adapter) {
		return adapter.paramMap;
	}

	public static String getRequestUrl(BigpicVideoAdapter adapter) {
		return adapter.requestUrl;
	}

	public static HashMap getHeaderMap(BigpicVideoAdapter adapter) {
		return adapter.headerMap;
	}

	public static String getRequestTag(BigpicVideoAdapter adapter) {
		return adapter.requestTag;
	}

	/**
	 * Leaves videoType at -1, so rows from this adapter keep the shoot button visible.
	 */
	public BigpicVideoAdapter(Context context, List videos) {
		this.context = context;
		this.videos = videos;
		initDialog();
	}

	public BigpicVideoAdapter(Context context, List videos, int videoType) {
		this.videoType = videoType;
		this.context = context;
		this.videos = videos;
		initDialog();
	}

	// 初始化进度条
	private void initDialog() {
		// The dialog needs the context, which is why both constructors assign it before calling
		// this method.
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new BigpicCancelListener (this));

	}

	@Override
	public int getCount() {
		LogUtil.e("videosize:" + (videos == null ? 0 : videos.size()));
		// A null list is treated as empty, so the list shows no rows instead of failing.
		return videos == null ? 0 : videos.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not check for a null list; it relies on callers passing only
		// positions below getCount.
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is just its position, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArrayOfVRepository vRepository = (ArrayOfVRepository) videos
				.get(position);
		if (vRepository == null) {
			return null;
		}
		BigpicVideoAdapter$VideoHolder holder;
		// Only a fresh row is inflated and has its views looked up; a recycled row takes the
		// holder it already carries.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.video_show_item, null);
			holder = new BigpicVideoAdapter$VideoHolder(this);
			holder.imgUserPic = (ImageView) convertView
					.findViewById(R.id.slow_forward_user_pic);
			holder.imgU = (ImageView) convertView.findViewById(R.id.img_u_man);
			holder.videoShootText = (TextView) convertView
					.findViewById(R.id.textview_shoot);
			holder.video_longtime = (TextView) convertView
					.findViewById(R.id.video_time_text);
			holder.video_img = (ImageView) convertView
					.findViewById(R.id.video_img);
			holder.commIView = (ImageView) convertView
					.findViewById(R.id.ImageView_bottom_button_center);
			holder.shareIView = (ImageView) convertView
					.findViewById(R.id.ImageView_bottom_button_right);
			holder.shootIView = (ImageView) convertView
					.findViewById(R.id.ImageView_bottom_button_left);
			holder.deleteIView = (ImageView) convertView
					.findViewById(R.id.delete_video_button);
			holder.user_name = (TextView) convertView
					.findViewById(R.id.video_userNcikname);
			holder.video_title = (TextView) convertView
					.findViewById(R.id.video_show_user_title);
			holder.video_play_count = (TextView) convertView
					.findViewById(R.id.video_play_num);
			holder.video_comment_count = (TextView) convertView
					.findViewById(R.id.video_show_user_weibocount_text);
			holder.create_time = (TextView) convertView
					.findViewById(R.id.video_create_time_textview);
			// The shoot button is hidden only here, when the row is created; this holds because
			// videoType is fixed for the adapter's lifetime, so recycled rows already have the
			// right visibility.
			if (videoType == 10157
					|| videoType == 10082)
				holder.shootIView.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (BigpicVideoAdapter$VideoHolder) convertView.getTag();
		}
		// Any exception during image and listener setup is swallowed. The text fields below are
		// still filled in that case.
		try {
			GlideUtils.displayImage(vRepository.getVideopic(), holder.video_img);
			// With no user attached to the record, a null URL is passed for the avatar.
			GlideUtils.displayImage(vRepository.getUser() == null ? null : vRepository.getUser().getUserPicUrl(), holder.imgUserPic);
			UIUtils.getRenZhengImg(holder.imgU, vRepository.getUser());
			// New listeners are attached on every bind, replacing those a recycled row held for
			// the record it showed before.
			holder.video_img
					.setOnClickListener(new BigpicVideoPlayClickListener (this, vRepository));
			holder.imgUserPic
					.setOnClickListener(new BigpicVideoProfileClickListener (this, vRepository));
			holder.commIView
					.setOnClickListener(new BigpicVideoCommentClickListener (this, vRepository));
			holder.shareIView
					.setOnClickListener(new BigpicVideoShareClickListener (this, vRepository));
			holder.shootIView
					.setOnClickListener(new BigpicVideoSendClickListener (this));
			// The delete button is shown only for videos whose user ID matches the signed-in
			// account.
			if (vRepository.getUserID() == MainConstants.getAccount()
					.getUserId()) {
				holder.deleteIView.setVisibility(View.VISIBLE);
				holder.deleteIView
						.setOnClickListener(new DeleteVideoClickListener (
								this, vRepository));
			}
			else
				holder.deleteIView.setVisibility(View.GONE);
		} catch (Exception e) {
		}
		holder.user_name.setText(vRepository.getUserName());
		holder.video_title.setText(vRepository.getTitle());
		// The count is followed by the character 次, so a play count of 12 is shown as "12次".
		holder.video_play_count.setText(vRepository.getPlayCount() + "次");
		holder.video_comment_count
				.setText(vRepository.getCommentCount() + "次");
		holder.video_longtime.setText(vRepository.getTimeLength());
		// The created date is formatted through MainConstants.getDataTime before it is shown.
		holder.create_time.setText(MainConstants.getDataTime(vRepository.getCreatedDate()));
		return convertView;
	}
}
