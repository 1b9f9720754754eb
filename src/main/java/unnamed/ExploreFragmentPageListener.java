/*
 * Keeps focus in step with the explore pager. When a page is selected, the tab being left gives up
 * focus, the new tab gains it, and the fragment is told through onPageSelected(false).
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.calnoto.weibo.ExploreFragment;

public final class ExploreFragmentPageListener implements ViewPager.OnPageChangeListener {
	final ExploreFragment fragment;
	
	public ExploreFragmentPageListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) { }
	
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) { }
	
	@Override
	public final void onPageSelected(int to) {
		// getCurrentTab is read before obtainFocus(to) runs, so loseFocus gets the tab that was
		// current before the switch.
		fragment.loseFocus(ExploreFragment.getCurrentTab(fragment));
		fragment.obtainFocus(to);
		fragment.onPageSelected(false);
	}
}
