package jp.mideren.kids.libs.http;

import android.content.Context;

import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.tools.WebStartUrl;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 *  HTTPでWebサーバの処理を実行する際のスレッド基底クラス。
 *  文字列応答の時、MS932での文字列変換を行う。各クラスで異なる動作は、以下のメソッドを実装すること。
 *	getHttpRequest
 *	onReceived
 */
public abstract class HappyKidsStringHttpTask extends HappyKidsHttpTask<String> {
	
	public HappyKidsStringHttpTask(Context context, String appUaName, WebStartUrl url, HappyKidsAccount account) {
		super(context, appUaName, url, account);
	}
	
	/**
	 * 応答をMS932で文字列変換する。変換できない場合、null。
	 */
	@Override
	protected String getData(final HttpResponse response) {
		String resultString = null;
		
		try{
			// Any exception during decoding is swallowed, so getData returns null and onReceived
			// gets null.
			resultString = EntityUtils.toString(response.getEntity(), "MS932");
		} catch(Exception e){
			
		}
		return resultString;
	}
	
	@Override
	protected boolean checkMime(String mime) {
		// The prefix match is case-sensitive, so "Text/html" or "application/json" is rejected and
		// the task yields null.
		if (mime.startsWith("text/")) {
			return true;
		}
		return false;
	}
}
