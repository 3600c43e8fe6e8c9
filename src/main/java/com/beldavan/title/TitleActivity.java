/*
 * Runs the title screen, where the player enters a name and picks the next screen. Start, Gallery,
 * Ranking and Shop each record a choice in Global.scene and finish the activity, while More starts
 * another activity on top. The saved name and top stage are read from the database when the screen
 * is created. Start needs a non-blank name, which dialogcreate both checks and reports. Back asks
 * for confirmation and sets the end scene only if the player accepts.
 */
package com.beldavan.title;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;
import com.beldavan.moebreak4.CustomEvents;
import com.beldavan.moebreak4.Global;
import com.beldavan.moebreak4.R;
import com.beldavan.more.MoreActivity;

public class TitleActivity extends Activity{
	LinearLayout linearLayoutAd;

	/* EditText */
	EditText username;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);  //全画面
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);      //画面ON
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);          //全画面
		// Keeps the keyboard hidden when the screen opens, even though the layout has a text
		// field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);                            //タイトルを表示しない

		setContentView(R.layout.main);

		//---	Global.titleActivityの初期化	---
		Global.titleActivity = this;

		Global.tracker.trackPageView("Title");
		Global.maxstage =  Global.dbAdapter.getTopstage();
		//---	EditTextの追加	---
		username = (EditText)findViewById(R.id.editText1);
		Global.name = Global.dbAdapter.textUsername();
		username.setText(Global.name);
		// Enter saves a non-blank name to the database, but unlike Start it neither sets
		// Global.name nor leaves the screen. Returning true consumes Enter, so the field does not
		// also handle it.
		username.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_ENTER) {
					if(dialogcreate()){
						Global.dbAdapter.userUpdate(username.getText().toString());
					}
					return true;
				}
				return false;
			}});

		AdWhirlLayout adWhirlLayout = (AdWhirlLayout) this.findViewById(R.id.AdWhirlLayout);
		adWhirlLayout.setAdWhirlInterface(new CustomEvents(this));

	}

	/**
	 * A blank name shows an error and the title stays open. Otherwise the name goes to Global and
	 * the database, and the stage select follows.
	 */
	public void buttonStart(View view){
		if(dialogcreate()){
			Global.name = username.getText().toString();
			Global.scene = Global.STAGE;
			Global.dbAdapter.userUpdate(username.getText().toString());
			this.finish();
		}
	}

	public void buttonGallery(View view){
		Global.scene = Global.GALLERY;
		this.finish();
	}

	public void buttonranking(View view){
		Global.scene = Global.RANK;
		this.finish();
	}

	public void buttonShop(View view){
		Global.scene = Global.SHOP;
		this.finish();
	}

	/**
	 * The title is not finished here and Global.scene is unchanged, so it stays underneath
	 * MoreActivity.
	 */
	public void buttonmore(View view) {
		Intent intent = new Intent(this, MoreActivity.class);
    	startActivity(intent);
	}

	/* 終了ダイアログの表示 */
	private void openAlertDialog_btBack(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Exit the app ?");
		alertDialogBuilder.setPositiveButton(" Ok ", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only Ok ends the app's scene. Cancel, the back key or a tap outside the dialog
				// (it is cancelable) just close it.
				Global.scene = Global.END;
				finish();
			}
		});
		alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alertDialogBuilder.setCancelable(true);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}


	//キーイベント
	public boolean dispatchKeyEvent(KeyEvent event){
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK:
				openAlertDialog_btBack();
				// Returning without calling super stops the default back handling, so the activity
				// stays open until the dialog decides.
				return false;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	/**
	 * Hides the soft keyboard attached to the name field's window.
	 */
	public void onDismiss() {
		EditText ed = (EditText)findViewById(R.id.editText1);
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(ed.getWindowToken(),0);
	}


	/**
	 * Returns false for an empty or whitespace-only name, for example "  " trims to length 0, and
	 * shows the error dialog as a side effect. Callers save the untrimmed text only when it
	 * returns true.
	 */
	public boolean dialogcreate(){
		boolean valid = true;
		if(username.getText().toString().trim().length()==0){
			new AlertDialog.Builder(this)
			.setTitle("Error")
			.setMessage("Please put in your name.")
			.setPositiveButton("OK", null)
			.show();
			valid = false;
		}
		return valid;
	}
}
