/*
 * Drives the Sina binding display as a chain of messages. Code 0 marks the button as unbind in
 * red, shows progress, and requests the uid with the stored access token; the uid listener's 100
 * then requests the user's details through ThirdPartNet.show. Code 101 ends progress and fills the
 * name view. Codes 102 and 103 match the network and API errors sent by
 * BindManageSinaRequestListener and end progress with a toast.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.net.ThirdPartNet;

public final class BindManageStatusHandler extends Handler {
    final BindManageActivity activity;

    public BindManageStatusHandler(BindManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message arg0) {
        switch (arg0.what) {
            case 0:
                BindManageActivity.getSinaButton(activity).setText(R.string.unbind);
                BindManageActivity.getWeixinProgress2(activity).setVisibility(View.VISIBLE);
                BindManageActivity.getSinaButton(activity).setTextColor(activity.getResources().getColor(R.color.red_head));
                // The access token is looked up with the account user id turned into a string by
                // "" +.
                ThirdPartNet.getUid(BindManageActivity.getSinaListener(activity), BindManageActivity.getPreferences(activity).getSinaAccessToken("" + BindManageActivity.getAccountUserId(activity)));
                break;
            case 100:
                // Uses the uid stored by the Sina request listener before it sent 100.
                ThirdPartNet.show(BindManageActivity.getSinaUid(activity), BindManageActivity.getWeixinListener(activity), BindManageActivity.getPreferences(activity).getSinaAccessToken("" + BindManageActivity.getAccountUserId(activity)));
                break;
            case 101:
                BindManageActivity.getWeixinProgress2(activity).setVisibility(View.GONE);
                BindManageActivity.getSinaNameView(activity).setText(BindManageActivity.getRenrenUid(activity));
                break;
            case 102:
                Toast.makeText(activity, "网络出错，稍候再试", Toast.LENGTH_SHORT).show();
                BindManageActivity.getWeixinProgress2(activity).setVisibility(View.GONE);
                break;
            case 103:
                // 103 unbinds the Sina account before telling the user to bind again.
                BindManageActivity.unbindSinaAccount(activity);
                Toast.makeText(activity, "新浪绑定出错，请重新绑定", Toast.LENGTH_SHORT).show();
                BindManageActivity.getWeixinProgress2(activity).setVisibility(View.GONE);
                break;
        }
    }
}
