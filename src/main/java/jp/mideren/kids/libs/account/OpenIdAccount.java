/*
 * Loads the account ID using a transaction ID taken from a VIEW intent. loadAccount reads the
 * transaction_id query parameter, builds the load URL and starts an OpenIdLoadRequest. When the
 * response arrives, the body is stored through setAccountId as the ID for the URL's host. The
 * listener is then called through the handler with the result. The Handler is created in the
 * constructor, so the object must be built on a thread that has a Looper.
 */
package jp.mideren.kids.libs.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import jp.mideren.kids.libs.account.weburl.WebUrlLoadAccount;
import jp.mideren.kids.libs.http.HappyKidsDefaultHttpTask;
import jp.mideren.kids.libs.tools.WebStartUrl;

public class OpenIdAccount extends HappyKidsAccount {

	private static final String ACCOUNT_COOKIE_KEY = "SMARTPHONE[OPEN_ID]";
	private static final String INTENT_PARAM_KEY = "transaction_id";

	public class OpenIdLoadRequest extends HappyKidsDefaultHttpTask implements AccountLoadRequest {

		protected final AccountLoadListener mAccountLoadListener;

		public OpenIdLoadRequest(Context aContext, String aUserAgent, WebStartUrl aUrl, AccountLoadListener aListener) {
			super(aContext, aUserAgent, aUrl, null);
			this.mAccountLoadListener = aListener;
		}

		@Override
		public void joinLoadTask() {
			this.join();
		}

		@Override
		protected void onReceived(String aData) {
			WebStartUrl url = this.mUrl;
			String uri = url.getStartUrl();
			Uri host = Uri.parse(uri);
			String hostname = host.getHost();

			// The whole response body is taken as the ID, so it is trimmed and a blank body yields
			// false.
			final boolean status = OpenIdAccount.this.setAccountId(aData, hostname);

			if (this.mAccountLoadListener != null) {
				// Posted so the listener runs on the thread that created the account, not on the
				// HTTP task's thread.
				OpenIdAccount.this.mHandler.post(new Runnable() {
					@Override
					public void run() {
						OpenIdLoadRequest.this.mAccountLoadListener.onAccountLoaded(OpenIdAccount.this, status);
					}
				});
			}
		}
	}

	protected final Handler mHandler;

	public OpenIdAccount(Context aContext) {
		super(aContext);
		this.mHandler = new Handler();
	}

	@Override
	protected String getCookieKey() {
		return ACCOUNT_COOKIE_KEY;
	}

	@Override
	public AccountLoadRequest loadAccount(Intent aIntent, String aHostName, String aUserAgent, AccountLoadListener aListener) {
		// Status 1 means a transaction ID was found. Any other value starts no request and returns
		// null, as does a failure to build or start the request.
		int status = 0;
		String param = null;

		if (Intent.ACTION_VIEW.equals(aIntent.getAction())) {
			try {
				Uri uri = aIntent.getData();
				param = uri.getQueryParameter(INTENT_PARAM_KEY);
				if (param != null) {
					status = 1;

				}
			} catch (Exception e) {
				param = null;
			}
		}

		OpenIdLoadRequest request = null;

		switch (status) {
		case 1:
			try {
				WebStartUrl url = new WebUrlLoadAccount(this.mContext, aHostName, param);
				request = new OpenIdLoadRequest(this.mContext, aUserAgent, url, aListener);
				request.start();
			} catch (Exception e) {
				request = null;
			}
			break;
		}

		return request;
	}
}
