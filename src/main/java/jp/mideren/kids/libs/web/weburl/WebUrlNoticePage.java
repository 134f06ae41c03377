/*
 * Configures WebStartUrl with site-root templates (a main one and alternatives under "t" and "x")
 * and a fixed "wid" parameter.
 */
package jp.mideren.kids.libs.web.weburl;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class WebUrlNoticePage extends WebStartUrl {
	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト
	 * @param hostname ホスト名
	 */
	public WebUrlNoticePage(Context context, String hostname) {
		super(		context
				,	hostname
				,	"http://@HOSTNAME@.portal.example/"
				);
		
		//	テスト用URL
		addAlternativeUrl(	"t", hostname
				,	"http://test.@HOSTNAME@.portal.example/"
				);
		addAlternativeUrl(	"x", hostname
				,	"http://staging.example/"
				);
		
		// The "wid" value is the constant "0", not taken from the caller.
		setParam("wid", "0");
	}
}
