/*
 * Certification URL for a host name that passes its arguments unchanged to HttpCertifyUrl.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

public class CertifyUrl extends HttpCertifyUrl {

	public CertifyUrl(Context context, String cntryName) {
		super(context, cntryName);
	}

}
