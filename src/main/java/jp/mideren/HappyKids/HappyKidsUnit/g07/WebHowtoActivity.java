/*
 * Opens a page bundled in the app's assets, shown with the web logo, with the app user agent name
 * and with no account.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;

// 遊びかたを開きます。
public class WebHowtoActivity extends WebBaseActivity {

    @Override
    protected WebActivityEventListener getEventListener() {
        // The android_asset scheme resolves to the APK's assets folder, so this page ships inside
        // the app rather than coming from a server.
        final String HowtoUrl = "file:///android_asset/asobikata/asobikata.html";
        return new DefaultWebActivityEventListener(this, HowtoUrl);
    }

    @Override
    protected String getUserAgentName() {
        return getString(R.string.app_ua_name);
    }

    @Override
    protected int getLogoId() {
        return R.drawable.web_logo;
    }

    @Override
    protected HappyKidsAccount getAccount() {
        // No account is supplied for the local page.
        return null;
    }
}
