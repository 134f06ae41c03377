/*
 * Startup splash screen that runs account recovery, an app version check, certification and a
 * notification prompt before handing off to the base top menu. onCreate creates the shared
 * OpenIdAccount and, for an ACTION_VIEW launch intent, starts loading the account from that
 * intent. When the splash finishes, the version check runs first. oauthCheck then waits for that
 * load and either continues with the base finishSplash or asks the user to log in. Continuing
 * paths lead to startTopMenu or the base finishSplash, while each dialog's exit path calls
 * finish().
 */
package jp.mideren.HappyKids.HappyKidsUnit;

import android.content.Intent;
import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.unit.AppVersionUpDialog;
import jp.mideren.kids.happykids01.framework.Z01SplashActivity;
import jp.mideren.kids.happykids_unit.framework.UnitSplashActivity;
import jp.mideren.kids.happykids_unit.framework.dialog.UnsupportedDialog;
import jp.mideren.kids.happykids_unit.framework.http.AppVersionCheck;
import jp.mideren.kids.happykids_unit.framework.http.AppVersionCheckRequest;
import jp.mideren.kids.happykids_unit.framework.http.AppVersionCheckWebUrl;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.account.dialog.LoginDialog;
import jp.mideren.kids.libs.account.weburl.WebUrlLoadAccount;
import jp.mideren.kids.libs.certify.Certify;
import jp.mideren.kids.libs.http.certify.HttpCertify;
import jp.mideren.kids.libs.http.service.HappyKidsNotifySettings;
import jp.mideren.kids.libs.provider.ProviderTools;
import jp.mideren.kids.zukan.libs.ZukanApplication;

public class UnitHappyKidsActivity extends UnitSplashActivity {

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext(), 15, -1, -1);
	}
	
	@Override
	protected Certify getCertify() {
		// Builds the certifier from the user agent name, a CertifyUrl for the HappyKids host and
		// mAccount, so it relies on onCreate having assigned mAccount.
		return new HttpCertify(this, mZ01Constants.getUserAgentName(mZ01Constants.getContext()), new CertifyUrl(mZ01Constants.getContext(), mZ01Constants.getHappyKidsHostName()), mAccount);
	}
	
	@Override
	protected int getSplashImage() {
    	return R.drawable.logo_p_zukan;
	}

	/**
	 * Shared by getCertify, getAppVersionCheck and oauthCheck; created in onCreate after
	 * super.onCreate.
	 */
	protected OpenIdAccount mAccount;
	/**
	 * Pending account load started in onCreate; null when none was started or after oauthCheck has
	 * joined it.
	 */
	protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAccount = new OpenIdAccount(mZ01Constants.getContext());
		
		// OpenIDの復帰処理を行う 
		mAccountLoadRequest = null;
		Intent intent = getIntent();
		String action = intent.getAction();
		// Only an ACTION_VIEW launch starts a load; for any other action the request stays null
		// and oauthCheck skips the wait.
		if(Intent.ACTION_VIEW.equals(action)){
			mAccountLoadRequest = mAccount.loadAccount(intent, mZ01Constants.getHappyKidsHostName(), mZ01Constants.getUserAgentName(mZ01Constants.getContext()), null);
		}	
	}
	
	@Override
	protected void finishSplash() {
		// 起動前にアプリ最新バージョンチェックを行う
		startAppVersionCheck();
	}
	
	@Override
	protected void startTopMenu() {

		
		// お知らせ通知確認
		if(ProviderTools.hasMainProviderService(this)){
			
			final HappyKidsNotifySettings settings = new HappyKidsNotifySettings(getApplicationContext());

			// Until the prompt has been answered, it is shown instead of the top menu, and the
			// return below defers the menu until the user picks an answer.
			if(!settings.getNotifyConfirmed()) {
				
				Z01SplashActivity.NotifyConfirmDialog dialog = Z01SplashActivity.NotifyConfirmDialog.createPopUpDialog(mLayoutAdjusted, new Z01SplashActivity.NotifyConfirmListener() {
					@Override
					public void onClick(boolean notifyOn) {
						if(notifyOn) {
							((ZukanApplication)getApplication()).sendScreenView("お知らせ通知", 5, "ＯＮ");
						} else {
							((ZukanApplication)getApplication()).sendScreenView("お知らせ通知", 5, "ＯＦＦ");
						}
						// Records that the prompt was answered and stores the choice before
						// re-entering startTopMenu, which checks getNotifyConfirmed again.
						settings.setNotifyConfirmed();
						settings.setNotifySettings(notifyOn);
						startTopMenu();
					}
				});
				dialog.show(getSupportFragmentManager(), null);
				return;
			}
		}
		// アラームセット(１秒後)
		NotifyService.scheduledWakeup(this, 1000L);
		
		super.startTopMenu();
	}
	
	@Override
	public void onCertifyStarted() {
    	startWebSpinner(R.id.id_splash_web_spinner, R.id.id_splash_spinner_container);
	}

	@Override
	public void onCertified(int result) {
    	// Stops the spinner started in onCertifyStarted before any branch, so it is gone before
    	// whichever dialog or screen follows.
    	stopWebSpinner(R.id.id_splash_web_spinner, R.id.id_splash_spinner_container);

    	// Result 1 opens the top menu, 2 shows the login dialog with its flag set to true, and any
    	// other value shows the error dialog.
    	if (result == 1) {
    		startTopMenu();
    	} else if  (result == 2) {
			LoginDialog dialog = LoginDialog.createPopUpDialog(mZ01Constants.getContext(), mLayoutAdjusted, mZ01Constants, mZ01Constants.getHappyKidsHostName(), true, new LoginDialog.LoginDialogListener() {
				@Override
				public void onStart(LoginDialog loginDialog) {
					
					// Posts openRegistPageIfRetry to the UI thread of the dialog's activity.
					loginDialog.getActivity().runOnUiThread(new Runnable() {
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
					return UnitHappyKidsActivity.this.isDebugFunctionAvailable();
				}
				@Override
				public void onDebugContinue() {
					startTopMenu();
				}
			});
			dialog.show(getSupportFragmentManager(), null);
    	} else {
			// Debug continuation is offered only when isDebugFunctionAvailable() is true;
			// otherwise null is passed to the dialog.
			Runnable debugRunnable = null;
			if(isDebugFunctionAvailable()) {
				debugRunnable = new Runnable() {
					@Override
					public void run() {
						startTopMenu();
					}};
			}
			final CertifyErrorDialog errDialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, debugRunnable);
			errDialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {
				@Override
				public void run() {
					UnitHappyKidsActivity.this.finish();
				}});
			// Back presses and outside taps cannot dismiss it, which leaves the cancel button,
			// which finishes the activity, and the optional debug runnable.
			errDialog.setCancelable(false);
			errDialog.show(getSupportFragmentManager(), null);
    	}
    	
	}


	@Override
	protected void showVersionUpDialog(String jumpUrl) {
		
		AppVersionUpDialog dialog = AppVersionUpDialog.createPopUpDialog(mZ01Constants.getContext(), mLayoutAdjusted, mZ01Constants, mZ01Constants.getHappyKidsHostName(), true, new AppVersionUpDialog.AppVersionUpDialogListener() {
			@Override
			public void onStart(AppVersionUpDialog AppVersionUpDialog) {
				
			}
			@Override
			public void onFinish() {
				finish();
			}
			@Override
			public boolean isDebugFunctionAvailable() {
				return UnitHappyKidsActivity.this.isDebugFunctionAvailable();
			}
			@Override
			public void onDebugContinue() {
				startTopMenu();
			}
		}, jumpUrl);
		dialog.show(getSupportFragmentManager(), null);
		
	}

	@Override
	protected void showVersionCheckErrorDialog() {
		Runnable debugRunnable = null;
		if(isDebugFunctionAvailable()) {
			debugRunnable = new Runnable() {
				@Override
				public void run() {
					startTopMenu();
				}};
		}
		final CertifyErrorDialog errDialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, debugRunnable);
		errDialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {
			@Override
			public void run() {
				UnitHappyKidsActivity.this.finish();
			}});
		errDialog.setCancelable(false);
		errDialog.show(getSupportFragmentManager(), null);		
	}

	@Override
	protected void showCertifyErrorDialog() {
		Runnable debugRunnable = null;
		if(isDebugFunctionAvailable()) {
			debugRunnable = new Runnable() {
				@Override
				public void run() {
					startTopMenu();
				}};
		}
		final CertifyErrorDialog errDialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, debugRunnable);
		errDialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {
			@Override
			public void run() {
				UnitHappyKidsActivity.this.finish();
			}});
		errDialog.setCancelable(false);
		errDialog.show(getSupportFragmentManager(), null);
	}

	@Override
	protected void showUnsupportedDialog() {

		UnsupportedDialog dialog = UnsupportedDialog.createPopUpDialog(mZ01Constants.getContext(), mLayoutAdjusted, mZ01Constants, new UnsupportedDialog.UnsupportedDialogListener() {
			@Override
			public void onStart(UnsupportedDialog appUnsupportedDialog) {
				
			}
			@Override
			public void onFinish() {
				finish();
			}
			@Override
			public boolean isDebugFunctionAvailable() {
				return UnitHappyKidsActivity.this.isDebugFunctionAvailable();
			}
			@Override
			public void onDebugContinue() {
				startTopMenu();
			}
		
		});
		dialog.show(getSupportFragmentManager(), null);
		
	}
	
	@Override
	protected AppVersionCheck getAppVersionCheck() {
		// Built like getCertify, from the user agent, a host-based URL and mAccount.
		return new AppVersionCheckRequest(this, mZ01Constants.getUserAgentName(mZ01Constants.getContext()), new AppVersionCheckWebUrl(mZ01Constants.getContext(), mZ01Constants.getHappyKidsHostName()), mAccount);
	}
	@Override
	protected void startAppVersionCheck() {
		
		// A new check object is built on each call, and doVersionCheck receives this activity.
		AppVersionCheck verCheck = getAppVersionCheck();
		verCheck.doVersionCheck(this);
	}
	
	
	@Override
	protected void oauthCheck() {
		// OpenIDの復帰処理待ちを行う
		if(mAccountLoadRequest!=null){
			// Joining first lets getAccountId see the result of the load from onCreate; clearing
			// the field keeps later calls from joining again.
			mAccountLoadRequest.joinLoadTask();
			mAccountLoadRequest = null;
		}

		// アカウントIDが取得できなければログインダイアログを表示する
		if(mAccount.getAccountId(new WebUrlLoadAccount(mZ01Constants.getContext(), mZ01Constants.getHappyKidsHostName(), "")) != null) {
			super.finishSplash();
		} else {
			LoginDialog dialog = LoginDialog.createPopUpDialog(mZ01Constants.getContext(), mLayoutAdjusted, mZ01Constants, mZ01Constants.getHappyKidsHostName(), false, new LoginDialog.LoginDialogListener() {
				@Override
				public void onStart(LoginDialog loginDialog) {
					
					loginDialog.getActivity().runOnUiThread(new Runnable() {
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
					return UnitHappyKidsActivity.this.isDebugFunctionAvailable();
				}
				@Override
				public void onDebugContinue() {
					startTopMenu();
				}
			});
			dialog.show(getSupportFragmentManager(), null);
		}
	}
}
