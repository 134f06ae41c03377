/*
 * Abstract WebStartUrl subclass for the certify.php endpoint; it passes the context, host name and
 * a default URL template with an @HOSTNAME@ placeholder to the base, then adds alternatives keyed
 * "t" and "x".
 */
package jp.mideren.kids.libs.http.weburl;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public abstract class HttpCertifyUrl extends WebStartUrl {

	public HttpCertifyUrl(Context context, String host_name) {
		super(context, host_name, "http://@HOSTNAME@.kids-app.example/SP/certify.php");
		addAlternativeUrl("t", host_name, "http://test.@HOSTNAME@.kids-app.example/SP/certify.php");
		addAlternativeUrl("x", host_name, "http://dev1.vendor-host.example/staff/certify.php");
	}

}
