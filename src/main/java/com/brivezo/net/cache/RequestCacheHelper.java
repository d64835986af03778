/*
 * Stores cached response text in a SQLite table keyed by a request key, each row carrying an
 * absolute expiry time in epoch milliseconds. Every public operation takes the same lock, opens
 * the database, runs its statement and closes it again, logging and swallowing any exception
 * instead of throwing. Reads treat expired or empty rows as misses and return an empty string;
 * expired rows are removed only by clearExpiredCacheData or reset.
 */
package com.brivezo.net.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.brivezo.log.Log;

/**
 * 缓存数据库操作类，读取和保存网络请求的缓存数据。
 * 
 */
public class RequestCacheHelper extends SQLiteOpenHelper {

	private static final String TAG = "cache.RequestCacheDatabaseHelper";

	/**
	 * String literals are interned, so every instance of the helper synchronizes on this one
	 * object and database work is serialized across them.
	 */
	private static final String DATABASE_LOCK = "db_lock";
	private static final String DATABASE_NAME = "db_json";// db文件名称
	public static final String NO_RECORD = "no_record";

	/**
	 * Raising this makes onUpgrade drop the table, so all cached data is lost on upgrade.
	 */
	private static final int VERSION = 13;
	private static final String TABLE_NAME = "json_cache";

	private static final String URL_KEY = "url_key";
	private static final String KEY_DATA = "data";
	private static final String KEY_EXPIRE_TIME = "expire_time";

	public RequestCacheHelper(Context context) {
		this(context, DATABASE_NAME, null, VERSION);
	}

	public RequestCacheHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		execCreateTableSql(db);
	}

	private void execCreateTableSql(SQLiteDatabase db) {
		Log.i(TAG, "exec create Table SQL");
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
				.append("(");
		// One row per key; insertCacheData relies on this key for its replace-on-conflict
		// behaviour.
		sql.append(URL_KEY).append(" TEXT NOT NULL PRIMARY KEY, ");
		sql.append(KEY_DATA).append(" TEXT, ");
		sql.append(KEY_EXPIRE_TIME).append(" INTEGER");
		sql.append(")");

		db.execSQL(sql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(TAG, "onUpgrade database.");

		execDropTableSql(db);
		onCreate(db);

	}

	private void execDropTableSql(SQLiteDatabase db) {
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		db.execSQL(sql);

	}

	/**
	 * 保存缓存数据
	 * @param urlKey 请求的url拼接成的key
	 * @param data 缓存的数据
	 * @param expireTime 过期时间
	 */
	public void insertCacheData(String urlKey, String data, long expireTime) {
		synchronized (DATABASE_LOCK) {
			SQLiteDatabase db = null;
			try {
				db = getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put(URL_KEY, urlKey);
				values.put(KEY_DATA, data);
				values.put(KEY_EXPIRE_TIME, expireTime);
				// An existing row with the same key is replaced, so saving twice keeps only the
				// latest data and expiry.
				db.insertWithOnConflict(TABLE_NAME, null, values,
						SQLiteDatabase.CONFLICT_REPLACE);
			} catch (Exception e) {
				Log.e(TAG, "insertCacheData catched exception: "
						+ e.getMessage());
			} finally {
				close(db);
			}
		}
	}
	/**
	 * 更新缓存数据
	 */
	public void updateCacheData(String urlKey, String data, long expireTime) {
		synchronized (DATABASE_LOCK) {
			SQLiteDatabase db = null;
			try {
				db = getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put(URL_KEY, urlKey);
				values.put(KEY_DATA, data);
				values.put(KEY_EXPIRE_TIME, expireTime);
				// Only changes an existing row; with no matching key nothing is written.
				db.update(TABLE_NAME, values, URL_KEY + "=?",
						new String[] { urlKey });
			} catch (Exception e) {
				Log.e(TAG, "updateCacheData catched exception: "
						+ e.getMessage());
			} finally {
				close(db);
			}
		}
	}
	/**
	 * 清除过期的缓存数据
	 */
	public void clearExpiredCacheData() {
		synchronized (DATABASE_LOCK) {
			SQLiteDatabase db = null;
			try {
				db = getWritableDatabase();
				long now = System.currentTimeMillis();
				// Strict less-than keeps a row whose expiry equals now, although queryCacheData
				// already treats that row as a miss.
				db.delete(TABLE_NAME, KEY_EXPIRE_TIME + "<?",
						new String[] { now + "" });
			} catch (Exception e) {
				Log.e(TAG, "clearExpiredCacheData catched exception: "
						+ e.getMessage());
			} finally {
				close(db);
			}
		}
	}

	/**
	 * 清除所有缓存数据
	 */
	public void reset() {
		synchronized (DATABASE_LOCK) {
			SQLiteDatabase db = null;
			try {
				// Drops the table and recreates it empty through onCreate, discarding every row
				// whatever its expiry.
				db = getWritableDatabase();
				String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
				db.execSQL(sql);
				execDropTableSql(db);
				onCreate(db);
			} catch (Exception e) {
				Log.e(TAG, "reset catched exception: " + e.getMessage());
			} finally {
				close(db);
			}
		}
	}

	/**
	 * 查询urlKey对应的缓存数据，如果没有有效缓存数据，就是空数据
	 */
	public String queryCacheData(String urlKey) {
		synchronized (DATABASE_LOCK) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = getWritableDatabase();
				cursor = db.query(TABLE_NAME, null, URL_KEY + "=?",
						new String[] { urlKey }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					long now = System.currentTimeMillis();
					long expireTime = cursor.getLong(cursor
							.getColumnIndex(KEY_EXPIRE_TIME));
					// A row is valid only while now is strictly below its stored expiry; an
					// expired row stays in the table.
					if (now < expireTime) {
						String result = cursor.getString(cursor
								.getColumnIndex(KEY_DATA));
						if (!TextUtils.isEmpty(result)) {
							return result;
						}
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "queryCacheData catched exception: " + e.getMessage());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				close(db);
			}
		}
		// Reached on a missing key, an expired or empty row, or an exception, so callers cannot
		// tell these cases apart.
		return "";
	}

	private static void close(SQLiteDatabase db) {
		try {
			// Checked so closing a database that failed to open or is already closed does nothing;
			// errors here are only logged.
			if (db != null && db.isOpen()) {
				db.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "closeDB catched exception: " + e.getMessage());
		}
	}

}
