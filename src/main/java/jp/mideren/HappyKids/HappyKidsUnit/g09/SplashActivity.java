/*
 * Splash screen that lets the user reach the top menu only once the account is certified. onCreate
 * opens an OpenIdAccount and, on an ACTION_VIEW launch, starts loading the account from the
 * intent. finishSplash waits for that load, then continues the inherited splash flow if an account
 * id exists, or shows a login dialog otherwise. getCertify wires the same account into an
 * HttpCertify, whose callbacks show a spinner and then open the top menu, a login dialog or a
 * non-cancelable error dialog, depending on the result.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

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
	 * Created in onCreate and shared by finishSplash and getCertify, so both need onCreate to have
	 * run first.
	 */
	protected OpenIdAccount mAccount;
	/**
	 * Pending account load started from an ACTION_VIEW intent; it is null when no load was started
	 * or once finishSplash has joined it.
	 */
	protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		// The splash alone builds Constants with a collection-number loader and an asynchronous
		// audio loader; the integers are passed unchanged.
		return new Constants(getApplicationContext(),
			new SharedCollectionNoLoader(getApplicationContext(), 1, 9, -1),
			new SharedAsyncAudioLoader(getApplicationContext()));
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// アカウントオープン
		mAccount = new OpenIdAccount(mG01Constants.getContext());
		mAccountLoadRequest = null;
		final Intent intent = getIntent();
		// Only an ACTION_VIEW launch calls loadAccount with the intent; any other launch leaves
		// mAccountLoadRequest null and skips the wait in finishSplash.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			mAccountLoadRequest = mAccount.loadAccount(intent, mG01Constants.getHappyKidsHostName(), mG01Constants.getUserAgentName(mG01Constants.getContext()), null);
		}
    }

	@Override
	protected void finishSplash() {
		// アカウント読み込み完了待ち
		if (mAccountLoadRequest != null) {
			// Blocks until the account load ends, so getAccountId below sees its result; the field
			// is then cleared, so a later call does not join again.
			mAccountLoadRequest.joinLoadTask();
			mAccountLoadRequest = null;
		}
		final CertifyUrl certifyUrl = new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName());
		// A non-null account id for the certify URL counts as certified and continues the base
		// splash; otherwise a login dialog with the flag false is shown.
		if (mAccount.getAccountId(certifyUrl) != null) {
			// 認証済み
			super.finishSplash();
		} else {
			// 未認証orエラー
			final LoginDialog dialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(), false, new LoginDialog.LoginDialogListener() {
				@Override
				public void onStart(LoginDialog dialog) {
					// openRegistPageIfRetry is posted through runOnUiThread, so it runs on the
					// dialog activity's UI thread.
					dialog.getActivity().runOnUiThread(new Runnable() {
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
					// Finishing from the login dialog closes the splash itself, so the top menu is
					// not reached.
					finish();
				}
			});
			dialog.show(getSupportFragmentManager(), null);
		}
	}

	@Override
	protected Certify getCertify() {
		// A new HttpCertify is built on each call, using mAccount from onCreate and the same user
		// agent and certify URL that finishSplash uses.
		final Certify certify = new HttpCertify(this, mG01Constants.getUserAgentName(mG01Constants.getContext()), new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName()), mAccount);
		return certify;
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
	public void onCertified(int result) {
		stopWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
		// Result 1 opens the top menu; 2 shows the login dialog, here with the flag true instead
		// of false as in finishSplash; any other value shows the error dialog.
		if (result == 1) {
			// 正常時
			startTopMenu();
		} else if (result == 2) {
			final LoginDialog dialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(), true, new LoginDialog.LoginDialogListener() {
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
			dialog.show(getSupportFragmentManager(), null);
		} else {
			// エラー
			Runnable runOnDebugButton = null;
			// The debug button runnable is set only when debug functions are available; otherwise
			// null is passed to the error dialog.
			if (isDebugFunctionAvailable()) {
				runOnDebugButton = new Runnable() {
					@Override
					public void run() {
						startTopMenu();
					}
				};
			}
			final CertifyErrorDialog dialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, runOnDebugButton);
			dialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
			// Made non-cancelable, so the error can be left only through the exit button, which
			// finishes the activity, or through the optional debug button.
			dialog.setCancelable(false);
			dialog.show(getSupportFragmentManager(), null);
		}
	}
}
