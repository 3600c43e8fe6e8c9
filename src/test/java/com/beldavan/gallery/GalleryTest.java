/*
 * Saves two stage rows, opens the gallery from the title and swipes its view. Each page is judged
 * by three pixels of the posted frame: the picture in the middle and the left and right marks,
 * where the footer colour means no mark is drawn. It also checks that destroying the surface stops
 * the drawing thread and that Back leads to the title.
 */
package com.beldavan.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.beldavan.moebreak4.Global;
import com.beldavan.moebreak4.Phone;
import com.beldavan.title.TitleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
	private static final int CHARA1 = Color.rgb(120, 60, 90);
	private static final int LOCK = Color.rgb(40, 40, 40);
	private static final int MARK = Color.WHITE;
	private static final int FOOTER = Color.rgb(45, 45, 60);
	private GalleryView view;
	private Phone.Screen screen;

	@After
	public void stop() {
		if (screen != null) screen.destroy();
	}

	/**
	 * The events go straight to the view on the test thread. Two frames are awaited because the
	 * first may have begun before the last move.
	 */
	private void swipe(float from, float to) throws Exception {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 400, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (from + to) / 2, 400, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 400, 0));
		screen.await(2);
	}

	// The page picture, then the left and the right mark.
	private void assertShows(int picture, int left, int right) {
		assertEquals(picture, screen.pixel(240, 360));
		assertEquals(left, screen.pixel(40, 760));
		assertEquals(right, screen.pixel(440, 760));
	}

	@Test
	public void swipesTurnPagesAndStopAtBothEnds() throws Exception {
		Activity title = Phone.launch();
		Global.dbAdapter.stageUpdate(1, "true", "true");
		Global.dbAdapter.stageUpdate(2, "true", "false");
		Phone.click(title, "GALLERY");
		Activity gallery = Phone.back(title);
		view = (GalleryView) Phone.surfaceShown(gallery);
		screen = Phone.screen(view);
		screen.await(1);
		// The first page has no left mark and has a right one.
		assertShows(CHARA1, FOOTER, MARK);

		swipe(300, 100);
		// One page to the right, marks show on both sides.
		assertShows(LOCK, MARK, MARK);
		swipe(100, 300);
		swipe(100, 300);
		assertShows(CHARA1, FOOTER, MARK);

		// A long drag turns two pages, a second one the last; further drags stay there.
		swipe(470, 0);
		swipe(470, 200);
		swipe(470, 200);
		assertShows(LOCK, MARK, FOOTER);

		// Leaving the app ends the drawing before the surface goes.
		Thread drawing = (Thread) Phone.field(view, "thread");
		// surfaceDestroyed runs inside destroy, so the thread must already have stopped when
		// destroy returns.
		screen.destroy();
		screen = null;
		assertFalse(drawing.isAlive());

		Phone.pressBack(gallery);
		assertEquals(TitleActivity.class, Phone.back(gallery).getClass());
	}
}
