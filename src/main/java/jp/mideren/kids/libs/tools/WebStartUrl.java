/*
 * Builds a web start URL from a base URL, a version-dependent replacement and query parameters.
 * Constructors replace the @HOSTNAME@ placeholder in the default URL. Subclasses call
 * addAlternativeUrl to swap the base when the version name ends with a given suffix, and a later
 * matching call overrides an earlier one. setParam fills a concurrent map that getStartUrl encodes
 * and appends on each call, while getHost and getQuery parse only the base URL.
 */
package jp.mideren.kids.libs.tools;

import android.content.Context;
import android.net.Uri;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class WebStartUrl {

	protected static final String _HOSTNAME_ = "@HOSTNAME@";
	/**
	 * For the host checked in replaseTestHostName, the first of these is rewritten to the second.
	 */
	protected static final String _TEST_HOSTNAME_ = "://test.";
	protected static final String _SMARTPASS_TEST_ = "://test-";
	
	protected static String replaceHostName(String hostname, String url) {
		return url.replace(_HOSTNAME_, hostname);
	}

	public final String mVersionName;
	private String mStartUrl;
	private final ConcurrentHashMap<String, String> mParamsMap;
	
	protected WebStartUrl(String versionName, String defaultUrl) {
		mVersionName = versionName;
		mStartUrl = defaultUrl;
		mParamsMap = new ConcurrentHashMap<String, String>();
	}

	protected WebStartUrl(String versionName, String hostname, String defaultUrl) {
		mVersionName = versionName;
		mStartUrl = replaceHostName(hostname, defaultUrl);
		mParamsMap = new ConcurrentHashMap<String, String>();
	}

	protected WebStartUrl(Context context, String defaultUrl) {
		this(AppTools.getVersionName(context), defaultUrl);
	}

	protected WebStartUrl(Context context, String hostname, String defaultUrl) {
		this(AppTools.getVersionName(context), hostname, defaultUrl);
	}

	/**
	 * The url is used as given, with no host substitution.
	 */
	protected void addAlternativeUrl(String versionSuffix, String url) {
		if (mVersionName.endsWith(versionSuffix)) {
			mStartUrl = url;
		}
	}

	protected void addAlternativeUrl(String versionSuffix, String hostname, String url) {
		if (mVersionName.endsWith(versionSuffix)) {
			// Only the suffix "t" gets host substitution; other suffixes take url exactly as
			// given, placeholder included.
			if ("t".equals(versionSuffix)) {
				mStartUrl = replaseTestHostName(hostname, url);
			}
			else {
				mStartUrl = url;
			}
		}
	}

	protected String replaseTestHostName(String hostname, String url) {
		String result = replaceHostName(hostname, url);
		if (hostname.equalsIgnoreCase("service.example")) {
			result = result.replace(_TEST_HOSTNAME_, _SMARTPASS_TEST_);
		}
		return result;
	}

	/**
	 * Entries follow the map's iteration order, not insertion order, and keys go in unencoded.
	 * Values are UTF-8 form-encoded, so "x y" becomes "x+y"; if encoding throws, the raw value is
	 * kept.
	 */
	protected String getParams() {
		if (mParamsMap.size() <= 0) {
			return null;
		}
		Set<Map.Entry<String, String>> entries = mParamsMap.entrySet();
		Iterator<Map.Entry<String, String>> iter = entries.iterator();
		StringBuilder sb = new StringBuilder(128);
		int cnt = 0;
		while (iter.hasNext()) {
			Map.Entry<String, String> ent = iter.next();
			String key = ent.getKey();
			String val = ent.getValue();
			if (val == null) {
				val = "";
			}
			else {
				try {
					val = URLEncoder.encode(val, "UTF-8");
				} catch (Exception e) {
				}
			}
			if (cnt++ > 0) {
				sb.append("&");
			}
			sb.append(key);
			sb.append("=");
			sb.append(val);
		}
		return new String(sb);
	}
	
	public void setParam(String key, String val) {
		// ConcurrentHashMap refuses null values, so null is stored as an empty string; setting a
		// key again replaces its value.
		mParamsMap.put(key, val == null ? "" : val);
	}
	
	public String getStartUrl() {
		String params = getParams();
		if (params == null) {
			return mStartUrl;
		}
		else {
			return mStartUrl + (mStartUrl.contains("?") ? "&" : "?") + params;
		}
	}

	/**
	 * Parses only the base URL, so parameters added by setParam are not included.
	 */
	public String getHost() {
		return Uri.parse(mStartUrl).getHost();
	}

	public String getQuery() {
		return Uri.parse(mStartUrl).getQuery();
	}
}
