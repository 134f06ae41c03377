/*
 * Fetches one notice record with HTTP GET and parses the MS932 body as three tab-separated fields:
 * a numeric ID, a date and a title. getNoticeFromServer overwrites the three public fields on
 * every call and resets them to -1 and null on any failure, so they are valid only after it
 * returns. Its result is true exactly when the ID parsed as non-negative.
 */
package jp.mideren.kids.libs.http.service;

import android.util.Log;

import java.io.IOException;

import jp.mideren.kids.libs.tools.WebStartUrl;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * WEB更新情報を取得するためのクラス。
 */
public class HappyKidsUpdateNotice {
	private static final String LOG_TAG = "HappyWebUpdateNotice";
	
	public int mNoticeId = -1;
	public String mNoticeDate = null;
	public String mNoticeTitle = null;
	
	/**
	 * 更新情報の取得を開始する
	 * @return 更新情報を取得できれば、true
	 */
	public boolean getNoticeFromServer(final String userAgent, final WebStartUrl notifyUrl) {
		final HttpClient httpClient = new DefaultHttpClient();
		final HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, 2000);
		// The connect timeout is 2 s, but the read timeout is 1000*60*10 = 600000 ms, which is 10
		// minutes.
		HttpConnectionParams.setSoTimeout(params, 1000*60*10);
		String noticeString = null;
		
	    String cgiUrl = notifyUrl.getStartUrl();
		
		try {
	        final HttpGet httpGet = new HttpGet(cgiUrl);
			httpGet.setHeader("User-Agent", userAgent);
	    	
	        noticeString = (String) httpClient.execute(httpGet, new ResponseHandler<String>() {
	        	@Override
	            public String handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
	            	final StatusLine statusLine = response.getStatusLine();
	            	if (statusLine == null) {
	        			throw new RuntimeException("No status header");
	            	}
	            	final int statusCode = statusLine.getStatusCode();
	            	if (statusCode != 200) {
	        			throw new RuntimeException("Bad http status (" + statusCode + ")");
	            	}
	    			
	        		// Unlike HappyKidsHttpTask, there is no Content-Type check here; any 200 body
	        		// is decoded.
	        		return EntityUtils.toString(response.getEntity(), "MS932");
	            }
	        });
		} catch (Exception e) {
			noticeString = null;
			Log.e(LOG_TAG, "Exception", e);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		
		int notifyId = -1;
		String notifyDate = null;
		String notifyTitle = null;
		// 取得できた場合
		if (noticeString != null) {
			// タブで区切られて入っているので、配置順序で変数を作る
			String[] noticeInfo = noticeString.trim().split("\t");
			// Trimming first drops leading and trailing whitespace. "7\tdate\ttitle\n" gives three
			// fields, but a title that itself contains a tab gives four and is rejected.
			if (noticeInfo.length == 3) {
				try {
					notifyId = Integer.parseInt(noticeInfo[0]);
				} catch (NumberFormatException e) {
					notifyId = -1;
				}
				// A negative ID such as -3 is treated like a parse failure, so the date and title
				// stay null.
				if (notifyId >= 0) {
					notifyDate = noticeInfo[1].trim();
					notifyTitle = noticeInfo[2].trim();
				}
			}
		}
		mNoticeId = notifyId;
		mNoticeDate = notifyDate;
		mNoticeTitle = notifyTitle;
		return (mNoticeId >= 0);
	}
}
