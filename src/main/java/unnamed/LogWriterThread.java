/*
 * Background writer that drains two in-memory queues into the provider's database. Log strings go
 * to Log_Table and exception records go to Exc_Table, each stamped with the current time. When
 * both queues are empty it waits on its own monitor, so producers must add entries and then notify
 * this object. The loop stops when the provider's database is null or the signal is negative. Each
 * queue is drained inside its own transaction.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.calnoto.exceptionfortest.CalnotoProvider;
import com.calnoto.weibo.utils.StringUtils;

import java.util.Date;
import java.util.Vector;

/**
 * 日志写线程
 */
public final class LogWriterThread extends Thread {
	
	final CalnotoProvider provider;
	
	private LogWriterThread(CalnotoProvider provider){
		super();
		this.provider = provider;
	}
	
	public LogWriterThread(CalnotoProvider provider, byte b) {
		this(provider);
	}
	
	/** Log etc. */
	public Vector pendingLogs = new Vector();
	/** 异常日志 */
	public Vector pendingExceptions = new Vector();
	/**
	 * 0 means sleep until notified, a negative value means stop, and a positive value means run
	 * one more pass; it is reset to 0 after each wake-up.
	 */
	public int signal = 0;
	
	@Override
	public final void run() {
		super.run();
		
		while (CalnotoProvider.getDatabase() != null) {  
			if (pendingLogs.size() <= 0 && pendingExceptions.size() <= 0) {
				synchronized (this) {
					try {
						if (signal == 0) {
							this.wait();
						} else if (signal < 0) {
							return;
						}
						signal = 0;
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					continue;
				}
			}
			
			if (pendingLogs.size() > 0) {
				CalnotoProvider.getDatabase().beginTransaction();
				while (pendingLogs.size() > 0) {
					String s = (String) pendingLogs.remove(0);
					Cursor cursor = CalnotoProvider.getDatabase().query("Log_Table", null, null, null, null, null, null);
					int size = cursor.getCount();
					// Rows past the first 50 are deleted in cursor order by matching their time
					// value. A table of 53 rows loses the first 3 times, and any rows sharing
					// them, before the insert brings it to 51.
					if (size > 50) {
						cursor.moveToFirst();
						int i = size;
						while (i > 50) {
							String dateTime = cursor.getString(cursor.getColumnIndex("time"));
							CalnotoProvider.getDatabase().delete("Log_Table", "time=" + "'" + dateTime + "'", null);
							cursor.moveToNext();
							i--;
						}
					}
					cursor.close();
					ContentValues value = new ContentValues();
					value.put("time", currentTime());
					value.put("content", s);
					CalnotoProvider.getDatabase().insert("Log_Table", null, value);
				}
				CalnotoProvider.getDatabase().setTransactionSuccessful();
				CalnotoProvider.getDatabase().endTransaction();
			}

			if (pendingExceptions.size() > 0) {
				CalnotoProvider.getDatabase().beginTransaction();
				while (pendingExceptions.size() > 0) {
					// 异常日志Log和exception
					ContentValues value = (ContentValues) pendingExceptions.remove(0);
					// Queued entries are ContentValues that already hold the record's other
					// columns; only the time is added here.
					value.put("time", currentTime());
					CalnotoProvider.getDatabase().insert("Exc_Table", null, value);
				}
				CalnotoProvider.getDatabase().setTransactionSuccessful();
				CalnotoProvider.getDatabase().endTransaction();
			}
		}
	}

	private static String currentTime() {
		Date date = new Date();
		return StringUtils.DEFAULT_DATETIME_SDF.format(date);
	}
}
