/*
 * Names the database, its version, its five tables and their columns, all shared by the adapter
 * and the open helper, plus the column positions for ranking cursors.
 */
package com.beldavan.database;

public class DatabaseConstants {

	/** データベース定数 */
	public static final String DATABASE_NAME = "db_girlsball";
	/**
	 * Raising this makes the open helper run onUpgrade on existing installs.
	 */
	public static final int DATABASE_VERSION = 1;

	/** 各テーブル定義 */
	public static final String TBL_NAME = "tbl_name";
	public static final String TBL_SCORE = "tbl_score";
	public static final String TBL_STAGE = "tbl_stage";
	public static final String TBL_ITEM = "tbl_Item";
	public static final String TBL_POINT = "tbl_point";

	/** 各カラム定義 */
	public static final String COL_SCORE_ID = "score_id";
	public static final String COL_STAGE_FLG = "stage_flg";
	public static final String COL_STAGE_CLEAR_FLG = "stage_clearflg";
	public static final String COL_ITEM_NAME = "item_name";
	public static final String COL_ITEM_FLG = "item_flg";
	public static final String COL_COUNTRY = "score_country";
	public static final String COL_DATE = "date";
	public static final String COL_NAME = "name";
	public static final String COL_SCORE = "score";
	public static final String COL_STAGE = "stage";
	public static final String COL_POINT = "point";
	
	/** 列の順番 */
	public static final int SCORE_NAME = 0;
	public static final int SCORE_SCORE = 1;
	public static final int SCORE_STAGE  = 2;
	public static final int SCORE_DATE = 3;
	public static final int SCORE_COUNTRY = 4;

}
