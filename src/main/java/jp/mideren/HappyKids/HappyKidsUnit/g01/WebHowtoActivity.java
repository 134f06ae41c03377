/*
 * Points the inherited web screen at a page in the app's bundled assets, with the resource user
 * agent name, the web_logo drawable and a null account.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;

public class WebHowtoActivity extends WebBaseActivity {
    @Override
    protected WebActivityEventListener getEventListener() {
        // A fixed asset URL string is passed, not a WebUrl object as in the other web screens.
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
