/*
 * Sets up WebStartUrl with a main template and "t" and "x" alternatives for one page path, then
 * adds the caller's app value as a parameter.
 */
package jp.mideren.kids.libs.web.weburl;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class WebUrlRegist extends WebStartUrl {
	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト
	 * @param hostname ホスト名
	 * @param app ユーザーエージェント名
	 */
	public WebUrlRegist(Context context, String hostname, String app) {
		super(		context
				,	hostname
				,	"http://@HOSTNAME@.portal.example/i/l/game_lp.php"
				);
		
		//	テスト用URL
		addAlternativeUrl(	"t", hostname
				,	"http://test.@HOSTNAME@.portal.example/i/l/game_lp.php"
				);
		addAlternativeUrl(	"x", hostname
				,	"http://staging.example/i/l/game_lp.php"
				);
		
		// Registered under the name "app" once the templates are in place.
		setParam("app", app);
	}
}
