/*
 * Opens LocationActivity with isFull set to true and a Poi built from the blog's longitude and
 * latitude, passed as the currPoi extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.LocationActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.bean.Poi;

public final class BlogHolderLocationClickListener  implements View.OnClickListener {

	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;

	public BlogHolderLocationClickListener(BlogHolder holder, ArrayOfVMicroBlog blog) {
		this.holder = holder;
		this.blog = blog;
	}

	@Override
	public final void onClick(View v) {
		// A new Poi is built on each click, and only X and Y are set on it.
		Poi currPoi = new Poi();
		// Longitude goes into X and latitude into Y. parseDouble throws on null or non-numeric
		// text, so both fields must hold numbers.
		currPoi.setX(Double.parseDouble(blog.getLongitude()));
		currPoi.setY(Double.parseDouble(blog.getLatitude()));
		Intent intent = new Intent(BlogHolder.getContext(holder), LocationActivity.class);
		intent.putExtra("isFull", true);
		// Poi travels as an Intent extra, so it must be a type putExtra accepts, such as
		// Parcelable or Serializable.
		intent.putExtra("currPoi", currPoi);
		BlogHolder.getContext(holder).startActivity(intent);

	}
}
