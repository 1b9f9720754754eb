/*
 * Records timed operations as lines in a log file in the app's files directory and hands them back
 * in bulk. An instance times one operation with setStartTime and setEndTime, and the caller fills
 * the row through getLogList. writeLog turns the row into one JSON array line, appends it and
 * starts an empty row. takeLogs is static and shared by all instances; it reads every non-blank
 * line and deletes the file under the same static lock that writeLog uses.
 */
package com.calnoto.weibo.service;

import com.calnoto.weibo.CalnotoApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * 运行日志：记录一次操作的开始和结束时间，调用者把一行数据（名称、方向d/u、开始、结束、大小、地址）
 * 放进getLogList()，writeLog()把这一行追加到日志文件，UploadDataService定时上传。
 */
public class RunLogService {

	private static final String LOG_FILE = "runlog.txt";
	private static final Object fileLock = new Object();

	private long startTime = 0;
	private long endTime = 0;
	private List logList = new ArrayList();

	public void setStartTime() {
		startTime = System.currentTimeMillis();
	}

	public void setEndTime() {
		endTime = System.currentTimeMillis();
	}

	/**
	 * A row is worth writing only when a start was set and the end came after it.
	 */
	public boolean needRecord() {
		// A start of 0 means setStartTime was never called; an end equal to the start counts,
		// since both can fall in the same millisecond.
		return startTime > 0 && endTime >= startTime;
	}

	public List getLogList() {
		// Returns the live list, so callers fill the row in place; writeLog then replaces it with
		// a new list.
		return logList;
	}

	public String getStartTimeStr() {
		return format(startTime);
	}

	public String getEndTimeStr() {
		return format(endTime);
	}

	/**
	 * Appends the current row as one JSON array line, then empties the row for the next
	 * measurement.
	 */
	public void writeLog() {
		if (logList.isEmpty()) {
			return;
		}
		// JSONArray keeps the list order, e.g. a row of "name", "u" and 10 gives ["name","u",10];
		// the newline keeps each row on its own line for takeLogs.
		String line = new JSONArray(logList).toString() + "\n";
		// The row is swapped out before the write, so it is gone even if writing fails.
		logList = new ArrayList();
		synchronized (fileLock) {
			FileOutputStream out = null;
			try {
				// true opens the file for appending and creates it when it is missing.
				out = new FileOutputStream(getLogFile(), true);
				out.write(line.getBytes("UTF-8"));
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	/**
	 * 取出所有已记录的行（每行一个JSON数组）并清空日志文件；没有记录时返回null。
	 */
	public static List takeLogs() {
		List rows = null;
		synchronized (fileLock) {
			File file = getLogFile();
			// A missing file and an empty file both give null, not an empty list.
			if (!file.exists() || file.length() == 0) {
				return null;
			}
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
				rows = new ArrayList();
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().length() > 0) {
						rows.add(line);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A read error returns before the delete, so the file and its rows stay for a
				// later call.
				return null;
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
			// Deleted while the lock is still held, so a line that writeLog appends cannot slip in
			// between the read and the delete.
			file.delete();
		}
		return rows;
	}

	private static File getLogFile() {
		return new File(CalnotoApp.getInstance().getFilesDir(), LOG_FILE);
	}

	private static String format(long time) {
		// A new formatter on every call, because SimpleDateFormat instances are not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date(time));
	}
}
