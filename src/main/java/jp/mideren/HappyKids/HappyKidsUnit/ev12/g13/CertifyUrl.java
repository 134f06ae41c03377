/*
 * Passes the context and host name straight to HttpCertifyUrl and adds no behavior of its own.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

public class CertifyUrl extends HttpCertifyUrl
{
	public CertifyUrl(Context inContext, String inHostName) {
		super(inContext, inHostName);
	}
}
