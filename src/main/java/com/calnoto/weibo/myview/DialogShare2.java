/*
 * Shows a full-width share sheet from a layout: a text area that closes the dialog on touch-down
 * and a horizontal list of five platforms, each a SharePlatformBean with a name and an icon. An
 * item click finds the platform by comparing its name with string resources, shares the blog
 * through WeChat, the Tencent SDK or Sina, and then dismisses. Sina sharing logs in first when
 * needed and continues in sinaShareHandler, as in DialogShare. Back also dismisses the dialog.
 */
package com.calnoto.weibo.myview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.ShareAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.SharePlatformBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.share.ShareOperate;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.share.TencentSDK;
import com.calnoto.weibo.utils.LogUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;

public class DialogShare2 extends AlertDialog implements View.OnClickListener {

	Context context;

	ArrayOfVMicroBlog blog;
	private final int APPLICATION_COUNTS = 7;

	protected DialogShare2(Context context) {
		super(context);
		this.context = context;
	}

	public DialogShare2(Context context, int theme, ArrayOfVMicroBlog blog) {
		super(context, theme);
		this.context = context;
		this.blog = blog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide tv_dialog_share_content and hlv_list_share; both lookups are
		// used without null checks.
		setContentView(R.layout.activity_grallery_horizontal);
		// Width is set to the full stored screen width.
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// 设置对话框大小
		params.width = MainConstants.SCREEN_WIDTH;

		getWindow().setAttributes(params);
		
		TextView textView=(TextView) findViewById(R.id.tv_dialog_share_content);
		// Touch-down closes the dialog and is consumed by returning true; other actions return
		// false and pass on.
		textView.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    // isShowing guards against dismissing a dialog that is already closed.
                    if(isShowing()){
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        HorizontalListView list_share = (HorizontalListView) findViewById(R.id.hlv_list_share);
        ArrayList<SharePlatformBean> list = new ArrayList<SharePlatformBean>();
        SharePlatformBean platform_pengyouquan = new SharePlatformBean();
        // Each bean pairs a display name resolved here with an icon drawable id.
        platform_pengyouquan.setShareName(getContext().getString(R.string.share_platform_weixin_pengyou));
        platform_pengyouquan.setRes(R.drawable.img_share_friend);
        SharePlatformBean platform_weixinhaoyou = new SharePlatformBean();
        platform_weixinhaoyou.setShareName(getContext().getString(R.string.share_platform_weixin_pyg));
        platform_weixinhaoyou.setRes(R.drawable.img_share_weixin);
        SharePlatformBean platform_qq = new SharePlatformBean();
        platform_qq.setShareName(getContext().getString(R.string.share_to_qq));
        platform_qq.setRes(R.drawable.img_share_qq);
        SharePlatformBean platform_sina = new SharePlatformBean();
        platform_sina.setShareName(getContext().getString(R.string.share_platform_sina));
        platform_sina.setRes(R.drawable.img_share_weibo);
        SharePlatformBean platform_kongjian = new SharePlatformBean();
        platform_kongjian.setShareName(getContext().getString(R.string.share_platform_qzone));
        platform_kongjian.setRes(R.drawable.img_share_kongjian);
        // Add order sets display order: platform_weixinhaoyou, platform_pengyouquan,
        // platform_sina, platform_qq, then platform_kongjian.
        list.add(platform_weixinhaoyou);
        list.add(platform_pengyouquan);
        list.add(platform_sina);
        list.add(platform_qq);
        list.add(platform_kongjian);
        // Final so the item listener can look up the clicked bean.
        final ShareAdapter adapter = new ShareAdapter(getContext(), list);
        list_share.setAdapter(adapter);
        list_share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                
                SharePlatformBean infomation = (SharePlatformBean) adapter.getItem(position);
                // Platforms are matched by display text, so two resources with equal text would
                // both resolve to the first matching branch; the QQ zone and QQ branches both call
                // shareToQQ.
                if (infomation.getShareName().equals(getContext().getString(R.string.share_platform_weixin_pengyou))) {
                    IWXAPI api = ShareOperate.getIWXAPI(context);
                    ShareOperate.shareToWeixin(context, api, blog, true);
                }else if (infomation.getShareName().equals(getContext().getString(R.string.share_platform_weixin_pyg))) {
                    IWXAPI api_pyg = ShareOperate.getIWXAPI(context);
                    ShareOperate.shareToWeixin(context, api_pyg, blog, false);
                }else if (infomation.getShareName().equals(getContext().getString(R.string.share_platform_qzone))) {
                    TencentSDK mTencentSDK = new TencentSDK((Activity) context);
                    mTencentSDK.shareToQQ(blog, null);
                }else if (infomation.getShareName().equals(getContext().getString(R.string.share_to_qq))) {
                    TencentSDK mTencentSDK = new TencentSDK((Activity) context);
                    mTencentSDK.shareToQQ(blog, null);
                }else if (infomation.getShareName().equals(getContext().getString(R.string.share_platform_sina))){
                    if (SinaSDK.isLogin()) {
                        String url = blog.getLivePlayUrl();
                        // A blank or missing play URL falls back to one built from the user id and
                        // the blog id.
                        if (url == null || url.trim().equals("")) {
                            url = "http://share.example/" + blog.getUserID() + "/"
                                    + blog.getId();
                        }
                        LogUtil.e("arrayOfVMicroBlog.getLivePlayUrl()="
                                + url);
                        String content = ShareOperate
                                .getUserInputShareDefaultText(
                                        blog.getContent(), url);
                        SinaSDK.share(sinaShareHandler, blog, content, false);
                    } else {
                        // Login receives sinaShareHandler, whose code-0 branch performs the share.
                        SinaSDK.login((Activity) context, sinaShareHandler,
                                false);
                    }
                }else {
                    // An unmatched name returns early and leaves the dialog open.
                    return;
                }
                // Dismisses once the chosen share has been started.
                dismiss();
            }
        });
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		// Switches on the view id against the same drawable ids used as platform icons, with
		// branches mirroring the item-click handler, then dismisses in every case.
		switch (view.getId()) {
		case R.drawable.img_share_friend:
			IWXAPI api = ShareOperate.getIWXAPI(context);
			ShareOperate.shareToWeixin(context, api, blog, true);
			break;
		case R.drawable.img_share_weixin:
			IWXAPI api_pyg = ShareOperate.getIWXAPI(context);
			ShareOperate.shareToWeixin(context, api_pyg, blog, false);
			break;
		case R.drawable.img_share_qq:
			TencentSDK mTencentSDK = new TencentSDK((Activity) context);
			mTencentSDK.shareToQQ(blog, null);
			break;
		case R.drawable.img_share_kongjian:
			TencentSDK kongjian = new TencentSDK((Activity) context);
			kongjian.shareToQQ(blog, null);
			break;
		case R.drawable.img_share_weibo:
			if (SinaSDK.isLogin()) {
				String url = blog.getLivePlayUrl();
				if (url == null || url.trim().equals("")) {
					url = "http://share.example/" + blog.getUserID() + "/"
							+ blog.getId();
				}
				LogUtil.e("arrayOfVMicroBlog.getLivePlayUrl()="
						+ url);
				String content = ShareOperate
						.getUserInputShareDefaultText(
								blog.getContent(), url);
				SinaSDK.share(sinaShareHandler, blog, content, false);
			} else {
				SinaSDK.login((Activity) context, sinaShareHandler,
						false);
			}
			break;
		default:
			break;
		}
		this.dismiss();
	}

	/**
	 * 处理新浪登录与分享的结果
	 */
	Handler sinaShareHandler = new Handler(new Handler.Callback() {
		// Code 0 rebuilds the URL and text and shares; 2 shows success, 3 and 4 show failure, and
		// anything else is ignored. Returning false lets the Handler's own handleMessage also run.
		@Override
		public boolean handleMessage(Message msg) {
			if (msg != null) {
				switch (msg.what) {
				case 0:
					String url = blog.getLivePlayUrl();
					if (url == null || url.trim().equals("")) {
						url = "http://share.example/" + blog.getUserID() + "/"
								+ blog.getId();
					}
					LogUtil.e("url = " + url);
					String content = ShareOperate.getUserInputShareDefaultText(
							blog.getContent(), url);
					SinaSDK.share(sinaShareHandler, blog, content, false);
					break;
				case 2:
					Toast.makeText(context,
							context.getString(R.string.share_to_success),
							Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(
							context,
							context.getString(R.string.share_to_failed),
							Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(
							context,
							context.getString(R.string.share_to_failed),
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
			return false;
		}
	});

    /**
     * 按下Back键响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses and returns false, so the key is reported as unhandled; other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

}
