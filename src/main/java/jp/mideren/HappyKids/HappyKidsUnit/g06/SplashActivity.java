/*
 * Splash screen that supplies this app's constants, account and certification to
 * G01SplashActivity, then routes the user once the splash ends or certification reports a status.
 * onCreate creates the OpenIdAccount and, for an ACTION_VIEW launch, starts loading the account
 * from the intent. finishSplash waits for that load and then either continues through
 * super.finishSplash or shows a login dialog when no account id is found. getCertify hands the
 * same mAccount to HttpCertify, so certification sees whatever the intent load stored.
 * onCertifyStarted and onCertified show and hide a spinner and choose the next screen from the
 * status.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import android.content.Intent;
import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.HappyKids.HappyKidsUnit.g07.CertifyErrorDialog;
import jp.mideren.HappyKids.HappyKidsUnit.g07.CertifyUrl;
import jp.mideren.kids.happykids02.framework.G01SplashActivity;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.account.dialog.LoginDialog;
import jp.mideren.kids.libs.certify.Certify;
import jp.mideren.kids.libs.http.certify.HttpCertify;
import jp.mideren.kids.zukan.libs.sharedloader.SharedAsyncAudioLoader;
import jp.mideren.kids.zukan.libs.sharedloader.SharedCollectionNoLoader;

/**
 * アプリケーションの最初に起動するスプラッシュ画面を表示するActivity
 *
 */
public class SplashActivity extends G01SplashActivity {

    /**
     * Created in onCreate and read by finishSplash and getCertify, so both depend on onCreate
     * having run first.
     */
    protected OpenIdAccount mAccount;
    /**
     * Non-null only while an account load started from a VIEW intent has not yet been joined;
     * finishSplash clears it after waiting so the join happens at most once.
     */
    protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;

    @Override
    protected HappyKidsConstants getConstantsInstance()
    {
        // The collection loader and the audio loader both use the application context and are
        // handed to Constants together with it.
        SharedCollectionNoLoader collectionLoader = new SharedCollectionNoLoader(
            this.getApplicationContext(),
            1,
            6,
            -1);
        SharedAsyncAudioLoader audioLoader = new SharedAsyncAudioLoader(this.getApplicationContext());
        return new Constants(this.getApplicationContext(), collectionLoader, audioLoader);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the intent check so mAccount is non-null on every launch path, not just the
        // VIEW path.
        mAccount = new OpenIdAccount(mG01Constants.getContext());
        mAccountLoadRequest = null;

        Intent intent = this.getIntent();
        // Only an ACTION_VIEW launch starts an account load from the intent data; any other launch
        // leaves the request null, and finishSplash then skips the join.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            mAccountLoadRequest = mAccount.loadAccount(
                intent,
                mG01Constants.getHappyKidsHostName(),
                mG01Constants.getUserAgentName(mG01Constants.getContext()),
                null);
        }
    }

    @Override
    protected void finishSplash()
    {
        if (mAccountLoadRequest != null) {
            // Blocks until the load started in onCreate completes, so getAccountId below reads the
            // loaded result instead of racing it.
            mAccountLoadRequest.joinLoadTask();
            mAccountLoadRequest = null;
        }
        String accountId = mAccount.getAccountId(
            new CertifyUrl(
                mG01Constants.getContext(),
                mG01Constants.getHappyKidsHostName()));

        // A non-null id lets the base splash flow continue; a null id stops it here and opens the
        // login dialog, which passes false where onCertified passes true.
        if (accountId != null) {
            super.finishSplash();
        } else {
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
                        SplashActivity.this.startTopMenu();
                    }
                    @Override
                    public void onFinish() {
                        SplashActivity.this.finish();
                    }
                    @Override
                    public void onStart(LoginDialog dialog) {

                        // openRegistPageIfRetry is posted to the dialog's activity UI thread
                        // rather than run directly inside the callback.
                        dialog.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                openRegistPageIfRetry();
                            }
                        });
                    }
                }
            );
            dialog.show(this.getSupportFragmentManager(), null);
        }
    }

    @Override
    protected Certify getCertify()
    {
        // Passing the shared mAccount ties certification to the account state that onCreate and
        // finishSplash prepared.
        return new HttpCertify(this,
            mG01Constants.getUserAgentName(mG01Constants.getContext()),
            new CertifyUrl(
                mG01Constants.getContext(),
                mG01Constants.getHappyKidsHostName()),
            mAccount);
    }

    @Override
    protected int getSplashImage()
    {
        return R.drawable.splash;
    }

    @Override
    public void onCertifyStarted() {
        // Paired with stopWebSpinner in onCertified, which uses the same two view ids.
        this.startWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
    }

    @Override
    public void onCertified(int status) {
        this.stopWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);

        // Status 1 goes straight to the top menu, status 2 opens the login dialog, and any other
        // value falls through to the error dialog; for example, a status of 0 shows
        // CertifyErrorDialog.
        if (status == 1) {
            this.startTopMenu();
        } else if (status == 2) {
            // Same listener behaviour as in finishSplash; the only difference is the true flag.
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
                        SplashActivity.this.startTopMenu();
                    }
                    @Override
                    public void onFinish() {
                        SplashActivity.this.finish();
                    }
                    @Override
                    public void onStart(LoginDialog dialog) {

                        dialog.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                openRegistPageIfRetry();
                            }
                        });
                    }
                }
            );
            dialog.show(this.getSupportFragmentManager(), null);
        } else {
            // Left null unless debug functions are available; a null runnable makes
            // CertifyErrorDialog keep its default layout without the ignore button that jumps to
            // the top menu.
            Runnable debugRunnable = null;
            if (this.isDebugFunctionAvailable()) {
                debugRunnable = new Runnable() {
                    @Override
                    public void run() {
                        SplashActivity.this.startTopMenu();
                    }
                };
            }
            CertifyErrorDialog dialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, debugRunnable);
            dialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {
                @Override
                public void run() {
                    SplashActivity.this.finish();
                }
            });
            // Not cancelable, so back or outside taps cannot close it; the user must pick a
            // button, and the cancel button finishes this activity.
            dialog.setCancelable(false);
            dialog.show(this.getSupportFragmentManager(), null);
        }
    }
}
