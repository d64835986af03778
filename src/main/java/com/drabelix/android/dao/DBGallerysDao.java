/*
 * Stores galleries in a local SQLite table named gallerys and reads them back as Gallery objects.
 * Each method gets a database from the helper built in the constructor and runs a single SQL
 * statement. Write methods close the database afterwards, and read methods close their cursor.
 * insert stamps both see_time and last_time with the current clock, and update moves only
 * last_time. Both selects turn last_time into a yyyy-MM-dd string for setLastSeeTime, and the
 * paged select returns the most recently read rows first.
 */
package com.drabelix.android.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabelix.android.db.DBGallerysHelper;
import com.drabelix.android.model.Gallery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 转存放多幅图绘本在本地
 */
public class DBGallerysDao {

	/**
	 * Used only in the constructor to build the helper; no method reads it after that.
	 */
	private Context mContext;
	
	public DBGallerysDao(Context context) {
		this.mContext = context;
		dbOpenHelper = new DBGallerysHelper(mContext);
	}

	/**
	 * Created once per DAO in the constructor, and every method gets its database from it.
	 */
	DBGallerysHelper dbOpenHelper;

	/**
	 * 插入一条新的记录
	 * 
	 * @param gallery
	 */
	public void insert(Gallery gallery) {
		// see_time and last_time are stored as milliseconds, so ordering by last_time follows the
		// reading time. select() turns last_time back into a Date.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Values are bound through the Object[] rather than spliced into the SQL text. getUser()
		// must not be null, or the insert throws while the array is built, before any row is
		// written.
		db.execSQL(
				"insert into gallerys(gallery_id,avatar,content,cover,creat_time,picture_count,page_views,title,tname,user_id,see_time,last_time) values(?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {
						gallery.getId(),
						gallery.getAvatar(),
						gallery.getContent(),
						gallery.getCover(),
						gallery.getCreateTime(),
						gallery.getPictureCnt(),
						gallery.getPageViews(),
						gallery.getTitle(),
						gallery.getUser().getNickName(),
						gallery.getUserId(),
						System.currentTimeMillis(), System.currentTimeMillis()// seetime最初阅读时间，lasttime最新阅读时间
				});
		db.close();
	}

	/**
	 * Removes every row with a matching gallery_id; an id with no row changes nothing and raises
	 * no error.
	 */
	public void delete(Integer galleryId) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("delete from gallerys where gallery_id=?",
				new Object[] { galleryId });
		db.close();
	}

	public void update(Gallery gallery) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// see_time is not in the SET list, so it keeps the first-read time from insert while
		// last_time moves to now. An id that matches no row changes nothing, so update never
		// creates a row. getUser() must not be null.
		db.execSQL(
				"update gallerys set avatar=?,content=?,cover=?,creat_time=?,picture_count=?,page_views=?,title=?,tname=?,user_id=?,last_time=? where gallery_id=?",
				new Object[] { gallery.getAvatar(), gallery.getContent(),
						gallery.getCover(), gallery.getCreateTime(),// long
						gallery.getPictureCnt(), gallery.getPageViews(),
						gallery.getTitle(), gallery.getUser().getNickName(),
						gallery.getUserId(), System.currentTimeMillis(), // 阅读时间更新，
						gallery.getId() });
		db.close();
	}

	/**
	 * @param galleryId
	 * @return 未找到时返回 null
	 */
	public Gallery select(Integer galleryId) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// galleryId must not be null, because its toString() supplies the bound argument.
		Cursor cursor = db.rawQuery("select * from gallerys where gallery_id=?",
				new String[] { galleryId.toString() });
		Gallery gallery = null;
		// If several rows share the id, only the first one the cursor yields is used; if there is
		// none, the method returns null.
		if (cursor.moveToFirst()) {
			String gallery_id = cursor.getString(cursor.getColumnIndex("gallery_id"));
					String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
					String content = cursor.getString(cursor.getColumnIndex("content"));
					String cover = cursor.getString(cursor.getColumnIndex("cover"));
					Long creat_time = cursor.getLong(cursor.getColumnIndex("creat_time"));
					int picture_count = cursor.getInt(cursor.getColumnIndex("picture_count"));
					int page_views = cursor.getInt(cursor.getColumnIndex("page_views"));
					String title = cursor.getString(cursor.getColumnIndex("title"));
					String tname = cursor.getString(cursor.getColumnIndex("tname"));
					String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
					long lastSeeTime = cursor.getLong(cursor.getColumnIndex("last_time"));
					// Only the calendar day in the device's default time zone is kept, so reads at
					// 9 AM and 8 PM on the same day give the same string.
					String seeTime = new SimpleDateFormat("yyyy-MM-dd")
							.format(new Date(lastSeeTime));
					gallery = new Gallery();
					gallery.setId(gallery_id);
					gallery.setAvatar(avatar);
					gallery.setContent(content);
					gallery.setCover(cover);
					gallery.setCreateTime(creat_time);
					gallery.setPictureCnt(picture_count);
					// page_views comes back as an int and is turned into a String, so 42 becomes
					// "42".
					gallery.setPageViews(page_views + "");
					gallery.setTitle(title);
					gallery.setTname(tname);
					// user_id is parsed as a decimal int, so a null or non-numeric value throws
					// NumberFormatException.
					gallery.setUserId(Integer.parseInt(user_id));
					gallery.setLastSeeTime(seeTime);
					cursor.close();
		} else {
			// gallery == null
			cursor.close();
		}
		return gallery;
	}

	/**
	 * 
	 * @param offset
	 * @param maxResult
	 * @return 按最后一次阅读时间排序
	 */
	public List<Gallery> select(int offset, int maxResult) {
		List<Gallery> gallerys = new ArrayList<Gallery>();
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// In SQLite, "limit a,b" skips a rows and returns up to b rows. Offset 20 with maxResult
		// 10 gives the 21st to 30th rows, counted from the latest last_time.
		Cursor cursor = db
				.rawQuery(
						"select DISTINCT gallery_id, * from gallerys order by last_time desc limit ?,?",
						new String[] { String.valueOf(offset),
								String.valueOf(maxResult) });
		// A page with no rows never enters the loop, so the method returns an empty list, never
		// null.
		while (cursor.moveToNext()) {
			String gallery_id = cursor.getString(cursor
					.getColumnIndex("gallery_id"));
			String avatar = cursor.getString(cursor
					.getColumnIndex("avatar"));
			String content = cursor.getString(cursor
					.getColumnIndex("content"));
			String cover = cursor.getString(cursor
					.getColumnIndex("cover"));
			Long creat_time = cursor.getLong(cursor
					.getColumnIndex("creat_time"));
			int picture_count = cursor.getInt(cursor
					.getColumnIndex("picture_count"));
			int page_views = cursor.getInt(cursor
					.getColumnIndex("page_views"));
			String title = cursor.getString(cursor
					.getColumnIndex("title"));
			String tname = cursor.getString(cursor
					.getColumnIndex("tname"));
			String user_id = cursor.getString(cursor
					.getColumnIndex("user_id"));
			long lastSeeTime = cursor.getLong(cursor
					.getColumnIndex("last_time"));
			String seeTime = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(lastSeeTime));// 最后一次阅读时间
			Gallery gallery = new Gallery();
			gallery.setId(gallery_id);
			gallery.setAvatar(avatar);
			gallery.setContent(content);
			gallery.setCover(cover);
			gallery.setCreateTime(creat_time);
			gallery.setPictureCnt(picture_count);
			gallery.setPageViews(page_views + "");
			gallery.setTitle(title);
			gallery.setTname(tname);
			gallery.setUserId(Integer.parseInt(user_id));
			gallery.setLastSeeTime(seeTime);
			gallerys.add(gallery);
		}
		cursor.close();
		return gallerys;
	}

	public long getCount() {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select count(*) from gallerys", null);
		// count(*) always yields exactly one row, so moveToFirst needs no check, and an empty
		// table gives 0.
		cursor.moveToFirst();
		long reslut = cursor.getLong(0);
		cursor.close();
		return reslut;
	}

}
