/*
 * Hands WebStartUrl a main page template with an @HOSTNAME@ token, plus alternative templates
 * under the keys "t" and "x", each given the same hostname.
 */
package jp.mideren.kids.libs.web.weburl;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class WebUrl extends WebStartUrl {
	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト
	 * @param hostname ホスト名
	 */
	public WebUrl(Context context, String hostname) {
		super(		context
				,	hostname
				,	"http://@HOSTNAME@.portal.example/i/sp/support/ap_support.php"
				);
		
		//	テスト用URL
		addAlternativeUrl(	"t", hostname
				,	"http://test.@HOSTNAME@.portal.example/i/sp/support/ap_support.php"
				);
		// Unlike the other two, this template has no @HOSTNAME@ token.
		addAlternativeUrl(	"x", hostname
				,	"http://staging.example/i/sp/support/ap_support.php"
				);
	}
}
