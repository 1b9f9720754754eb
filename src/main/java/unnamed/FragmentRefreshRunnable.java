/*
 * Runnable that makes the given fragment reload by calling requestViewData, so a refresh can be
 * posted or scheduled.
 */
package unnamed;

import com.calnoto.weibo.fragments.BaseFragment;

public final   class FragmentRefreshRunnable implements Runnable {
	final BaseFragment fragment;

	public FragmentRefreshRunnable(BaseFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		fragment.requestViewData();
	}
}
