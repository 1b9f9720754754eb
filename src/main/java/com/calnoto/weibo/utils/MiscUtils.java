/*
 * Holds shared helpers used across screens. initGlobal, called from each activity, stores screen
 * size and font size into MainConstants and registers the activity in contexts. Its first call
 * also installs lifecycle callbacks that keep that map in step with activities being created and
 * destroyed, and UIUtils reads and trims the same map to close screens. The remaining static
 * helpers work on their own: channel and debug-flag lookups, storage checks that gate recording
 * and downloads, recursive and background file deletion, a 280-unit text cut, picture-address size
 * rewriting, and intents that launch the camera, gallery picking and square cropping.
 */
package com.calnoto.weibo.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.constants.MainConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.FileDeleteThread;
import unnamed.VideoFileDeleteThread;

/**
 * 杂项工具：全局初始化、渠道、SD卡与空间检查、图片地址尺寸、拍照/相册/裁剪等
 */
public class MiscUtils {

	/** 渠道号所在的 manifest meta-data 名 */
	private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
	/**
	 * Returned by getChannelCode when the manifest has no value under CHANNEL_META_KEY or the
	 * package lookup throws.
	 */
	private static final String DEFAULT_CHANNEL = "calnoto";
	/** 九秒拍录制所需的最小剩余空间 */
	private static final long NINE_SHOOT_MIN_SPACE = 10L * 1024 * 1024;
	/** 下载安装包所需的最小剩余空间 */
	private static final long APK_MIN_SPACE = 20L * 1024 * 1024;
	/** 图片地址的尺寸后缀，如 abc_60X60.jpg */
	private static final Pattern SIZE_SUFFIX = Pattern.compile("_\\d+[Xx]\\d+$");
	/** 已登记的界面，按创建顺序；key 为 UIUtils.putContext 给的名字或界面的 toString() */
	static final Map<String, Context> contexts = new LinkedHashMap<String, Context>();
	/**
	 * Set on the first trackActivities call, so the lifecycle callbacks are registered once per
	 * process; later calls only add the activity to contexts.
	 */
	private static boolean tracking = false;

	/**
	 * 每个界面创建时调用：记录屏幕尺寸、读取字号设置、登记界面
	 */
	public static void initGlobal(Activity activity) {
		// The metrics come from the calling activity, so every created screen overwrites the
		// shared SCREEN_WIDTH and SCREEN_HEIGHT with its own current values.
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		MainConstants.SCREEN_WIDTH = dm.widthPixels;
		MainConstants.SCREEN_HEIGHT = dm.heightPixels;
		// The stored font_size is read as a long and narrowed to int; when nothing is stored, the
		// current FONT_SIZE is kept as the default.
		MainConstants.FONT_SIZE = (int) new PreferencesUtils(activity).getLong("font_size", MainConstants.FONT_SIZE);
		trackActivities(activity);
	}

	/**
	 * 登记界面，并在第一次调用时开始跟踪此后所有界面的创建与销毁；UIUtils 按此关闭界面
	 */
	private static void trackActivities(Activity activity) {
		// The caller is registered directly because the callbacks installed below only see
		// activities created after registration, so the activity that triggers the first call
		// would otherwise be missing.
		contexts.put(activity.toString(), activity);
		if (tracking) return;
		tracking = true;
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle savedInstanceState) {
				// Keyed by toString(), so each instance gets its own entry; entries added by
				// UIUtils.putContext under other keys are not touched here.
				contexts.put(a.toString(), a);
			}

			public void onActivityDestroyed(Activity a) {
				// Removes by identity over all values, so the entry goes whether it was keyed by
				// toString() or by a putContext name, and copies under several keys all go.
				for (Iterator<Context> it = contexts.values().iterator(); it.hasNext();) {
					if (it.next() == a) it.remove();
				}
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityResumed(Activity a) {
			}

			public void onActivityPaused(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle outState) {
			}
		});
	}

	/** manifest 中的渠道号，没有时为默认渠道 */
	public static String getChannelCode(Context context) {
		try {
			// GET_META_DATA is needed for metaData to be filled; the value is turned into text
			// with String.valueOf, so a numeric channel such as 123 comes back as "123".
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(CHANNEL_META_KEY) != null) {
				return String.valueOf(info.metaData.get(CHANNEL_META_KEY));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return DEFAULT_CHANNEL;
	}

	/** 应用是否以 debuggable 方式构建 */
	public static boolean checkAppIsDebugable() {
		Context context = CalnotoApp.getInstance();
		// The null check covers calls made before the application instance exists, which then
		// return false.
		return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/** SD卡是否可用 */
	public static boolean checkSDCard() {
		return FileUtils.isExitsSD();
	}

	public static int dp_to_px(int dp, Context context) {
		// The result is truncated toward zero: 1dp at density 1.5 gives 1.5, which is returned as
		// 1.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static int sp_to_px(int sp, Context context) {
		// Same truncation as dp_to_px, but scaled by the user's font-size setting as well as
		// density.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}

	/**
	 * ARM 架构版本(读 /proc/cpuinfo 的 "CPU architecture")，读不到时按 7 计；结果也存入 CalnotoApp.CpuArmVer
	 */
	public static int getCPUInfo() {
		// This default is kept when the file cannot be read, the line is absent or the line holds
		// no digits.
		int version = 7;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("CPU architecture")) {
					// Takes the first run of digits after the colon, so "CPU architecture: 7"
					// gives 7 and "CPU architecture: 8" gives 8; the break means only the first
					// matching line is read.
					Matcher m = Pattern.compile("(\\d+)").matcher(line.substring(line.indexOf(':') + 1));
					if (m.find()) version = Integer.parseInt(m.group(1));
					break;
				}
			}
		} catch (Exception e) {
			LogUtil.e("getCPUInfo: " + e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
		// Written even when the default is used, so CpuArmVer is 7 after any failure.
		CalnotoApp.CpuArmVer = version;
		return version;
	}

	/** 在后台线程删除文件 */
	public static void deleteFile(String path) {
		new FileDeleteThread(path).start();
	}

	/** 删除文件或整个目录，返回是否删除 */
	public static boolean deleteFile(File file) {
		// Children are deleted first because File.delete fails on a non-empty directory; a null
		// listFiles result skips straight to the delete attempt, and the returned value reflects
		// only the top-level delete.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(child);
				}
			}
		}
		return file.delete();
	}

	/** 在后台删除九秒拍视频(.flv)及其同名封面(.jpg) */
	public static void deleteNineShootVideo(String path) {
		new VideoFileDeleteThread(path).start();
	}

	/** 目录不存在时创建，返回目录是否可用 */
	public static boolean bIfExistFolder(String path) {
		File file = new File(path);
		// exists() is the only check, so any existing path returns true; mkdirs also creates
		// missing parents.
		if (!file.exists()) return file.mkdirs();
		return true;
	}

	/** 九秒拍新视频文件的路径(不含扩展名)：九秒拍目录下以当前毫秒数命名 */
	public static String newTimemillisFile() {
		// The folder result is ignored, and the returned path has no extension: the folder, a
		// slash, then the current millisecond count.
		bIfExistFolder(MainConstants.URL_VIDEO_NINE);
		return MainConstants.URL_VIDEO_NINE + "/" + System.currentTimeMillis();
	}

	public static boolean checkAvailableNineShootExternalMemorySize() {
		// The SD card is checked before StatFs is built on the external path, and the folder is
		// created only once at least 10,485,760 bytes are known to be free.
		return checkSDCard() && getAvailableExternalSize() >= NINE_SHOOT_MIN_SPACE
				&& bIfExistFolder(MainConstants.URL_VIDEO_NINE);
	}

	public static boolean checkEnoughInstallApkSpace() {
		// Requires 20,971,520 bytes free on external storage.
		return checkSDCard() && getAvailableExternalSize() >= APK_MIN_SPACE;
	}

	private static long getAvailableExternalSize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Both factors are long, so the product for a large volume does not overflow int; these
		// Long getters need API 18 or later.
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}

	/** 微博内容限 140 字(按 StringUtils.getStrLength 计 280)，超出部分截掉 */
	public static String getBlogContent_140(String content) {
		// Null gives an empty string rather than null.
		if (content == null) return "";
		int len = 0;
		for (int i = 0; i < content.length(); i++) {
			len += StringUtils.getStrLength(String.valueOf(content.charAt(i)));
			// Cuts before the character that pushes the count past 280: 141 Chinese characters
			// reach 282 on the last one and return the first 140, while 279 ASCII letters followed
			// by a Chinese character reach 281 and keep the 279 letters.
			if (len > 280) return content.substring(0, i);
		}
		return content;
	}

	/**
	 * 图片地址换成指定尺寸：去掉已有的 _宽X高 后缀再加上新的，如 a/b_60X60.jpg -> a/b_80X80.jpg
	 */
	public static String convertPicURLDimensions(String url, int width, int height) {
		// An uppercase X is always written; the old suffix may use x or X.
		return withSizeSuffix(url, "_" + width + "X" + height);
	}

	/** 与 convertPicURLDimensions 相同 */
	public static String convertPicURLDimensions2(String url, int width, int height) {
		return convertPicURLDimensions(url, width, height);
	}

	/** 原图地址：去掉尺寸后缀 */
	public static String convertPicURLDimensions3(String url) {
		return withSizeSuffix(url, "");
	}

	/** 微博附件图(默认带 _440X4000)换成指定尺寸 */
	public static String convertPicURLDimension4(String url, int width, int height) {
		return convertPicURLDimensions(url, width, height);
	}

	private static String withSizeSuffix(String url, String suffix) {
		// Null or empty addresses are returned as given.
		if (url == null || url.length() == 0) return url;
		int slash = url.lastIndexOf('/');
		int dot = url.lastIndexOf('.');
		// The extension only counts when the last dot comes after the last slash: for a.d/b_60X60
		// the dot comes first, so the whole address is the stem and the result is a.d/b followed
		// by the new suffix.
		String stem = dot > slash ? url.substring(0, dot) : url;
		String ext = dot > slash ? url.substring(dot) : "";
		// Only a suffix at the very end of the stem is removed, so in b_60X60_2.jpg the size part
		// stays and the new suffix is appended after _2.
		return SIZE_SUFFIX.matcher(stem).replaceFirst("") + suffix + ext;
	}

	/** 拍照，照片存到 uri */
	public static void camera(Activity activity, Uri uri, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the full-size picture to uri.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		activity.startActivityForResult(intent, requestCode);
	}

	/** 从相册选图并裁剪，结果存到 uri */
	public static void gallery(Activity activity, Uri uri, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		putCropExtras(intent, uri);
		activity.startActivityForResult(intent, requestCode);
	}

	/** 裁剪 uri 指向的图片并写回 uri */
	public static void crop(Activity activity, Uri uri, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		putCropExtras(intent, uri);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Requests a 1:1 crop scaled to 300 by 300 and saved as JPEG to output; return-data false
	 * keeps the bitmap out of the result intent, so the result has to be read from output.
	 */
	private static void putCropExtras(Intent intent, Uri output) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
	}
}
