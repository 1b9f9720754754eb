/*
 * Opens a user's screen from an address book row, only for user ids above zero. When the adapter's
 * type is 2, it starts a private-message conversation for a result with request code 136, passing
 * picture URL, id and name; if the id is the logged-in account's own, it shows a toast instead.
 * Any other type opens the user's profile with id and name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.AddressBookAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;

public final class AddressBookContactClickListener implements View.OnClickListener {

	final AddressBookAdapter adapter;
	final ArrayOfVUser user;
	
	public AddressBookContactClickListener(AddressBookAdapter adapter, ArrayOfVUser user) {
		this.adapter = adapter;
		this.user = user;
	}
	
	@Override
	 public final void onClick(View v) {
	  if (user.getUserId() > 0) {
	   // 私信列表发起时，进入与该用户的私信对话
	   if (AddressBookAdapter.getType(adapter) == 2) {
	    // Messaging oneself is refused, so the row's id is checked against the logged-in account
	    // before any Intent is built.
	    if (user.getUserId() != MainConstants.getAccount().getUserId()) {
	     Intent tolltalk = new Intent(AddressBookAdapter.getContext(adapter),
	       DetailPriMsgActivity.class);
	     tolltalk.putExtra("userPicUrl", user.getUserPicUrl());
	     tolltalk.putExtra("userID", user.getUserId());
	     tolltalk.putExtra("userName", user.getUserName());
	     ((Activity) AddressBookAdapter.getContext(adapter)).startActivityForResult(
	       tolltalk, 136);
	    } else {
	     Toast.makeText(AddressBookAdapter.getContext(adapter), "无法和自己对话",
	       Toast.LENGTH_SHORT).show();
	    }
	   } else {
	    // 非私信发起，跳转到个人空间
	    final Intent intent = new Intent(AddressBookAdapter.getContext(adapter),
	      OtherProfileActivity.class);
	    intent.putExtra("userID", user.getUserId());
	    intent.putExtra("userName", user.getUserName());
	    AddressBookAdapter.getContext(adapter).startActivity(intent);
	   }
	  }
	 }

}
