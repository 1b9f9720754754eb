/*
 * Shows an invite prompt for a contact who is not registered, with the SMS invite button first and
 * cancel second. The choice goes to an InviteDialogClickListener that holds this listener and
 * reads its adapter and user.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.calnoto.weibo.adapter.AddressBookAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.DialogHint;

public final class InviteClickListener implements View.OnClickListener {

	final AddressBookAdapter adapter;
	final ArrayOfVUser user; 
	
	public InviteClickListener(AddressBookAdapter adapter,
			ArrayOfVUser user) {
		this.adapter = adapter;
		this.user = user;
	}
	
	@Override
	public final void onClick(View v) {
		final DialogHint hint = new DialogHint(
				AddressBookAdapter.getContext(adapter));
		hint.setMessage("该联系人没有注册视友，是否邀请？").setButtons(
				new int[] { R.string.sms_invite,
						R.string.cancel }, new InviteDialogClickListener(this)).show();
	}

}
