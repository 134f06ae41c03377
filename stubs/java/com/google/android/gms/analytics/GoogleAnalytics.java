// Stand-in for Google Analytics (com.google.android.gms.analytics, not in any served package): an analytics
// service is not rebuilt; trackers only log the hits they are given and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics();
	}

	/** xmlResId: トラッカー設定の XML（スタンドインでは読まない） */
	public Tracker newTracker(int xmlResId) {
		return new Tracker(xmlResId);
	}
}
