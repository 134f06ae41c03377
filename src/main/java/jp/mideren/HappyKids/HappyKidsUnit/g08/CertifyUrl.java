/*
 * Passes the context and app id straight to HttpCertifyUrl and adds nothing else.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

/**
 * 認証URLクラス。
 *
 */
public class CertifyUrl extends HttpCertifyUrl {
	/**
	 * コンストラクタ。
	 * @param context
	 */
	public CertifyUrl(Context context, String appId) {
		super(context, appId);
	}
}
