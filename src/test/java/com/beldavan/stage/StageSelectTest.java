/*
 * Robolectric tests for the stage select screen, each reached from a freshly launched title after
 * its points and bought stages are written to Global.dbAdapter. The helpers read a TextView's
 * text, read the resource id an ImageView's drawable came from, and confirm the stage 3 purchase
 * dialog. The tests check the screen's text and images, the sound toggle, buying stage 3 with
 * enough and with too few points, and that starting a stage sets Global.nowstage and opens
 * GameActivity.
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavan.game.GameActivity;
import com.beldavan.moebreak4.Global;
import com.beldavan.moebreak4.Phone;
import com.beldavan.moebreak4.R;
import com.beldavan.title.TitleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StageSelectTest {

	// Saves the points and bought stages, then goes from the title to stage select.
	private Activity open(int points, int... boughtStages) throws Exception {
		Activity title = Phone.launch();
		// These are stored before START is clicked, so they are already saved when stage select
		// opens.
		Global.dbAdapter.pointUpdate(points);
		for (int bought : boughtStages) Global.dbAdapter.stageUpdate(bought, "true", "false");
		Phone.click(title, "START");
		return Phone.back(title);
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int image(Activity activity, int id) {
		// getCreatedFromResId gives the R.drawable id the drawable was built from, so the tests
		// compare images by resource id.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private void assertStarts(Activity stage, int id, int number) throws Exception {
		stage.findViewById(id).performClick();
		assertTrue(Phone.back(stage) instanceof GameActivity);
		assertEquals(number, Global.nowstage);
	}

	private void openStage3(Activity stage) {
		stage.findViewById(R.id.imageViewStage3).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("USE 2000POINT", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main thread, so the new point text or the next
		// dialog is in place before the caller checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsPointsBoughtStagesAndSoundAndStartsAStage() throws Exception {
		// With 1500 points and stage 4 bought, stage 4 shows its number image and name, while
		// unbought stage 2 keeps the lock image.
		Activity stage = open(1500, 4);
		assertEquals("POINT:1500", text(stage, R.id.Pointtxt));
		assertEquals(R.drawable.num4, image(stage, R.id.imageViewStage4));
		assertEquals("『近衛　凛子』", text(stage, R.id.Stage4Text));
		assertEquals(R.drawable.num10_lock, image(stage, R.id.imageViewStage2));

		assertEquals(R.drawable.sound_off, image(stage, R.id.imageSound));
		stage.findViewById(R.id.imageSound).performClick();
		assertEquals(R.drawable.sound_on, image(stage, R.id.imageSound));
		assertTrue(Global.sound);

		assertStarts(stage, R.id.imageViewStage4, 4);
	}

	@Test
	public void backReturnsToTheTitle() throws Exception {
		Activity stage = open(0);
		Phone.pressBack(stage);
		assertTrue(Phone.back(stage) instanceof TitleActivity);
	}

	@Test
	public void enoughPointsUnlockAStage() throws Exception {
		// Stage 3 costs 2000, so 2500 - 2000 = 500 points remain, on screen and in the database.
		Activity stage = open(2500, 0);
		openStage3(stage);
		assertEquals("POINT:500", text(stage, R.id.Pointtxt));
		assertEquals(500, Global.dbAdapter.getPoint());
		assertEquals("『持田　ひかり』", text(stage, R.id.Stage3Text));

		assertStarts(stage, R.id.imageViewStage3, 3);
	}

	@Test
	public void tooFewPointsChangeNothing() throws Exception {
		// 1500 is below the 2000 cost, so confirming brings a second dialog, and the points and
		// the lock image stay as they were.
		Activity stage = open(1500, 0);
		openStage3(stage);
		assertEquals("Lack of points", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(1500, Global.dbAdapter.getPoint());
		assertEquals(R.drawable.num10_lock, image(stage, R.id.imageViewStage3));
	}

	@Test
	public void stagesNineAndTenOpenByTheirOwnPurchase() throws Exception {
		// Their buttons are hidden while Global.MAXSTAGE is 4; a click calls these.
		StageSelectActivity stage = (StageSelectActivity) open(0, 8, 9);
		// Only stages 8 and 9 are bought, so stage 10 asks for 5000 points and the activity stays
		// open, while stage 9 starts at once and finishes it.
		stage.onclickstage10(null);
		assertFalse(stage.isFinishing());
		assertEquals("USE 5000POINT", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		stage.onclickstage9(null);
		assertTrue(stage.isFinishing());
		assertEquals(9, Global.nowstage);
	}
}
