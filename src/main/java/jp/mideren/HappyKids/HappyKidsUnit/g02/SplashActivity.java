/*
 * Runs the app's splash screen on top of G01SplashActivity. It supplies shared collection and
 * audio loaders, and starts an account load when launched by a VIEW intent. Leaving the splash
 * depends on having an account ID: finishSplash first waits for any pending account load, then
 * either hands over to the base class or shows a login popup. Certification results arrive in
 * onCertified, which starts the top menu, shows the login popup again, or shows an error popup.
 * mAccount is shared by finishSplash, getCertify and the account load, so onCreate has to run
 * before those.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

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
	 * Created in onCreate and read by both finishSplash and getCertify, so both see the same
	 * account the load request may have filled in.
	 */
	protected OpenIdAccount mAccount;//アカウント情報管理
	/**
	 * Non-null only while a load started from a VIEW intent has not yet been joined; finishSplash
	 * clears it after joining, so it is joined at most once.
	 */
	protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;//アカウント情報読み込み処理
	
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		// Hands Constants shared loaders instead of letting it build its own collection and audio
		// resources; the numbers 1, 2 and -1 go to the loader as they stand.
		return new Constants(getApplicationContext(), new SharedCollectionNoLoader(getApplicationContext(), 1, 2, -1), new SharedAsyncAudioLoader(getApplicationContext()));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The account is tied to the context held by mG01Constants rather than to this activity.
		mAccount = new OpenIdAccount(mG01Constants.getContext());
		mAccountLoadRequest = null;
		
		//----- アカウント処理実行要求 -----//
		Intent intent = getIntent();
		// Only the VIEW action starts an account load; any other action, or a null action, leaves
		// mAccountLoadRequest null.
		if(Intent.ACTION_VIEW.equals(intent.getAction())) {
			// The load runs as a task and is not waited on here; finishSplash joins it before
			// reading the account ID.
			mAccountLoadRequest = mAccount.loadAccount(intent, mG01Constants.getHappyKidsHostName(), mG01Constants.getUserAgentName(mG01Constants.getContext()), null);
		}
		//----- [end] アカウント処理実行要求 -----//
	}
	
	@Override
	protected void finishSplash() {
		// Blocks until the account load finishes so the ID check below sees its result; dropping
		// the request afterwards stops a second call from joining again.
		if(mAccountLoadRequest != null) {
			mAccountLoadRequest.joinLoadTask();
			mAccountLoadRequest = null;
		}
		
		// A non-null account ID for this host lets the base class end the splash; a null ID shows
		// the login popup and the splash does not continue.
		if(mAccount.getAccountId(new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName())) != null) {
			super.finishSplash();
		} else {
			// The false argument is the only difference from the login popup shown in onCertified,
			// which passes true.
			LoginDialog dialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(), false, new LoginDialog.LoginDialogListener() {
				@Override
				public boolean isDebugFunctionAvailable() {
					return SplashActivity.this.isDebugFunctionAvailable();
				}
				
				@Override
				public void onDebugContinue() {
					// Debug continue skips login and goes straight to the top menu.
					SplashActivity.this.startTopMenu();
				}
				
				@Override
				public void onStart(LoginDialog dialog) {
					// Posted to the dialog activity's UI thread, so openRegistPageIfRetry runs
					// there whatever thread calls onStart.
					dialog.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SplashActivity.this.openRegistPageIfRetry();
						}
					});
				}
				
				@Override
				public void onFinish() {
					// Ending the login popup also finishes this activity.
					SplashActivity.this.finish();
				}
			});
			dialog.show(getSupportFragmentManager(), null);
		}
	}
	
	@Override
	protected Certify getCertify() {
		// Certification uses the same mAccount and the same host's CertifyUrl as the account ID
		// check in finishSplash, so both work on one account.
		return new HttpCertify(this, mG01Constants.getUserAgentName(mG01Constants.getContext()), new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName()), mAccount);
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
	public void onCertified(final int result) {
		// The spinner started in onCertifyStarted is stopped before any branch, so no popup
		// appears over it.
		stopWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
		// Result 1 opens the top menu, result 2 shows the login popup with true, and any other
		// value, such as 0 or 3, shows the certification error popup.
		if(result == 1) {
			startTopMenu();
		} else if(result == 2) {
			LoginDialog dialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(), true, new LoginDialog.LoginDialogListener() {
				@Override
				public boolean isDebugFunctionAvailable() {
					return SplashActivity.this.isDebugFunctionAvailable();
				}
				
				@Override
				public void onDebugContinue() {
					SplashActivity.this.startTopMenu();
				}
				
				@Override
				public void onStart(LoginDialog dialog) {
					dialog.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SplashActivity.this.openRegistPageIfRetry();
						}
					});
				}
				
				@Override
				public void onFinish() {
					SplashActivity.this.finish();
				}
			});
			dialog.show(getSupportFragmentManager(), null);
		} else {
			// The error popup gets a debug continue button only when debug functions are
			// available; with a null runnable it keeps its default layout.
			Runnable debugRunnable = null;
			if(isDebugFunctionAvailable()) {
				debugRunnable = new Runnable() {
					@Override
					public void run() {
						SplashActivity.this.startTopMenu();
					}
				};
			}
			CertifyErrorDialog dialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, debugRunnable);
			// The cancel button ends the activity instead of leaving the user on the splash.
			dialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {
				@Override
				public void run() {
					SplashActivity.this.finish();
				}
			});
			// Back presses and outside taps cannot dismiss it, so the user has to press one of its
			// buttons.
			dialog.setCancelable(false);
			dialog.show(getSupportFragmentManager(), null);
		}
	}
	
}
