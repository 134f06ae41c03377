/*
 * Shows the bundled "how to play" HTML page from the app's assets through
 * DefaultWebActivityEventListener, with the app's user agent string and the web_logo drawable. It
 * is the only web screen here that reports no account.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;

/**
 *
 * ウェブクラス呼び出し(使い方)
 *
 */
public class WebHowtoActivity extends WebBaseActivity {

    @Override
    protected WebBaseActivity.WebActivityEventListener getEventListener() {
        return new DefaultWebActivityEventListener(
            this,
            "file:///android_asset/asobikata/asobikata.html");
    }

    @Override
    protected String getUserAgentName() {
        return this.getString(R.string.app_ua_name);
    }

    @Override
    protected int getLogoId() {
        return R.drawable.web_logo;
    }

    @Override
    protected HappyKidsAccount getAccount() {
        // Returns null where the other web screens return an OpenIdAccount.
        return null;
    }
}
