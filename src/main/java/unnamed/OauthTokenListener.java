/*
 * Handles a fresh OAuth access-token response. On success it copies the user's id and name into
 * the new account, carries over the password from the current global account, sets it as the
 * global account and saves it on a SaveAccountThread. It then shows and clears the fragment's held
 * access token.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.bean.ErrorInfo;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.BaseFragment;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

public final class OauthTokenListener implements Listener
{
	final BaseFragment fragment;

	public OauthTokenListener(BaseFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object response, Request info)
	{
		String str = (String) response;
		try
		{
			// An exception from parsing, or a null getUser() result, is caught and logged below.
			// That path also skips clearAccessToken.
			UserLoginInfo newAccount = ParserJson.parseOauth2Access_token(str);
			if (newAccount != null && newAccount.getErrorInfo() == null)
			{
				newAccount.setUserId(newAccount.getUser().getUserID());
				newAccount.setUserName(newAccount.getUser().getUserName());
				newAccount.setPassword(MainConstants.getAccount().getPassword());
				MainConstants.setAccount(newAccount);
				// Saving runs on its own thread so the update is not made on the thread delivering
				// the response.
				new SaveAccountThread(this, newAccount).start();

			}

			// The toast is shown only when the fragment's held token is non-null and not blank
			// after trimming.
			if (BaseFragment.getAccessToken(fragment) != null && !BaseFragment.getAccessToken(fragment).trim().equals(""))
			{
				Toast.makeText(fragment.getActivity(), BaseFragment.getAccessToken(fragment), Toast.LENGTH_SHORT).show();

				ErrorInfo errorinfo = null;
				if (newAccount != null)
				{
					errorinfo = newAccount.getErrorInfo();
				}

				if (errorinfo != null)
				{
					if (errorinfo.getError_code() == 20010 || errorinfo.getError_code() == 20014)
					{
					}
					else if (errorinfo.getError_code() == 20011 || errorinfo.getError_code() == 20012)
					{

					}
					else
					{
						errorinfo.getError_code();

					}
				}
			}
			// Reached on every path that does not throw, so the held token is dropped whether or
			// not the refresh succeeded.
			BaseFragment.clearAccessToken(fragment);
		}
		catch (Exception e)
		{
			LogUtil.e("BaseActivity addGetAccesstokenService e = " + e.getMessage());
			e.printStackTrace();
		}

	}
}
