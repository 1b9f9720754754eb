// Stand-in for the app's modified Volley (com.android.volley): loads images through ImageRequest and
// keeps them in the given ImageCache (key: size limits + url).
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ImageLoader {

	public interface ImageCache {
		Bitmap getBitmap(String url);

		void putBitmap(String url, Bitmap bitmap);
	}

	/** onResponse runs at once (isImmediate, bitmap may be null) and again when the image arrives. */
	public interface ImageListener extends Response.ErrorListener {
		void onResponse(ImageContainer response, boolean isImmediate);
	}

	public static class ImageContainer {
		private Bitmap mBitmap;
		private Request<?> mRequest;

		ImageContainer(Bitmap bitmap) {
			mBitmap = bitmap;
		}

		public Bitmap getBitmap() {
			return mBitmap;
		}

		public void cancelRequest() {
			if (mRequest != null) mRequest.cancel();
		}
	}

	private final RequestQueue mRequestQueue;
	private final ImageCache mCache;

	public ImageLoader(RequestQueue queue, ImageCache imageCache) {
		mRequestQueue = queue;
		mCache = imageCache;
	}

	public static ImageListener getImageListener(final ImageView view, final int defaultImageResId, final int errorImageResId) {
		return new ImageListener() {
			public void onResponse(ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) view.setImageBitmap(response.getBitmap());
				else if (defaultImageResId != 0) view.setImageResource(defaultImageResId);
			}

			public void onErrorResponse(VolleyError error, Request<?> request) {
				if (errorImageResId != 0) view.setImageResource(errorImageResId);
			}
		};
	}

	public ImageContainer get(String url, ImageListener listener, int maxWidth, int maxHeight) {
		return get(url, listener, maxWidth, maxHeight, false);
	}

	/** With local set, url is a file path. */
	public ImageContainer get(String url, final ImageListener listener, int maxWidth, int maxHeight, boolean local) {
		// Unlike Volley's ImageLoader, get does not check that it runs on the main thread.
		final String key = "#W" + maxWidth + "#H" + maxHeight + url;
		final ImageContainer container = new ImageContainer(mCache.getBitmap(key));
		listener.onResponse(container, true);
		if (container.mBitmap != null) return container;
		// Every cache miss adds its own request, unlike Volley's ImageLoader, which joins gets for
		// the same key into one request while it is in flight.
		container.mRequest = mRequestQueue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
			public void onResponse(Bitmap response, Request<Bitmap> request) {
				mCache.putBitmap(key, response);
				container.mBitmap = response;
				listener.onResponse(container, false);
			}
		}, maxWidth, maxHeight, Bitmap.Config.RGB_565, listener, local));
		return container;
	}
}
