/*
 * Reaches stage 1 from the title, then reads and changes GameView's private fields through
 * reflection, and its static scene and message directly. Each test sets up a ball, block, item,
 * life or score state and touches the view. It then polls until the drawing thread has acted, so
 * the assertions run only after the game loop has seen the change.
 */
package com.beldavan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.vending.billing.BillingService;
import com.beldavan.moebreak4.Global;
import com.beldavan.moebreak4.Phone;
import com.beldavan.result.ResultActiviti;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private GameView view;
	private Phone.Screen screen;

	// From the title to stage select, a click on stage 1, and the game's surface shown.
	private Activity playStage1(Activity title) throws Exception {
		Phone.click(title, "START");
		Activity stage = Phone.back(title);
		Phone.click(stage, "STAGE 1");
		Activity game = Phone.back(stage);
		view = (GameView) Phone.surfaceShown(game);
		screen = Phone.screen(view);
		return game;
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private Ball ball() {
		return ((Ball[]) Phone.field(view, "ball"))[0];
	}

	/**
	 * Adds up every entry of the block array; the tests only compare such totals before and after
	 * play.
	 */
	private int blocks() {
		int n = 0;
		for (int b : (int[]) Phone.field(view, "block")) n += b;
		return n;
	}

	@After
	public void stop() {
		if (screen != null) screen.destroy();
	}

	@Test
	public void touchStartsTheBallAndBlocksBreakAndScore() throws Exception {
		playStage1(Phone.launch());
		assertEquals("Touch UP Start", GameView.message);
		int full = blocks();
		touch(MotionEvent.ACTION_DOWN, 240, 700);
		// The launch happens on the drawing thread, so the scene is polled rather than checked at
		// once.
		Phone.waitFor(() -> GameView.scene == GameView.S_PLAY);
		touch(MotionEvent.ACTION_MOVE, 100, 700);
		// On the default 480-wide screen the touch x maps one to one, so barX equals the finger's
		// 100.
		assertEquals(100, Phone.field(view, "barX"));
		Phone.waitFor(() -> (int) Phone.field(view, "score") > 0);
		assertTrue(blocks() < full);
	}

	@Test
	public void aMissWithLivesLeftKeepsTheBlocks() throws Exception {
		playStage1(Phone.launch());
		((int[]) Phone.field(view, "block"))[113] = 0;
		int left = blocks();
		// Y 830 moving down at 10 is already below the 800-high field, so the first play frame
		// counts a miss.
		ball().Y = 830;
		ball().VY = 10;
		touch(MotionEvent.ACTION_DOWN, 240, 700);
		Phone.waitFor(() -> "Miss!!".equals(GameView.message));
		assertEquals(1, Phone.field(view, "zanki"));

		touch(MotionEvent.ACTION_DOWN, 240, 700);
		Phone.waitFor(() -> "Touch UP Start".equals(GameView.message));
		screen.await(1);
		assertEquals(left, blocks());
	}

	@Test
	public void gameOverReachesTheResultWithAPointPerTwentyScore() throws Exception {
		Activity game = playStage1(Phone.launch());
		// With zanki at 0 the same miss ends the game. A score of 400 earns 400 / 20 = 20 points,
		// and 100 + 20 = 120.
		Phone.set(view, "zanki", 0);
		Phone.set(view, "score", 400);
		Global.point = 100;
		ball().Y = 830;
		ball().VY = 10;
		touch(MotionEvent.ACTION_DOWN, 240, 700);
		Phone.waitFor(game::isFinishing);

		assertEquals(400, Global.score);
		assertEquals(20, Global.getpoint);
		assertEquals(120, Global.point);
		assertTrue(Phone.back(game) instanceof ResultActiviti);
	}

	@Test
	public void clearAddsThirtyPercentALifeAndSavesTheStageAsCleared() throws Exception {
		Activity game = playStage1(Phone.launch());
		// With no blocks the first play frame is a clear, which is expected to raise 2000 to 3200
		// and earn 320 points.
		java.util.Arrays.fill((int[]) Phone.field(view, "block"), 0);
		Phone.set(view, "score", 2000);
		Global.point = 0;
		touch(MotionEvent.ACTION_DOWN, 240, 700);
		Phone.waitFor(() -> "Clear!!".equals(GameView.message));
		touch(MotionEvent.ACTION_DOWN, 240, 700);
		Phone.waitFor(game::isFinishing);

		assertEquals(3200, Global.score);
		assertEquals(320, Global.getpoint);
		Cursor stages = Global.dbAdapter.getStage();
		assertTrue(stages.moveToFirst());
		assertEquals(1, stages.getInt(0));
		assertEquals("true", stages.getString(2));
		assertTrue(Phone.back(game) instanceof ResultActiviti);
	}

	@Test
	public void anItemCaughtByTheBarActs() throws Exception {
		playStage1(Phone.launch());
		Item item = ((Item[]) Phone.field(view, "item"))[0];
		// Kind 3 is placed at 235, 640, where the test expects the bar to catch it within two
		// frames and set longbar to 1.
		item.X = 235;
		item.Y = 640;
		item.Itemflg = 3;
		screen.await(2);
		assertEquals(0, item.Itemflg);
		assertEquals(1, Phone.field(view, "longbar"));
	}

	@Test
	public void aStrongBallBoughtInTheShopStartsTheRoundStrong() throws Exception {
		Activity title = Phone.launch();
		Phone.click(title, "SHOP");
		Activity shop = Phone.back(title);
		BillingService.setPaid(true);
		Phone.click(shop, "STRONG BALL");
		// Cleared after buying, so that only the stored item row, not the flag the shop just set,
		// can make the new round's ball strong.
		Global.stballflg = false;
		Phone.pressBack(shop);
		playStage1(Phone.back(shop));
		assertTrue(ball().strongflg);
	}

	@Test
	public void theSurfaceComingBackAfterTheAppWasLeftRunsOneLoopAndTheMusicAgain() throws Exception {
		Activity title = Phone.launch();
		Global.sound = true;
		playStage1(title);
		MediaPlayer music = (MediaPlayer) Phone.field(view, "mp");
		// As on the phone, a call that the player's state does not allow puts it in error.
		shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		assertTrue(music.isPlaying());
		Thread drawing = (Thread) Phone.field(view, "thread");
		// Destroying the surface must end the drawing thread; creating it again must start a new
		// loop and playback.
		screen.destroy();
		assertFalse(drawing.isAlive());

		screen.create();
		screen.await(1);
		// With EMULATE set, a start from a state the player does not allow would leave it in error
		// and not playing.
		assertTrue(music.isPlaying());
	}

	@Test
	@Config(qualifiers = "w720dp-h1280dp-mdpi")
	public void theBarFollowsTheFingerOnAWiderScreen() throws Exception {
		playStage1(Phone.launch());
		touch(MotionEvent.ACTION_DOWN, 360, 1000);
		Phone.waitFor(() -> GameView.scene == GameView.S_PLAY);
		touch(MotionEvent.ACTION_MOVE, 180, 1000);
		// On a 720-wide screen the touch x is scaled to the 480 field: 180 × 480 / 720 = 120.
		assertEquals(120, Phone.field(view, "barX"));
		touch(MotionEvent.ACTION_MOVE, 600, 500);
		assertEquals(120, Phone.field(view, "barX"));
	}
}
