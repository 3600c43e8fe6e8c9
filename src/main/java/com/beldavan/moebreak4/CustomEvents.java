/*
 * Supplies banner views for an AdWhirl layout that is looked up in the given activity. The
 * constructor creates one view for each of four ad networks. Each show method resets the layout's
 * rollover, schedules its next rotation and posts a runnable that displays the view returned by
 * adPriority. adPriority keeps shared state in mInitAd: the first call returns the view for the
 * requested index, and every later call returns only the MicroAd or the Adlantis view.
 */
package com.beldavan.moebreak4;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;

import jp.Adlantis.Android.AdlantisView;
import jp.co.imobile.android.AdView;
import jp.co.microad.smartphone.sdk.MicroAdLayout;

import mediba.ad.sdk.android.MasAdView;

public class CustomEvents implements AdWhirlLayout.AdWhirlInterface{
	
	private static final int ASID = 21347;
	private static final int MID = 13885;
	/**
	 * Index values taken by adPriority; on the first call any other value also selects the MicroAd
	 * view.
	 */
	private static final int MICROAD = 0;
	private static final int ADLANTIS = 1;
	private static final int IMOBILE = 2;
	private static final int MEDIBA = 3;

	private AdWhirlLayout mAdWhirlLayout;
	private AdlantisView mAdlantisView;
	private MicroAdLayout mMicroAdView;
	private AdView mIMobile;
	private MasAdView mMasAdView;
	private boolean mIsIMobile = true;
	private boolean mIsMasAdView = true;
	/**
	 * Set by the first adPriority call; from then on, only the MicroAd/Adlantis fallback in
	 * adPriority is used.
	 */
	public boolean mInitAd = false;
	private Activity mActivity;

	public CustomEvents(Activity activity) {	
		Log.i("CustomEvents", "CustomEvents(Activity activity)");
		mActivity = activity;
		mAdWhirlLayout = (AdWhirlLayout) activity.findViewById(R.id.AdWhirlLayout);
		// Needs a layout with id AdWhirlLayout in the activity's content view, because the show
		// methods dereference mAdWhirlLayout.
		adCreate();
	}

	public void showMicroAdBanner() {
		mAdWhirlLayout.adWhirlManager.resetRollover();
		mAdWhirlLayout.rotateThreadedDelayed();
		mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, adPriority(MICROAD)));
	}

	public void showAdlantisBanner() {
		mAdWhirlLayout.adWhirlManager.resetRollover();
		mAdWhirlLayout.rotateThreadedDelayed();
		mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, adPriority(ADLANTIS)));
	}
	
	public void showIMobileBanner() {
		mAdWhirlLayout.adWhirlManager.resetRollover();
		mAdWhirlLayout.rotateThreadedDelayed();
		mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, adPriority(IMOBILE)));
	}
	
	public void showMedibaBanner() {
		mAdWhirlLayout.adWhirlManager.resetRollover();
		mAdWhirlLayout.rotateThreadedDelayed();
		mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, adPriority(MEDIBA)));
	}
	
	/**
	 * The null checks let this run more than once and keep the views that already exist; MicroAd
	 * is also initialised and loaded here, so a redirect URL may be ready by the time adPriority
	 * asks for it.
	 */
	public void adCreate()
	{
		if(mMicroAdView == null) {
			mMicroAdView = new MicroAdLayout(mActivity);
			// -1 is the match-parent size for both width and height, and 1.0f is the layout
			// weight.
			mMicroAdView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1,1.0f));
			mMicroAdView.init(mActivity);
			mMicroAdView.reload();
		}
		if(mAdlantisView == null) {
			mAdlantisView = new AdlantisView(mActivity);
			mAdlantisView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1,1.0f));
		}
		if(mIMobile == null) {
			mIMobile = new AdView(mActivity);
			mIMobile.setLayoutParams(new LinearLayout.LayoutParams(-1, -1,1.0f));
		}
		if(mMasAdView == null) {
			mMasAdView = new MasAdView(mActivity);
			mMasAdView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1,1.0f));
		}
	}
	
	/**
	 * Returns the view to show for an index. It always returns a non-null view once adCreate has
	 * filled all four fields.
	 */
	public ViewGroup adPriority(int adIndex) 
	{
		ViewGroup nextView = null;
		boolean correct = true;
		
		if (!mInitAd) {
			mInitAd = true;
			switch (adIndex) {
			case MICROAD: 
				nextView = mMicroAdView;
				break;
			case ADLANTIS:

				nextView = mAdlantisView;
				break;
			case MEDIBA:
				nextView = mMasAdView;
				break;
			case IMOBILE:
				nextView = mIMobile;
				break;
			default:
				nextView = mMicroAdView;
				break;
			}
		} else {
			// At most two passes: the requested ad, then MicroAd (falling back to Adlantis)
			int k = 0;
			// Example after the first call, adPriority(MEDIBA): pass one matches no case, so
			// correct stays true and adIndex becomes MICROAD. Pass two returns the MicroAd view if
			// it has a redirect URL, otherwise the Adlantis view.
			do {
				if (!correct) {
					break;
				}
				switch (adIndex) {
				case MICROAD: 
					nextView = mMicroAdView;
					// A null redirect URL triggers one reload before the second check.
					if (mMicroAdView.mad.getRedirectUrl() == null) {
						mMicroAdView.reload();
					}
					if (mMicroAdView.mad.getRedirectUrl() != null) {
						Log.i("ad", "MicroAd");
						correct = false;
						break;
					}
				// With no break after the MicroAd case, a MicroAd view with no redirect URL falls
				// through to here, and Adlantis is chosen.
				case ADLANTIS:
					nextView = mAdlantisView;
					Log.i("ad", "Adlantis");
					correct = false;
					break;
				default:
					break;
				}
				if (correct) {
					adIndex = MICROAD;
				}
			} while (++k < 2);
		}
		return nextView;
	}


	/**
	 * Callback from the AdWhirl interface; it does nothing here.
	 */
	@Override
	public void adWhirlGeneric() {
	}
	
}
