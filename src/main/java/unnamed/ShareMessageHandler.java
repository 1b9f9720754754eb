/*
 * Handler callback for the live picture fragment's share messages. Code 0 shares the fragment's
 * bean to Sina Weibo with the default share text. Codes 2, 3 and 4 show toasts, code 6 only logs,
 * and any other code is ignored. It always returns false, so the Handler's own handleMessage still
 * runs after it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.fragments.NetLivePicFragment;
import com.calnoto.weibo.share.ShareOperate;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.utils.LogUtil;

public final class ShareMessageHandler implements Handler.Callback {

    final NetLivePicFragment fragment;

    public ShareMessageHandler(NetLivePicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // A null message is not handled and returns false, like every other path.
        if (null == msg) {
            return false;
        } else {
            switch (msg.what) {
                case 0: {
                        // Code 0 is logged as login completion; it builds the same default text as
                        // the direct share in ShareItemClickListener.
                        String shareTxt = ShareOperate.getNetLiveShareDefaultText(
                                NetLivePicFragment.getBean(fragment).getTitle(),
                                NetLivePicFragment.getUrl(fragment));
                        SinaSDK.shareLive(NetLivePicFragment.getHandler(fragment),
                                NetLivePicFragment.getBean(fragment),
                                shareTxt,
                                false);
                        LogUtil.i("NetLivePicFragment_sinaShareHandler_SHAREOPERATE_LOGIN_COMPLETE");
                        break;
                    }
                // Codes 3, 2 and 4 each show a short toast on the details activity: failure,
                // success and no network.
                case 3:
                    Toast.makeText(NetLivePicFragment.getDetailsAct(fragment),
                            NetLivePicFragment.getDetailsAct(fragment).getString(R.string.share_fail),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(NetLivePicFragment.getDetailsAct(fragment),
                            NetLivePicFragment.getDetailsAct(fragment).getString(R.string.share_successful),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(NetLivePicFragment.getDetailsAct(fragment),
                            NetLivePicFragment.getDetailsAct(fragment).getString(R.string.share_nointernet),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    // Code 6, logged as a cancelled share, shows nothing to the user.
                    LogUtil.i("NetLivePicFragment_sinaShareHandler_SHAREOPERATE_SHARE_SHARE_CANCEL");
                    break;

            }
            return false;
        }
    }
}
