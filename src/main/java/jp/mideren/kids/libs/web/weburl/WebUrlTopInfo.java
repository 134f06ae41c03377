/*
 * Configures WebStartUrl with a main template, "t" and "x" alternatives, and the caller's app
 * string stored as the "app" parameter.
 */
package jp.mideren.kids.libs.web.weburl;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class WebUrlTopInfo extends WebStartUrl {
	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト
	 * @param hostname ホスト名
	 * @param app ユーザーエージェント名
	 */
	public WebUrlTopInfo(Context context, String hostname, String app) {
		super(		context
				,	hostname
				,	"http://@HOSTNAME@.portal.example/i/sp/corner/app_games.php"
				);
		
		//	テスト用URL
		addAlternativeUrl(	"t", hostname
				,	"http://test.@HOSTNAME@.portal.example/i/sp/corner/app_games.php"
				);
		// This alternative uses a different page path from the main and "t" templates and has no
		// @HOSTNAME@ token.
		addAlternativeUrl(	"x", hostname
				,	"http://staging.example/dev/top/index.html"
				);
		
		setParam("app", app);
	}
}
