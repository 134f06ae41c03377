/*
 * Builds the launch-count endpoint, with default and "t"/"x" alternatives. The whole stored launch
 * history, read once in the constructor, is attached as the "app" parameter.
 */
package jp.mideren.kids.happykids_unit.framework.http;

import android.content.Context;
import android.content.SharedPreferences;

import jp.mideren.kids.libs.tools.WebStartUrl;

/**
 * 種目起動履歴の送信先URLクラス
 */

public class UnitWebUrlLaunchCount extends WebStartUrl{

    private SharedPreferences mPreference;
    private String mGameCode;

    public UnitWebUrlLaunchCount(Context context, String hostName) {
        super(context, hostName, "http://@HOSTNAME@.portal.example/SP/count_app_unit.php");

        addAlternativeUrl("t", hostName, "http://test.@HOSTNAME@.portal.example/SP/count_app_unit.php");
        addAlternativeUrl("x", hostName, "http://dev.staging.example/dev1/count_app_unit.php");
        // Same file and key that UnitUtil appends to and UnitHttpLaunchCountSend trims.
        mPreference = context.getSharedPreferences("launchGame", Context.MODE_PRIVATE);

        mGameCode = getLaunchGameCode() ;
        setParam("app", mGameCode);

    }

    /**
     * Reads afresh on every call and returns "" when nothing is saved.
     */
    public String getLaunchGameCode() {
        final String gameCode = mPreference.getString("launchGameCode", "");
        return gameCode;
    }

}
