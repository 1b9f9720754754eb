// Stand-in for the app's modified Volley (com.android.volley): builds a started RequestQueue whose
// response cache lives in the app's cache dir.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.io.File;

public class Volley {
	public static RequestQueue newRequestQueue(Context context) {
		RequestQueue queue = new RequestQueue(new File(context.getCacheDir(), "volley"));
		queue.start();
		return queue;
	}
}
