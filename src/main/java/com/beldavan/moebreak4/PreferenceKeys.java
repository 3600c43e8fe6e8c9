/*
 * Holds the name of the preference file and the keys for the values stored in it; it contains only
 * string constants.
 */
package com.beldavan.moebreak4;

public class PreferenceKeys
{
	// Preferenceのファイル名
	public static final String PREFERENCE		= "preference";

	// Preferenceに保存する値を特定するためのキー
	public static final String SCENE			= "scene";
	public static final String NAME				= "name";
	public static final String EXP				= "exp";
	public static final String EXP_MAX			= "exp.max";
	public static final String EXP_MIN			= "exp.min";
	public static final String LEVEL			= "level";
	public static final String SCORE			= "score";
	/**
	 * Every key shares the one preference file, so two constants with the same string would
	 * overwrite each other's value.
	 */
	public static final String BEST_FLAG		= "best.flag";
	public static final String BEST_RECORD		= "best.record";
	public static final String DAILY_FLAG		= "daily.flag";
	public static final String DAILY_RECORD 	= "daily.record";
	public static final String DAILY_TIME		= "daily.time";
	public static final String JUMP_FLAG		= "jump.flag";
	public static final String SCORE_CURRENT	= "score.current";

}
