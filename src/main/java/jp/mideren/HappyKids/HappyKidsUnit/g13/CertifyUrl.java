package jp.mideren.HappyKids.HappyKidsUnit.g13;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

/**
 * ハピキッズの認証チェックURL.<br>
 */
public class CertifyUrl extends HttpCertifyUrl {

	/**
	 * コンストラクタ.
	 * @param context コンテキスト
	 * @param hostname URLのホスト名
	 */
	public CertifyUrl(Context context, String hostname) {
		// Adds no behaviour; URL building is left entirely to HttpCertifyUrl.
		super(context, hostname);
	}
}
