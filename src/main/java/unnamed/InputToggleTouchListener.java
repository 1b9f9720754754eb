/*
 * Touch handler for the input area. When a finger moves while the emotion panel is showing, it
 * toggles the soft keyboard, hides the panel, resets the face button icon and clears the showing
 * flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calnoto.weibo.R;
import com.calnoto.weibo.SendBlogActivity;

/**
 * 监听用户触摸输入区域事件
 */
public final class InputToggleTouchListener implements View.OnTouchListener {
    final SendBlogActivity activity;

    public InputToggleTouchListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (SendBlogActivity.isFaceShowing(activity)) {
                    SendBlogActivity.getInputMethodManager(activity).toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    SendBlogActivity.getEmotionView(activity).setVisibility(View.GONE);
                    SendBlogActivity.getFaceButton(activity).setImageResource(R.drawable.icon_blog_face);
                    SendBlogActivity.clearFaceShowing(activity);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // touch handling.
        return false;
    }
}
