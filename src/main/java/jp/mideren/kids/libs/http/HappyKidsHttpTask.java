/*
 * Runs one HTTP request to a WebStartUrl on a separate thread, then hands the parsed result to a
 * subclass callback; on any failure that result is null. start() spawns the thread that runs
 * startBackground(). startBackground() builds a client with fixed timeouts, asks getHttpRequest
 * for the request, and adds the account cookie and User-Agent. Its response handler checks the
 * status, then the content type, then calls getData, and onReceived always runs last. join() waits
 * for that thread through the shared mBackgroundThread field.
 */
package jp.mideren.kids.libs.http;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.tools.AppTools;
import jp.mideren.kids.libs.tools.WebStartUrl;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 *  HTTPでWebサーバの処理を実行する際のスレッド基底クラス。
 *  アカウント情報をCookieとして同時に送ることが可能。
 *  各クラスで異なる動作は、以下のメソッドを実装すること。
 *  ・getHttpRequest
 *  ・checkMime
 *  ・getData
 *  ・onReceived
 */
public abstract class HappyKidsHttpTask<T> {
	private static final String LOG_TAG = "HappyKidsHttpTask";
	
	protected final WebStartUrl mUrl;
	protected final HappyKidsAccount mAccount;
	/**
	 * コンストラクタ。appUaNameと、urlのバージョン名から、User-Agentを生成する。
	 */
	public HappyKidsHttpTask(final Context context, final String appUaName, final WebStartUrl url, final HappyKidsAccount account) {
		mUrl = url;
		mAccount = account;
		// The User-Agent is computed once here and reused for every request this task makes.
		mUserAgent = AppTools.getUserAgent(appUaName, url.mVersionName);
		mBackgroundThread = null;
	}
	
	/**
	 * 実際の処理を開始する。startBackgroundを別スレッドで呼び出す。
	 */
	public void start() {
		// Each call creates a new thread and overwrites the field; an earlier thread is neither
		// joined nor stopped here.
		mBackgroundThread = new Thread() {
			public void run() {
				startBackground();
			}
		};
		mBackgroundThread.start();
	}
	
	/**
	 * 処理の終了を待つ
	 */
	public void join() {
		if (mBackgroundThread != null) {
			try {
				// The field is cleared before waiting, so a second join() returns at once;
				// interruption and other exceptions are swallowed.
				final Thread t = mBackgroundThread;
				mBackgroundThread = null;
				t.join();
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	protected Thread mBackgroundThread; 
	protected final String mUserAgent;
	
	/**
	 * 実際の処理。各種設定のデフォルト値は以下の通り。
	 *  ・接続タイムアウトは(connectionTimeout = 2000 : 2秒)
	 *  ・コンテント受信タイムアウトは(soTimeout = 5000 : 5秒)
	 *  ・HOSTからのレスポンスは"content-type"が抜けている場合はエラー
	 */
	protected void startBackground() {
		Log.v(LOG_TAG, "started (" + mUrl.getStartUrl() + ")");
		
		final int connectionTimeout = 2000;
		final int soTimeout = 5000;
		
		final DefaultHttpClient httpClient = new DefaultHttpClient();
		final HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
		HttpConnectionParams.setSoTimeout(params, soTimeout);
		
		// Stays null when getHttpRequest returns null, so onReceived still runs, with null, even
		// though nothing was sent.
		T recvData = null;
		try {
			String urlString = mUrl.getStartUrl();

			final HttpRequestBase httpRequest = getHttpRequest(urlString);
			if (httpRequest != null) {
				// アカウントがあれば、アカウントのCookieを渡す
				if (mAccount != null) {
					final BasicClientCookie accountCookie = mAccount.getAccountCookie(urlString);
					
					if (accountCookie != null) {
						httpClient.getCookieStore().addCookie(accountCookie);
					}
				}
				
				httpRequest.setHeader("User-Agent", mUserAgent);
				// setRequestHeader is the hook where an override can add or replace headers just
				// before the request executes.
				recvData = httpClient.execute(setRequestHeader(httpRequest), new ResponseHandler<T>() {
					@Override
					public T handleResponse(final HttpResponse response) throws ClientProtocolException, IOException {
						// Any RuntimeException thrown by these checks leaves execute and is caught
						// below, so a rejected response reaches onReceived as null without getData
						// running.
						checkHttpStatus(response);
						checkContentType(response);
						
						return getData(response);
					}
				});
			}
		} catch (Exception e) {
			recvData = null;
		}finally{
			// Runs on success and on failure alike, and always before onReceived, so connections
			// are released before the callback.
			httpClient.getConnectionManager().shutdown();
		}
		
		// Called on the background thread, not on the thread that called start().
		onReceived(recvData);
		Log.v(LOG_TAG, "finished (" + mUrl.getStartUrl() + ")");
	}
	
	protected HttpRequestBase setRequestHeader(HttpRequestBase httpRequest) {
		httpRequest.setHeader("User-Agent", mUserAgent);
		return httpRequest;
	}
	
	private void checkHttpStatus(final HttpResponse response) throws RuntimeException {
		final StatusLine statusLine = response.getStatusLine();
		if (statusLine == null) {
			throw new RuntimeException("No status header");
		}
		
		final int statusCode = statusLine.getStatusCode();
		// Only exactly 200 passes; for example 204 or 304 throws.
		if (statusCode != 200) {
			throw new RuntimeException("Bad http status (" + statusCode + ")");
		}
	}
	
	private void checkContentType(final HttpResponse response) throws RuntimeException {
		// Only the first Content-Type header counts, and its full value including parameters such
		// as a charset goes to checkMime.
		final Header headerCT = response.getFirstHeader("Content-Type");
		if (headerCT == null) {
			throw new RuntimeException("No content-type header");
		}
		
		final String mime = headerCT.getValue();
		if (!checkMime(mime)) {
			throw new RuntimeException("Bad content-type - " + mime);
		}
	}
	
	/**
	 * URLに対するHTTPリクエストを作成する。
	 * @return HTTPリクエスト。nullなら通信しない。
	 */
	protected abstract HttpRequestBase getHttpRequest(final String url);
	/**
	 * 受信データの持つべきMIMEのチェック
	 * @return true : 受け付けるmimeである
	 */
	protected abstract boolean checkMime(final String mime);
	/**
	 * 受信したデータの型に応じて抽出する
	 * @return mimeから最終的に判定したデータ。取得できない場合、null。
	 */
	protected abstract T getData(final HttpResponse response);
	/**
	 * 受信データの処理
	 * @param receivedData 取得できない場合、null
	 */
	protected abstract void onReceived(final T receivedData);
}
