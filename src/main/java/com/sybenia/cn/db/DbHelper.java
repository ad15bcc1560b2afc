/*
 * Opens the SQLite file sybenia.db at schema version 1 and, only when the file is first created,
 * makes one product table whose rows hold store, product, spec, price, count and type columns;
 * prices and totals are stored as text.
 */
package com.sybenia.cn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper{

	public DbHelper(Context context) {
		super(context, "sybenia.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS product(" +
			   "_id integer primary key autoincrement," +
			   "store_id VARCHAR(50)," +
			   "store_name VARCHAR(50)," +
			   "send_cost VARCHAR(50)," +
			   "total VARCHAR(20)," +
			   "product_id VARCHAR(50)," +
			   "product_name VARCHAR(50)," +
			   "img_path VARCHAR(500)," +
			   "spec_id VARCHAR(20)," +
			   "spec_name VARCHAR(50)," +
			   "spec_price VARCHAR(20)," +
			   "spec_integral VARCHAR(20)," +
			   "count INTEGER," +
			   "type INTEGER)");
	}
	
	/**
	 * With an empty onUpgrade, raising the version number leaves existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}
