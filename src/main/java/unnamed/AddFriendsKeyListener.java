/*
 * Runs the add-friends search when Enter is pressed in the watched view, then hides the soft
 * keyboard from the search input's window.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calnoto.weibo.AddFriendsActivity;

public final class AddFriendsKeyListener implements android.view.View.OnKeyListener {
    final AddFriendsActivity activity;
    
    public AddFriendsKeyListener(AddFriendsActivity addFriendsActivity) {
        this.activity = addFriendsActivity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter is handled, so each press triggers one search rather
        // than two.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
        	AddFriendsActivity.doSearch(activity);
        	
        	if(AddFriendsActivity.getSearchInput(activity) != null){
        		InputMethodManager imm = (InputMethodManager) activity.getSystemService(                     
        	            Context.INPUT_METHOD_SERVICE);
        		imm.hideSoftInputFromWindow(AddFriendsActivity.getSearchInput(activity).getWindowToken(), 0);                
        	}  	
        }
        // Returning false leaves the event unconsumed, so the view's own key handling still runs.
        return false;
    }
}
