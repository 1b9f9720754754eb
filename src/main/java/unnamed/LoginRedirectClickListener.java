/*
 * Opens the login screen when the dialog button is pressed, and passes the extra "flag" set to -1
 * for LoginActivity to read.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.calnoto.weibo.LoginActivity;

/**
 * 重新登录
 * 
 */
public final class LoginRedirectClickListener implements DialogInterface.OnClickListener {
	
	final Context mContext;
	public LoginRedirectClickListener(Context context) {
		this.mContext = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(mContext, LoginActivity.class);
		intent.putExtra("flag", -1);
		mContext.startActivity(intent);
	}
}
