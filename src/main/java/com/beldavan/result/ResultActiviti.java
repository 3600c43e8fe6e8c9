/*
 * Shows the record banner, score, stage and points earned, all read from Global. On a fresh start
 * it writes the score row and the point total to the database. Leaving by the button or by Back
 * sets Global.scene to stage select, so the resumed MainActivity opens it.
 */
package com.beldavan.result;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldavan.moebreak4.Global;
import com.beldavan.moebreak4.R;

/**
 * Result of a game. MainActivity has already compared Global.score with the saved scores and set
 * Global.newRecord, so the game is saved only here.
 */
public class ResultActiviti extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);                            //タイトルを表示しない
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);          //全画面

		setContentView(R.layout.result);
		Global.resultActivity = this;

		String record = "";
		// Only the two record markers get a banner; any other value leaves the text empty, as for
		// a score that ties today's best.
		if(Global.newRecord == Global.NEW_RECORD){
			record = "NEW RECORD!";
		}else if(Global.newRecord == Global.TODAY_RECORD){
			record = "TODAY'S RECORD!";
		}
		((TextView)findViewById(R.id.resultRecord)).setText(record);
		((TextView)findViewById(R.id.resultScore)).setText("SCORE:" + Global.score);
		((TextView)findViewById(R.id.resultStage)).setText("STAGE:" + Global.stage);
		((TextView)findViewById(R.id.resultPoint)).setText("POINT:+" + Global.getpoint);

		// A recreated screen has saved the game already.
		if(savedInstanceState == null){
			// addScore takes the name, score and stage from Global. pointUpdate stores the whole
			// of Global.point, which the game has already raised by getpoint: 100 before plus 20
			// earned stores 120.
			Global.dbAdapter.addScore();
			Global.dbAdapter.pointUpdate(Global.point);
		}

		Global.setAd(this);
	}

	public void buttonStage(View view){
		Global.scene = Global.STAGE;
		this.finish();
	}

	//キーイベント
	public boolean dispatchKeyEvent(KeyEvent event){
		// Back records the stage select, and the default handling finishes the result.
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			Global.scene = Global.STAGE;
		}
		return super.dispatchKeyEvent(event);
	}
}
