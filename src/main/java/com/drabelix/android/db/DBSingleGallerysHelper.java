/*
 * Creates the local SQLite file "audio_gallery.db" at schema version 1 with one table,
 * audio_gallery, whose columns match the gallerys table plus voice and voice_length. onCreate runs
 * only when the file is first made, so column edits reach only new installs.
 */
package com.drabelix.android.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBSingleGallerysHelper extends SQLiteOpenHelper {

	@SuppressLint("NewApi")
	public DBSingleGallerysHelper(Context context) {
		super(context, "audio_gallery.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String creatTab = 	"create table audio_gallery " +
				"(_id integer primary key autoincrement not null,"
						+ "gallery_id integer, avatar varchar(1000),content varchar(1000), cover varchar(1000), voice varchar(1000), "
						+ "voice_length int,creat_time datetime, picture_count int, page_views int,title varchar(200), tname varchar(200), "
						+ "user_id integer, see_time datetime,last_time datetime)";
		// The helper opens lazily, so this runs on the first getReadableDatabase or
		// getWritableDatabase call, not in the constructor.
		db.execSQL(creatTab);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
