/*
 * Opens a SQLite database at schema version 2 that holds two tables, Log_Table and Exc_Table, each
 * with an autoincrement id and a text time column.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnoto.exceptionfortest.CalnotoProvider;

public final class ExceptionDatabaseHelper extends SQLiteOpenHelper {
	final CalnotoProvider provider;
	
	public ExceptionDatabaseHelper(CalnotoProvider provider, Context context, String name) {
		super(context, name, null, 2);
		this.provider = provider;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// A brand-new database never goes through onUpgrade, so both tables have to be created
		// here for version 2.
		db.execSQL("CREATE TABLE Log_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT,time TEXT,content TEXT)");
		db.execSQL("CREATE TABLE Exc_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT,time TEXT,name TEXT,content TEXT)");
	}

	/**
	 * Only an upgrade from exactly 1 to 2 changes anything; every other version pair leaves the
	 * schema as it is.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 2 added the exception table
		if(oldVersion==1&&newVersion==2){
			db.execSQL("CREATE TABLE Exc_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT,time TEXT,name TEXT,content TEXT)");
		}
	}
}
