/*
 * Subclass of HttpCertifyUrl that adds nothing and passes the context and host name straight to
 * the parent constructor.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

public class CertifyUrl extends HttpCertifyUrl {

	public CertifyUrl(Context context, String hostName) {
		super(context, hostName);
	}
}
