/*
 * Subclass of HttpCertifyUrl whose single constructor hands the context and host name straight to
 * the base class.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

/**
 * <認証>
 *
 */
public class CertifyUrl extends HttpCertifyUrl {

	public CertifyUrl(Context aContext, String aHostName) {
		
		super(aContext, aHostName);
	}
}
