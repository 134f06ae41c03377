/*
 * Splash screen that ties account loading to startup certification. onCreate creates the
 * OpenIdAccount and, only for a VIEW intent, starts an account load from that intent. finishSplash
 * waits for that load, then either passes on to the base splash exit when an account id exists or
 * shows a login dialog. Certification reports through onCertifyStarted and onCertified, which run
 * the spinner and choose the top menu, a login dialog or an error dialog.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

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
	 * Shared by finishSplash and getCertify, so the account-id check and certification read the
	 * same account object.
	 */
	protected OpenIdAccount mAccount;
	/**
	 * Non-null only between starting a load in onCreate and joining it in finishSplash.
	 */
	protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		// Uses the constructor that takes shared loaders, with collection flag 1, required app 8
		// and required collection -1, unlike the 1, 9, -1 of the one-argument Constants.
		return new Constants(
				getApplicationContext(),
				new SharedCollectionNoLoader(
						getApplicationContext(), 1, 8, -1),
				new SharedAsyncAudioLoader(getApplicationContext()));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mAccount = new OpenIdAccount(mG01Constants.getContext());
		
		mAccountLoadRequest = null;
		Intent intent = getIntent();
		// Putting the constant first keeps a null action from throwing; any other action leaves
		// the request null, so no load starts.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			mAccountLoadRequest =
					mAccount.loadAccount(
							intent,
							mG01Constants.getHappyKidsHostName(),
							mG01Constants.getUserAgentName(mG01Constants.getContext()),
							null);
		}
	}

	@Override
	protected void finishSplash() {
		
		// Joins the load before the account id is read, then clears the request so a later call
		// does not join it again.
		if (null != mAccountLoadRequest) {
			mAccountLoadRequest.joinLoadTask();
			mAccountLoadRequest = null;
		}
		
		// A non-null id runs the base splash exit; null shows a login dialog whose boolean flag is
		// false here and true in onCertified's status-2 branch.
		if (null != mAccount.getAccountId(new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName()))) {
			super.finishSplash();
		} else {
			LoginDialog loginDialog = LoginDialog.createPopUpDialog(
					mG01Constants.getContext(),
					mLayoutAdjusted,
					mG01Constants,
					mG01Constants.getHappyKidsHostName(),
					false,
					new LoginDialog.LoginDialogListener() {
						@Override
						public void onStart(LoginDialog activity) {

							// runOnUiThread runs at once when already on the UI thread, and
							// otherwise queues the call there.
							activity.getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									openRegistPageIfRetry();
								}
							});
						}
						@Override
						public boolean isDebugFunctionAvailable() {
							return SplashActivity.this.isDebugFunctionAvailable();
						}
						@Override
						public void onDebugContinue() {
							startTopMenu();
						}
						@Override
						public void onFinish() {
							finish();
						}

					});
    		loginDialog.show(getSupportFragmentManager(), null);
		}
	}

	@Override
	protected Certify getCertify() {
		// Gets the same mAccount that finishSplash checks, so certification works on the account
		// loaded in onCreate.
		return new HttpCertify(
				this,
				mG01Constants.getUserAgentName(mG01Constants.getContext()),
				new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName()),
				mAccount);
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
		// Stopped first, so the spinner is hidden whichever branch follows.
		stopWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
        // Status 1 opens the top menu, 2 asks for login again, and any other value is handled as
        // an error.
        if (status == 1) {
    		startTopMenu();
        } else if (status == 2) {
        	LoginDialog loginDialog = LoginDialog.createPopUpDialog(
        			mG01Constants.getContext(),
    				mLayoutAdjusted,
    				mG01Constants,
    				mG01Constants.getHappyKidsHostName(),
    				true,
    				new LoginDialog.LoginDialogListener() {
    					@Override
    					public void onStart(LoginDialog activity) {
    						activity.getActivity().runOnUiThread(new Runnable() {
    							@Override
    							public void run() {
   									openRegistPageIfRetry();
    							}
    						});
    					}
    					@Override
    					public boolean isDebugFunctionAvailable() {
    						return SplashActivity.this.isDebugFunctionAvailable();
    					}
    					@Override
    					public void onDebugContinue() {
    						startTopMenu();
    					}
    					@Override
    					public void onFinish() {
    						finish();
    					}

    				});
        	loginDialog.show(getSupportFragmentManager(), null);
        } else {
    		// Left null unless debug functions are available; CertifyErrorDialog adds its ignore
    		// button only when this is non-null.
    		Runnable debugRunnable = null;
    		if (isDebugFunctionAvailable()) {
    			debugRunnable = new Runnable() {
    				@Override
    				public void run() {
    					startTopMenu();
    				}
    			};
    		}
        	CertifyErrorDialog dialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, debugRunnable);
    		dialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {
    			@Override
    			public void run() {
    				finish();
    			}
    		});
    		// Back press or an outside touch cannot dismiss it; the finish button closes the
    		// activity.
    		dialog.setCancelable(false);
    		dialog.show(getSupportFragmentManager(), null);
        }
	}

}
