/*
 * Stand-in for the i-mobile banner view, an ad service that is not rebuilt here: an empty ad area.
 */
package jp.co.imobile.android;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}
}
