/*
 * Supplies the ev_present support page URL for the host: a default with the @HOSTNAME@ token, plus
 * alternatives registered under "t" and "x".
 */
package jp.mideren.kids.happykids_unit.framework.web;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class WebUrlTopInfo extends WebStartUrl{
    public WebUrlTopInfo(Context context, String hostName) {
        super(context, hostName,
                "http://@HOSTNAME@.portal.example/i/sp/support/ev_present.php");

        addAlternativeUrl("t", hostName,
                "http://test.@HOSTNAME@.portal.example/i/sp/support/ev_present.php");

        addAlternativeUrl("x", hostName,
                "http://dev.staging.example/i/sp/support/ev_present.php");
    }
}
