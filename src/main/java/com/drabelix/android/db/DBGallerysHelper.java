/*
 * Creates the local SQLite file "gallerys.db" at schema version 1, holding one table, gallerys.
 * SQLiteOpenHelper runs onCreate only when the file does not yet exist, so edits to the column
 * list reach only fresh installs.
 */
package com.drabelix.android.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBGallerysHelper extends SQLiteOpenHelper {

	@SuppressLint("NewApi")
	public DBGallerysHelper(Context context) {
		super(context, "gallerys.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// gallery_id has no unique constraint, so the same gallery can be stored in more than one
		// row, each with its own _id.
		String creatTab = 	"create table gallerys " +
				"(_id integer primary key autoincrement not null,"
						+ "gallery_id integer, avatar varchar(1000),content varchar(1000), cover varchar(1000),"
						+ "creat_time datetime, picture_count int, page_views int,title varchar(200), tname varchar(200), "
						+ "user_id integer, see_time datetime,last_time datetime)";
		
		db.execSQL(creatTab);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
