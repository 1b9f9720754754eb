/*
 * Key listener for SearchActivity that starts a search when Enter goes down, after first hiding
 * the soft keyboard.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calnoto.weibo.SearchActivity;

public final class SearchActivityEnterKeyListener implements View.OnKeyListener
{
	final SearchActivity	activity;

	public SearchActivityEnterKeyListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event)
	{
		// Only the down event passes, so one Enter press starts one search and not two.
		if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
			imm.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 2);
			// The keyboard is hidden before the search call, using the window token of the
			// currently focused view.
			SearchActivity.search(this.activity);
		}
		// Returning false leaves the key unconsumed, so the view's default handling still runs
		// after the search starts.
		return false;
	}
}
