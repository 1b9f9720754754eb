/*
 * Bound to one BlogHolder row. When the animation ends, it sets that row's send-again container to
 * GONE, so the container's space leaves the layout. The start and repeat events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.BlogHolder;

/**
 * After the "sent" bar has played its closing animation it is hidden.
 */
public final class SendAgainAnimationListener implements Animation.AnimationListener {

	final WeiboAdapter adapter;
	final BlogHolder holder;

	public SendAgainAnimationListener(WeiboAdapter adapter, BlogHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		holder.blogUploadErrorSendagainContainerLL.setVisibility(View.GONE);
	}
}
