/*
 * Opens the profile screen for the list entry at a fixed position, passing its user id and name.
 * The position is captured when the listener is built, so the click reads whatever the adapter's
 * list holds at that index at that moment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.AddressBookAdapter;

public final class AddressBookItemClickListener implements View.OnClickListener {

	final AddressBookAdapter adapter;
	final int position;
	
	public AddressBookItemClickListener(AddressBookAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(
				AddressBookAdapter.getContext(adapter),
				OtherProfileActivity.class);
		intent.putExtra("userID", AddressBookAdapter.getList(adapter).get(
				position).getUserId());
		intent.putExtra("userName", AddressBookAdapter.getList(adapter).get(
				position).getUserName());
		AddressBookAdapter.getContext(adapter).startActivity(intent);
	}

}
