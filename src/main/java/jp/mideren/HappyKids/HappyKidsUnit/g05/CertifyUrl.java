/*
 * Certification URL for a given host, passed unchanged to HttpCertifyUrl.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

public class CertifyUrl extends HttpCertifyUrl {

	public CertifyUrl( Context context, String hostName ) {
		super( context, hostName );
	}
}
