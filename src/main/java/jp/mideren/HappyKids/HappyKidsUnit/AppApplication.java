/*
 * Supplies the base application with the XML resource id of its global tracker configuration,
 * choosing the test file when the flag is true and the public one otherwise.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import jp.mideren.kids.zukan.libs.ZukanApplication;

/**
 * アプリケーションクラス
 */
public class AppApplication extends ZukanApplication {

    /* (non-Javadoc)
     * @see jp.mideren.kids.zukan.libs.ZukanApplication#getGlobalTrackerXmlId(boolean)
     */
    @Override
    protected int getGlobalTrackerXmlId(boolean isTestEnv) {
        return (isTestEnv ? R.xml.global_tracker_test : R.xml.global_tracker_public);
    }

}
