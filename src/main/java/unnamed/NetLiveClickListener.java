/*
 * Opens the detail screen for one live item from the search results, using the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.adapter.SearchNetLiveAdapter;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.utils.LogUtil;

public final class NetLiveClickListener implements View.OnClickListener {
		
		final SearchNetLiveAdapter adapter;
		final NewFoundNetLive live;
		
		public NetLiveClickListener(SearchNetLiveAdapter adapter, NewFoundNetLive live) {
			this.adapter = adapter;
			this.live = live;
		}

		@Override
		public final void onClick(View arg0) {
			// The live URL is logged for debugging; only the id goes into the intent.
			LogUtil.d(String.format("NewFoundNetLiveAdapter url:%s startActivity",live.getLiveurl()) );  
			Intent newFoundNetLiveIntent = new Intent(adapter.context, NetLiveDetailsAct.class); 
			// The id travels under the extra key nlid_code, so the receiving screen must read that
			// same key.
			newFoundNetLiveIntent.putExtra("nlid_code", live.getLid()); 
			adapter.context.startActivity(newFoundNetLiveIntent);  
		}
	}
