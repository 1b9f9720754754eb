/*
 * Acts on the invite prompt's choice. Index 0, the SMS invite button, opens the messaging app
 * addressed to the contact's mobile number. The message body is the invite prefix string, then the
 * logged-in account's user name, then the suffix string. Any other index, cancel included, does
 * nothing.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calnoto.weibo.adapter.AddressBookAdapter;
import com.calnoto.weibo.constants.MainConstants;

final class InviteDialogClickListener implements
DialogInterface.OnClickListener {
	
	final InviteClickListener owner;
	
	InviteDialogClickListener(
			InviteClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			final Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.putExtra(
					"sms_body",
					(AddressBookAdapter.getContext(owner.adapter).getString(
							R.string.pre_sms_invite))
							+ MainConstants.getAccount().getUserName()
							+ (AddressBookAdapter.getContext(owner.adapter).getString(R.string.suf_sms_sina_invite)));// 向短信中写入内容

			// The smsto scheme carrying the number is what makes ACTION_SENDTO target an SMS
			// recipient.
			intent.setData(Uri.parse("smsto:" + owner.user.getMobile()));// 要发送给的号码
			AddressBookAdapter.getContext(owner.adapter).startActivity(intent);
			break;
		default:
			break;
		}
	}
	
}
