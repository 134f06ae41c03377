/*
 * Runs the unit's startup. onCreate may start loading an account from an incoming view intent. The
 * certifier built in getCertify shares the same OpenIdAccount. onCertified reacts to the
 * certification result: it opens the top menu, shows a login popup, or shows an error popup that
 * can only close the app. finishSplash waits for any pending account load, then either continues
 * normally or asks the user to log in.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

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

public class SplashActivity extends G01SplashActivity
{
	/**
	 * Shared by onCreate, finishSplash and getCertify, so the account loaded from an intent is the
	 * one that certification and the ID check see.
	 */
	protected OpenIdAccount							mAccount;
	/**
	 * Non-null only while an account load started from a view intent has not yet been joined in
	 * finishSplash.
	 */
	protected HappyKidsAccount.AccountLoadRequest	mAccountLoadRequest;

    @Override
    protected HappyKidsConstants getConstantsInstance()
    {
        // Unlike the unit's other screens, the splash builds its Constants with a
        // collection-number loader (1, 5, -1) and an asynchronous audio loader.
        return new Constants(getApplicationContext(),new SharedCollectionNoLoader(getApplicationContext(),1,5,-1),new SharedAsyncAudioLoader(getApplicationContext()));
    }

    @Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mAccount				= new OpenIdAccount(mG01Constants.getContext());
		mAccountLoadRequest		= null;

		final Intent intent = getIntent();
		// An account is loaded only when the activity is opened through ACTION_VIEW; a normal
		// launch leaves the request null.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			mAccountLoadRequest
				= mAccount.loadAccount(
						intent,
						mG01Constants.getHappyKidsHostName(),
						mG01Constants.getUserAgentName(mG01Constants.getContext()),
						null
					);
		}
	}

	@Override
	protected void finishSplash()
	{
		// Joining blocks until the load finishes, so getAccountId below sees any account delivered
		// by the intent. The field is cleared so a second call does not join again.
		if (mAccountLoadRequest != null) {
			mAccountLoadRequest.joinLoadTask();
			mAccountLoadRequest = null;
		}

		final String currentAccountId
			= mAccount.getAccountId(
					new CertifyUrl(
							mG01Constants.getContext(),
							mG01Constants.getHappyKidsHostName()
						)
				);
		// With an account ID the normal splash sequence continues. Without one the user gets the
		// login popup instead, and startup does not go on by itself.
		if (currentAccountId != null) {
			super.finishSplash();

		} else {
			// This popup is created with false, while the one shown for certification result 2
			// passes true. Otherwise both listeners are the same: closing finishes the activity,
			// and starting posts openRegistPageIfRetry to the UI thread.
			final LoginDialog loginDialog
				= LoginDialog.createPopUpDialog(
							mG01Constants.getContext(),
							mLayoutAdjusted,
							mG01Constants,
							mG01Constants.getHappyKidsHostName(),
							false,
							new LoginDialog.LoginDialogListener() {
								@Override
								public void onFinish()
								{
									finish();
								}

								@Override
								public void onStart(final LoginDialog dialog)
								{
									dialog.getActivity().runOnUiThread(
											new Runnable() {
												@Override
												public void run()
												{
													openRegistPageIfRetry();
												}
											}
										);
								}

								@Override
								public boolean isDebugFunctionAvailable()
								{
									return SplashActivity.this.isDebugFunctionAvailable();
								}

								@Override
								public void onDebugContinue()
								{
									startTopMenu();
								}
							}
						);
			loginDialog.show(getSupportFragmentManager(), null);
		}
	}

	@Override
	protected Certify getCertify()
	{
		// The certifier is given the same CertifyUrl host and mAccount that finishSplash uses, so
		// certification and the login check work on one account.
		final Certify certify
			= new HttpCertify(
						SplashActivity.this,
						mG01Constants.getUserAgentName(mG01Constants.getContext()),
						new CertifyUrl(
								mG01Constants.getContext(),
								mG01Constants.getHappyKidsHostName()
							),
						mAccount
					);
		return certify;
	}

	@Override
	protected int getSplashImage()
	{
		return R.drawable.splash;
	}

	@Override
	public void onCertifyStarted()
	{
		// The spinner ids here must match those in onCertified, or the spinner started here is
		// never stopped.
		startWebSpinner(
				R.id.id_web_spinner,
				R.id.id_splash_spinner_container
			);
	}

	@Override
	public void onCertified(final int certifyResult)
	{
		// The spinner stops before any branch runs, so it is hidden whether the result leads to
		// the menu or to a popup.
		stopWebSpinner(
				R.id.id_web_spinner,
				R.id.id_splash_spinner_container
			);

		// Result 1 goes straight to the top menu and result 2 shows the login popup. Any other
		// value, including unexpected codes, falls through to the error popup.
		if (certifyResult == 1) {
			SplashActivity.this.startTopMenu();

		} else if (certifyResult == 2) {

			final LoginDialog loginDialog
				= LoginDialog.createPopUpDialog(
							mG01Constants.getContext(),
							mLayoutAdjusted,
							mG01Constants,
							mG01Constants.getHappyKidsHostName(),
							true,
							new LoginDialog.LoginDialogListener() {
								@Override
								public void onFinish()
								{
									finish();
								}

								@Override
								public void onStart(final LoginDialog dialog)
								{
									dialog.getActivity().runOnUiThread(
											new Runnable() {
												@Override
												public void run()
												{
													openRegistPageIfRetry();
												}
											}
										);
								}

								@Override
								public boolean isDebugFunctionAvailable()
								{
									return SplashActivity.this.isDebugFunctionAvailable();
								}

								@Override
								public void onDebugContinue()
								{
									startTopMenu();
								}
							}
						);
			loginDialog.show(getSupportFragmentManager(), null);

		} else {
			/* エラーポップアップ表示 */
			final Runnable debugRunnable
				= isDebugFunctionAvailable()
					? new Runnable()
					{
						@Override
						public void run()
						{
							SplashActivity.this.startTopMenu();
						}
					}
					: null;
			final CertifyErrorDialog dialog
				= CertifyErrorDialog.createPopUpDialog(
							mLayoutAdjusted,
							debugRunnable
						);
			dialog.setCancelButton(
					R.drawable.btntypo_syuryo,
					new Runnable()
					{
						@Override
						public void run()
						{
							finish();
						}
					}
				);
			// Back press and outside taps are disabled, so the only ways out are the quit button,
			// which finishes the activity, or the debug path.
			dialog.setCancelable(false);
			dialog.show(getSupportFragmentManager(), null);
		}
	}
}
