/*
 * Passes the context and host name straight to HttpCertifyUrl and adds nothing of its own.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

public class CertifyUrl extends HttpCertifyUrl {

	public CertifyUrl(Context context, String hostName) {
		super(context, hostName);
	}

}
