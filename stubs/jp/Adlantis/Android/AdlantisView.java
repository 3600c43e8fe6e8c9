/*
 * Stand-in for the Adlantis banner view, an ad service that is not rebuilt here: an empty ad area.
 */
package jp.Adlantis.Android;

import android.content.Context;
import android.widget.FrameLayout;

public class AdlantisView extends FrameLayout {

	public AdlantisView(Context context) {
		super(context);
	}
}
