/*
 * Content provider for a debug log database. Inserts are not written here but queued on a
 * background writer thread, while query, update and delete go straight to the database. onCreate
 * opens the database and starts the writer. Both are kept in static fields, so the static helpers
 * and every instance share them, and insert works only after onCreate has run. The URI's last path
 * segment picks the table.
 */
package com.calnoto.exceptionfortest;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import unnamed.ExceptionDatabaseHelper;
import unnamed.LogWriterThread;

/**
 * 调试日志库(exceptionfortest.db)：content://AUTHORITY/log 写入 Log_Table(content)，
 * content://AUTHORITY/exception 写入 Exc_Table(name, content)；写入由 LogWriterThread 排队完成
 */
public class CalnotoProvider extends ContentProvider {

	public static final String AUTHORITY = "com.calnoto.weibo.exceptionfortest";
	public static final Uri LOG_URI = Uri.parse("content://" + AUTHORITY + "/log");
	public static final Uri EXCEPTION_URI = Uri.parse("content://" + AUTHORITY + "/exception");
	public static final String DB_NAME = "exceptionfortest.db";

	private static SQLiteDatabase database;
	private static LogWriterThread writer;

	public static SQLiteDatabase getDatabase() {
		return database;
	}

	/** 记一条异常(name 为异常类名)；写入在后台进行 */
	public static void writeException(Context context, String name, String content) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("content", content);
		context.getContentResolver().insert(EXCEPTION_URI, values);
	}

	/** 等后台写完排队的日志，最多 ms 毫秒(崩溃后进程随即结束) */
	public static void awaitWrites(long ms) {
		long end = System.currentTimeMillis() + ms;
		// Polls every 10 ms. It stops when the writer is in WAITING with both queues empty, when
		// the time runs out, or on interrupt, and returns at once if there is no writer.
		while (writer != null && System.currentTimeMillis() < end
				&& (writer.getState() != Thread.State.WAITING || !writer.pendingLogs.isEmpty() || !writer.pendingExceptions.isEmpty())) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	public boolean onCreate() {
		database = new ExceptionDatabaseHelper(this, getContext(), DB_NAME).getWritableDatabase();
		writer = new LogWriterThread(this, (byte) 0);
		// As a daemon, the writer does not hold the process open at exit.
		writer.setDaemon(true);
		writer.start();
		return true;
	}

	private static String table(Uri uri) {
		// Any last segment other than log, including null, maps to the exception table.
		return "log".equals(uri.getLastPathSegment()) ? "Log_Table" : "Exc_Table";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if ("Log_Table".equals(table(uri))) {
			writer.pendingLogs.add(values.getAsString("content"));
		} else {
			// A copy is queued, so later changes to the caller's values object do not reach the
			// writer.
			writer.pendingExceptions.add(new ContentValues(values));
		}
		// notify needs the writer's monitor, and signal is set under the same lock so a writer
		// woken from waiting sees it.
		synchronized (writer) {
			writer.signal = 1;
			writer.notify();
		}
		return uri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return database.delete(table(uri), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return database.update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + uri.getLastPathSegment();
	}
}
