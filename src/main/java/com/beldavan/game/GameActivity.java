/*
 * Creates a full-screen GameView and is left by two routes that differ only in what they write to
 * Global.scene: gameover() writes the result and Back writes stage select. The scene is the only
 * hand-off to MainActivity, so it must be set before the activity finishes.
 */
package com.beldavan.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.moebreak4.Global;

/**
 * Play screen. GameView plays the stage in Global.nowstage and calls gameover() when it ends.
 */
public class GameActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);                            //タイトルを表示しない
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);          //全画面

		// GameView reaches this activity through Global.gameActivity, so it is set first.
		Global.gameActivity = this;
		setContentView(new GameView(this));
	}

	/**
	 * GameView calls this from its drawing thread on a clear and on game over. MainActivity then
	 * opens the result.
	 */
	public void gameover() {
		Global.scene = Global.RESULT;
		this.finish();
	}

	//キーイベント
	public boolean dispatchKeyEvent(KeyEvent event){
		// Back records the stage select, and the default handling finishes the game.
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			Global.scene = Global.STAGE;
		}
		return super.dispatchKeyEvent(event);
	}
}
