/*
 * Reads the ranking cursor from the database adapter and appends one TextView of size 20 per row
 * to the list layout, then closes the cursor and adds the ad. How many rows appear, and in what
 * order, is decided by getRanking, because this loop shows every row it returns. Back sets
 * Global.scene to the title before the default handling finishes the screen.
 */
package com.beldavan.rank;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavan.database.DatabaseConstants;
import com.beldavan.moebreak4.Global;
import com.beldavan.moebreak4.R;

/**
 * Ranking of the saved scores, highest first, one line each.
 */
public class RankActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);                            //タイトルを表示しない
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);          //全画面

		setContentView(R.layout.rank);
		Global.rankActivity = this;

		LinearLayout rankList = (LinearLayout)findViewById(R.id.linearLayoutRank);
		Cursor cRank = Global.dbAdapter.getRanking();
		// moveToNext starts before the first row, so an empty ranking adds no lines.
		while(cRank.moveToNext()){
			TextView line = new TextView(this);
			line.setTextSize(20);
			// getPosition is zero-based, so the first row is numbered 1. A row with P6, 606, stage
			// 1 and US reads "1. P6  606  STAGE:1  US", with two spaces between the fields.
			line.setText((cRank.getPosition() + 1) + ". " + cRank.getString(DatabaseConstants.SCORE_NAME)
				+ "  " + cRank.getInt(DatabaseConstants.SCORE_SCORE)
				+ "  STAGE:" + cRank.getInt(DatabaseConstants.SCORE_STAGE)
				+ "  " + cRank.getString(DatabaseConstants.SCORE_COUNTRY));
			rankList.addView(line);
		}
		cRank.close();

		Global.setAd(this);
	}

	//キーイベント
	public boolean dispatchKeyEvent(KeyEvent event){
		// Back records the title, and the default handling finishes the ranking.
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			Global.scene = Global.TITLE;
		}
		return super.dispatchKeyEvent(event);
	}
}
