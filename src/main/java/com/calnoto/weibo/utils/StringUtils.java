/*
 * Collects text measuring, character checks and date formatting for display. getStrLength defines
 * the counting rule that MiscUtils.getBlogContent_140 applies one character at a time.
 * formatToDate builds a fixed-layout string that subHM and subYR cut by index, so the pattern and
 * the substring offsets must change together.
 */
package com.calnoto.weibo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串与日期格式工具
 */
public class StringUtils {

	/** 服务器与本地存储使用的时间格式 */
	public static final SimpleDateFormat DEFAULT_DATETIME_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	/** 列表刷新时间 */
	public static final SimpleDateFormat DEFAULT_SHORT_DATE_SDF = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
	/** 时长 分:秒 */
	public static final SimpleDateFormat DEFAULT_MINSEC_SDF = new SimpleDateFormat("mm:ss", Locale.CHINA);
	/** 显示用时间，当年的可去掉前 5 个字符 "yyyy-" */
	public static final SimpleDateFormat HUMAN_DATETIME_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, because Sunday is 1 and Saturday is 7.
	 */
	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	/**
	 * A link runs from the scheme up to the first ASCII whitespace or full-width space (U+3000).
	 */
	private static final Pattern URL_PATTERN = Pattern.compile("(http|https)://[^\\s\u3000]+");
	private static final Pattern BOOK_TITLE = Pattern.compile("《([^》]+)》");
	/**
	 * Matches any single character outside CJK ideographs U+4E00 to U+9FA5, ASCII letters, digits,
	 * underscore and hyphen; a space therefore counts as special.
	 */
	private static final Pattern SPECIAL = Pattern.compile("[^\u4e00-\u9fa5A-Za-z0-9_\\-]");

	/**
	 * 长度：非 ASCII 字符(如汉字)计 2，其余计 1；140 个汉字为 280
	 */
	public static int getStrLength(String str) {
		if (str == null) return 0;
		int len = 0;
		for (int i = 0; i < str.length(); i++) {
			// Counts UTF-16 chars, so "ab汉" gives 4, and a character outside the BMP counts 4
			// because it is two chars.
			len += str.charAt(i) < 128 ? 1 : 2;
		}
		return len;
	}

	/** 非空且全是汉字 */
	public static boolean isChinese(String str) {
		// Only the basic range U+4E00 to U+9FA5 counts, so Chinese punctuation such as ， makes the
		// result false.
		return str != null && str.length() > 0 && str.matches("[\u4e00-\u9fa5]+");
	}

	/** 英文字母 */
	public static boolean isLetter(char c) {
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	/** 含汉字、字母、数字、下划线、减号以外的字符 */
	public static boolean hasSpecialLetter(String str) {
		return str != null && SPECIAL.matcher(str).find();
	}

	public static String getYear() {
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}

	/** "yyyy-MM-dd HH:mm 星期X"，subHM、subYR、subWeek 从中取各部分 */
	public static String formatToDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// The layout is year at index 0 to 3, month at 5 to 6, day at 8 to 9 and hour:minute at 11
		// to 15, then a space and the weekday; subHM, subYR and subWeek depend on these positions.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date) + " "
				+ WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** formatToDate 结果中的 "HH:mm" */
	public static String subHM(String str) {
		// Input shorter than 16 chars throws StringIndexOutOfBoundsException.
		return str.substring(11, 16);
	}

	/** formatToDate 结果中的 "MM月dd日" */
	public static String subYR(String str) {
		return str.substring(5, 7) + "月" + str.substring(8, 10) + "日";
	}

	/** formatToDate 结果中的 "星期X" */
	public static String subWeek(String str) {
		// Takes the text after the last space, so it still works if the date part changes length.
		return str.substring(str.lastIndexOf(' ') + 1);
	}

	/** "yyyy-MM-dd HH:mm" */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}

	/** 直播时间 "MM月dd日 HH:mm" */
	public static String formatLiveDate(Date date) {
		return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
	}

	/** 地址最后一段，去掉查询串：http://x/a/b.mp3?v=1 -> b.mp3 */
	public static String extractUrlLastName(String url) {
		if (url == null) return "";
		int query = url.indexOf('?');
		// The query is cut off before searching for '/', so a slash inside the query cannot shift
		// the result; without any '/' the whole remaining string is returned.
		if (query >= 0) url = url.substring(0, query);
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/**
	 * 带链接文字的标题：《》中的文字，没有时为去掉链接后的文字；都没有时为 null
	 */
	public static String extractTitle(String text) {
		if (text == null) return null;
		Matcher m = BOOK_TITLE.matcher(text);
		// A book-title match wins even when links are also present.
		if (m.find()) return m.group(1);
		String title = subNetLiveWeb(text);
		// Text made only of links is empty after subNetLiveWeb and yields null.
		return title.length() > 0 ? title : null;
	}

	/** 去掉文字中的网址(网页端直播评论附带的页面链接) */
	public static String subNetLiveWeb(String content) {
		if (content == null) return "";
		// trim removes the spaces left where a link stood at either end; spaces between words
		// stay.
		return URL_PATTERN.matcher(content).replaceAll("").trim();
	}
}
