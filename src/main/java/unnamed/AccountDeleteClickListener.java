/*
 * Removes one stored account when its delete control is tapped: the account is deleted from the
 * database, unbound or cleared for its source, then dropped from the adapter's list. If no
 * accounts remain, the host screen closes, the current account is cleared and the not-logged-in
 * screen opens with flag 0. Otherwise, if the removed account had default-login value 1, the first
 * remaining account is logged in through the account management screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.AccountManageActivity;
import com.calnoto.weibo.NewUnLoginActivity;
import com.calnoto.weibo.adapter.AccountAdapter;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.share.RenRenSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.UIUtils;

public final class AccountDeleteClickListener implements View.OnClickListener {

	final AccountAdapter adapter;
	final UserLoginInfo info;
	final int position;

	public AccountDeleteClickListener(AccountAdapter adapter,
			UserLoginInfo info, int position) {
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Read before anything is removed, so the final branch still knows the removed account's
		// default-login value.
		final int isLogin = info.getDefaultLogin();
		DB.getInstance(AccountAdapter.getContext(adapter)).deleteAccount(
				info.getUserId());
		// A getFrom value of 2 gets a RenRen unbind by user id, 1 gets its Sina preferences
		// cleared, and any other value skips both.
		if (info.getFrom() == 2) {
			final RenRenSDK share = new RenRenSDK(
					AccountAdapter.getContext(adapter));
			share.unBind(String.valueOf(info.getUserId()));
		}
		if (info.getFrom() == 1)
			new Preferences(AccountAdapter.getContext(adapter))
					.clearSina(String.valueOf(AccountAdapter.getInfos(adapter).get(position).getUserId()));
		AccountAdapter.getInfos(adapter).remove(info);
		adapter.notifyDataSetChanged();
		// Once the list is empty, the host Activity is finished and every screen except the
		// context's class is popped before the not-logged-in screen starts.
		if (AccountAdapter.getInfos(adapter) == null
				|| AccountAdapter.getInfos(adapter).isEmpty()) {
			((Activity) AccountAdapter.getContext(adapter)).finish();
			MainConstants.setAccount(null);
			UIUtils.popAllExcept(AccountAdapter.getContext(adapter).getClass());
			final Intent i = new Intent();
			i.setClass(AccountAdapter.getContext(adapter),
					NewUnLoginActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putInt("flag", 0);
			i.putExtras(bundle);
			AccountAdapter.getContext(adapter).startActivity(i);
		} else if (isLogin == 1) {
			adapter.isEdit = true;
			adapter.notifyDataSetChanged();
			AccountAdapter.getDialog(adapter).show();
			DB.getInstance(AccountAdapter.getContext(adapter))
					.updateLoginUserAll();
			final UserLoginInfo info = AccountAdapter.getInfos(adapter).get(0);
			((AccountManageActivity) AccountAdapter.getContext(adapter))
					.accountLogin(info);
		}
	}
}
