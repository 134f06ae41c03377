/*
 * Supplies the site root URL for the host, with alternatives under "t" and "x", and adds a "wid"
 * parameter fixed at "0".
 */
package jp.mideren.kids.happykids_unit.framework.web;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class WebUrlUnitNoticePage extends WebStartUrl {

    public WebUrlUnitNoticePage(Context context, String hostName) {
        super(context, hostName,
                "http://@HOSTNAME@.portal.example/");

        addAlternativeUrl("t", hostName,
                "http://test.@HOSTNAME@.portal.example/");

        addAlternativeUrl("x", hostName,
                "http://dev.staging.example/");

        setParam("wid", "0");
    }


}
