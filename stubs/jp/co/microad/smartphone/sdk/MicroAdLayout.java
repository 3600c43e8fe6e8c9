/*
 * Stand-in for the MicroAd banner view, an ad service that is not rebuilt here. Offline no ad is
 * ever loaded, so there is no redirect URL.
 */
package jp.co.microad.smartphone.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class MicroAdLayout extends FrameLayout {

	public final MicroAd mad = new MicroAd();

	public MicroAdLayout(Context context) {
		super(context);
	}

	public void init(Activity activity) {
	}

	public void reload() {
	}

	public static class MicroAd {
		public String getRedirectUrl() {
			return null;
		}
	}
}
