/*
 * Shows the splash screen, checks the account and routes the user onward. When started by an
 * ACTION_VIEW intent, onCreate begins loading the OpenID account from that intent. finishSplash
 * waits for that load, then continues the normal splash sequence if an account id exists for the
 * certify URL, or shows a login dialog if not. Certification uses an HttpCertify built on the same
 * mAccount. onCertified then goes to the top menu, shows a retry login dialog, or shows an error
 * dialog, depending on the status it receives.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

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
	 * Created in onCreate and shared by finishSplash and getCertify, so both read the same account
	 * state.
	 */
	protected OpenIdAccount mAccount;

	/**
	 * Non-null only from an ACTION_VIEW launch until the first finishSplash, which joins the load
	 * and clears this field.
	 */
	protected HappyKidsAccount.AccountLoadRequest	mAccountLoadRequest;

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		// The shared collection loader gets 1, 4, -1, while Constants(Context) passes 1, 5, -1 to
		// CollectionResources.
		return new Constants(getApplicationContext(),
				new SharedCollectionNoLoader(getApplicationContext(), 1, 4, -1),
				new SharedAsyncAudioLoader(getApplicationContext()));
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		// Built after super.onCreate returns, using the context held by mG01Constants.
		mAccount = new OpenIdAccount( mG01Constants.getContext() );
		mAccountLoadRequest = null;

		Intent intent = getIntent();

		// Any other launch action leaves the request null, so finishSplash reads the account
		// without waiting.
		if ( Intent.ACTION_VIEW.equals(intent.getAction()) ) {
			mAccountLoadRequest = mAccount.loadAccount( intent, mG01Constants.getHappyKidsHostName(), mG01Constants.getUserAgentName( mG01Constants.getContext() ), null );
		}
	}

	/**
	 * 所定の処理が終了したときに呼び出されるメソッド。次の画面へ移行するシーケンスのために用います。
	 * <br>
	 * アカウントが取得できていれば通常のシーケンスへ進み、取得できていなければログインダイアログを表示します。
	 */
	@Override
	protected void finishSplash() {

		if ( mAccountLoadRequest != null ) {
			// Joins the load started in onCreate so that getAccountId below sees its result;
			// clearing the field keeps a second call from joining again.
			mAccountLoadRequest.joinLoadTask();
			mAccountLoadRequest = null;
		}

		// A null id leads to the login dialog with false as its flag, whereas onCertified passes
		// true for status 2.
		if ( mAccount.getAccountId( new CertifyUrl( mG01Constants.getContext(), mG01Constants.getHappyKidsHostName() ) ) != null ) {
			super.finishSplash();
		}
		else {
			LoginDialog dialog = LoginDialog.createPopUpDialog( mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(), false, new LoginDialog.LoginDialogListener() {
				@Override
				public boolean isDebugFunctionAvailable() {
					return SplashActivity.this.isDebugFunctionAvailable();
				}

				@Override
				public void onStart( LoginDialog caller ) {
					// The retry check is posted to the dialog's activity UI thread.
					caller.getActivity().runOnUiThread( new Runnable() {
						@Override
						public void run() {
							openRegistPageIfRetry();
						}
					} );
				}

				@Override
				public void onDebugContinue() {
					startTopMenu();
				}

				@Override
				public void onFinish() {
					finish();
				}
			} );
			dialog.show( getSupportFragmentManager(), null );
		}
	}

	@Override
	protected Certify getCertify() {
		// Uses the same host name and mAccount as finishSplash, so certification and the id check
		// agree on one account.
		return new HttpCertify(
				this,
				mG01Constants.getUserAgentName( mG01Constants.getContext() ),
				new CertifyUrl( mG01Constants.getContext(), mG01Constants.getHappyKidsHostName() ),
				mAccount
		);
	}

	@Override
	protected int getSplashImage() {
		return R.drawable.splash;
	}

	@Override
	public void onCertifyStarted() {
		// Paired with stopWebSpinner in onCertified, which uses the same view ids.
		startWebSpinner( R.id.id_web_spinner, R.id.id_splash_spinner_container );
	}

	@Override
	public void onCertified( int status ) {
		stopWebSpinner( R.id.id_web_spinner, R.id.id_splash_spinner_container );
		// Status 1 opens the top menu, 2 asks for login again, and any other value, such as 0 or
		// 3, shows the error dialog.
		if ( status == 1 ) {
			startTopMenu();
		}
		else if ( status == 2 ) {
			LoginDialog dialog = LoginDialog.createPopUpDialog( mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(), true, new LoginDialog.LoginDialogListener() {
				@Override
				public boolean isDebugFunctionAvailable() {
					return SplashActivity.this.isDebugFunctionAvailable();
				}

				@Override
				public void onStart( LoginDialog caller ) {
					caller.getActivity().runOnUiThread( new Runnable() {
						@Override
						public void run() {
							openRegistPageIfRetry();
						}
					} );
				}

				@Override
				public void onDebugContinue() {
					startTopMenu();
				}

				@Override
				public void onFinish() {
					finish();
				}
			} );
			dialog.show( getSupportFragmentManager(), null );
		}
		else {
			// Stays null unless debug functions are available; a null runnable keeps
			// CertifyErrorDialog on its default layout with no skip button.
			Runnable runnable = null;
			if ( isDebugFunctionAvailable() ) {
				runnable = new Runnable() {
					@Override
					public void run() {
						startTopMenu();
					}
				};
			}
			CertifyErrorDialog dialog = CertifyErrorDialog.createPopUpDialog( mLayoutAdjusted, runnable );
			dialog.setCancelButton( R.drawable.btntypo_syuryo, new Runnable() {
				@Override
				public void run() {
					finish();
				}
			} );
			// Not cancelable, so only the dialog's buttons close it; the cancel button ends this
			// activity.
			dialog.setCancelable( false );
			dialog.show( getSupportFragmentManager(), null );
		}
	}
}
