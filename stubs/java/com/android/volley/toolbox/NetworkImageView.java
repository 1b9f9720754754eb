// Stand-in for the app's modified Volley (com.android.volley): ImageView that shows the image an
// ImageLoader fetches for its url.
package com.android.volley.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NetworkImageView extends ImageView {
	private ImageLoader.ImageContainer mContainer;

	public NetworkImageView(Context context) {
		super(context);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url, ImageLoader imageLoader) {
		// Restarts even for an unchanged url; Volley keeps the matching load.
		if (mContainer != null) mContainer.cancelRequest();
		setImageBitmap(null);
		mContainer = imageLoader.get(url, ImageLoader.getImageListener(this, 0, 0), 0, 0);
	}
}
