/*
 * Runs on the Looper of the thread that created it, because it uses the no-argument Handler
 * constructor. Based on the contacts set, it either ends the loading state or starts the upload.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calnoto.weibo.FriendsActivity;

import java.util.Set;

/**
 * 通讯录读完后(obj 为联系人集合)上传；没有联系人时只收起加载提示
 */
public final class ContactsUploadHandler extends Handler {
	final FriendsActivity activity;

	public ContactsUploadHandler(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages without a payload are ignored.
		if (msg.obj == null) {
			return;
		}
		// Any non-null obj is treated as a Set; any other type throws ClassCastException.
		Set contacts = (Set) msg.obj;
		if (contacts.isEmpty()) {
			FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
			FriendsActivity.getListView(activity).setRefresh();
		} else {
			FriendsActivity.uploadContacts(activity, contacts);
		}
	}
}
