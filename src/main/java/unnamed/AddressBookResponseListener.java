/*
 * Turns the server's answer to a batch mobile-number check into the ordered contact list shown on
 * the address-book tab. Parsed entries line up by index with the activity's shared contact list.
 * Each matched entry takes its local contact's name and replaces that local row. The matches are
 * then put at the front, and a new adapter is bound to the mobile list view.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.adapter.AddressBookAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.ParserJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class AddressBookResponseListener implements Response.Listener {
    final FindFriendsActivity activity;

    public AddressBookResponseListener(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response, final Request request) {
        final String json = (String) response;
        try {
            // A nonzero user ID marks a contact that matched an account. Answer i belongs to
            // local contact i, whose name it takes as the contact name.
            final List<ArrayOfVUser> contacts = ParserJson.parseUserList(json);
            // Matches are kept in a separate list so the removal pass below can still use the
            // original indices.
            final List<ArrayOfVUser> removedUsers = new ArrayList<ArrayOfVUser>();
            for (int i = 0; i < contacts.size(); i++) {
                final ArrayOfVUser user = contacts.get(i);
                if (user.getUserID() != 0) {
                    // This read happens before any removal, while both lists still share indices;
                    // the parsed list must not be longer than the contact list.
                    user.setUserContactName(((ArrayOfVUser) FindFriendsActivity.getContacts(activity).get(i)).getUserName());
                    removedUsers.add(user);
                }
            }
            // Contacts that already have an account are moved to the top of the list
            for (int i = contacts.size() - 1; i >= 0; i--) {
                if (contacts.get(i).getUserID() != 0) {
                    FindFriendsActivity.getContacts(activity).remove(i);
                }
            }
            // The matches go in at index 0 and keep their parsed order.
            FindFriendsActivity.getContacts(activity).addAll(0, removedUsers);
            // A new adapter is made for each answer instead of refreshing an old one.
            FindFriendsActivity.setAddressBookAdapter(activity, new AddressBookAdapter(activity, FindFriendsActivity.getContacts(activity), 3));
            FindFriendsActivity.getMobileListView(activity).setAdapter(FindFriendsActivity.getAddressBookAdapter(activity));
            ((PullToRefreshListView) FindFriendsActivity.getMobileListView(activity)).footerVisible(false);
        } catch (final JSONException e) {
            // On a parse error the contact list and views are left unchanged.
            e.printStackTrace();
        }
    }
}
