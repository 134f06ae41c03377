/*
 * Runs the sign-in part of the splash screen. onCreate builds an OpenIdAccount and, only for a
 * VIEW launch, starts loading account data from the intent. finishSplash waits for that load, then
 * continues the base splash flow when an account ID can be read, or shows a login dialog.
 * getCertify builds an HttpCertify on the same account, and onCertifyStarted and onCertified show
 * and hide the web spinner and pick the next screen from the result code.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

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

	protected OpenIdAccount mAccount;
	/**
	 * Pending account load started in onCreate; null when none was started or once finishSplash
	 * has joined it.
	 */
	protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants( this.getApplicationContext(), new SharedCollectionNoLoader( this.getApplicationContext(), 1, 4, -1 ), new SharedAsyncAudioLoader( this.getApplicationContext() ) );
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 認証用アカウント情報を作成
		mAccount = new OpenIdAccount( mG01Constants.getContext() );
		mAccountLoadRequest = null;

		// VIEWインテントで起動された場合はアカウント情報の読み込み作業を開始しておく
		Intent intent = getIntent();
		// Only a VIEW intent has account data loaded; any other launch leaves the request null, so
		// finishSplash does not wait.
		if( Intent.ACTION_VIEW.equals(intent.getAction()) ){
			mAccountLoadRequest = mAccount.loadAccount(	intent,
					mG01Constants.getHappyKidsHostName(),
					mG01Constants.getUserAgentName(mG01Constants.getContext()), null );
		}
	}

	@Override
	protected void finishSplash() {
		// 終了時に前回のアカウント読み込み作業が終わっているかを確認し、終わっていなければ終わるのを待つ
		if(mAccountLoadRequest!=null){
			// アカウント読み込み作業の終了を待つ
			mAccountLoadRequest.joinLoadTask();
			// Cleared after joining so a later finishSplash call does not wait on the same request
			// again.
			mAccountLoadRequest = null;
		}

		// The account ID is looked up for the certify URL of the host; a null ID means login is
		// needed, so the dialog below is shown instead of the base flow.
		if (mAccount.getAccountId(new CertifyUrl(
				mG01Constants.getContext(), mG01Constants.getHappyKidsHostName() ))
				!= null) {
			super.finishSplash();
		} else {

			// アカウントIDが取得できないので、ログインするようダイアログを出すようにする
            LoginDialog dialog = LoginDialog.createPopUpDialog(
                    		mG01Constants.getContext(),
                    		mLayoutAdjusted,
							mG01Constants,
							mG01Constants.getHappyKidsHostName(),
                    		false,
                    		new LoginDialog.LoginDialogListener() {
								@Override
								public boolean isDebugFunctionAvailable() {
									return SplashActivity.this.isDebugFunctionAvailable();
								}

								@Override
								public void onDebugContinue() {
									// The debug path skips login and goes straight to the top
									// menu.
									startTopMenu();
								}

								@Override
								public void onFinish() {
                                    // Closing the login dialog ends this activity.
                                    finish();
                                }

                                @Override
								public void onStart(LoginDialog dialog) {
									// openRegistPageIfRetry is posted to the UI thread of the
									// dialog's activity, so it runs there whichever thread calls
									// onStart.
									dialog.getActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											openRegistPageIfRetry();
										}
									});
								}
							});
            dialog.show(getSupportFragmentManager(), null);
		}
	}

	@Override
	protected Certify getCertify() {
		// A new HttpCertify and CertifyUrl are built on each call, both sharing mAccount, so
		// certification uses the account state loaded in onCreate and finishSplash.
		return new HttpCertify(
        		SplashActivity.this,
        		mG01Constants.getUserAgentName(mG01Constants.getContext()),
        		new CertifyUrl(
        				mG01Constants.getContext(),
        				mG01Constants.getHappyKidsHostName()),
        		mAccount);
	}

	@Override
	protected int getSplashImage() {
		return R.drawable.splash;
	}

    @Override
	public void onCertifyStarted() {
		// 通信中スピナー表示
		startWebSpinner( R.id.id_web_spinner, R.id.id_splash_spinner_container );
    }

	@Override
	public void onCertified(int cerifiedResultCode) {

		// 通信中スピナー非表示
		stopWebSpinner( R.id.id_web_spinner, R.id.id_splash_spinner_container );

        // 認証結果に応じた初期遷移処理の呼び出し
		switch (cerifiedResultCode) {
		// Result code 1 goes straight to the top menu.
		case 1:
            // 認証成功。トップメニューを開始
			startTopMenu();
			break;

		// Result code 2 shows the same login dialog as finishSplash with the same listener,
		// differing only in passing true instead of false as the fifth argument.
		case 2:
            // 現在設定されているアカウント情報で認証をしたが失敗した。
            // 改めてログインするようダイアログを出すようにする
            LoginDialog dialog = LoginDialog.createPopUpDialog(
                    		mG01Constants.getContext(),
                    		mLayoutAdjusted,
							mG01Constants,
							mG01Constants.getHappyKidsHostName(),
                    		true,
                    		new LoginDialog.LoginDialogListener() {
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
								public void onStart(LoginDialog dialog) {
									dialog.getActivity().runOnUiThread(new Runnable() {
										@Override
										public void run() {
											openRegistPageIfRetry();
										}
									});
								}
							});
            dialog.show(getSupportFragmentManager(), null);
			break;

		// Any other code, such as 0 or a negative value, ends up here.
		default:
			// 認証に失敗した。アプリを終了するようメッセージを出す
			Runnable otherOnClick = null;
			// Only when debug functions are available does the error dialog get an extra action
			// that continues to the top menu; otherwise otherOnClick stays null.
			if( isDebugFunctionAvailable() ){
				otherOnClick = new Runnable() {
					@Override
					public void run() {
						startTopMenu();
					}
				};
			}
			CertifyErrorDialog certifyErrorDialog = CertifyErrorDialog.createPopUpDialog(
					mLayoutAdjusted, otherOnClick );

			certifyErrorDialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});

			// Not cancelable, so the back key and outside taps cannot dismiss it; the quit button
			// finishes the activity.
			certifyErrorDialog.setCancelable(false);
			certifyErrorDialog.show(getSupportFragmentManager(), null);
			break;
		}
	}

}
