/*
 * Sets up this app's splash screen. It supplies its constants and starts an account load when
 * launched with a view intent. When the splash ends, it continues if an account id is found and
 * opens a login dialog if not. After certification, onCertified sends result 1 to the top menu,
 * result 2 to a login dialog, and any other value to an error popup whose cancel button finishes
 * the activity. The account created in onCreate is shared by finishSplash and getCertify, so
 * onCreate must run before either of them.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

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
	 * Account object created in onCreate. finishSplash reads the account id from it, and
	 * getCertify passes it into the certifier, so both see the same account.
	 */
	protected OpenIdAccount mAccount;
	/**
	 * Load started from a view intent. It is null when no load was started or after finishSplash
	 * has waited on it.
	 */
	protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;

	@Override
	protected HappyKidsConstants getConstantsInstance()
	{
		// Uses the Constants constructor that takes a collection loader and an audio loader. Here
		// these are a shared collection loader built with 1, 10, -1 and a shared async audio
		// loader.
		return new Constants(
			getApplicationContext(),
			new SharedCollectionNoLoader(getApplicationContext(), 1, 10, -1),	// no resources
			new SharedAsyncAudioLoader(getApplicationContext())
		);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mAccount = new OpenIdAccount(mG01Constants.getContext());
		mAccountLoadRequest = null;
		Intent intent = getIntent();
		// Only a view-action intent starts an account load. The intent is passed to loadAccount
		// together with the host name and the user agent, with null as the last argument.
		if (Intent.ACTION_VIEW.equals(intent.getAction()))
		{
			mAccountLoadRequest =
				mAccount.loadAccount(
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
		// Blocks until the load started in onCreate finishes, so that getAccountId below sees its
		// result. The field is then cleared so that a second call does not wait again.
		if (mAccountLoadRequest != null)
		{
			mAccountLoadRequest.joinLoadTask();
			mAccountLoadRequest = null;
		}
		// A non-null id lets the parent finish the splash. Null means no account is known, so a
		// login popup opens instead.
		String userId = mAccount.getAccountId(new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName()));
		if (userId != null)
		{
			super.finishSplash();
		}
		else
		{
			// Login popup opened with false as its fifth argument, unlike the one in onCertified
			// for result 2, which passes true.
			LoginDialog dialog = LoginDialog.createPopUpDialog(
					mG01Constants.getContext(),
					mLayoutAdjusted,
					mG01Constants,
					mG01Constants.getHappyKidsHostName(),
					false,
					new LoginDialog.LoginDialogListener()
					{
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

	    				@Override
	    				public void onFinish()
		    			{
	    					finish();
		    			}

						@Override
						public void onStart(final LoginDialog dialog)
						{
							// Posts openRegistPageIfRetry to the UI thread of the dialog's
							// activity, so the register page is opened there whichever thread
							// calls onStart.
							dialog.getActivity().runOnUiThread(new Runnable()
							{
								@Override
	    						public void run()
	    						{
	    							openRegistPageIfRetry();
	    						}
							});
						}
					}
			);
			dialog.show(getSupportFragmentManager(),null);
		}
	}

	@Override
	protected Certify getCertify()
	{
		// Certifier built from this activity, the user agent, a CertifyUrl for the host and the
		// shared account, so certification uses the account loaded in onCreate.
		return new HttpCertify(this, mG01Constants.getUserAgentName(mG01Constants.getContext()), new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName()), mAccount);
	}

	@Override
	protected int getSplashImage()
	{
		return R.drawable.splash;
	}

	@Override
	public void onCertifyStarted()
	{
		// The spinner stays up for the whole of certification; onCertified hides it before
		// choosing what to show.
		startWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
	}

	@Override
	public void onCertified(int result)
	{
		stopWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
		// Result 1 opens the top menu, result 2 opens the login popup (passing true), and any
		// other value, for example 0 or 3, shows the error popup.
		if (result == 1)
		{
			startTopMenu();
		}
		else if (result == 2)
		{
			LoginDialog dialog = LoginDialog.createPopUpDialog(
					mG01Constants.getContext(),
					mLayoutAdjusted,
					mG01Constants,
					mG01Constants.getHappyKidsHostName(),
					true,
					new LoginDialog.LoginDialogListener()
					{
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

	    				@Override
	    				public void onFinish()
		    			{
	    					finish();
		    			}

						@Override
						public void onStart(final LoginDialog dialog)
						{
							dialog.getActivity().runOnUiThread(new Runnable()
							{
								@Override
	    						public void run()
	    						{
	    							openRegistPageIfRetry();
	    						}
							});
						}
					}
			);
			dialog.show(getSupportFragmentManager(), null);
		}
		else
		{
			Runnable runnable = null;
			// The skip action exists only when debug functions are available. With null, the error
			// dialog keeps its default layout and has no ignore button.
			if (isDebugFunctionAvailable())
			{
				runnable = new Runnable()
				{
					@Override
					public void run()
					{
						startTopMenu();
					}
				};
			}
			CertifyErrorDialog dialog = CertifyErrorDialog.createPopUpDialog(
					mLayoutAdjusted,
					runnable
			);
			// the cancel button ends the app
			dialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable()
			{
				@Override
				public void run()
				{
					finish();
				}
			});
			// Back presses and outside taps cannot dismiss this popup.
			dialog.setCancelable(false);
			dialog.show(getSupportFragmentManager(), null);
		}
	}
}
