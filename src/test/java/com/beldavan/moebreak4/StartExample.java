/*
 * Draws the forwarded activity's whole window into a bitmap of the window's size after one
 * ordinary launch. The printed line names the activity and gives the absolute path of the PNG.
 */
package com.beldavan.moebreak4;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the game under Robolectric, its host here, and saves the screen that
 * MainActivity forwards to as target/screen.png. Run it with mvn test -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		Activity shown = Phone.launch();
		// Drains posted work so the window is laid out and sized before it is drawn; a size of
		// zero would make createBitmap throw.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		View screen = shown.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality value of 100 has no effect on PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(shown.getClass().getSimpleName() + " shown: " + file);
	}
}
