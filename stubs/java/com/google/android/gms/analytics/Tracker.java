// Stand-in for the Google Analytics Tracker: builds each hit (screen name and the given parameters) and logs it;
// sends nothing.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

import android.util.Log;

public class Tracker {

	private static final String LOG_TAG = "Analytics";

	private final int mXmlResId;
	private String mScreenName;

	Tracker(int xmlResId) {
		mXmlResId = xmlResId;
	}

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		if (mScreenName != null) {
			hit.put("&cd", mScreenName);
		}
		Log.i(LOG_TAG, "hit (tracker 0x" + Integer.toHexString(mXmlResId) + ", not sent): " + hit);
	}
}
