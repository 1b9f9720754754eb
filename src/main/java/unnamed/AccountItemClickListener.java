/*
 * Handles a tap on an account row. While a login is pending it only shows a toast. Otherwise it
 * marks a login pending, then logs in with the tapped account, or finishes the activity when that
 * account is the default login (value 1).
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calnoto.weibo.AccountManageActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.UserLoginInfo;

public final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountManageActivity activity;

    public AccountItemClickListener(final AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> pParent, final View pView, final int pPosition, final long pId) {
        if (AccountManageActivity.isLoginPending(activity)) {
            Toast.makeText(activity, R.string.login_confirm_toast, Toast.LENGTH_SHORT).show();
        } else {
            // The pending flag is set before either branch runs, so any later tap sees it set and
            // only gets the toast.
            AccountManageActivity.setLoginPending(activity, true);
            // The default-login test reads the accounts list at pPosition, but the login itself
            // uses the UserLoginInfo stored as the row view's tag.
            if (((UserLoginInfo) AccountManageActivity.getAccounts(activity).get(pPosition)).getDefaultLogin() != 1) {
                final UserLoginInfo user = (UserLoginInfo) pView.getTag();
                activity.accountLogin(user);
            } else {
                activity.finish();
            }
        }
    }
}
