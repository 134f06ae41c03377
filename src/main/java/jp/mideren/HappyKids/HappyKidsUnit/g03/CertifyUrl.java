/*
 * Certification URL that adds nothing to HttpCertifyUrl and passes the context and app name
 * straight through.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import android.content.Context;

import jp.mideren.kids.libs.http.weburl.HttpCertifyUrl;

public class CertifyUrl extends HttpCertifyUrl {
	
	public CertifyUrl(Context context, String appName) {
		super(context, appName);
	}
}
