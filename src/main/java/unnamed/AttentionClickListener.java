/*
 * Handles the follow button of an address book row by reading the attention type of the list entry
 * at the captured position. Types 2 and 3 go to the adapter's unfollow confirmation, which also
 * gets the user name; every other type sends the attention request straight away. Both calls pass
 * the row index and the holder's verified icon and content text so the adapter can update that
 * row.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.AddressBookAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;

public final class AttentionClickListener implements View.OnClickListener {

    final AddressBookAdapter adapter;
    final int position;
    final ArrayOfVUser user;
    final int index;
    final AddressBookViewHolder holder;

    public AttentionClickListener(AddressBookAdapter adapter, int position,
            ArrayOfVUser user, int index, AddressBookViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.user = user;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The type comes from the list entry at position, while the id and name come from user.
        if ((AddressBookAdapter.getList(adapter).get(position)
                .getAttentionType() == 2)
                || (AddressBookAdapter.getList(adapter).get(position)
                        .getAttentionType() == 3)) {
            AddressBookAdapter.showUnfollowConfirm(adapter, AddressBookAdapter
                    .getList(adapter).get(position).getAttentionType(), user
                    .getUserId(), AddressBookAdapter.getList(adapter).get(position),
                    user.getUserName(), index, holder.verifiedIcon,
                    holder.contentText);
            return;
        } else {
            AddressBookAdapter.sendAttentionRequest(adapter, AddressBookAdapter
                    .getList(adapter).get(position).getAttentionType(), user
                    .getUserId(), AddressBookAdapter.getList(adapter).get(position),
                    index, holder.verifiedIcon, holder.contentText);
        }
    }

}
