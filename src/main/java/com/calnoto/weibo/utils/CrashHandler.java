/*
 * A singleton that becomes the process-wide default uncaught-exception handler. init must run
 * before crashes are covered. It keeps the application context and remembers the handler that was
 * in place before. On a crash, uncaughtException builds one text report with the time, thread,
 * device and stack trace, and logs it. It then saves the report through saveReport, hands it to
 * CalnotoProvider, and only then passes the exception on.
 */
package com.calnoto.weibo.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.calnoto.exceptionfortest.CalnotoProvider;
import com.calnoto.weibo.constants.MainConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * 未捕获异常处理：记录日志并把异常写入文件(SD卡 temp 目录，无SD卡时写应用私有目录)，
 * 然后交给原来的处理器(系统默认处理器会结束进程)
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	/**
	 * Created eagerly when the class loads.
	 */
	private static CrashHandler instance = new CrashHandler();

	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		// Keeps the application context so that this long-lived singleton does not hold an
		// Activity.
		this.context = context.getApplicationContext();
		// Installing twice would make this handler its own previous handler.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		pw.println("time: " + StringUtils.DEFAULT_DATETIME_SDF.format(new Date()));
		pw.println("thread: " + thread.getName());
		pw.println("device: " + Build.MODEL + " android " + Build.VERSION.RELEASE);
		ex.printStackTrace(pw);
		pw.flush();
		String report = sw.toString();
		LogUtil.e(TAG, report);
		// The file is written before the provider is called, so a failure there still leaves a
		// report on disk.
		saveReport(report);
		try {
			// 调试日志库(FileManagerActivity 可取出)
			CalnotoProvider.writeException(context, ex.getClass().getName(), report);
			// Called before passing the exception on, because the next handler may end the
			// process.
			CalnotoProvider.awaitWrites(2000);
		} catch (RuntimeException e) {
			LogUtil.e(TAG, "write exception log failed: " + e);
		}
		// This is null when no handler was installed before init.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveReport(String report) {
		FileWriter writer = null;
		try {
			// Uses MainConstants.URL_LOCAL when external storage is mounted, and otherwise the
			// app's private files directory.
			File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					? new File(MainConstants.URL_LOCAL) : context.getFilesDir();
			if (!dir.exists()) dir.mkdirs();
			// The name carries the current milliseconds, so each crash normally gets its own file.
			writer = new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log"));
			writer.write(report);
		} catch (Exception e) {
			// Any failure is only logged, because the crash must still reach the previous handler.
			LogUtil.e(TAG, "save crash report failed: " + e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
