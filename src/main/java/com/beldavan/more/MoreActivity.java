/*
 * Shows a web page in a fullscreen WebView with JavaScript enabled, and reports a "More" page view
 * each time the activity resumes.
 */
package com.beldavan.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import com.beldavan.moebreak4.Analytics;
import com.beldavan.moebreak4.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class MoreActivity extends Activity  {
	
	/**
	 * Created in onCreate and used by onResume; it is never null by the time onResume runs.
	 */
	Analytics tracker; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.more);
    	
    	WebView webView = (WebView)findViewById(R.id.webView_more);
		// JavaScript is enabled before loadUrl so the page's scripts run on its first load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("http://apps.example/index2.php");
    	
    	// The page view is sent in onResume, which also runs right after onCreate.
    	tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		tracker.trackPageView("More");
	}
}
