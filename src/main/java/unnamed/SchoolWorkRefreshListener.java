/*
 * Pull-to-refresh callback that SchoolWorkResponseListener attaches to the friend pull list once a
 * first school is found; it resets the page and then requests related users again.
 */
package unnamed;

import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

final class SchoolWorkRefreshListener implements OnRefreshListener
{
	final SchoolWorkResponseListener	schoolWorkListener;

	SchoolWorkRefreshListener(SchoolWorkResponseListener schoolWorkListener)
	{
		this.schoolWorkListener = schoolWorkListener;
	}

	@Override
	public final void onRefresh()
	{
		// The reset runs before the request, so the request reads the reset page state rather than
		// whatever load-more left behind.
		SelectFriendsActivity.resetPage(this.schoolWorkListener.activity);
		SelectFriendsActivity.requestRelateUser(this.schoolWorkListener.activity);
	}
}
