/*
 * Builds a WebStartUrl whose main, "t" and "x" templates share one page path, then records the
 * caller's app string as a parameter.
 */
package jp.mideren.kids.libs.web.weburl;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class WebUrlFindApp extends WebStartUrl {
	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト
	 * @param hostname ホスト名
	 * @param app ユーザーエージェント名
	 */
	public WebUrlFindApp(Context context, String hostname, String app) {
		super(		context
				,	hostname
				,	"http://@HOSTNAME@.portal.example/i/sp/support/ap_applist.php"
				);
		
		//	テスト用URL
		addAlternativeUrl(	"t", hostname
				,	"http://test.@HOSTNAME@.portal.example/i/sp/support/ap_applist.php"
				);
		addAlternativeUrl(	"x", hostname
				,	"http://staging.example/i/sp/support/ap_applist.php"
				);
		
		// Stored under the name "app" exactly as the caller passed it, after the templates are
		// registered.
		setParam("app", app);
	}
}
