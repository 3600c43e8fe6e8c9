/*
 * Stand-in for Google Analytics' tracker, an analytics service that is not rebuilt here. It holds
 * the hits it is given, and dispatch hands them to the log instead of the network.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();
	private final List<String> hits = new ArrayList<String>();
	private String accountId;

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	/**
	 * The context is ignored in this stub, and hits stay in the in-memory list until dispatch logs
	 * them.
	 */
	public void start(String accountId, Context context) {
		this.accountId = accountId;
	}

	public synchronized void trackPageView(String page) {
		hits.add("page " + page);
	}

	public synchronized void trackEvent(String category, String action, String label, int value) {
		hits.add("event " + category + "/" + action + "/" + label + "/" + value);
	}

	public synchronized void dispatch() {
		for (String hit : hits) {
			Log.i(TAG, accountId + " " + hit);
		}
		hits.clear();
	}
}
