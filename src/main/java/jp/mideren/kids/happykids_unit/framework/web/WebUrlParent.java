/*
 * Supplies the cbnr index page URL for the host: a default with the @HOSTNAME@ token, plus
 * alternatives under "t" and "x".
 */
package jp.mideren.kids.happykids_unit.framework.web;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class WebUrlParent extends WebStartUrl {

    public WebUrlParent(Context context, String hostName) {
        super(context, hostName,
                "http://@HOSTNAME@.portal.example/i/cbnr/index.php");

        addAlternativeUrl("t", hostName,
                "http://test.@HOSTNAME@.portal.example/i/cbnr/index.php");

        addAlternativeUrl("x", hostName,
                "http://dev.staging.example/i/cbnr/index.php");
    }
}
