/*
 * Combines static helpers that work on the activity registry in MiscUtils.contexts with instance
 * helpers that hold one context, the last Volley request and a progress dialog. The static side
 * closes screens by class in creation order, checks login, picks certification icons, applies
 * results from the blog detail screen to a list and draws page-indicator dots. The instance side
 * sends the version check and the phone-binding check and builds the update and certification
 * dialogs. The dialog and request listeners receive this object and read its context and request
 * through getContext and getRequest; request is replaced on every call, so only the latest one can
 * be reached.
 */
package com.calnoto.weibo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.UpdateClientBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CancelDialogClickListener;
import unnamed.CancelRequestKeyListener;
import unnamed.DialogDismissErrorListener;
import unnamed.DialogNoOpClickListener;
import unnamed.IdentityWebClickListener;
import unnamed.LoginRedirectClickListener;
import unnamed.MobileBindClickListener;
import unnamed.MobileBindResponseListener;
import unnamed.ProgressDismissErrorListener;
import unnamed.RestartAppClickListener;
import unnamed.UpdateDownloadClickListener;

/**
 * 界面工具：界面登记与批量关闭、登录提示、版本更新与认证对话框、密度、引导页圆点等
 */
public class UIUtils {

	/** 另一个应用“微直播”的包名 */
	private static final String LIVE_APP_PACKAGE = "com.calnoto.activity";

	private Context context;
	private Request request;
	public ProgressDialog progressDialog;

	public UIUtils(Context context) {
		this.context = context;
	}

	/**
	 * These static accessors let the listener classes reach the private fields of the instance
	 * that created them.
	 */
	public static Context getContext(UIUtils uiUtils) {
		return uiUtils.context;
	}

	public static Request getRequest(UIUtils uiUtils) {
		return uiUtils.request;
	}

	/** 登记界面(已登记的界面由 MiscUtils.initGlobal 跟踪) */
	public static void putContext(String key, Context context) {
		// Entries added here are still removed by the lifecycle callbacks when the activity is
		// destroyed, because removal there matches by identity rather than by key.
		MiscUtils.contexts.put(key, context);
	}

	/** 关闭除 cls 类以外的所有已登记界面 */
	public static void popAllExcept(Class cls) {
		finishWhere(cls, false);
	}

	/** 关闭 cls 类的已登记界面 */
	public static void popActivity(Class cls) {
		finishWhere(cls, true);
	}

	/**
	 * 若 cls 类的界面还在，关闭在它之后打开的所有界面，使它回到前台
	 * 
	 * @return cls 类的界面是否还在
	 */
	public static boolean popActivityExit(Class cls) {
		// Walks contexts in insertion order, and each time an instance of cls is met the list is
		// cleared, so only screens after the last live cls instance are finished. For example,
		// with A, B, C, B, D and cls B, only D is closed.
		List<Activity> above = new ArrayList<Activity>();
		boolean found = false;
		for (Context c : MiscUtils.contexts.values()) {
			// Finishing entries and non-activity entries are skipped, so they neither count as cls
			// nor get finished.
			if (!(c instanceof Activity) || ((Activity) c).isFinishing()) continue;
			if (c.getClass() == cls) {
				found = true;
				above.clear();
			} else if (found) {
				above.add((Activity) c);
			}
		}
		for (Activity a : above) {
			// Entries are not removed here; the lifecycle callbacks drop each one when its
			// activity is destroyed.
			a.finish();
		}
		return found;
	}

	private static void finishWhere(Class cls, boolean sameClass) {
		for (Iterator<Context> it = MiscUtils.contexts.values().iterator(); it.hasNext();) {
			Context c = it.next();
			// When sameClass is true, exact-class matches are closed; when false, all others are.
			// A subclass counts as another class because getClass is compared with ==, and
			// non-activity contexts stay in the map.
			if (c instanceof Activity && (c.getClass() == cls) == sameClass) {
				((Activity) c).finish();
				// Removed through the iterator at once, so the destroy callback later finds
				// nothing left to remove and a later pop does not call finish on it again.
				it.remove();
			}
		}
	}

	/** 已登录(用户 id 大于 0) */
	public static boolean isLoginOrNot() {
		// A user id of zero or less means nobody is logged in.
		return MainConstants.getAccount().getUserId() > 0;
	}

	public static float getDensity() {
		return CalnotoApp.getInstance().getResources().getDisplayMetrics().density;
	}

	/**
	 * 游客使用需登录的功能时提示登录，确定后进入登录界面
	 */
	public static void loginAttention(final Context context) {
		// A dialog needs an activity window, so an application or service context gets only a
		// toast.
		if (!(context instanceof Activity)) {
			Toast.makeText(context, R.string.txt_use_this_function_login, Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(context).setMessage(R.string.txt_use_this_function_login)
				.setPositiveButton(R.string.login, new LoginRedirectClickListener(context))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/** 同 loginAttention(Context)；from 为点击来源，不影响提示 */
	public static void loginAttention(Context context, String from) {
		loginAttention(context);
	}

	/** 认证标志：已认证时显示(校园认证或其他认证的图标)，否则隐藏 */
	public static void getRenZhengImg(ImageView imageView, ArrayOfVUser user) {
		if (imageView == null) return;
		// Any cert value above zero counts as certified; cert type "1" selects the school icon and
		// any other type selects the other icon.
		if (user != null && user.getUserCert() > 0) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource("1".equals(user.getUserCertType()) ? R.drawable.icon_square_school
					: R.drawable.icon_square_vip);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * 微博详情返回(请求码 118)后更新列表：按 position 删除(deleteBlog)或替换为返回的 blog
	 */
	public static void setBlog(Intent data, List list, WeiboAdapter adapter, Object host) {
		if (data == null || list == null) return;
		int position = data.getIntExtra("position", -1);
		ArrayOfVMicroBlog blog = (ArrayOfVMicroBlog) data.getSerializableExtra("blog");
		// The list changes only when the position lies inside it and a blog is present, even when
		// the result asks for a deletion.
		if (position < 0 || position >= list.size() || blog == null) return;
		if (data.getBooleanExtra("deleteBlog", false)) {
			list.remove(position);
		} else {
			list.set(position, blog);
		}
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	/** 是否安装了微直播 */
	public static boolean isInstalledCalnotoLive(Context context) {
		try {
			// Flag 0 fetches only basic info; the exception is the signal that the package is not
			// installed.
			context.getPackageManager().getPackageInfo(LIVE_APP_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 服务器是否提示有新版本 */
	public static boolean needUpdateNewVersion(UpdateClientBean bean) {
		// Only a value of exactly 1 means an update is offered.
		return bean != null && bean.getIsUpdate() == 1;
	}

	/**
	 * 画一排 count 个圆点，第 selected 个用 selectedRes，其余用 normalRes，间距 space(px)
	 */
	public static Bitmap drawPoint(int count, int selected, Context context, int selectedRes, int normalRes, int space) {
		Drawable on = context.getResources().getDrawable(selectedRes);
		Drawable off = context.getResources().getDrawable(normalRes);
		// A 10dp fallback is used when the selected drawable has no intrinsic size, as with a
		// plain colour.
		int size = (int) (10 * context.getResources().getDisplayMetrics().density);
		int w = on.getIntrinsicWidth() > 0 ? on.getIntrinsicWidth() : size;
		int h = on.getIntrinsicHeight() > 0 ? on.getIntrinsicHeight() : size;
		// The width covers count dots plus count−1 gaps: 4 dots of 20px with 10px spacing need
		// 4*20+3*10 = 110px. With count 0 the width would be negative, so it is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, count * w + (count - 1) * space), h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < count; i++) {
			// A selected index outside 0..count−1 leaves every dot in the normal style.
			Drawable d = i == selected ? on : off;
			// Both drawables are drawn at the selected drawable's size, so all dots line up.
			int left = i * (w + space);
			d.setBounds(left, 0, left + w, h);
			d.draw(canvas);
		}
		return bitmap;
	}

	/** 清空图片控件并回收其位图 */
	public void recycleUsedBitmap(ImageView imageView) {
		if (imageView == null) return;
		Drawable d = imageView.getDrawable();
		// The drawable is detached before recycling, so the view is not left holding the recycled
		// bitmap.
		imageView.setImageDrawable(null);
		if (d instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
			// The isRecycled check means a repeat call on the same bitmap does not recycle it a
			// second time.
			if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
		}
	}

	/** 向服务器查询新版本，结果(JSONObject)交给 listener */
	public void addUpdateService(Response.Listener listener) {
		int versionCode = 0;
		try {
			// If the lookup fails, versionCode stays 0 and the check is still sent with 0.
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The error listener receives this object, and the returned request is kept in request,
		// where getRequest exposes it to the listener classes.
		request = VolleyTools.loadJsonObject(UrlConstants.URL_CLIENT_UPDATE + "?" + UrlConstants.clientUpdate(versionCode),
				listener, new ProgressDismissErrorListener(this));
	}

	/**
	 * 新版本提示：下载或取消；必须更新时取消即退出应用
	 */
	public void updateVersion(UpdateClientBean bean) {
		// When must is true, back or an outside touch cannot dismiss the dialog, so only the
		// download button or the cancel button with its true argument remains.
		boolean must = bean.getMustUpdate() == 1;
		new AlertDialog.Builder(context).setTitle(R.string.chech_update_new).setMessage(bean.getUpdateInfo())
				.setPositiveButton(R.string.download, new UpdateDownloadClickListener(this, bean))
				.setNegativeButton(R.string.cancel,
						must ? new RestartAppClickListener(this, true) : new CancelDialogClickListener(this))
				.setCancelable(!must).show();
	}

	/**
	 * 查询手机绑定状态，已绑定进入绑定成功界面，否则进入绑定/更换界面
	 */
	public void addIsMobilephoneBandService() {
		// A new dialog is created on each call and stored in the public field, replacing any
		// earlier reference; its key listener gets this object so it can reach the pending
		// request.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.loading));
		progressDialog.setOnKeyListener(new CancelRequestKeyListener(this));
		progressDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		// Account values are read at the moment the request is built.
		params.put("uid", MainConstants.getAccount().getUserId() + "");
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		// The returned request replaces the field, so the dialog's key listener can reach it; both
		// response listeners receive this object.
		request = VolleyTools.requestString(UrlConstants.URL_USER_MOBILE_ISVALIDATE, params,
				new MobileBindResponseListener(this), new DialogDismissErrorListener(this));
	}

	/** 未认证提示：绑定手机、申请认证或取消 */
	public static void showCertDialog(UIUtils uiUtils) {
		// Although static, this reads the private context of the given instance, and each button
		// listener also receives that instance.
		new AlertDialog.Builder(uiUtils.context).setTitle(R.string.str_renzheng).setMessage(R.string.apply_u_renzheng)
				.setPositiveButton(R.string.bind, new MobileBindClickListener(uiUtils))
				.setNeutralButton(R.string.renzheng, new IdentityWebClickListener(uiUtils))
				.setNegativeButton(R.string.cancel, new DialogNoOpClickListener(uiUtils)).show();
	}
}
