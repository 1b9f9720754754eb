// Stand-in for the app's modified Volley (com.android.volley): request decoded into a Bitmap with
// BitmapFactory, subsampled by powers of 2 while it stays at least maxWidth x maxHeight (0 = no
// limit). With local set, the url is a file path read from disk.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ImageRequest extends Request<Bitmap> {
	private final Response.Listener<Bitmap> mListener;
	private final int mMaxWidth;
	private final int mMaxHeight;
	private final Bitmap.Config mConfig;
	private final boolean mLocal;

	public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
			Bitmap.Config config, Response.ErrorListener errorListener) {
		this(url, listener, maxWidth, maxHeight, config, errorListener, false);
	}

	public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
			Bitmap.Config config, Response.ErrorListener errorListener, boolean local) {
		super(Method.GET, url, errorListener);
		mListener = listener;
		mMaxWidth = maxWidth;
		mMaxHeight = maxHeight;
		mConfig = config;
		mLocal = local;
	}

	@Override
	protected boolean isLocal() {
		return mLocal;
	}

	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = mConfig;
		if (mMaxWidth > 0 || mMaxHeight > 0) {
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			int sample = 1;
			while ((mMaxWidth <= 0 || opts.outWidth / (sample * 2) >= mMaxWidth)
					&& (mMaxHeight <= 0 || opts.outHeight / (sample * 2) >= mMaxHeight)) {
				sample *= 2;
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = sample;
		}
		// After subsampling, the bitmap is not scaled down to exactly maxWidth x maxHeight, unlike
		// public Volley's ImageRequest, which resizes it and keeps its aspect ratio.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		return bitmap != null ? Response.success(bitmap) : Response.<Bitmap>error(new VolleyError("cannot decode image"));
	}

	@Override
	protected void deliverResponse(Bitmap response) {
		if (mListener != null) mListener.onResponse(response, this);
	}
}
