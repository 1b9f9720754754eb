/*
 * Calling start() runs the contact read on the new thread, while calling run() directly would do
 * it on the caller's thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calnoto.weibo.utils.AddressBookReader;

/**
 * 在后台线程读取手机通讯录，进度和结果交给 handler
 */
public final class ContactsReadThread extends Thread {
	final Context context;
	final Handler handler;

	public ContactsReadThread(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void run() {
		// The reader is built inside run, so its construction also happens on the worker thread.
		new AddressBookReader(context).getContacts(handler);
	}
}
