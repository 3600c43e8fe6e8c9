/*
 * Opens the result, ranking and shop screens by setting Global.scene and finishing the title, as
 * happens after a game or a title button. It then checks their texts, the database, and the single
 * ad view each screen shows. Scores are saved through the adapter, or, for an older entry,
 * inserted into the score table directly.
 */
package com.beldavan.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.beldavan.database.DatabaseConstants;
import com.beldavan.database.DatabaseOpenHelper;
import com.beldavan.moebreak4.Global;
import com.beldavan.moebreak4.Phone;
import com.beldavan.moebreak4.R;
import com.beldavan.stage.StageSelectActivity;

import jp.Adlantis.Android.AdlantisView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	// Leaves the title for the given scene, as a finished game or a title button does.
	private Activity show(int scene) throws Exception {
		Activity title = Phone.launch();
		Global.scene = scene;
		// Finishing the title with the scene already set makes the resumed MainActivity open that
		// screen.
		title.finish();
		return Phone.back(title);
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void saveScore(String name, int score) {
		Global.name = name;
		Global.score = score;
		Global.stage = 1;
		Global.dbAdapter.addScore();
	}

	private void assertAd(Activity activity) {
		ViewGroup ad = activity.findViewById(R.id.linearLayoutAd);
		assertEquals(1, ad.getChildCount());
		assertTrue(ad.getChildAt(0) instanceof AdlantisView);
	}

	@Test
	public void resultShowsAndSavesTheGame() throws Exception {
		Phone.launch();
		Global.name = "Aiko";
		Global.score = 500;
		Global.stage = 2;
		Global.getpoint = 25;
		Global.point = 125;
		// No score exists yet, so 500 is a new record. Showing the result stores that score and
		// the total of 125.
		Activity result = show(Global.RESULT);

		assertEquals("NEW RECORD!", text(result, R.id.resultRecord));
		assertEquals("SCORE:500", text(result, R.id.resultScore));
		assertEquals("STAGE:2", text(result, R.id.resultStage));
		assertEquals("POINT:+25", text(result, R.id.resultPoint));
		assertEquals(500, Global.dbAdapter.getTopscore());
		assertEquals(125, Global.dbAdapter.getPoint());
		assertAd(result);

		Phone.click(result, "STAGE SELECT");
		assertTrue(Phone.back(result) instanceof StageSelectActivity);
	}

	@Test
	public void recordIsNewTodaysOrNoneAndATieIsNone() throws Exception {
		Phone.launch();
		ContentValues old = new ContentValues();
		old.put(DatabaseConstants.COL_NAME, "Old");
		old.put(DatabaseConstants.COL_SCORE, 800);
		// A fixed past date makes this row count toward the best score ever but not toward
		// today's.
		old.put(DatabaseConstants.COL_DATE, "2000-01-01 00:00:00");
		old.put(DatabaseConstants.COL_COUNTRY, "JP");
		new DatabaseOpenHelper(Phone.main.get()).getWritableDatabase().insert(DatabaseConstants.TBL_SCORE, null, old);
		saveScore("Today", 300);

		int[] scores = {300, 500, 900};
		String[] records = {"", "TODAY'S RECORD!", "NEW RECORD!"};
		// With 800 as the older best and 300 saved today: 300 ties today's best so no banner
		// shows, 500 beats only today's best, and 900 beats 800.
		for (int i = 0; i < scores.length; i++) {
			Global.score = scores[i];
			assertEquals(records[i], text(show(Global.RESULT), R.id.resultRecord));
		}
	}

	@Test
	public void rankingShowsTheTenHighestScoresHighestFirst() throws Exception {
		Phone.launch();
		// For i from 1 to 11 this gives 101, 202, 303, 404, 505, 606, 7, 108, 209, 310, 411. The
		// top ten leave out 7, so the list starts at 606 and ends at 101.
		for (int i = 1; i <= 11; i++) saveScore("P" + i, i * 100 % 700 + i);
		ViewGroup list = show(Global.RANK).findViewById(R.id.linearLayoutRank);

		assertEquals(10, list.getChildCount());
		assertEquals("1. P6  606  STAGE:1  US", ((TextView) list.getChildAt(0)).getText().toString());
		int last = Integer.MAX_VALUE;
		for (int i = 0; i < 10; i++) {
			// The score is the second field once the line is split on two spaces.
			int score = Integer.parseInt(((TextView) list.getChildAt(i)).getText().toString().split("  ")[1]);
			// The check is strict, so equal neighbouring scores would also fail it.
			assertTrue(score < last);
			last = score;
		}
		assertEquals(101, last);
		assertAd((Activity) list.getContext());
	}

	@Test
	public void shopSellsNothingUnpaidAndCreditsAPaidPurchase() throws Exception {
		Activity shop = show(Global.SHOP);
		assertEquals("POINT:0", text(shop, R.id.shopPointtxt));
		assertAd(shop);

		Phone.click(shop, "1000 POINT");
		assertEquals("The purchase was not made.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Phone.click(shop, "STRONG BALL");
		assertEquals(0, Global.dbAdapter.getPoint());
		// An empty item table shows that the unpaid strong ball wrote nothing.
		assertFalse(Global.dbAdapter.getItem().moveToFirst());
		assertFalse(Global.stballflg);

		BillingService.setPaid(true);
		Phone.click(shop, "15000 POINT");
		Phone.click(shop, "57000 POINT");
		// 15000 + 57000 = 72000, both shown and stored.
		assertEquals("POINT:72000", text(shop, R.id.shopPointtxt));
		assertEquals(72000, Global.dbAdapter.getPoint());
		Phone.click(shop, "STRONG BALL");
		Cursor item = Global.dbAdapter.getItem();
		assertTrue(item.moveToFirst());
		assertEquals(Global.STRONGBALL, item.getString(0));
		assertEquals("true", item.getString(1));
		assertTrue(Global.stballflg);
	}
}
