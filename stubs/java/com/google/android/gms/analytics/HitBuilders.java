// Stand-in for Google Analytics HitBuilders: AppViewBuilder builds a screen-view hit as a parameter map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class AppViewBuilder {

		private final Map<String, String> mParams = new HashMap<String, String>();

		public AppViewBuilder() {
			mParams.put("&t", "screenview");
		}

		public AppViewBuilder setCustomDimension(int index, String dimension) {
			mParams.put("&cd" + index, dimension);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(mParams);
		}
	}
}
