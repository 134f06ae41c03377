/*
 * Sets up the login page the same way: a default URL, alternatives under "t" and "x" for the
 * custom id, and the user agent name sent as the "app" parameter.
 */
package jp.mideren.kids.libs.account.weburl;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class WebUrlLogin extends WebStartUrl {
	
	public WebUrlLogin(final Context context, final String customId, final String userAgentName) {
		super(context, customId, "http://@HOSTNAME@.service.example/SP/login.php");
		
		addAlternativeUrl("t", customId, "http://test.@HOSTNAME@.service.example/SP/login.php");
		addAlternativeUrl("x", customId, "http://dev.service.example/staging/login.php");

		setParam("app", userAgentName);
	}

}
