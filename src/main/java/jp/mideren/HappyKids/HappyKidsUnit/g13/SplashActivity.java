/*
 * Runs the splash screen's account and certification steps. onCreate creates the shared
 * OpenIdAccount and, only for an ACTION_VIEW launch, starts an account load whose request is kept
 * in mAccountLoadRequest. finishSplash joins that load, then either lets the base splash finish
 * when an account id exists or shows a login popup. The status handed to onCertified chooses
 * between the top menu, a login popup and an error dialog. mAccount is shared by onCreate,
 * finishSplash and getCertify, so it must exist before either of the latter runs.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import android.content.Intent;
import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids02.framework.G01SplashActivity;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.account.dialog.LoginDialog;
import jp.mideren.kids.libs.certify.Certify;
import jp.mideren.kids.libs.http.certify.HttpCertify;
import jp.mideren.kids.zukan.libs.sharedloader.SharedAsyncAudioLoader;
import jp.mideren.kids.zukan.libs.sharedloader.SharedCollectionNoLoader;

public class SplashActivity extends G01SplashActivity {

	/**
	 * Created in onCreate from the constants' context; finishSplash reads it and getCertify passes
	 * it to HttpCertify.
	 */
	protected OpenIdAccount mAccount;
	/**
	 * Non-null only while a load started by onCreate has not yet been joined by finishSplash.
	 */
	protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;
	
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		// Both loaders get the application context rather than this activity; the
		// SharedCollectionNoLoader arguments 1, 8 and -1 are passed through as written.
		return new Constants(
			getApplicationContext(),
			new SharedCollectionNoLoader(
				getApplicationContext(),
				1,
				8,
				-1),
			new SharedAsyncAudioLoader(getApplicationContext()));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		// アカウントからの起動の場合
		mAccount = new OpenIdAccount(mG01Constants.getContext());
		
        // Cleared on every create, so a launch without ACTION_VIEW never leaves an old request for
        // finishSplash to join.
        mAccountLoadRequest = null;

		Intent intent = getIntent();
        // The constant is on the left, so a null action just compares false and no load starts.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
        	// The load reads the launching intent together with the host name and user agent from
        	// the constants; the final argument is passed as null.
        	mAccountLoadRequest = mAccount.loadAccount(
				intent,
				mG01Constants.getHappyKidsHostName(),
				mG01Constants.getUserAgentName(mG01Constants.getContext()),
				null
			);
        }
	}
	
	@Override
	protected void finishSplash() {
		// 読み込み中の場合、読み込み完了を待つ
		if (mAccountLoadRequest != null) {
			// Blocks until the load finishes so that getAccountId below sees its result; nulling
			// the field keeps a later finishSplash from joining again.
			mAccountLoadRequest.joinLoadTask();
			mAccountLoadRequest = null;
		}
		// アカウント情報がある場合
		if (mAccount.getAccountId(new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName())) != null) {
			// Reached only when getAccountId, looked up through a CertifyUrl for the same host
			// name, returns non-null.
			super.finishSplash();
		}
		else {
			// With no account, a login popup replaces the normal finish; it differs from the one
			// in onCertified only in passing false as the fifth argument.
			LoginDialog loginDialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(), false,
				new LoginDialog.LoginDialogListener(){

					@Override
					public boolean isDebugFunctionAvailable() {
						return SplashActivity.this.isDebugFunctionAvailable();
					}

					@Override
					public void onStart(LoginDialog dialog) {
				        // WEB画面を開く.
						dialog.getActivity().runOnUiThread(new Runnable(){
				        	@Override
				        	public void run(){
				            	// Posted to the dialog's activity UI thread because onStart may be
				            	// reached from the dialog's own lifecycle.
				            	openRegistPageIfRetry();
				        	}
				        });
					}

					@Override
					public void onFinish() {
						finish();
					}

					@Override
					public void onDebugContinue() {
						startTopMenu();
					}
				}
			);
			// A null tag means the fragment cannot later be found by tag.
			loginDialog.show(getSupportFragmentManager(), null);
		}
	}
	
	@Override
	protected Certify getCertify() {
		// A new HttpCertify is built on each call, sharing mAccount and a CertifyUrl for the same
		// host that finishSplash checks.
		return new HttpCertify(
			this,
			mG01Constants.getUserAgentName(mG01Constants.getContext()),
			new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName()),
			mAccount
		);
	}

	@Override
	protected int getSplashImage() {
		return R.drawable.splash;
	}

	@Override
	public void onCertifyStarted() {
		startWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
	}

	@Override
	public void onCertified(int status) {
		// The spinner is stopped before branching, so it is hidden whatever status arrives.
		stopWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
		
		// status 1 goes straight to the top menu, 2 shows the login popup with true as its fifth
		// argument, and any other value shows the error dialog.
		if (status == 1) {
			startTopMenu();
		}
		else if (status == 2) {
			LoginDialog loginDialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(), true,
				new LoginDialog.LoginDialogListener(){

					@Override
					public boolean isDebugFunctionAvailable() {
						return SplashActivity.this.isDebugFunctionAvailable();
					}

					@Override
					public void onStart(LoginDialog dialog) {
				        // WEB画面を開く.
						dialog.getActivity().runOnUiThread(new Runnable(){
				        	@Override
				        	public void run(){
				            	openRegistPageIfRetry();
				        	}
				        });
					}

					@Override
					public void onFinish() {
						finish();
					}

					@Override
					public void onDebugContinue() {
						startTopMenu();
					}
				}
			);
			loginDialog.show(getSupportFragmentManager(), null);
		}
		else {
            // Stays null unless debug functions are available, so only then does the error dialog
            // receive a way to continue to the top menu.
            Runnable debugRunnable = null;
            if (isDebugFunctionAvailable()) {
                debugRunnable = new Runnable(){
                    @Override
                    public void run(){
                        startTopMenu();
                    }
                };
            }
            
	        CertifyErrorDialog dialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, debugRunnable);
	        // The cancel button closes this activity and so ends the app flow from the splash.
	        dialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable(){
	            @Override
	            public void run(){
	                finish();
	            }
	        });
	        // Made non-cancelable so that back or an outside touch cannot dismiss it; only its
	        // buttons close it.
	        dialog.setCancelable(false);
	        dialog.show(getSupportFragmentManager(), null);
		}
	}
}
