/*
 * Wraps a Google Analytics tracker: the constructor starts it with the ID constant and the given
 * context, and each tracking method records one hit and dispatches it straight away.
 */
package com.beldavan.moebreak4;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * <b>解析基底クラス</b>
 */
public class Analytics {

	public static final String ID = "UA-00000000-0";
	
	private GoogleAnalyticsTracker tracker;
	
	/**
	 * <b>コンストラクタ</b>
	 * @param tracker              Analyticsトラッカー
	 * @param context              コンテキスト
	 */
	public Analytics(GoogleAnalyticsTracker tracker, Context context) 
	{
		this.tracker = tracker;
		// Starting here means every instance can be used right after construction; trackPageView
		// and trackEvent assume the tracker has been started.
		this.tracker.start(ID, context);
	}

	/**
	 * <b>ページビューを記録して送信する</b>
	 */
	public void trackPageView (String page) 
	{
		tracker.trackPageView(page);
		tracker.dispatch();
	}

	/**
	 * <b>イベントを記録して送信する</b>
	 */
	public void trackEvent (String category, String action, String label, int value) 
	{
		tracker.trackEvent(category, action, label, value);
		tracker.dispatch();
	}
}
