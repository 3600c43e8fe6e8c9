/*
 * Checks the app's outside services under Robolectric: the address the MORE screen loads, which ad
 * view CustomEvents places in the title's ad layout and in what order, and the page views and
 * events written under the analytics tracker's log tag.
 */
package com.beldavan.moebreak4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adwhirl.AdWhirlLayout;

import java.util.ArrayList;
import java.util.List;

import jp.Adlantis.Android.AdlantisView;
import jp.co.imobile.android.AdView;
import jp.co.microad.smartphone.sdk.MicroAdLayout;

import mediba.ad.sdk.android.MasAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	private List<String> sentHits() {
		List<String> hits = new ArrayList<String>();
		// Each hit is read back from the log as its message: the tracker ID, then the kind and the
		// name.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker")) hits.add(item.msg);
		return hits;
	}

	@Test
	public void moreShowsTheAppsPage() throws Exception {
		Activity title = Phone.launch();
		Phone.click(title, "MORE");
		WebView page = Phone.next().findViewById(R.id.webView_more);
		assertEquals("http://apps.example/index2.php", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void bannersShowTheViewThatAdPriorityPicks() throws Exception {
		Activity title = Phone.launch();
		AdWhirlLayout layout = title.findViewById(R.id.AdWhirlLayout);
		CustomEvents events = new CustomEvents(title);

		events.showMicroAdBanner();
		// Idling the main looper runs the posted change to the ad layout before its child is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(layout.getChildAt(0) instanceof MicroAdLayout);

		// Offline MicroAd has no ad, so later calls fall back to Adlantis.
		events.showMicroAdBanner();
		shadowOf(Looper.getMainLooper()).idle();
		// A single child shows that the fallback view replaced the old one instead of being added
		// beside it.
		assertEquals(1, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof AdlantisView);
	}

	@Test
	public void adPriorityPicksByIndexFirstThenMicroAdOrAdlantis() throws Exception {
		CustomEvents events = new CustomEvents(Phone.launch());
		// Choices stick to the instance: once index 1 has given the Adlantis view, indices 3 and 0
		// return that same object.
		ViewGroup adlantis = events.adPriority(1);
		assertTrue(adlantis instanceof AdlantisView);
		assertSame(adlantis, events.adPriority(3));
		assertSame(adlantis, events.adPriority(0));

		// A fresh instance gives the MicroAd layout for index 7, and then the Adlantis view for
		// index 2.
		CustomEvents fresh = new CustomEvents(Phone.launch());
		assertTrue(fresh.adPriority(7) instanceof MicroAdLayout);
		assertTrue(fresh.adPriority(2) instanceof AdlantisView);

		// With no earlier call, index 2 gives the AdView type instead.
		assertTrue(new CustomEvents(Phone.launch()).adPriority(2) instanceof AdView);
		Activity title = Phone.launch();
		new CustomEvents(title).showMedibaBanner();
		shadowOf(Looper.getMainLooper()).idle();
		AdWhirlLayout layout = title.findViewById(R.id.AdWhirlLayout);
		assertTrue(layout.getChildAt(0) instanceof MasAdView);
	}

	@Test
	public void pageViewsAndEventsAreSentThroughTheTracker() throws Exception {
		Activity title = Phone.launch();
		assertTrue(sentHits().contains(Analytics.ID + " page Title"));
		Phone.click(title, "START");
		Activity stage = Phone.back(title);
		assertTrue(sentHits().contains(Analytics.ID + " page StageSelect"));
		Phone.click(stage, "STAGE 1");
		assertTrue(sentHits().contains(Analytics.ID + " event StageSelect/Click/StageSelect_Stage1/1"));
	}
}
