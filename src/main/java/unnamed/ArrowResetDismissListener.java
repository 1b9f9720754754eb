/*
 * Restores the comment-tab button's down arrow whenever the popup closes, so the arrow matches the
 * closed popup however it was dismissed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.MediaUtils;

public final class ArrowResetDismissListener implements PopupWindow.OnDismissListener {
	
	final MediaUtils that;
	final TextView  btn_commenttab;

	public ArrowResetDismissListener(MediaUtils mediaUtils, TextView btn_commenttab) {
		this.that = mediaUtils;
		this.btn_commenttab=btn_commenttab;
	}

	@Override
	public final void onDismiss() {
		// The drawable is loaded through the MediaUtils context, and passing null for the left,
		// top and bottom slots clears any drawable there.
		Drawable drawable_right = MediaUtils.getContext(that).getResources().getDrawable(R.drawable.arrow_down_float_change);
        btn_commenttab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_right, null);
	}
}
