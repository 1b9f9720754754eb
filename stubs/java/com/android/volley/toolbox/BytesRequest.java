// Stand-in for the app's modified Volley (com.android.volley): request for raw bytes. With an
// IntervalBytesListener the body is handed over chunk by chunk on the worker thread (the listener
// writes it to getFileOutputStream() and empties the buffer); the listener then gets what is left.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BytesRequest extends Request<byte[]> {
	private final FileOutputStream mFileOutputStream;
	private final Response.Listener<byte[]> mListener;
	private final Response.IntervalBytesListener mIntervalListener;

	public BytesRequest(int method, String url, FileOutputStream fos, Response.Listener<byte[]> listener,
			Response.IntervalBytesListener intervalListener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mFileOutputStream = fos;
		mListener = listener;
		mIntervalListener = intervalListener;
	}

	public FileOutputStream getFileOutputStream() {
		return mFileOutputStream;
	}

	@Override
	protected byte[] readBody(InputStream in, int contentLength) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				if (isCanceled()) throw new IOException("canceled");
				out.write(buf, 0, n);
				if (mIntervalListener != null) mIntervalListener.onIntervalBytes(out, contentLength, this);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		return Response.success(response.data);
	}

	@Override
	protected void deliverResponse(byte[] response) {
		if (mListener != null) mListener.onResponse(response, this);
	}
}
