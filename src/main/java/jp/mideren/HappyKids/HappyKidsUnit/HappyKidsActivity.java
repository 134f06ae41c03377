/*
 * Splash screen that decides where the app goes after the splash. onCreate creates the account
 * and, for a VIEW intent, starts an account load that finishSplash joins before reading the
 * account id: with an id the base splash ends, and without one a login dialog appears.
 * Certification callbacks toggle the splash spinner and route result codes to the top menu, the
 * login dialog or an error dialog. Both paths through startTopMenu schedule NotifyService 1000 ms
 * ahead.
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import android.content.Intent;
import android.os.Bundle;

import jp.mideren.kids.happykids01.framework.Z01SplashActivity;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.account.dialog.LoginDialog;
import jp.mideren.kids.libs.certify.Certify;
import jp.mideren.kids.libs.http.certify.HttpCertify;
import jp.mideren.kids.libs.http.service.HappyKidsNotifySettings;
import jp.mideren.kids.libs.provider.ProviderTools;

public class HappyKidsActivity extends Z01SplashActivity {

    // ===========================================
	// fields
	protected OpenIdAccount mAccount;
	/**
	 * Set only when onCreate sees a VIEW intent; finishSplash joins it and resets it to null, so
	 * the join happens at most once.
	 */
	protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;
	
	// ===========================================
	// methods
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext(),
		        15,
		        -1,
		        -1);
	}

	@Override
	protected Certify getCertify() {
		// A new certifier is built on each call, carrying the user agent, a CertifyUrl for the
		// host and whatever mAccount holds at that moment.
		return new HttpCertify(this,
				mZ01Constants.getUserAgentName(mZ01Constants.getContext()),
				new CertifyUrl(mZ01Constants.getContext(), mZ01Constants.getHappyKidsHostName()),
	            mAccount );
	}

	@Override
	protected int getSplashImage() {
	    return R.drawable.logo_p_zukan;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		mAccount = new OpenIdAccount(mZ01Constants.getContext());
		mAccountLoadRequest = null;

		// retry regist
        // ----------
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            mAccountLoadRequest = mAccount.loadAccount(intent,
                    mZ01Constants.getHappyKidsHostName(),
                    mZ01Constants.getUserAgentName(mZ01Constants.getContext()),
                    null);
        }
		
	}


	// ---------------------------------------

	@Override
	protected void finishSplash() {

	    // check Account
	    // ------------
	    if( mAccountLoadRequest != null ) {
            // Joining before getAccountId lets an account loaded from the VIEW intent count in the
            // check below; clearing the field keeps a repeated finishSplash from joining again.
            mAccountLoadRequest.joinLoadTask();
            mAccountLoadRequest = null;
	    }

		String accountId;
		accountId = mAccount.getAccountId(
				new CertifyUrl(mZ01Constants.getContext(),
						mZ01Constants.getHappyKidsHostName()));
		// A missing id shows the login dialog with false, while a certification result of 2 opens
		// the same dialog with true.
		if ( accountId != null ) {
			super.finishSplash();
		} else {
	    	LoginDialog dialog;
	    	dialog = LoginDialog.createPopUpDialog(mZ01Constants.getContext(), mLayoutAdjusted,
	    		mZ01Constants, mZ01Constants.getHappyKidsHostName(), false,
		    	new HappyKidsLoginDialog());

	    	dialog.show(getSupportFragmentManager(), null);
		}
	}

	@Override
	protected void startTopMenu() {

	    // check Notify
	    // ------------
	    if( ProviderTools.hasMainProviderService(this) ) {
	        HappyKidsNotifySettings settings;
	        settings = new HappyKidsNotifySettings(getApplicationContext());
	        // Consent is asked only when the main provider service exists and the confirmed flag
	        // is unset; returning holds the top menu until the user answers.
	        if( !settings.getNotifyConfirmed() ) {
                NotifyConfirmDialog dialog;
                dialog = NotifyConfirmDialog.createPopUpDialog(mLayoutAdjusted,
                    new HappyKidsNotifyConfirmDialogListener(settings));

                dialog.show(getSupportFragmentManager(), null);
                // The listener calls super.startTopMenu directly, so it schedules the
                // NotifyService wakeup itself.
                return;
	        }
	    }

	    NotifyService.scheduledWakeup(this, 1000L);

	    super.startTopMenu();
	}

	// ===========================================
	// certify methods


    @Override
	public void onCertifyStarted() {

		startWebSpinner(R.id.id_splash_web_spinner, R.id.id_splash_spinner_container);
	}

	@Override
	public void onCertified(int result) {

		stopWebSpinner(R.id.id_splash_web_spinner, R.id.id_splash_spinner_container);

		// Result 1 opens the top menu, 2 reopens login with true, and any other value shows a
		// certification error dialog.
		if ( result == 1 ) {

			startTopMenu();

		} else if ( result == 2 ) {

	    	LoginDialog dialog;
	    	dialog = LoginDialog.createPopUpDialog(mZ01Constants.getContext(), mLayoutAdjusted,
	    		mZ01Constants, mZ01Constants.getHappyKidsHostName(), true,
		    	new HappyKidsLoginDialog());

	    	dialog.show(getSupportFragmentManager(), null);

		} else {

		    // testChallenge stays null unless debug functions are available; then the error dialog
		    // gets a way to continue into the top menu despite the failure.
		    Runnable testChallenge = null;
		    if( isDebugFunctionAvailable() ) {
		        testChallenge = new Runnable() {
		            @Override
		            public void run() {
		                startTopMenu();
		            }
		        };
		    }
	        CertifyErrorDialog certifyErrorDialog;
	        certifyErrorDialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, testChallenge);

	        certifyErrorDialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable()  {
	        	@Override
	        	public void run() {
	        		finish();
	        	}
	        });
			// With cancelling off and the cancel button calling finish, the error dialog can only
			// be left through its buttons.
			certifyErrorDialog.setCancelable(false);

			certifyErrorDialog.show(getSupportFragmentManager(), null);
		}
	}

	// -------------------------------------------
	private class HappyKidsLoginDialog implements LoginDialog.LoginDialogListener {

	    @Override
	    public void onStart(LoginDialog dialog) {
	        dialog.getActivity().runOnUiThread(new Runnable() {

	            @Override
	            public void run() {
	                openRegistPageIfRetry();
	            }
	        });
	    }

	    @Override
	    public void onFinish() {
	        finish();
	    }

        @Override
        public boolean isDebugFunctionAvailable() {
            // The qualified this is needed: an unqualified call would resolve to this listener
            // method and recurse without end.
            return HappyKidsActivity.this.isDebugFunctionAvailable();
        }

        @Override
        public void onDebugContinue() {
            startTopMenu();
        }
	}

	// -------------------------------------------
	private class HappyKidsNotifyConfirmDialogListener implements NotifyConfirmListener {

        private final HappyKidsNotifySettings mSettings;

        // -------------------------------------------
        public HappyKidsNotifyConfirmDialogListener(HappyKidsNotifySettings settings) {
            mSettings = settings;
        }

        // -------------------------------------------
        @Override
        public void onClick(boolean notify) {
            // Confirmed is stored before the choice so a later launch skips the question;
            // HappyKidsActivity.super goes to the base startTopMenu, bypassing the override's
            // consent check.
            mSettings.setNotifyConfirmed();
            mSettings.setNotifySettings(notify);
            NotifyService.scheduledWakeup(HappyKidsActivity.this, 1000L);
            HappyKidsActivity.super.startTopMenu();
        }
	}

}
