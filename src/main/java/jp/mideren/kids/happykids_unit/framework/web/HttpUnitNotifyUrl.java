/*
 * Supplies the update-notice endpoint for the host: a default URL with the @HOSTNAME@ token, plus
 * alternative URLs registered under the keys "t" and "x".
 */
package jp.mideren.kids.happykids_unit.framework.web;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class HttpUnitNotifyUrl extends WebStartUrl{
    public HttpUnitNotifyUrl(Context context, String hostName) {
        super(context, hostName, "http://@HOSTNAME@.portal.example/SP/update_notice_unit.php");

        addAlternativeUrl("t", hostName, "http://test.@HOSTNAME@.portal.example/SP/update_notice_unit.php");
        addAlternativeUrl("x", hostName, "http://dev.staging.example/SP/update_notice_unit.php");

    }
}
