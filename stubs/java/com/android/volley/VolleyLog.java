// Stand-in for the app's modified Volley (com.android.volley): error logging as the app calls it.
package com.android.volley;

import android.util.Log;

import java.util.Arrays;

public class VolleyLog {
	public static final String TAG = "Volley";

	public static void e(Throwable tr, Object... args) {
		Log.e(TAG, args.length == 1 ? String.valueOf(args[0]) : Arrays.toString(args), tr);
	}
}
