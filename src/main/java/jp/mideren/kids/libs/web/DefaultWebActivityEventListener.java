/*
 * Listener that loads the start page when WebBaseActivity first starts, using either a WebStartUrl
 * or a plain string. The resume, pause and finish callbacks do nothing.
 */
package jp.mideren.kids.libs.web;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class DefaultWebActivityEventListener implements WebBaseActivity.WebActivityEventListener {

	protected final WebBaseActivity mActivity;
	protected final WebStartUrl mWebStartUrl;
	protected final String mStartUrl;

	public DefaultWebActivityEventListener(WebBaseActivity activity, WebStartUrl webStartUrl) {
		mActivity = activity;
		mWebStartUrl = webStartUrl;
		mStartUrl = null;
	}

	public DefaultWebActivityEventListener(WebBaseActivity activity, String startUrl) {
		mActivity = activity;
		mWebStartUrl = null;
		mStartUrl = startUrl;
	}

	@Override
	public void onStart() {
		// Each constructor sets exactly one URL source and leaves the other null, so this check
		// picks the one that was given.
		if (mWebStartUrl != null) {
			mActivity.loadUrl(mWebStartUrl);
		} else {
			mActivity.loadUrl(mStartUrl);
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onFinish() {
	}
}
