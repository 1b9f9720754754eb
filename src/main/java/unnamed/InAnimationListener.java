/*
 * Start and repeat are empty, so nothing changes until the fade-in ends. The hide itself happens
 * wherever message 187 is handled on ViewPicture's handler.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.calnoto.weibo.viewpic.ViewPicture;

/**
 * When the full picture has faded in, the save button shows for a few seconds; message 187 then
 * hides it again.
 */
public final class InAnimationListener implements Animation.AnimationListener {

	/** 保存按钮显示时长(毫秒) */
	private static final long SAVE_BUTTON_SHOW_TIME = 3000;

	final ViewPicture picture;

	public InAnimationListener(ViewPicture picture) {
		this.picture = picture;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		ViewPicture.getSaveButton(picture).setVisibility(View.VISIBLE);
		// Pending 187 messages are removed first, so a repeated fade-in restarts the full 3000 ms
		// instead of being hidden early by an older message.
		ViewPicture.getHandler(picture).removeMessages(187);
		ViewPicture.getHandler(picture).sendEmptyMessageDelayed(187, SAVE_BUTTON_SHOW_TIME);
	}
}
