/*
 * Shared helpers for the Robolectric social tests: they build an Intent for an activity class
 * against the test application, and read a list's rows back as one comma-joined string.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/** Area C test helpers: intents and list contents (accounts come from BlogTests). */
final class Social {

	static Intent intent(Class<?> cls) {
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	/** The text each row of the list shows in the view textId (rows drawn by the list's own adapter). */
	static String texts(ListView list, int textId) {
		StringBuilder sb = new StringBuilder();
		ListAdapter a = list.getAdapter();
		// Each row is built afresh with getView and no recycled view, so the result follows the
		// adapter's data rather than what is on screen. Rows without textId are skipped, and every
		// text ends in a comma, e.g. "ann,bob,".
		for (int i = 0; a != null && i < a.getCount(); i++) {
			View row = a.getView(i, null, list);
			TextView t = row == null ? null : (TextView) row.findViewById(textId);
			if (t != null)
				sb.append(t.getText()).append(',');
		}
		return sb.toString();
	}
}
