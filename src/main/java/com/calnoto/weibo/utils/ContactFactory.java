/*
 * Runs a blocking query on the phone-number table of the contacts provider on the caller's thread.
 * Each number is normalised, and the resulting list is delivered as one Handler message, so the
 * result arrives on the handler's thread.
 */
package com.calnoto.weibo.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;

import com.calnoto.weibo.bean.ArrayOfVUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 读取手机通讯录中的手机号联系人
 */
public class ContactFactory {

	private Context context;

	public ContactFactory(Context context) {
		this.context = context;
	}

	/**
	 * 读取联系人，号码去掉空格、"-" 与 +86 前缀并去重，只保留手机号；
	 * 结果(ArrayList&lt;ArrayOfVUser&gt;，含姓名与号码)作为一条消息的 obj 发给 handler
	 */
	public void getContacts(Handler handler) {
		ArrayList<ArrayOfVUser> contacts = new ArrayList<ArrayOfVUser>();
		Set<String> seen = new HashSet<String>();
		Cursor cursor = null;
		try {
			// Each row is one phone number, so a contact with two numbers gives two rows.
			cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String mobile = cursor.getString(1);
				if (mobile == null) continue;
				mobile = mobile.replace(" ", "").replace("-", "");
				// For example, "+86 138-0000-0000" becomes "+8613800000000" and then
				// "13800000000".
				if (mobile.startsWith("+86")) mobile = mobile.substring(3);
				// seen.add runs only after the mobile check passes and returns false for a repeat.
				// That way the first name found for a number is kept.
				if (!AddressBookReader.isMobileNum(mobile) || !seen.add(mobile)) continue;
				ArrayOfVUser user = new ArrayOfVUser();
				user.setUserName(cursor.getString(0));
				user.setMobile(mobile);
				contacts.add(user);
			}
		} catch (SecurityException e) {
			LogUtil.e("ContactFactory", "no permission to read contacts: " + e);
		} finally {
			if (cursor != null) cursor.close();
		}
		Message msg = handler.obtainMessage();
		msg.obj = contacts;
		handler.sendMessage(msg);
	}
}
