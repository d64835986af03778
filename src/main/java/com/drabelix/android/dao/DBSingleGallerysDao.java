/*
 * Stores galleries in a local SQLite table named audio_gallery and maps its rows back to Gallery
 * objects. Each row holds the same fields as in the gallerys table, plus voice and voice_length.
 * The constructor builds one helper, and every method takes a database from it and runs one
 * statement. Write methods then close the database, and read methods close their cursor. insert
 * stamps see_time and last_time with the current time, and update moves only last_time forward.
 * Both selects render last_time as a yyyy-MM-dd string, and the paged select returns the most
 * recent last_time first.
 */
package com.drabelix.android.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabelix.android.db.DBSingleGallerysHelper;
import com.drabelix.android.model.Gallery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 录音多幅图绘本在本地
 */
public class DBSingleGallerysDao {

	/**
	 * Used only in the constructor to build the helper; no method reads it after that.
	 */
	private Context mContext;
	
	public DBSingleGallerysDao(Context context) {
		this.mContext = context;
		dbOpenHelper = new DBSingleGallerysHelper(mContext);
	}

	/**
	 * Built once per DAO instance, and every method gets its database from it.
	 */
	DBSingleGallerysHelper dbOpenHelper;

	/**
	 * 插入一条新的记录
	 * 
	 * @param gallery
	 */
	public void insert(Gallery gallery) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// The bind order must match the column list: voice and voice_length come after cover. The
		// two times are stored as milliseconds, so ordering by last_time follows the listening time.
		// getUser() must not be null.
		db.execSQL(
				"insert into audio_gallery(gallery_id,avatar,content,cover,voice,voice_length,creat_time,picture_count,page_views,title,tname,user_id,see_time,last_time) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { gallery.getId(), gallery.getAvatar(),
						gallery.getContent(), gallery.getCover(),
						gallery.getVoice(), gallery.getVoiceLength(),
						gallery.getCreateTime(), gallery.getPictureCnt(),
						gallery.getPageViews(), gallery.getTitle(),
						gallery.getUser().getNickName(), gallery.getUserId(),
						System.currentTimeMillis(), System.currentTimeMillis()});//seetime最初阅读时间，lasttime最新阅读时间
		db.close();
	}

	/**
	 * Removes every audio_gallery row with this id; an unknown id changes nothing and raises no
	 * error.
	 */
	public void delete(Integer galleryId) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.execSQL("delete from audio_gallery where gallery_id=?",new Object[] { galleryId });
		db.close();
	}

	public void update(Gallery gallery) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// voice and voice_length are rewritten along with the other fields. see_time is not in the
		// SET list, so the first-listen time from insert is kept. An id with no row leaves the
		// table unchanged, so insert is the only way to add a row. getUser() must not be null.
		db.execSQL(
				"update audio_gallery set avatar=?,content=?,cover=?,voice=?,voice_length=?,creat_time=?,picture_count=?,page_views=?,title=?,tname=?,user_id=?,last_time=? where gallery_id=?",
				new Object[] { gallery.getAvatar(), gallery.getContent(),
						gallery.getCover(), gallery.getVoice(),
						gallery.getVoiceLength(), gallery.getCreateTime(),// long
						gallery.getPictureCnt(), gallery.getPageViews(),
						gallery.getTitle(), gallery.getUser().getNickName(),
						gallery.getUserId(), System.currentTimeMillis(), //阅读时间更新，
						gallery.getId() });
		db.close();
	}

	/**
	 * Returns null when no row has this id. galleryId must not be null, because its toString() is
	 * the bound argument.
	 */
	public Gallery select(Integer galleryId) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from audio_gallery where gallery_id=?",
				new String[] { galleryId.toString() });
		Gallery gallery = null;
		// If several rows share the id, only the first one the cursor yields is mapped.
		if (cursor.moveToFirst()) {
			String gallery_id = cursor
					.getString(cursor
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
			String voice = cursor.getString(cursor
					.getColumnIndex("voice"));
			// voice_length is read as a long and passed straight to setVoiceLength.
			long voice_length = cursor
					.getLong(cursor
							.getColumnIndex("voice_length"));
			long lastSeeTime = cursor.getLong(cursor
					.getColumnIndex("last_time"));
			// A new formatter is made on each call. It keeps only the day in the default time
			// zone, so two listens on the same day show the same string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(lastSeeTime);
			String seeTime = sdf.format(date);
			gallery = new Gallery();
			gallery.setId(gallery_id);
			gallery.setAvatar(avatar);
			gallery.setContent(content);
			gallery.setCover(cover);
			gallery.setCreateTime(creat_time);
			gallery.setPictureCnt(picture_count);
			gallery.setPageViews(page_views + "");
			gallery.setTitle(title);
			gallery.setName(tname);
			// user_id must hold a decimal integer; a null or non-numeric value makes parseInt
			// throw NumberFormatException.
			gallery.setUserId(Integer.parseInt(user_id));
			gallery.setVoice(voice);
			gallery.setVoiceLength(voice_length);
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
		// "limit ?,?" binds offset first and row count second. Offset 0 with maxResult 15 returns
		// up to the 15 rows with the newest last_time, ordered newest first.
		Cursor cursor = db
				.rawQuery(
						"select DISTINCT gallery_id, * from audio_gallery order by last_time desc limit ?,?",
						new String[] { String.valueOf(offset),
								String.valueOf(maxResult) });
		// A page with no rows returns an empty list rather than null, and the cursor is still
		// closed after the loop.
		while (cursor.moveToNext()) {
			String gallery_id = cursor
					.getString(cursor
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
			String voice = cursor.getString(cursor
					.getColumnIndex("voice"));
			long voice_length = cursor
					.getLong(cursor
							.getColumnIndex("voice_length"));
			long lastSeeTime = cursor.getLong(cursor
					.getColumnIndex("last_time"));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(lastSeeTime);
			// Same day-only formatting as the single-row select, so the list shows dates without
			// times.
			String seeTime = sdf.format(date);// 最后一次阅读时间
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
			gallery.setVoice(voice);
			gallery.setVoiceLength(voice_length);
			gallery.setLastSeeTime(seeTime);
			// Rows are added in cursor order, so the list keeps the descending last_time order
			// from the query.
			gallerys.add(gallery);
		}
		cursor.close();
		return gallerys;
	}

	public long getCount() {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select count(*) from audio_gallery", null);
		// count(*) returns one row even for an empty table, so moveToFirst always succeeds and 0
		// comes back when nothing is stored.
		cursor.moveToFirst();
		long reslut = cursor.getLong(0);
		cursor.close();
		return reslut;
	}

}
