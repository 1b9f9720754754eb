/*
 * Opens LocationActivity with isFull set to true and the blog's position packed into a Poi, with x
 * holding longitude and y holding latitude.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.LocationActivity;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.Poi;

public final class LocationClickListener implements View.OnClickListener {
	final WeiboAdapter adapter;
	final ArrayOfVMicroBlog blog;

	public LocationClickListener(final WeiboAdapter adapter,
			final ArrayOfVMicroBlog blog) {
		this.adapter = adapter;
		this.blog = blog;
	}

	@Override
	public final void onClick(View v) {
		Poi locatPoi = new Poi();
		// Both coordinates must be numeric strings. Double.parseDouble throws
		// NumberFormatException for other text and NullPointerException for null.
		locatPoi.setX(Double.parseDouble(blog.getLongitude()));
		locatPoi.setY(Double.parseDouble(blog.getLatitude()));
		Intent detailInent = new Intent(WeiboAdapter.getContext(adapter),
				LocationActivity.class);
		detailInent.putExtra("isFull", true);
		detailInent.putExtra("currPoi", locatPoi);
		WeiboAdapter.getContext(adapter).startActivity(detailInent);
	}
}
