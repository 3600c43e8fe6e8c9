/*
 * Replaces each SurfaceView's holder with a Screen. The drawing thread draws into one 480x800
 * bitmap, each post copies it into a second bitmap that tests read by pixel, and a frame counter
 * lets tests wait for fresh frames. The static helpers follow the app's flow: launch builds
 * MainActivity, next builds whatever activity it last started, and back resumes MainActivity once
 * a screen has finished so that it forwards again.
 */
package com.beldavan.moebreak4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.BillingService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The phone's part under Robolectric, which has no screen surface, no media decoder and starts no
 * activity by itself: a 480x800 surface for each SurfaceView, media that plays, and the activity
 * that MainActivity asks for.
 */
@Implements(SurfaceView.class)
public class Phone extends ShadowSurfaceView {
	/**
	 * Kept from the last launch, so that back() and the tests pause and resume the same
	 * MainActivity.
	 */
	public static ActivityController<MainActivity> main;
	private final Screen screen = new Screen();

	@Implementation
	protected SurfaceHolder getHolder() {
		return screen;
	}

	public static class Screen extends FakeSurfaceHolder {
		private final Bitmap drawn = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		private final Bitmap shown = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		public volatile int frames;

		@Override
		public Canvas lockCanvas() {
			// Every frame draws onto the same bitmap, so pixels a frame leaves undrawn keep the
			// previous frame's colour.
			return new Canvas(drawn);
		}

		// A posted frame is shown whole, as on the phone.
		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// The lock keeps pixel() from reading a half-copied frame while the drawing thread
			// posts.
			synchronized (shown) {
				new Canvas(shown).drawBitmap(drawn, 0, 0, null);
			}
			frames++;
		}

		public int pixel(int x, int y) {
			synchronized (shown) {
				return shown.getPixel(x, y);
			}
		}

		public void create() {
			for (Callback callback : getCallbacks()) callback.surfaceCreated(this);
		}

		public void destroy() {
			for (Callback callback : getCallbacks()) callback.surfaceDestroyed(this);
		}

		// Waits until the drawing thread has posted n more frames.
		public void await(int n) throws InterruptedException {
			// The target counts from now, so frames posted before the call do not count toward n.
			int target = frames + n;
			waitFor(() -> frames >= target);
		}
	}

	/** Starts the app as a new user would and returns the screen MainActivity forwards to. */
	public static Activity launch() throws Exception {
		// These statics are reset so that every launch starts without a strong ball, sound or
		// payment, whatever an earlier test set.
		Global.stballflg = false;
		Global.sound = false;
		BillingService.setPaid(false);
		// Every media source reports a length of 1000 ms and no preparation delay, so players can
		// prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		main = Robolectric.buildActivity(MainActivity.class).setup();
		return next();
	}

	/** Starts the activity last asked for, as the phone would. */
	public static Activity next() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Once the shown activity has finished, MainActivity is resumed and forwards again. */
	public static Activity back(Activity shown) throws Exception {
		assertTrue(shown.isFinishing());
		// Pausing and resuming replays what the phone does to MainActivity when the finished
		// screen goes away.
		main.pause().resume();
		return next();
	}

	/** Clicks the view that shows the given text. */
	public static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Only the first match is clicked, so the text must pick out one view. Draining the looper
		// lets the click's posted work finish.
		assertTrue(text, found.get(0).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The SurfaceView that the activity shows, once its surface is made and a frame drawn. */
	public static SurfaceView surfaceShown(Activity activity) throws InterruptedException {
		SurfaceView view = (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		screen(view).create();
		screen(view).await(1);
		return view;
	}

	public static Screen screen(SurfaceView view) {
		return (Screen) view.getHolder();
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Fails after 20 seconds. Each pass drains the main looper, so work posted to the UI
		// thread runs while the test waits.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	/** Reads a private field of the game's own code. */
	public static Object field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the exact class, so a field inherited from a
			// superclass is not found.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void set(Object owner, String name, Object value) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
