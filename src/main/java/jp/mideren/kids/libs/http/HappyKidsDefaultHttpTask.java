/*
 * Builds a plain GET request for the start URL, on top of the text-response task. The result is
 * decoded as MS932 text, and subclasses only need to supply onReceived.
 */
package jp.mideren.kids.libs.http;

import android.content.Context;

import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.tools.WebStartUrl;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public abstract class HappyKidsDefaultHttpTask extends HappyKidsStringHttpTask {

	public HappyKidsDefaultHttpTask(final Context context, final String appUaName, final WebStartUrl url, final HappyKidsAccount account) {
		super(context, appUaName, url, account);
	}
	
	@Override
	protected HttpRequestBase getHttpRequest(final String url) {
		return new HttpGet(url);
	}
}
