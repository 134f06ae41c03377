/*
 * Supplies the version-check endpoint for the host: a default URL with the @HOSTNAME@ token, plus
 * alternatives registered under the keys "t" and "x".
 */
package jp.mideren.kids.happykids_unit.framework.http;

import android.content.Context;

import jp.mideren.kids.libs.tools.WebStartUrl;

public class AppVersionCheckWebUrl extends WebStartUrl {
    public AppVersionCheckWebUrl(Context context, String hostName) {
        super(context, hostName, "http://@HOSTNAME@.portal.example/SP/app_version_unit.php");

        addAlternativeUrl("t", hostName, "http://test.@HOSTNAME@.portal.example/SP/app_version_unit.php");
        addAlternativeUrl("x", hostName, "http://dev.staging.example/dev1/app_version_unit.php");

    }
}
