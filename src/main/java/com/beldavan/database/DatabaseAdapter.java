/*
 * Wraps the game's SQLite database for the rest of the app. open() must run first, since it
 * creates the helper and the writable handle that every other method uses, and close() releases
 * it. Single-row settings (player name, points) live under key 0 in their tables. They are written
 * by an insert followed by an update, so the first write creates the row and later ones overwrite
 * it. Scores are appended with a timestamp and read back as an all-time maximum, a ranking cursor
 * or the best score of the current day. Methods that return a Cursor leave closing it to the
 * caller.
 */
package com.beldavan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.beldavan.moebreak4.Global;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatabaseAdapter {

	private Context context;
	/**
	 * Null until open() runs, and every query method dereferences it.
	 */
	private SQLiteDatabase database;
	private DatabaseOpenHelper dbHelper;
	Calendar calendar;

	public DatabaseAdapter(Context context) {
		this.context = context;
	}

	// データベースを開く
	public DatabaseAdapter open() throws SQLException {
		dbHelper = new DatabaseOpenHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	// データベースを閉じる
	public void close() {
		dbHelper.close();
	}

	// ユーザー名を選択

	public String textUsername() {

		String string;

		// Reads the name row with key 0 that userUpdate writes; when no such row exists a default
		// name is returned.
		Cursor c = database.query(DatabaseConstants.TBL_NAME,
			new String[] { DatabaseConstants.COL_NAME }, DatabaseConstants.COL_SCORE_ID + "= 0", null, null, null,
			null);

		if (c.getCount() != 0) {
			c.moveToFirst();
			string = c.getString(0);
		}
		else {
			string = "Player";
		}
		c.close();

		return string;
	}

	// アイテムの選択

	public Cursor getItem() {

		// Returns every item row as (name, flag), and the caller must close the cursor.
		Cursor c = database.query(DatabaseConstants.TBL_ITEM, new String[] {
			DatabaseConstants.COL_ITEM_NAME, DatabaseConstants.COL_ITEM_FLG }, null, null, null, null, null);

		return c;
	}

	// ステージの選択

	public Cursor getStage() {

		Cursor c = database.query(DatabaseConstants.TBL_STAGE, new String[] {
			DatabaseConstants.COL_STAGE, DatabaseConstants.COL_STAGE_FLG, DatabaseConstants.COL_STAGE_CLEAR_FLG },
			null, null, null, null, null);

		return c;
	}

	// ポイントを選択

	public int getPoint() {

		int i;

		Cursor c = database.query(DatabaseConstants.TBL_POINT,
			new String[] { DatabaseConstants.COL_POINT }, DatabaseConstants.COL_SCORE_ID + "= 0", null, null, null,
			null);

		// ポイントが存在する場合
		if (c.getCount() != 0) {
			c.moveToFirst();
			// The point column is TEXT, so the value is parsed; a non-numeric value would throw
			// NumberFormatException.
			i = Integer.parseInt(c.getString(0));
		}
		else {
			i = 0;
		}
		c.close();

		return i;
	}

	// ステージの最大値を取得

	public int getTopstage() {

		// Stays 0 when the score table is empty, because MAX over no rows yields one row holding
		// NULL, which the null check skips.
		int stage = 0;

		Cursor array = getAllStage();
		while (array.moveToNext()) {
			if (array.getString(0) != null) {
				String stagestr = array.getString(0).trim();
				stage = Integer.parseInt(stagestr);
			}
		}
		array.close();

		return stage;
	}

	// ステージを選択

	public Cursor getAllStage() {

		// Takes the highest stage reached from the score table, not from the stage table, and
		// always returns a single row.
		Cursor c = database.rawQuery("SELECT MAX(" + DatabaseConstants.COL_STAGE + ") FROM "
			+ DatabaseConstants.TBL_SCORE + ";", null);

		return c;

	}

	// -----UPDATE-----//

	// ユーザー名をアップデート

	public void userUpdate(String name) {

		// データーセットを作成
		ContentValues values = new ContentValues();
		// Key "0" plus the name form the row for both calls below. The insert adds it only if key
		// 0 is absent; otherwise it fails on the primary key and returns -1 without throwing. The
		// update then sets the name either way.
		values.put(DatabaseConstants.COL_SCORE_ID, "0");
		values.put(DatabaseConstants.COL_NAME, name);

		// INSERT
		database.insert(DatabaseConstants.TBL_NAME, null, values);

		// UPDATE
		database.update(DatabaseConstants.TBL_NAME, values, DatabaseConstants.COL_SCORE_ID + "= 0", null);

	}

	// ポイントをアップデート

	public void pointUpdate(int point) {

		// データーセットを作成
		ContentValues values = new ContentValues();
		// Same insert-then-update pattern as userUpdate. The int point is stored in a TEXT column
		// and parsed back by getPoint.
		values.put(DatabaseConstants.COL_SCORE_ID, "0");
		values.put(DatabaseConstants.COL_POINT, point);

		// INSERT
		database.insert(DatabaseConstants.TBL_POINT, null, values);

		// UPDATE
		database.update(DatabaseConstants.TBL_POINT, values, DatabaseConstants.COL_SCORE_ID + "= 0", null);

	}

	// アイテムをアップデート

	public void ItemUpdate(String string, String flg) {

		// データーセットを作成
		ContentValues values = new ContentValues();
		values.put(DatabaseConstants.COL_ITEM_NAME, string);
		values.put(DatabaseConstants.COL_ITEM_FLG, flg);

		// INSERT
		database.insert(DatabaseConstants.TBL_ITEM, null, values);

	}

	// ステージをアップデート

	public void stageUpdate(int stage, String flg, String clearflg) {

		// データーセットを作成
		ContentValues values = new ContentValues();
		// The stage number is both the primary key and the update filter, so each stage keeps one
		// row; for stage 3 the update targets rows where stage = 3.
		values.put(DatabaseConstants.COL_STAGE, stage);
		values.put(DatabaseConstants.COL_STAGE_FLG, flg);
		values.put(DatabaseConstants.COL_STAGE_CLEAR_FLG, clearflg);

		// INSERT
		database.insert(DatabaseConstants.TBL_STAGE, null, values);

		// UPDATE
		database.update(DatabaseConstants.TBL_STAGE, values, DatabaseConstants.COL_STAGE + "= " + stage, null);

	}

	// -----SCORE-----//

	// スコアを入力

	public void addScore() {

		// 日付取得
		calendar = Calendar.getInstance();

		// データーセットを作成
		ContentValues values = new ContentValues();
		// Score fields come from the shared Global state, so they must be set before this call.
		values.put(DatabaseConstants.COL_NAME, Global.name);
		values.put(DatabaseConstants.COL_SCORE, Global.score);
		values.put(DatabaseConstants.COL_STAGE, Global.stage);
		values.put(DatabaseConstants.COL_COUNTRY, Global.country);

		// The timestamp uses the device's default time zone, and its first ten characters match
		// the day pattern that getNewScore filters on.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		values.put(DatabaseConstants.COL_DATE, sdf.format(calendar.getTime()));

		// INSERT
		database.insert(DatabaseConstants.TBL_SCORE, null, values);

	}

	// スコアの最大値を取得

	public int getTopscore() {

		// As in getTopstage, returns 0 when no scores exist.
		int score = 0;

		Cursor array = getAllScore();
		while (array.moveToNext()) {
			if (array.getString(0) != null) {
				String scorestr = array.getString(0).trim();
				score = Integer.parseInt(scorestr);
			}
		}
		array.close();

		return score;
	}

	// スコアを選択

	public Cursor getAllScore() {

		Cursor c = database.rawQuery("SELECT MAX(" + DatabaseConstants.COL_SCORE + ") FROM "
			+ DatabaseConstants.TBL_SCORE + ";", null);

		return c;

	}


	// ランキングを選択

	public Cursor getRanking() {

		// Columns follow DatabaseConstants.SCORE_NAME to SCORE_COUNTRY. The ten highest scores
		// come first.
		Cursor c = database.query(DatabaseConstants.TBL_SCORE, new String[] {
			DatabaseConstants.COL_NAME, DatabaseConstants.COL_SCORE, DatabaseConstants.COL_STAGE,
			DatabaseConstants.COL_DATE, DatabaseConstants.COL_COUNTRY }, null, null, null, null,
			DatabaseConstants.COL_SCORE + " desc", "10");

		// The caller closes the cursor and reads its columns by the SCORE_* indexes.
		return c;

	}

	// その日の最大スコアを取得

	public int gettdayTopscore() {

		
		int score = 0;

		// getNewScore returns at most one row, whose first column is the day's highest score; with
		// no scores today the result is 0.
		Cursor array = getNewScore();
		while (array.moveToNext()) {
			if (array.getString(0) != null) {
				String scorestr = array.getString(0).trim();
				score = Integer.parseInt(scorestr);
			}
		}
		array.close();

		return score;
	}
	
	// その日の最大スコアを取得

	public Cursor getNewScore() {

		// 日付取得
		calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		String[] columns = { DatabaseConstants.COL_SCORE, DatabaseConstants.COL_DATE };

		// LIKE with the day followed by % matches every timestamp that addScore wrote on the
		// current day.
		String selection = DatabaseConstants.COL_DATE + " like ?";
		String[] selectionArgs = { sdf.format(calendar.getTime()) + "%" };

		// Ordered by score descending and limited to one row, so the cursor holds only the day's
		// best score and its date.
		Cursor c = database.query(DatabaseConstants.TBL_SCORE, columns, selection, selectionArgs,
			null, null, "score desc", "1");

		return c;

	}

}
