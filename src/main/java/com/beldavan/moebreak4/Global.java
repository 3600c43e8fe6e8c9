/*
 * Holds app-wide state in static fields shared by the activities. This covers the scene codes that
 * MainActivity reads to choose the next screen, the record codes, point-pack amounts and keys,
 * references to activity instances, the database adapter and analytics tracker, and the current
 * player, score and stage values. setAd attaches an Adlantis banner to an activity's ad area.
 */
package com.beldavan.moebreak4;

import android.app.Activity;
import android.widget.LinearLayout;

import com.beldavan.database.DatabaseAdapter;
import com.beldavan.gallery.GalleryActivity;
import com.beldavan.game.GameActivity;
import com.beldavan.rank.RankActivity;
import com.beldavan.result.ResultActiviti;
import com.beldavan.shop.ShopActivity;
import com.beldavan.stage.StageSelectActivity;
import com.beldavan.title.TitleActivity;

import jp.Adlantis.Android.AdlantisView;

public class Global {
	
	/**
	 * Scene codes held in scene. MainActivity.onResume launches a screen for TITLE, GAME, RESULT,
	 * STAGE, RANK, SHOP and GALLERY, finishes on END, and does nothing for MAIN, COLLECTION,
	 * STATUS or STORE.
	 */
	public static final int MAIN = 0;
	public static final int TITLE = 1;
	public static final int GAME = 2;
	public static final int RESULT = 3;
	public static final int STAGE = 4;
	public static final int RANK = 5;
	public static final int SHOP = 6;
	public static final int GALLERY = 7;
	public static final int COLLECTION = 8;
	public static final int STATUS = 9;
	public static final int STORE = 10;
	public static final int END  = 11;
	
	/**
	 * Values for newRecord. MainActivity picks NEW_RECORD when score beats topscore, TODAY_RECORD
	 * when it beats only tdaytopscore, and NORMAL_RECORD otherwise.
	 */
	public static final int NORMAL_RECORD = 0;
	public static final int NEW_RECORD = 1;
	public static final int TODAY_RECORD = 2;
	
	public static final String STRONGBALL = "strongball";
	public static boolean stballflg = false;
	
	public static final int POINT1_PACK = 1000;
	public static final int POINT2_PACK = 3150;
	public static final int POINT3_PACK = 5300;
	public static final int POINT4_PACK = 15000;
	public static final int POINT5_PACK = 57000;
	
	public static final String POINT1 = "point1";
	public static final String POINT2 = "point2";
	public static final String POINT3 = "point3";
	public static final String POINT4 = "point4";
	public static final String POINT5 = "point5";
	
	public static MainActivity mainActivity;
	public static TitleActivity titleActivity;
	public static GameActivity gameActivity;
	public static ResultActiviti resultActivity;
	public static StageSelectActivity stageSelectActivity;
	public static RankActivity rankActivity;
	public static ShopActivity shopActivity;
	public static GalleryActivity galleryActivity;
	public static DatabaseAdapter dbAdapter;
	public static Analytics tracker;
	public static String country;
	 
	/**
	 * Read by MainActivity.onResume to decide which activity to start; MainActivity.onCreate also
	 * resets it to TITLE.
	 */
	public static int scene = TITLE;
	public static String name = "";
	/**
	 * Compared strictly against topscore and tdaytopscore when MainActivity handles the RESULT
	 * scene.
	 */
	public static int score = 0;
	public static int stage = 0;
	public static int nowstage = 0;
	public static int point = 0;
	public static int getpoint = 0;
	public static boolean sound = false;	
	public static int maxstage = 0;
	public static int MAXSTAGE = 4;	
	
	public static int topscore = 0;
	public static int tdaytopscore = 0;
	
	public static int newRecord = NORMAL_RECORD;
	
	// Adds an Adlantis banner to the activity's ad area
	public static void setAd(Activity v) {
		
		AdlantisView mAd = new AdlantisView(v);
		mAd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,1.0f));
		// The activity's content view must contain a LinearLayout with id linearLayoutAd. Each
		// call adds another banner, so calling it twice on one activity shows two.
		LinearLayout mLayout = (LinearLayout)v.findViewById(R.id.linearLayoutAd);
 	 	mLayout.addView(mAd);
		

	}
}
