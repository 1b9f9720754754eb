package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.HomeCircleFragment;

public final class HomeCircleRefreshReceiver extends BroadcastReceiver {
    public HomeCircleRefreshReceiver(HomeCircleFragment fragment)
    {
        homeCircleFragment = fragment;
    }

    /**
     * Only the "com.calnoto.homefragment" action is handled. A flag of 0 or 1 triggers a refresh,
     * and a missing flag reads as 0. Other values are ignored, and nothing happens while no list
     * view is set.
     */
    public final void onReceive(Context context, Intent intent)
    {
        if(intent != null) {
		    if(intent.getAction().equals("com.calnoto.homefragment")) {
			    switch(intent.getIntExtra("flag", 0)) {
				    case 0:
				    case 1:
					    if(HomeCircleFragment.getListView(homeCircleFragment) != null) {
						    HomeCircleFragment.getListView(homeCircleFragment).setRefresh();
					    }
					    break;
				    default:
					    break;
			    }
		    }
	    }
    }

    final HomeCircleFragment homeCircleFragment;
}
