/*
 * Shows or hides the send control of the live-details comment box as the user types. onTextChanged
 * shows it once the trimmed text is non-empty, and afterTextChanged hides it again when the
 * trimmed text is empty, so input of only spaces counts as empty. Both methods read the activity's
 * comment field rather than the text passed in.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.text.Editable;
import android.text.TextWatcher;

import com.calnoto.weibo.NetLiveDetailsAct;

public final class NetLiveCommentTextWatcher
        implements TextWatcher
{
    final NetLiveDetailsAct activity;

    public NetLiveCommentTextWatcher(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final void afterTextChanged(Editable editable)
    {
        String s = NetLiveDetailsAct.getCommentEdit(activity).getText().toString().trim();
        if(s != null && "".equals(s))
        {
            NetLiveDetailsAct.setSendVisible(activity, false);
        }
        // Warn once the comment reaches the length limit
        if(editable.length() == 140)
        {
            // The check is exact equality on the untrimmed length, so the toast fires each time
            // the length lands on 140, including when deleting down to it.
            activity.showToast(activity.getBaseContext().getResources().getString(R.string.comment_max_text));
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        charsequence = NetLiveDetailsAct.getCommentEdit(activity).getText().toString().trim();
        if(charsequence != null && !"".equals(charsequence))
        {
            NetLiveDetailsAct.setSendVisible(activity, true);
        }
    }
}
