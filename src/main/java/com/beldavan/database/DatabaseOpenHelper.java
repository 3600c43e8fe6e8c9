/*
 * Creates and upgrades the SQLite schema behind the adapter. The framework calls onCreate once for
 * a new database file, and calls onUpgrade when DATABASE_VERSION is higher than the stored
 * version. onUpgrade rebuilds only the score table and then reuses onCreate for the rest.
 */
package com.beldavan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

	public DatabaseOpenHelper(Context context) {

		// A null cursor factory means default cursors, and the database file is opened lazily on
		// the first getWritableDatabase call.
		super(context, DatabaseConstants.DATABASE_NAME, null,  DatabaseConstants.DATABASE_VERSION);
	}

	// データベースをアップグレードする
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Only the score table is dropped. The name, stage, item and point tables keep their rows,
		// since onCreate makes each of them only where it does not exist yet.
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseConstants.TBL_SCORE);
		onCreate(db);

	}

	// DB新規作成時に呼ばれる
	@Override
	public void onCreate(SQLiteDatabase db) {

		// すこあDB作成処理
		StringBuffer score = new StringBuffer();
		// Plain CREATE TABLE without IF NOT EXISTS. onCreate runs on a fresh file or right after
		// onUpgrade drops this table, so the table is absent both times.
		score.append("CREATE TABLE ");
		score.append(DatabaseConstants.TBL_SCORE);
		score.append(" ( ");
		// The autoincrement key gives each added score its own row, and addScore never sets it.
		score.append(DatabaseConstants.COL_SCORE_ID + " INTEGER PRIMARY KEY autoincrement, ");
		score.append(DatabaseConstants.COL_NAME + " TEXT  not null, ");
		score.append(DatabaseConstants.COL_SCORE + " INTEGER  not null, ");
		score.append(DatabaseConstants.COL_STAGE + " INTEGER , ");
		// The adapter stores the date as formatted text, which the day filter matches with LIKE.
		score.append(DatabaseConstants.COL_DATE + " DATE  not null,");
		score.append(DatabaseConstants.COL_COUNTRY + " TEXT  not null ");
		score.append(" ); ");

		// SQL実行
		db.execSQL(score.toString());

		// ユーザーDB作成処理
		StringBuffer name = new StringBuffer();
		name.append("CREATE TABLE IF NOT EXISTS ");
		name.append(DatabaseConstants.TBL_NAME);
		name.append(" ( ");
		// TEXT key: the adapter writes "0" and filters with score_id = 0, and SQLite applies the
		// column's text affinity to the literal so the two match.
		name.append(DatabaseConstants.COL_SCORE_ID + " TEXT PRIMARY KEY , ");
		name.append(DatabaseConstants.COL_NAME + " TEXT  not null ");
		name.append(" ); ");

		// SQL実行
		db.execSQL(name.toString());

		// ステージDB作成処理
		StringBuffer stage = new StringBuffer();
		stage.append("CREATE TABLE IF NOT EXISTS ");
		stage.append(DatabaseConstants.TBL_STAGE);
		stage.append(" ( ");
		stage.append(DatabaseConstants.COL_STAGE + " INTEGER PRIMARY KEY ,");
		stage.append(DatabaseConstants.COL_STAGE_FLG + " TEXT not null ,");
		stage.append(DatabaseConstants.COL_STAGE_CLEAR_FLG + " TEXT not null ");
		stage.append(" ); ");

		// SQL実行
		db.execSQL(stage.toString());

		// アイテム所有数DB作成処理
		StringBuffer item = new StringBuffer();
		item.append("CREATE TABLE IF NOT EXISTS ");
		item.append(DatabaseConstants.TBL_ITEM);
		item.append(" ( ");
		item.append(DatabaseConstants.COL_ITEM_NAME + " TEXT PRIMARY KEY ,");
		item.append(DatabaseConstants.COL_ITEM_FLG + " TEXT not null ");
		item.append(" ); ");

		// SQL実行
		db.execSQL(item.toString());

		// ポイントDB作成処理
		StringBuffer point = new StringBuffer();
		point.append("CREATE TABLE IF NOT EXISTS ");
		point.append(DatabaseConstants.TBL_POINT);
		point.append(" ( ");
		// The point value is TEXT, so getPoint parses it back into an int.
		point.append(DatabaseConstants.COL_SCORE_ID + " INTEGER PRIMARY KEY , ");
		point.append(DatabaseConstants.COL_POINT + " TEXT  not null ");
		point.append(" ); ");

		// SQL実行
		db.execSQL(point.toString());

	}

}
