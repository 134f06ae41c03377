/*
 * Keeps an account ID for each host in an encrypted file and passes it to web content as a cookie.
 * setAccountId encrypts the ID into a file in the main package's cache directory, keeps it in
 * memory and writes it to the WebView cookie store. getAccountId returns the in-memory copy, or
 * else decrypts the file if it is not older than the expiry limit. setupAccountCache runs lazily
 * and fixes the cache directory and the key. Subclasses supply the cookie name and the way the ID
 * is loaded.
 */
package jp.mideren.kids.libs.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.File;
import java.net.URLEncoder;
import java.util.Locale;

import jp.mideren.kids.libs.cipher.CipherFile;
import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.libs.tools.WebStartUrl;

import org.apache.http.impl.cookie.BasicClientCookie;

public abstract class HappyKidsAccount {

	private static final String LOG_TAG = "HappyKidsAccount";

	private static final String KEY_LAST_INSTALLED_TIME = "last_installed_time";

	public interface AccountLoadListener {
		public void onAccountLoaded(HappyKidsAccount account, boolean aStatus);
	}

	public interface AccountLoadRequest {
		public void joinLoadTask();
	}

	protected final Context mContext;

	private boolean mAccountCacheInitialized;
	private File mAccountCacheDir;
	private String mAccountEncryptKey;
	private String mAccountIdCache;

	public HappyKidsAccount(Context aContext) {
		this.mContext = aContext;
		this.mAccountCacheInitialized = false;
		this.mAccountCacheDir = null;
		this.mAccountEncryptKey = null;
		this.mAccountIdCache = null;
	}

	/**
	 * Returns null when the start URL is null, when it cannot be parsed, or when no ID is known
	 * for its host, because any exception is swallowed.
	 */
	public String getAccountId(WebStartUrl aStartUrl) {
		if (aStartUrl != null) {
			try {
				Uri url = Uri.parse(aStartUrl.getStartUrl());
				String host = url.getHost();
				String accountId = this.getAccountId(host);
				return accountId;

			} catch (Exception e) {
				// do nothing
			}
		}
		return null;
	}

	/**
	 * Builds a cookie named by getCookieKey whose value is the URL-encoded ID, scoped to the URL's
	 * host and to path "/". It returns null for a null URL, an empty host, a missing ID or any
	 * exception.
	 */
	public BasicClientCookie getAccountCookie(String aUrl) {
		if (aUrl != null) {
			try {
				Uri url = Uri.parse(aUrl);
				String host = url.getHost();
				if (host != null && host.length() > 0) {
					String accountId = this.getAccountId(host);
					if (accountId != null) {
						String name = this.getCookieKey();
						String value = URLEncoder.encode(accountId);
						BasicClientCookie cookie = new BasicClientCookie(name, value);
						cookie.setDomain(host);
						cookie.setPath("/");

						return cookie;
					}
				}
			} catch (Exception e) {
				// do nothing
			}
		}
		return null;
	}

	public BasicClientCookie getAccountCookie(WebStartUrl aStartUrl) {
		String url = aStartUrl.getStartUrl();
		BasicClientCookie cookie = this.getAccountCookie(url);
		return cookie;
	}

	/**
	 * No ID is returned while the stored install time is still 0, and setupAccountCache is what
	 * stores it. Once an ID is held in memory, that value is returned for every host without
	 * reading a file.
	 */
	public String getAccountId(String aHost) {
		String accountId = null;
		long installTime = this.getPrefInstallTime();
		if (installTime != 0) {
			if (this.mAccountIdCache != null) {
				accountId = this.mAccountIdCache;

			} else if (aHost != null && aHost.length() > 0) {
				try {
					File cacheFile = this.getAccountCacheFile(aHost);
					long lastModified = cacheFile.lastModified();
					if (cacheFile != null && cacheFile.exists()) {
						long now = System.currentTimeMillis();
						// cache expiry limit (msec)
						long limitTime = now - 1471228928L;
						if (lastModified < limitTime) {
							accountId = null;

						} else {
							long timeStart, timeEnd;
							CipherFile cipher = new CipherFile(cacheFile, this.getEncryptKey());
							timeStart = System.currentTimeMillis();
							byte[] data = cipher.restore();
							timeEnd = System.currentTimeMillis();
							// The bytes are decoded with the platform default charset, which
							// matches the getBytes call in setAccountId.
							this.mAccountIdCache = new String(data);
							accountId = this.mAccountIdCache;
							Log.v(LOG_TAG, "getAccountId: restored for " + aHost + " " + (timeEnd - timeStart) + " msec");
						}
					}
				} catch (Exception e) {
					// do nothing
				}
			}

		}
		return accountId;
	}

	/**
	 * Sets the cookie for the host's http root, then syncs so the WebView sees it right away. The
	 * ID is URL-encoded with the platform default encoding.
	 */
	public void setAccountToCookie(String aHost, String aId) {
		String root = "http://" + aHost + "/";
		String setCookie = this.getCookieKey() + "=" + URLEncoder.encode(aId) + "; domain=" + aHost;
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(root, setCookie);
		CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
		cookieSyncManager.sync();
	}

	public void setAccountToCookie(String aUrl) {
		Uri url = Uri.parse(aUrl);
		String host = url.getHost();
		if (host != null) {
			String accountId = this.getAccountId(host);
			if (accountId != null) {
				this.setAccountToCookie(host, accountId);
			}
		}
	}

	/**
	 * A null, blank or whitespace-only ID, or a null or empty host, returns false and does not
	 * touch the file. The memory copy and the cookie change only after the encrypted save reports
	 * success.
	 */
	protected boolean setAccountId(String aId, String aHost) {
		boolean status = false;
		if (aId != null) {
			aId = aId.trim();
			if (aId.length() == 0) {
				aId = null;

			}
		}
		if (aId != null) {
			if (aHost != null && aHost.length() > 0) {
				try {
					File cacheFile = this.getAccountCacheFile(aHost);
					if (cacheFile != null) {
						long timeStart, timeEnd;
						CipherFile cipher = new CipherFile(cacheFile, this.getEncryptKey());
						timeStart = System.currentTimeMillis();
						status = cipher.save(aId.getBytes());
						timeEnd = System.currentTimeMillis();
						Log.v(LOG_TAG, "setAccountId: saved for " + aHost + " " + (timeEnd - timeStart) + " msec");
						if (status) {
							this.mAccountIdCache = aId;
							this.setAccountToCookie(aHost, aId);
						}
					}
				} catch (Exception e) {
					status = false;
				}
			}
		}
		return status;
	}

	/**
	 * Returns null when setupAccountCache could not resolve a cache directory. The host is
	 * appended to the file name, so each host has its own file.
	 */
	private File getAccountCacheFile(String aHost) {
		this.setupAccountCache();
		if (this.mAccountCacheDir != null) {
			File file = new File(this.mAccountCacheDir, ".happykids_cache." + aHost);
			return file;

		} else {
			return null;
		}
	}

	private String getEncryptKey() {
		this.setupAccountCache();
		return this.mAccountEncryptKey;
	}

	/**
	 * The flag is set before any work, so the body runs once per instance even if it fails. A
	 * failed package-context lookup or install-time step leaves the directory or key null for the
	 * life of the object. When this app is not the main package, the main package's context is
	 * used, so the apps share its cache directory.
	 */
	private void setupAccountCache() {
		if (!this.mAccountCacheInitialized) {
			this.mAccountCacheInitialized = true;
			Context context = this.mContext;
			String mainPackageName = HappyKidsProvider.getMainPackageName(context);
			if (mainPackageName.compareTo(this.mContext.getPackageName()) != 0) {
				try {
					context = this.mContext.createPackageContext(mainPackageName, Context.CONTEXT_IGNORE_SECURITY);
				} catch (Exception e) {
					return;
				}
			}
			this.mAccountCacheDir = context.getCacheDir();
			int osVersion = android.os.Build.VERSION.SDK_INT;
			long lastModified;
			try {
				lastModified = this.getPrefInstallTime();
				// The first run stores the APK file's modification time. Later runs reuse the
				// stored value, so the key stays the same even after the APK file changes.
				if (lastModified == 0) {
					ApplicationInfo appInfo = context.getApplicationInfo();
					File file = new File(appInfo.publicSourceDir);
					lastModified = file.lastModified();

					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putLong(KEY_LAST_INSTALLED_TIME, lastModified);
					editor.commit();
				}
			} catch (Exception e) {
				return;
			}

			String model = Build.MODEL;
			// For example, SDK 19, time 1400000000000 and model "XY1" give "191400000000000XY1",
			// which is 18 characters and is kept whole. A longer result is cut to its first 32
			// characters.
			String key = String.format(Locale.getDefault(), "%d%d%s", osVersion, lastModified, model);
			if (key.length() > 32) {
				key = key.substring(0, 32);
			}
			this.mAccountEncryptKey = key;
		}
	}

	/**
	 * Returns 0 until setupAccountCache has recorded the time.
	 */
	public long getPrefInstallTime() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
		long lastInstalledTime = preferences.getLong(KEY_LAST_INSTALLED_TIME, 0);
		return lastInstalledTime;
	}

	/**
	 * Name of the cookie that carries the account ID, used both for the WebView cookie and for the
	 * HTTP client cookie.
	 */
	protected abstract String getCookieKey();

	protected abstract AccountLoadRequest loadAccount(Intent aIntent, String aHostName, String aUserAgent, AccountLoadListener aListener);
}
