/*
 * Registers a main page template with an @HOSTNAME@ token in WebStartUrl, plus "t" and "x"
 * alternatives for the same page path.
 */
package jp.mideren.kids.libs.web.weburl;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class WebUrlSupportSmartPass extends WebStartUrl {
	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト
	 * @param hostname ホスト名
	 */
	public WebUrlSupportSmartPass(Context context, String hostname) {
		super(		context
				,	hostname
				,	"http://@HOSTNAME@.portal.example/i/sp/support/inquiry_dp.php"
				);
		
		//	テスト用URL
		addAlternativeUrl(	"t", hostname
				,	"http://test.@HOSTNAME@.portal.example/i/sp/support/inquiry_dp.php"
				);
		// Unlike the main and "t" templates, this one contains no @HOSTNAME@ token.
		addAlternativeUrl(	"x", hostname
				,	"http://staging.example/i/sp/support/inquiry_dp.php"
				);
	}
}
