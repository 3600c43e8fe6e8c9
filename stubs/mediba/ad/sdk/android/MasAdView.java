/*
 * Stand-in for the mediba banner view, an ad service that is not rebuilt here: an empty ad area.
 */
package mediba.ad.sdk.android;

import android.content.Context;
import android.widget.FrameLayout;

public class MasAdView extends FrameLayout {

	public MasAdView(Context context) {
		super(context);
	}
}
