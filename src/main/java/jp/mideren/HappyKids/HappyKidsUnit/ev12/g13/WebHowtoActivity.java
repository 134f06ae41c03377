/*
 * Web screen that only shows the how-to page bundled in the app's assets, so it has no account and
 * returns null from getAccount. It uses the same user agent string as the other web screens but,
 * unlike them, gives the web_logo drawable as its logo.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;

/**
 * あそびかた（オフライン）のみ
 */
public class WebHowtoActivity extends WebBaseActivity {

    @Override
    protected WebBaseActivity.WebActivityEventListener getEventListener() {
        return new DefaultWebActivityEventListener(this, "file:///android_asset/asobikata/asobikata.html");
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
        return null;
    }
}
