/*
 * Shows a full-screen GalleryView and records itself in Global.galleryActivity. When it finishes,
 * the resumed MainActivity reads Global.scene to pick the next screen.
 */
package com.beldavan.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.moebreak4.Global;

/**
 * Gallery screen: a GalleryView with one page per stage.
 */
public class GalleryActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);                            //タイトルを表示しない
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);          //全画面

		setContentView(new GalleryView(this));
		Global.galleryActivity = this;
	}

	//キーイベント
	public boolean dispatchKeyEvent(KeyEvent event){
		// Back records the title, and the default handling finishes the gallery.
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			Global.scene = Global.TITLE;
		}
		return super.dispatchKeyEvent(event);
	}
}
