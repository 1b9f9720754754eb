/*
 * Shows hot microblogs two per row in a list. getCount gives the number of rows, rounded up;
 * getView picks the blogs at indices 2 * row and 2 * row + 1, and bindItem fills each half or
 * hides it when no blog is there. Cell images are square and sized from the screen width in the
 * constructor.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.RoundedImageView;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.UIUtils;

import java.util.List;

import unnamed.HotBlogClickListener;
import unnamed.HotRecommendViewHolder;

public class HotRecommendAdapter extends BaseAdapter {
	private List blogs;
	private Context context;
	/**
	 * Each image is half of the screen width less 30 dp, and square; for example a 1080 px screen
	 * at density 3 gives (1080 - 90) / 2 = 495 px.
	 */
	private int itemWidth, itemHeight;
	/**
	 * Holder of the row being bound, replaced on each getView call.
	 */
	private HotRecommendViewHolder holder = null;
	/**
	 * Set to 1 when a row has a left blog and to 2 when it also has a right one; a row with
	 * neither leaves it unchanged.
	 */
	private int lastColumn = -1;
	private ArrayOfVMicroBlog leftBlog = null;
	private ArrayOfVMicroBlog rightBlog = null;

	public HotRecommendAdapter(List blogs, Context context) {
		this.blogs = blogs;
		this.context = context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		itemWidth = (int) (wm.getDefaultDisplay().getWidth() - UIUtils
				.getDensity() * 30) / 2;
		itemHeight = itemWidth;
	}

	@Override
	public int getCount() {
		// Rounds up: 4 blogs give 2 rows, 5 give 2 + 1 = 3.
		if (blogs != null && blogs.size() > 0) {
			if (blogs.size() % 2 == 0) {
				return blogs.size() / 2;
			} else {
				return blogs.size() / 2 + 1;
			}
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the row index, not a blog.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每行重新取数据，避免沿用上一行的微博
		leftBlog = null;
		rightBlog = null;
		// Example with 5 blogs: row 2 takes index 4 on the left, and index 5 is out of range, so
		// the right half stays null and is hidden.
		if (position * 2 < blogs.size()) {
			leftBlog = (ArrayOfVMicroBlog) blogs.get(position * 2);
			lastColumn = 1;
		}
		if (position * 2 + 1 < blogs.size()) {
			rightBlog = (ArrayOfVMicroBlog) blogs.get((position * 2 + 1));
			lastColumn = 2;
		}

		if (convertView == null) {
			this.holder = new HotRecommendViewHolder(this);
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.hot_recommend_item, null);
			this.holder.leftContainer = (RelativeLayout) convertView
					.findViewById(R.id.item_content_layout_one);
			this.holder.rightContainer = (RelativeLayout) convertView
					.findViewById(R.id.item_content_layout_two);
			this.holder.titleView = (TextView) convertView
					.findViewById(R.id.item_content_text_one);
			this.holder.contentView = (TextView) convertView
					.findViewById(R.id.item_content_text_two);
			this.holder.iconView = (ImageView) convertView
					.findViewById(R.id.item_content_image_one);
			this.holder.arrowView = (ImageView) convertView
					.findViewById(R.id.item_content_image_two);
			this.holder.avatarView = (RoundedImageView) convertView
					.findViewById(R.id.item_content_head_one);
			this.holder.avatarBigView = (RoundedImageView) convertView
					.findViewById(R.id.item_content_head_two);

			// Each image gets its own LayoutParams sized itemWidth by itemHeight.
			RelativeLayout.LayoutParams temp1 = new RelativeLayout.LayoutParams(
					itemWidth, itemHeight);
			RelativeLayout.LayoutParams temp2 = new RelativeLayout.LayoutParams(
					itemWidth, itemHeight);

			holder.iconView.setLayoutParams(temp1);
			holder.arrowView.setLayoutParams(temp2);

			convertView.setTag(this.holder);
		} else {
			this.holder = (HotRecommendViewHolder) convertView.getTag();
		}

		bindItem(this.holder.leftContainer, this.holder.titleView,
				this.holder.iconView, this.holder.avatarView, leftBlog);
		bindItem(this.holder.rightContainer, this.holder.contentView,
				this.holder.arrowView, this.holder.avatarBigView, rightBlog);

		return convertView;
	}

	private void bindItem(RelativeLayout container, TextView myTextView,
			ImageView myImageView, RoundedImageView myAvatarImg,
			ArrayOfVMicroBlog blog) {

		// Clears text and images first so a recycled half never shows the previous blog while new
		// images load.
		myTextView.setText("");
		myImageView.setImageBitmap(null);
		myAvatarImg.setImageBitmap(null);

		if (blog == null) {
			// INVISIBLE keeps the empty half's space in the layout, unlike GONE.
			container.setVisibility(View.INVISIBLE);
		} else {
			container.setVisibility(View.VISIBLE);
			container.setOnClickListener(new HotBlogClickListener(this,blog));
			String picUrl = "";
			String userPicUrl = blog.getUser().getUserPicUrl();
			// Avatar URLs containing USERPIC_FLAG are rewritten to 30 by 30 through
			// convertPicURLDimensions2; any other value, null included, is used as it is.
			if (userPicUrl != null && userPicUrl.contains(MainConstants.USERPIC_FLAG)) {
				picUrl = MiscUtils.convertPicURLDimensions2(blog.getUser().getUserPicUrl(), 30, 30);
			} else {
				picUrl = userPicUrl;
			}
			GlideUtils.displayImage(picUrl, myAvatarImg);
			String firstImgUrl = "";
			// Uses the small URL of the first grid image, or the attachment link at 304 by 304
			// when the blog has no images; string concatenation makes the result a String even
			// when the link is null.
			if (blog.getImgList() != null && blog.getImgList().size() > 0) {
				GridImageBean itemImg = (GridImageBean)blog.getImgList().get(0);
				firstImgUrl = itemImg.getGridImageUrlBySizeSmall();
			} else {
				firstImgUrl = "" + blog.getAttachBLink(304, 304);
			}
			GlideUtils.displayImage(firstImgUrl, myImageView);
			// Strips the "#9秒拍#" tag from the text; getContent must not be null.
			String contentHTML = blog.getContent().replace("#9秒拍#", "");
			myTextView.setText((new StringBuilder()).append(contentHTML).toString());
		}
	}

	public static Context getContext(HotRecommendAdapter adapter) {
		return adapter.context;
	}

}
