/*
 * Volley success callback that ignores both response and request; any successful reply, whatever
 * its content, triggers setRefresh on the activity's list view.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.FriendsActivity;

/**
 * 通讯录上传完成后刷新已注册联系人列表
 */
public final class ContactsUploadListener implements Response.Listener {
	final FriendsActivity activity;

	public ContactsUploadListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		FriendsActivity.getListView(activity).setRefresh();
	}
}
