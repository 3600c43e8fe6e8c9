/*
 * Acts as the hub between screens. onCreate makes the window fullscreen, opens the shared database
 * adapter, starts analytics, stores the locale's country code and sets the scene to TITLE. Each
 * time this activity resumes, it starts the activity that matches Global.scene, so the value of
 * scene at that moment chooses the next screen.
 */
package com.beldavan.moebreak4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.database.DatabaseAdapter;
import com.beldavan.gallery.GalleryActivity;
import com.beldavan.game.GameActivity;
import com.beldavan.rank.RankActivity;
import com.beldavan.result.ResultActiviti;
import com.beldavan.shop.ShopActivity;
import com.beldavan.stage.StageSelectActivity;
import com.beldavan.title.TitleActivity;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class MainActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Requesting the no-title feature has to happen before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Global.dbAdapter = new DatabaseAdapter(this);
		Global.dbAdapter.open();
		
		Global.tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
		
		Global.country = getResources().getConfiguration().locale.getCountry();
		
		Global.scene = Global.TITLE;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		Intent intent = null;
		
		switch (Global.scene) {
			case Global.TITLE:
				intent = new Intent(this, TitleActivity.class);
				startActivity(intent);
				
				break;
			case Global.GAME:
				intent = new Intent(this, GameActivity.class);
				startActivity(intent);
				
				break;
			case Global.RESULT:
				// Both scores are reloaded from the database on each visit. Example: with topscore
				// 500 and today 300, a score of 400 gives TODAY_RECORD and 600 gives NEW_RECORD;
				// 500 gives TODAY_RECORD because the comparison is strict.
				Global.topscore = Global.dbAdapter.getTopscore();
				Global.tdaytopscore = Global.dbAdapter.gettdayTopscore();

				if(Global.score > Global.topscore) {
					Global.newRecord = Global.NEW_RECORD;
				} else if(Global.score > Global.tdaytopscore) {
					Global.newRecord = Global.TODAY_RECORD;
				} else {
					Global.newRecord = Global.NORMAL_RECORD;
				}
				
				intent = new Intent(this, ResultActiviti.class);
				startActivity(intent);

				
				break;
			case Global.STAGE:
				intent = new Intent(this, StageSelectActivity.class);
				startActivity(intent);

				break;
			case Global.RANK:
				intent = new Intent(this, RankActivity.class);
				startActivity(intent);

				break;
			case Global.SHOP:
				intent = new Intent(this, ShopActivity.class);
				startActivity(intent);

				break;
			case Global.GALLERY:
				intent = new Intent(this, GalleryActivity.class);
				startActivity(intent);

				break;
			case Global.END:
				// END finishes this activity instead of starting another screen.
				finish();
				break;
				
			// Any other scene leaves this activity showing with no screen started.
			default:
				break;
		}

	}
}
