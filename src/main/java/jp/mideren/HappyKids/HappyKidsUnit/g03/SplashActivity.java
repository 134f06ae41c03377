/*
 * Runs the launch screen and decides whether the user may reach the top menu. onCreate creates the
 * account and, for a VIEW intent, starts loading it; finishSplash waits for that load, then either
 * continues the base splash finish when an account ID exists or shows a login dialog. getCertify
 * supplies an HttpCertify over the same account, whose result arrives in onCertified: level 1
 * opens the top menu, level 2 shows a login dialog, and other levels show an error dialog with a
 * quit button and, when debug functions are available, a way to continue.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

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

// スプラッシュ画面
public class SplashActivity extends G01SplashActivity {

	/**
	 * Shared by the account ID check in finishSplash and the HttpCertify from getCertify; created
	 * in onCreate.
	 */
	protected OpenIdAccount mAccount;
	/**
	 * Pending account load started from a VIEW intent, or null when none was started; finishSplash
	 * joins it once and then clears it.
	 */
	protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		// Besides the context, the splash passes a SharedCollectionNoLoader built with 1, 3 and -1
		// and a SharedAsyncAudioLoader into Constants.
		return new Constants(getApplicationContext()
				, new SharedCollectionNoLoader(
					getApplicationContext()
					, 1
					, 3
					, -1)
				, new SharedAsyncAudioLoader(getApplicationContext())
		);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Uses mG01Constants, which must already be available once super.onCreate has returned.
		mAccount = new OpenIdAccount(mG01Constants.getContext());
		mAccountLoadRequest = null;
		Intent intent = getIntent();
		// Only an ACTION_VIEW launch starts an account load from the intent, using the host name
		// and user agent; any other action leaves the request null.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			mAccountLoadRequest = mAccount.loadAccount(intent
				, mG01Constants.getHappyKidsHostName()
				, mG01Constants.getUserAgentName(mG01Constants.getContext())
				, null
			);
		}
	}

	@Override
	protected void finishSplash() {
		// Joining waits for the load started in onCreate, so the account ID check below sees its
		// result; nulling the request keeps a later finishSplash call from joining again.
		if (mAccountLoadRequest != null) {
			// アカウント情報読み込み完了を確認
			mAccountLoadRequest.joinLoadTask();
			mAccountLoadRequest = null;
		}
		// With an account ID for this host the base splash finish runs; without one the base
		// finish is skipped and a login dialog is shown instead.
		if (mAccount.getAccountId(new CertifyUrl(
			mG01Constants.getContext(), mG01Constants.getHappyKidsHostName())) != null)
		{
			super.finishSplash();
		} else {
			// This login dialog passes false, while the one shown for certification level 2 passes
			// true.
			LoginDialog loginDialog = LoginDialog.createPopUpDialog(mG01Constants.getContext()
					, mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName()
					, false
					, new LoginDialog.LoginDialogListener() {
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

				@Override
				public void onStart(LoginDialog loginDialog) {
					// openRegistPageIfRetry is posted to the UI thread of the dialog's activity.
					loginDialog.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							openRegistPageIfRetry();
						}
					});
				}
			});
			loginDialog.show(getSupportFragmentManager(), null);
		}
	}

	@Override
	protected Certify getCertify() {
		// Builds the certifier from the user agent, the certify URL for the host and mAccount, so
		// it depends on onCreate having created the account.
		return new HttpCertify(this, mG01Constants.getUserAgentName(mG01Constants.getContext())
			, new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName())
			, mAccount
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
	public void onCertified(int level) {
		// The spinner started in onCertifyStarted is stopped before any branch runs.
		stopWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
		// Level 1 goes straight to the top menu and level 2 asks for login; any other value, for
		// example 0 or 3, falls to the error dialog.
		if (level == 1) {
			startTopMenu();
		} else if (level == 2) {
			LoginDialog loginDialog = LoginDialog.createPopUpDialog(mG01Constants.getContext()
				, mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName()
				, true
				, new LoginDialog.LoginDialogListener() {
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

				@Override
				public void onStart(LoginDialog loginDialog) {
					loginDialog.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							openRegistPageIfRetry();
						}
					});
				}
			});
			loginDialog.show(getSupportFragmentManager(), null);
		} else {
			// Stays null unless debug functions are available, in which case the error dialog
			// receives a runnable that opens the top menu anyway.
			Runnable continueFunction = null;
			if (isDebugFunctionAvailable()) {
				continueFunction = new Runnable() {
					@Override
					public void run() {
						startTopMenu();
					}
				};
			}
			CertifyErrorDialog popUpDialog = CertifyErrorDialog
					.createPopUpDialog(mLayoutAdjusted, continueFunction);
			popUpDialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
			// Not cancelable, so back presses and outside taps do not dismiss it; the quit
			// button's finish() closes the screen.
			popUpDialog.setCancelable(false);
			popUpDialog.show(getSupportFragmentManager(), null);
		}
	}

}
