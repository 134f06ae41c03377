/*
 * Registration web screen on WebBaseActivity that starts from a WebUrlRegist built from the
 * p-zukan host and this class's own user agent. The OpenIdAccount is created in onCreate after the
 * superclass call and is the instance getAccount returns.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.web.DefaultWebActivityEventListener;
import jp.mideren.kids.libs.web.WebBaseActivity;
import jp.mideren.kids.libs.web.weburl.WebUrlRegist;

/**
 * 新規会員登録クライアント
 */
public class WebRegistActivity extends WebBaseActivity {

    /** アカウント情報 */
    protected OpenIdAccount mAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAccount = new OpenIdAccount(getApplicationContext());
    }

    @Override
    protected WebBaseActivity.WebActivityEventListener getEventListener() {
        // getUserAgentName is called while the listener is built, so the registration URL carries
        // the same string that getUserAgentName reports everywhere else.
        return new DefaultWebActivityEventListener(this, new WebUrlRegist(getApplicationContext(), "p-zukan", getUserAgentName()));
    }

    @Override
    protected String getUserAgentName() {
        return this.getString(R.string.app_ua_name);
    }

    @Override
    protected int getLogoId() {
        // Returns -1 instead of a logo resource id, as WebActivity does.
        return -1;
    }

    @Override
    protected HappyKidsAccount getAccount() {
        return mAccount;
    }
}
