package unnamed;

import android.app.Activity;
import android.view.View;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.share.TencentSDK;
import com.calnoto.weibo.utils.ActivityOnClickListener;

/**
 * Starts the Tencent login from FriendsActivity.
 * 
 */
public final class TencentLoginClickListener extends ActivityOnClickListener {

	final FriendsActivity activity;

	public TencentLoginClickListener(FriendsActivity friendsActivity, Activity hostActivity) {
		super(hostActivity);
		activity = friendsActivity;
	}

	@Override
	public void onClick(View view) {
		// The content layout is shown before login starts. The result goes to the handler of
		// FriendsActivity, not to the host activity.
		FriendsActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
		// the SDK is created with the activity held by ActivityOnClickListener
		TencentSDK tSdk = new TencentSDK(super.activity);
		tSdk.login(activity.handler);
	}
}
