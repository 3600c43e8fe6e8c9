/*
 * Stand-in for AdWhirl's rotating ad layout, an ad service that is not rebuilt here. It shows the
 * view that a custom event hands it; with no network there is no rotation to fetch or schedule.
 */
package com.adwhirl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout {

	public final AdWhirlManager adWhirlManager = new AdWhirlManager();
	public final Handler handler = new Handler(Looper.getMainLooper());
	private AdWhirlInterface adWhirlInterface;

	public AdWhirlLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		// The interface is only stored: this stub never calls adWhirlGeneric, unlike AdWhirl,
		// whose rotation calls it.
		this.adWhirlInterface = adWhirlInterface;
	}

	// The next rotation would be fetched from AdWhirl's servers; offline there is none.
	public void rotateThreadedDelayed() {
	}

	// What a custom event implements; AdWhirl calls it when its rotation picks a generic event.
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	// Shows the given ad view in the layout, in place of the one shown before.
	public static class ViewAdRunnable implements Runnable {
		private final AdWhirlLayout layout;
		private final View view;

		public ViewAdRunnable(AdWhirlLayout layout, View view) {
			this.layout = layout;
			this.view = view;
		}

		public void run() {
			layout.removeAllViews();
			layout.addView(view);
		}
	}
}
