package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.NetLiveShareAdapter;
import com.calnoto.weibo.bean.NetLiveShareBean;
import com.calnoto.weibo.fragments.NetLivePicFragment;
import com.calnoto.weibo.share.ShareOperate;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.share.TencentSDK;
import com.calnoto.weibo.utils.LogUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Handles a tap on a share target for the live picture fragment. The tapped entry's share name is
 * compared with four string resources to choose WeChat, QQ or Sina Weibo sharing. A name that
 * matches none of them does nothing. When no one is logged in, the LoginActivity is opened
 * instead.
 */
public final class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final NetLivePicFragment fragment;
    final NetLiveShareAdapter adapter;

    public ShareItemClickListener(NetLivePicFragment fragment, NetLiveShareAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetLivePicFragment.isLoggedIn()) {
            // Assumes the adapter's items are NetLiveShareBean; each branch compares
            // getShareName() with a localized resource string.
            NetLiveShareBean bean = (NetLiveShareBean) adapter.getItem(position);
            if (bean.getShareName().equals(fragment.getActivity().getResources().getString(R.string.weixinfriends))) {
                IWXAPI api = ShareOperate.getIWXAPI(fragment.getActivity());
                // The two WeChat branches pass true and false to shareLiveToWeixin. This one uses
                // the fragment's activity for the API and the share, while the next one uses the
                // details activity.
                ShareOperate.shareLiveToWeixin(fragment.getActivity(), api, NetLivePicFragment.getBean(fragment), true,
                        NetLivePicFragment.getUrl(fragment));
            } else if (bean.getShareName().equals(fragment.getActivity().getResources().getString(R.string.weixinbyfriends))) {
                IWXAPI api = ShareOperate.getIWXAPI(NetLivePicFragment.getDetailsAct(fragment));
                ShareOperate.shareLiveToWeixin(NetLivePicFragment.getDetailsAct(fragment), api,
                        NetLivePicFragment.getBean(fragment), false, NetLivePicFragment.getUrl(fragment));
            } else if (bean.getShareName().equals(fragment.getActivity().getResources().getString(R.string.tencentfriends))) {
                TencentSDK tencent = new TencentSDK(fragment.getActivity());
                // Shares the fragment's bean and URL to QQ, passing null as the second argument.
                tencent.shareLiveToQQ(NetLivePicFragment.getBean(fragment), null, NetLivePicFragment.getUrl(fragment));

            } else if (bean.getShareName().equals(fragment.getActivity().getResources().getString(R.string.sinafriends))) {
                // 新浪微博分享
                if (SinaSDK.isLogin()) {
                    LogUtil.e("NetLiveDetaile_share_url" + NetLivePicFragment.getUrl(fragment));
                    // When Sina is already logged in, the share is sent directly, with the same
                    // call and default text as ShareMessageHandler's case 0.
                    String defaulaText = ShareOperate.getNetLiveShareDefaultText(
                            NetLivePicFragment.getBean(fragment).getTitle(),
                            NetLivePicFragment.getUrl(fragment));
                    SinaSDK.shareLive(NetLivePicFragment.getHandler(fragment), NetLivePicFragment.getBean(fragment),
                            defaulaText, false);
                    LogUtil.i("NetLivePicFragment_share_url : " + NetLivePicFragment.getUrl(fragment));
                } else {
                    LogUtil.d("MyWeiboAuthListener dologin");
                    // When Sina is not logged in, login is started with the fragment's handler,
                    // and no share is sent from here.
                    SinaSDK.login(NetLivePicFragment.getDetailsAct(fragment),
                            NetLivePicFragment.getHandler(fragment), false);
                }
            }
        } else {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            Bundle bundle = new Bundle();
            // Puts flag 5 in the extras that the login screen receives.
            bundle.putInt("flag", 5);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
