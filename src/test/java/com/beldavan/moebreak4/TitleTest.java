/*
 * Covers the title screen through the normal launch. Back asks to confirm exiting, and confirming
 * ends the title and then MainActivity. The name is saved on Enter and on START, a blank name is
 * refused, a database upgrade keeps the name and points, and each title button leads to its
 * screen.
 */
package com.beldavan.moebreak4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.beldavan.database.DatabaseOpenHelper;
import com.beldavan.gallery.GalleryActivity;
import com.beldavan.more.MoreActivity;
import com.beldavan.rank.RankActivity;
import com.beldavan.shop.ShopActivity;
import com.beldavan.stage.StageSelectActivity;
import com.beldavan.title.TitleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {

	@Test
	public void launchShowsTheTitleAndBackOkEndsTheApp() throws Exception {
		Activity title = Phone.launch();
		assertTrue(title instanceof TitleActivity);

		Phone.pressBack(title);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the app ?", shadowOf(exit).getTitle());
		// The dialog alone finishes nothing; only its positive button does.
		assertFalse(title.isFinishing());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(title.isFinishing());
		// Resuming MainActivity after the title finishes must end it too, so the app closes
		// instead of forwarding again.
		Phone.main.pause().resume();
		assertTrue(Phone.main.get().isFinishing());
	}

	@Test
	public void nameSavedOnEnterIsShownOnTheNextLaunch() throws Exception {
		Activity title = Phone.launch();
		EditText name = title.findViewById(R.id.editText1);
		// A first launch shows the default name.
		assertEquals("Player", name.getText().toString());
		name.setText("Aiko");
		// Enter alone stores the name, and the next launch reads it back.
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

		EditText again = Phone.launch().findViewById(R.id.editText1);
		assertEquals("Aiko", again.getText().toString());
	}

	@Test
	public void anUpgradeOfTheDatabaseKeepsTheSavedNameAndPoints() throws Exception {
		Phone.launch();
		Global.dbAdapter.userUpdate("Aiko");
		Global.dbAdapter.pointUpdate(300);
		DatabaseOpenHelper helper = new DatabaseOpenHelper(Phone.main.get());
		// Upgrading the live database from version 1 to 2 must carry the user and point rows over.
		helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
		assertEquals("Aiko", Global.dbAdapter.textUsername());
		assertEquals(300, Global.dbAdapter.getPoint());
	}

	@Test
	public void startSavesTheNameButABlankNameIsRefused() throws Exception {
		Activity title = Phone.launch();
		EditText name = title.findViewById(R.id.editText1);
		// A name of spaces only counts as blank, so the dialog appears, the title stays, and the
		// stored name keeps its default.
		name.setText("  ");
		Phone.click(title, "START");
		assertEquals("Please put in your name.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(title.isFinishing());
		assertEquals("Player", Global.dbAdapter.textUsername());

		name.setText("Mei");
		Phone.click(title, "START");
		assertEquals("Mei", Global.dbAdapter.textUsername());
		assertTrue(Phone.back(title) instanceof StageSelectActivity);
	}

	@Test
	public void titleButtonsOpenTheirScreens() throws Exception {
		String[] buttons = {"GALLERY", "RANKING", "SHOP"};
		Class<?>[] screens = {GalleryActivity.class, RankActivity.class, ShopActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			Activity title = Phone.launch();
			Phone.click(title, buttons[i]);
			assertEquals(screens[i], Phone.back(title).getClass());
		}
		Activity title = Phone.launch();
		Phone.click(title, "MORE");
		// MORE opens its screen without finishing the title, so Phone.next is used instead of
		// Phone.back.
		assertFalse(title.isFinishing());
		assertTrue(Phone.next() instanceof MoreActivity);
	}
}
