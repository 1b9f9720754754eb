/*
 * Load-more callback that SchoolWorkResponseListener attaches to the friend pull list; unlike the
 * refresh callback, it requests related users without resetting the page first.
 */
package unnamed;

import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

final class SchoolWorkMoreListener implements OnMoreListener
{
	final SchoolWorkResponseListener	schoolWorkListener;

	SchoolWorkMoreListener(SchoolWorkResponseListener schoolWorkListener)
	{
		this.schoolWorkListener = schoolWorkListener;
	}

	@Override
	public final void onMore()
	{
		SelectFriendsActivity.requestRelateUser(this.schoolWorkListener.activity);
	}
}
