/*
 * Runs the stage select screen. It reads the player's points and the stage table from the
 * database, marks which stages are open, and lets the player either start an open stage or spend
 * points to open a locked one. Starting a stage sets Global.nowstage and Global.scene to the game,
 * then finishes the activity. Opening a stage deducts points, writes the points and the stage row
 * back to the database, then calls stageread again so the flags and views update in place. The
 * unlock flags live only in this instance and are set only by stagesetting, called from stageread.
 */
package com.beldavan.stage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.beldavan.moebreak4.CustomEvents;
import com.beldavan.moebreak4.Global;
import com.beldavan.moebreak4.R;

public class StageSelectActivity extends Activity {
	/**
	 * Unlock flags for stages 2 to 10. Stage 1 has none because its handler never checks one. They
	 * start false, and only stagesetting sets them, always to true.
	 */
	private boolean stage2flg = false;
	private boolean stage3flg = false;
	private boolean stage4flg = false;
	private boolean stage5flg = false;
	private boolean stage6flg = false;
	private boolean stage7flg = false;
	private boolean stage8flg = false;
	private boolean stage9flg = false;
	private boolean stage10flg = false;
	/**
	 * Point label, written by stageread each time it runs.
	 */
	private TextView tv1;
	ImageView soundimage;
	TextView girlsname;
	LinearLayout linearLayoutAd;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);  //全画面
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);      //画面ON
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);          //全画面
		// Must run before setContentView below, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);                            //タイトルを表示しない

		setContentView(R.layout.stage_select_layout);
		Global.stageSelectActivity = this;

		Global.tracker.trackPageView("StageSelect");

		//point読み込み
		Global.point = Global.dbAdapter.getPoint();
		// Looked up before stageread, because stageread writes the point text into it first.
		tv1 = (TextView)findViewById(R.id.Pointtxt);
		stageread();

		//画像の切り替え
		soundimage = (ImageView) findViewById(R.id.imageSound);
		if(Global.sound){
			soundimage.setImageResource(R.drawable.sound_on);
		}else{
			soundimage.setImageResource(R.drawable.sound_off);
		}

		AdWhirlLayout adWhirlLayout = (AdWhirlLayout) this.findViewById(R.id.AdWhirlLayout);
		adWhirlLayout.setAdWhirlInterface(new CustomEvents(this));

	}

	/**
	 * Stage 1 is always open, with no flag check and no unlock dialog.
	 */
	public void onclickstage1(View v){
		Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage1", 1);
		Global.nowstage = 1;
		Global.scene = Global.GAME;
		this.finish();
	}

	public void onclickstage2(View v){
		if(stage2flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage2", 1);
			Global.nowstage = 2;
			Global.scene = Global.GAME;
			this.finish();
		}else{
			// A locked stage offers an unlock for a fixed cost passed by its handler, here 1000
			// points to open stage 2.
			dialogcreate(1000,2);
		}
	}

	public void onclickstage3(View v){
		// Unlike the other handlers, this one logs the click before the flag check, so a tap on
		// locked stage 3 is tracked too.
		Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage3", 1);
		if(stage3flg){
			Global.nowstage = 3;
			Global.scene = Global.GAME;
			this.finish();
		}else{
			dialogcreate(2000,3);
		}
	}
	public void onclickstage4(View v){
		if(stage4flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage4", 1);
			Global.nowstage = 4;
			Global.scene = Global.GAME;
			this.finish();
		}else{
			dialogcreate(3000,4);
		}
	}
	public void onclickstage5(View v){
		if(stage5flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage5", 1);
			Global.nowstage = 5;
			Global.scene = Global.GAME;
			this.finish();
		}else{
			dialogcreate(3500,5);
		}
	}
	public void onclickstage6(View v){
		if(stage6flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage6", 1);
			Global.nowstage = 6;
			Global.scene = Global.GAME;
			this.finish();
		}else{
			dialogcreate(4000,6);
		}
	}

	public void onclickstage7(View v){
		if(stage7flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage7", 1);
			Global.nowstage = 7;
			Global.scene = Global.GAME;
			this.finish();
		}else{
			// Stage 7 costs 3500, the same as stage 5 and less than stage 6. Each cost appears
			// only in its handler's call.
			dialogcreate(3500,7);
		}
	}

	public void onclickstage8(View v){
		if(stage8flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage8", 1);
			Global.nowstage = 8;
			Global.scene = Global.GAME;
			this.finish();
		}else{
			dialogcreate(4000,8);
		}
	}

	public void onclickstage9(View v){
		if(stage9flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage9", 1);
			Global.nowstage = 9;
			Global.scene = Global.GAME;
			this.finish();
		}else{
			dialogcreate(4500,9);
		}
	}

	public void onclickstage10(View v){
		if(stage10flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage10", 1);
			Global.nowstage = 10;
			Global.scene = Global.GAME;
			this.finish();
		}else{
			dialogcreate(5000,10);
		}
	}

	/**
	 * Flips Global.sound and swaps the icon in the same branch, so the icon always matches the
	 * flag.
	 */
	public void onclickSound(View v){
		if(Global.sound){
			soundimage.setImageResource(R.drawable.sound_off);
			Global.sound = false;
		}else{
			soundimage.setImageResource(R.drawable.sound_on);
			Global.sound = true;
		}
	}

	//画像、名前を設定するメソッド
	public void stagesetting(int stage,String flg){

		// Stage numbers with no case, such as 1 or 11, are ignored. Any flg text other than
		// exactly "true" leaves the stage locked, and a null flg would throw. girlsname ends up
		// pointing at the last name view set.
		switch(stage){
			case 2:
				if(flg.equals("true")){
					ImageView imageview = (ImageView) findViewById(R.id.imageViewStage2);
					imageview.setImageResource(R.drawable.num2);
					girlsname = (TextView)findViewById(R.id.Stage2Text);
					girlsname.setText("『田波　乃亜』");
					stage2flg = true;
				}
				break;
			case 3:
				if(flg.equals("true")){
					ImageView imageview = (ImageView) findViewById(R.id.imageViewStage3);
					imageview.setImageResource(R.drawable.num3);
					girlsname = (TextView)findViewById(R.id.Stage3Text);
					girlsname.setText("『持田　ひかり』");
					stage3flg = true;
				}
				break;
			case 4:
				if(flg.equals("true")){
					ImageView imageview = (ImageView) findViewById(R.id.imageViewStage4);
					imageview.setImageResource(R.drawable.num4);
					girlsname = (TextView)findViewById(R.id.Stage4Text);
					girlsname.setText("『近衛　凛子』");
					stage4flg = true;
				}
				break;
			// Stages 5 to 10 have no picture or name, so only the lock is lifted.
			case 5:
				if(flg.equals("true")){
					stage5flg = true;
				}
				break;
			case 6:
				if(flg.equals("true")){
					stage6flg = true;
				}
				break;
			case 7:
				if(flg.equals("true")){
					stage7flg = true;
				}
				break;
			case 8:
				if(flg.equals("true")){
					stage8flg = true;
				}
				break;
			case 9:
				if(flg.equals("true")){
					stage9flg = true;
				}
				break;
			case 10:
				if(flg.equals("true")){
					stage10flg = true;
				}
				break;
		}
	}

	//キーイベント
	public boolean dispatchKeyEvent(KeyEvent event){
		// Back only records the title. The event still goes to the default handling below.
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK:
				Global.scene = Global.TITLE;
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	//ステージを読み込むメソッド
	public void stageread(){
		// Refreshed here so the call made after an unlock shows the reduced total.
		tv1.setText("POINT:" + String.valueOf(Global.point));
		Cursor cStage = Global.dbAdapter.getStage();
		// For an empty result getCount is 0, so the loop body never runs.
		cStage.moveToFirst();

		for(int i=0;i<cStage.getCount();i++){
			// Column 0 must hold the stage number as text that parses as an int. Column 1 is the
			// flag text, passed on unchanged.
			int stage = Integer.parseInt(cStage.getString(0));
			String flg = cStage.getString(1);
			stagesetting(stage,flg);
			cStage.moveToNext();
		}
		cStage.close();
	}
	/**
	 * The dialog does not block, so this returns true at once, whichever button is later pressed.
	 * With 1200 points, Yes on stage 2 (cost 1000) leaves 200, saves it, updates the stage row and
	 * rereads the table, so stage 2 opens. With 900 points, only the error dialog appears and
	 * nothing changes.
	 */
	public boolean dialogcreate(final int usepoint, final int stage){
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.num10_lock)
		.setTitle("STAGE OPEN")
		.setMessage("USE " + usepoint + "POINT")
		.setPositiveButton("Yes",new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int whichButton){
				// Checking before subtracting keeps the total from going below zero through this
				// path.
				if(Global.point >= usepoint){
					Global.point -= usepoint;
					Global.dbAdapter.pointUpdate(Global.point);
					Global.dbAdapter.stageUpdate(stage, "true", "false");
					// Keeps the scene at stage select, so an unlock does not start a game. The
					// player still has to tap the newly opened stage.
					Global.scene = Global.STAGE;
					Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_OpenStage" + stage, 1);
					stageread();
				}else{
					Errordialog();
				}
			}
		})
		.setNeutralButton("No",new DialogInterface.OnClickListener(){
			// No just closes the dialog, with no change to points or stages.
			public void onClick(DialogInterface dialog, int whichButton){
			}
		}).show();
		return true;
	}
	/**
	 * Shown when the points are below the cost. OK has no listener and only closes it.
	 */
	public void Errordialog(){
		new AlertDialog.Builder(this)
		.setTitle("ERROR")
		.setMessage("Lack of points")
		.setPositiveButton("OK", null)
		.show();
	}
}
