/*
 * Top menu for this unit with the web-related navigation and web container hidden; it supplies the
 * base with constants, a user agent name, an OpenID account and the top-info URL.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import android.os.Bundle;
import android.view.View;

import jp.mideren.kids.happykids01.framework.Z01TopActivity;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.tools.WebStartUrl;
import jp.mideren.kids.libs.web.weburl.WebUrlTopInfo;

public class TopActivity extends Z01TopActivity {

	protected OpenIdAccount mAccount;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Account
		// ----------
	    mAccount = new OpenIdAccount(getApplicationContext());
		
        // hide Button
        // ----------
        findViewById(R.id.id_top_navi_button_jump_web)  .setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the jump buttons' layout space, while the views below use GONE and give
        // theirs up.
        findViewById(R.id.id_top_navi_button_jump_top)  .setVisibility(View.INVISIBLE);

        // hide Web Container
        // ----------
        findViewById(R.id.id_top_web_container)         .setVisibility(View.GONE);
        findViewById(R.id.id_top_navi_button_web)       .setVisibility(View.GONE);
        findViewById(R.id.id_top_navi_button_support)   .setVisibility(View.GONE);
	}
	
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

	@Override
	protected String getUserAgentName() {
		return getString(R.string.app_ua_name);
	}

	@Override
	protected HappyKidsAccount getAccount() {
		return mAccount;
	}

    @Override
    protected WebStartUrl getWebUrl() {
        // A new URL object is built per call from the constants' host name and the same user agent
        // name that getUserAgentName returns.
        return new WebUrlTopInfo(getApplicationContext(), mZ01Constants.getHappyKidsHostName(), getUserAgentName());
    }

}
