/*
 * Keeps app-wide constants and shared static state. That covers page size, screen size, text
 * sizes, storage folders, enums passed between screens and the current account. It also has a
 * helper that turns a timestamp string into relative display text. The mutable fields are plain
 * statics seen by every caller, and getAccount builds its default account lazily on first use.
 */
package com.calnoto.weibo.constants;

import android.os.Environment;

import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 全局常量与运行时状态：当前登录账号、屏幕尺寸、字号、本地存储目录等
 */
public class MainConstants {

	/** 列表每页请求条数 */
	public static final int REQUEST_PAGE_SIZE = 20;

	/** 屏幕宽高(px)，由 MiscUtils.initGlobal 在每个界面创建时写入 */
	public static int SCREEN_WIDTH = 0;
	/**
	 * Both stay 0 until written, so integer division by either before then throws
	 * ArithmeticException.
	 */
	public static int SCREEN_HEIGHT = 0;

	/** 字号设置：0 大，1 中，2 小(使用布局中的字号)；存于偏好 "font_size" */
	public static int FONT_SIZE = 1;
	/** 微博正文、用户名、时间、转发/赞文字的字号(sp/dip) */
	public static final int WBTEXT_SIZE = 16;
	public static final int WBUSER_SIZE = 15;
	public static final int WBTIME_SIZE = 12;
	public static final int WBRETEXT_SIZE = 14;

	/** 用户头像地址的标志，带此标志的地址以 _宽X高 后缀取不同尺寸 */
	public static final String USERPIC_FLAG = "/uphoto/";

	/** 是否从首页进入后返回 */
	public static boolean isFromHomeBack = false;

	/** 广告标题 */
	public static List advises = new ArrayList();

	/** 本地存储目录(SD卡 calnoto/weibo 下) */
	private static final String URL_ROOT = Environment.getExternalStorageDirectory() + "/calnoto/weibo";
	/** 临时文件：下载的安装包、音乐、涂鸦等 */
	public static final String URL_LOCAL = URL_ROOT + "/temp";
	/** 保存的图片、头像 */
	public static final String URL_PHOTO = URL_ROOT + "/photo";
	/** 录制的语音 */
	public static final String URL_AUDIO = URL_ROOT + "/audio";
	/** 私信语音 */
	public static final String URL_PRI_AUDIO = URL_ROOT + "/priaudio";
	/** 九秒拍视频 */
	public static final String URL_VIDEO_NINE = URL_ROOT + "/ninevideo";

	/** 来源界面，按序号在 Intent 中传递，顺序不可改；最后一项不经 Intent 传递 */
	public enum FROMWHERE {
		/**
		 * Sent by ordinal, so FROM_UNLOGIN travels as 0 and FROM_NEW_FOUND as 5. Inserting a
		 * constant before them changes what existing senders mean.
		 */
		FROM_UNLOGIN, FROM_NINE_SHOOT, FROM_DRAFT, FROM_NINE_SHARE, FROM_PRI_MSG, FROM_NEW_FOUND, FROM_NEW_SEARCH
	}

	/** 视频状态，序号即服务器返回的 status 值 */
	public enum VIDEO_STATUS {
		/** 0 预告 */
		VIDEO_NOT_START,
		/** 1 直播中 */
		VIDEO_PLAYING,
		/** 2 转码中 */
		VIDEO_TRANSCODING,
		/** 3 转码完成，可点播 */
		VIDEO_TRANSCOD_CUCCEED
	}

	/**
	 * Null until the first getAccount or setAccount. After setAccount(null), the next getAccount
	 * builds a fresh default again.
	 */
	private static UserLoginInfo account;

	/**
	 * 当前账号；未登录时返回 userId 为 0 的游客账号，从不返回 null
	 */
	public static UserLoginInfo getAccount() {
		if (account == null) {
			account = new UserLoginInfo();
		}
		return account;
	}

	public static void setAccount(UserLoginInfo info) {
		account = info;
	}

	/**
	 * 把 "yyyy-MM-dd HH:mm:ss" 格式的时间转为显示用文字：刚刚、N分钟前、今天 HH:mm、MM-dd HH:mm、yyyy-MM-dd
	 * 无法解析时原样返回
	 */
	public static String getDataTime(String dateStr) {
		if (dateStr == null || dateStr.length() == 0) {
			return "";
		}
		Date date;
		try {
			// A copy of the shared format, since parsing may run on several threads.
			date = ((SimpleDateFormat) StringUtils.DEFAULT_DATETIME_SDF.clone()).parse(dateStr);
		} catch (ParseException e) {
			return dateStr;
		}
		// A time in the future gives a negative diff, which falls into the first branch and shows
		// the just-now text.
		long diff = System.currentTimeMillis() - date.getTime();
		if (diff < 60 * 1000L) {
			return "刚刚";
		}
		if (diff < 60 * 60 * 1000L) {
			// Counts whole minutes, truncated. A diff of 150000 ms gives 150000 / 60000 = 2, shown
			// as 2 followed by the minutes suffix.
			return (diff / (60 * 1000L)) + "分钟前";
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		// %02d pads both parts, so hour 9 and minute 5 become "09:05".
		String hm = String.format("%02d:%02d", then.get(Calendar.HOUR_OF_DAY), then.get(Calendar.MINUTE));
		// The year is checked before the day of year, because the same day number in an earlier
		// year would otherwise read as today. The first 10 characters are the yyyy-MM-dd part of
		// the input.
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			return dateStr.length() >= 10 ? dateStr.substring(0, 10) : dateStr;
		}
		if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
			return "今天 " + hm;
		}
		// Calendar.MONTH is zero-based, so 1 is added before formatting.
		return String.format("%02d-%02d ", then.get(Calendar.MONTH) + 1, then.get(Calendar.DAY_OF_MONTH)) + hm;
	}
}
