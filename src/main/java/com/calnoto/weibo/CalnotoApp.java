/*
 * Application subclass that, at startup, stores itself as a process-wide instance, opens logging,
 * builds a device-and-app query string into the static sign field, registers Glide for memory
 * callbacks and installs the crash handler. The query string joins an MD5 device hash with model,
 * language, OS release, app version, channel, network type and package name as key=value pairs.
 * checkAppIsDebugable works out the debug flag once and keeps it in debugState. onTerminate closes
 * the log that onCreate opened.
 */
package com.calnoto.weibo;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bumptech.glide.Glide;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.utils.CrashHandler;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MD5;
import com.calnoto.weibo.utils.MiscUtils;

import java.util.Locale;
import java.util.UUID;

import unnamed.DebugState;

public class CalnotoApp extends Application {

    /** 设备唯一标识符**/
    public static String imei;
    public static String imsi;
    /**
     * Holds the query string from getDeviceInfoParams; it stays null until onCreate has run.
     */
    public static String sign;
    private static DebugState debugState = DebugState.UNKNOWN;
    public static int CpuArmVer = 6;
	public static final int MAX_FILE_MEMORY_COUNT = 10;
	/**
	 * 要缓存到磁盘的图片最大数量
	 */
	public static final int MAX_FILE_DISC_COUNT = 50;
    
	private static Application instance = null;
	
	
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onCreate() {
		// Set before anything else so that getInstance already returns this object when Glide is
		// registered below.
		instance=this;
		super.onCreate();
		LogUtil.openLog(getApplicationContext());

        // 获取sign
        sign = getDeviceInfoParams();

        // registerComponentCallbacks on Application exists only from API 14, so older devices skip
        // hooking Glide into memory callbacks.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            this.registerComponentCallbacks(Glide.get(getInstance()));

		CrashHandler.getInstance().init(this);
	}

    private String getDeviceInfoParams() {
        TelephonyManager TelephonyMgr = (TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE); // 取得相关系统服务
        // Prefixing an empty string turns a null result into the text "null", so hashCode can
        // still be taken on it below.
        String szId = "" + TelephonyMgr.getDeviceId(); // IMEI

        String simSerial = "" + TelephonyMgr.getSimSerialNumber(); // SIM卡序列号

        String m_szAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);  //获取"android ID"
        StringBuilder builder = new StringBuilder();
        String id = "";
        // The Android ID hash forms the UUID's high 64 bits. The IMEI hash shifted left 32 and
        // ORed with the SIM serial hash forms the low 64 bits. The MD5 of the UUID text becomes
        // _did.
        builder.append(m_szAndroidID);

        // 由android ID、IMEI和SIM卡序列号生成设备标识
        UUID uuid = new UUID(builder.toString().hashCode(), ((long) szId
                .hashCode() << 32) | simSerial.hashCode());
        id = MD5.getMD5(uuid.toString());

        //渠道信息
        String channelInfo = MiscUtils.getChannelCode(getBaseContext());

        // 版本
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Every parameter ends with & and _uid= comes last with no value, so a user id can be
        // appended directly to the returned string.
        StringBuffer strParams = new StringBuffer();
        strParams.append("_did=").append(id).append("&");
        strParams.append("_dname=").append(Build.MODEL).append("&");
        strParams.append("_language=").append(Locale.getDefault().getLanguage()).append("&");
        strParams.append("_version=").append(Build.VERSION.RELEASE).append("&");
        strParams.append("appversion=").append(info.versionName).append("&");
        strParams.append("_model=").append("android").append("&");
        strParams.append("_devicetoken=").append("").append("&");
        strParams.append("_from=").append(channelInfo).append("&");
        strParams.append("_network=").append(NetUtil.getNetworkType(getBaseContext()))
                .append("&");
        strParams.append("_appIdentifier=").append(info.packageName).append("&");
        strParams.append("_apiversion=").append("4.1").append("&");
        strParams.append("_uid=");
        return strParams.toString();
    }

    public static Application getInstance() {
		return instance;
	}

    /***
     * 判断程序是否为Debug模式
     */
    public static final boolean checkAppIsDebugable() {
        // Worked out on the first call and stored, so later calls reuse debugState instead of
        // asking MiscUtils again.
        if (debugState == DebugState.UNKNOWN) {
            if (MiscUtils.checkAppIsDebugable()) {
                debugState = DebugState.DEBUGABLE;
            } else {
                debugState = DebugState.RELEASED;
            }
        }
        return debugState == DebugState.DEBUGABLE;
    }

	@Override
	public void onTerminate() {
		LogUtil.closeLog();
		super.onTerminate();
	}
	
}
