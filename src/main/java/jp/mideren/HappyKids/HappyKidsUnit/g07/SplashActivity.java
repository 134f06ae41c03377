/*
 * Splash screen that does not move on until an account id exists. onCreate starts an account load
 * only when the activity was opened by an ACTION_VIEW intent. finishSplash waits for that load,
 * then either continues the inherited flow or shows a login dialog. Certification runs through
 * HttpCertify with the same account and reports to onCertified. Result 1 opens the top menu, 2
 * shows the login dialog again with its flag set to true, and any other result shows an error
 * dialog. That dialog can only quit, or continue when debug functions are available.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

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
     * Created in onCreate and shared by finishSplash and getCertify, so the id check and
     * certification both use the same account object.
     */
    protected OpenIdAccount mAccount;
    /**
     * Non-null only while a VIEW-intent account load is pending. It is cleared after joining so a
     * later finishSplash does not wait on it again.
     */
    protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        // Unlike the other screens, loads the collection with SharedCollectionNoLoader (arguments
        // 1, 7, -1) and uses asynchronous audio loading.
        return new Constants(getApplicationContext(),
                new SharedCollectionNoLoader(getApplicationContext(), 1, 7, -1),
                new SharedAsyncAudioLoader(getApplicationContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAccount = new OpenIdAccount(mG01Constants.getContext());
        // VIEWインテントで起動された場合はアカウントを読み込む
        mAccountLoadRequest = null;
        final Intent intent = getIntent();
        // Calling equals on the constant keeps this check safe when the intent has no action.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            mAccountLoadRequest = mAccount.loadAccount(intent, mG01Constants.getHappyKidsHostName(), mG01Constants.getUserAgentName(mG01Constants.getContext()), null);
        }
    }

    @Override
    protected void finishSplash() {
        if (mAccountLoadRequest != null) {
            // Blocks until the account load finishes, so the account id check below sees the
            // loaded account.
            mAccountLoadRequest.joinLoadTask();
            mAccountLoadRequest = null;
        }

        // A null account id means no login. In that case the login dialog is shown instead of
        // continuing, and its fifth argument is false here.
        if (mAccount.getAccountId(new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName())) != null) {
            super.finishSplash();
        } else {
            // ログインしていないときはログインダイアログ表示
            final LoginDialog dialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(),
                    false, new LoginDialog.LoginDialogListener() {

                        // Listener rules: debug continue goes straight to the top menu, onFinish
                        // closes the splash, and onStart posts openRegistPageIfRetry to the UI
                        // thread.
                        public boolean isDebugFunctionAvailable() {
                            return SplashActivity.this.isDebugFunctionAvailable();
                        }

                        public void onDebugContinue() {
                            startTopMenu();
                        }

                        public void onFinish() {
                            SplashActivity.this.finish();
                        }

                        public void onStart(LoginDialog dialog) {
                            dialog.getActivity().runOnUiThread(new Runnable() {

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
        // Certifies with the app user agent, a CertifyUrl for the same host name, and the shared
        // mAccount.
        return new HttpCertify(this, mG01Constants.getUserAgentName(mG01Constants.getContext()), new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName()), mAccount);
    }

    @Override
    protected int getSplashImage() {
        return R.drawable.splash;
    }

    @Override
    public void onCertifyStarted() {
        // The spinner ids must match those passed to stopWebSpinner in onCertified.
        startWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
    }

    @Override
    public void onCertified(int result) {
        stopWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);

        switch (result) {
        // Result 1 goes straight to the top menu.
        case 1:
            startTopMenu();
            break;

        // Same login dialog as in finishSplash, except the fifth argument to createPopUpDialog is
        // true instead of false.
        case 2:
            // ログインダイアログ表示
            final LoginDialog dialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(),
                    true, new LoginDialog.LoginDialogListener() {

                        public boolean isDebugFunctionAvailable() {
                            return SplashActivity.this.isDebugFunctionAvailable();
                        }

                        public void onDebugContinue() {
                            startTopMenu();
                        }

                        public void onFinish() {
                            SplashActivity.this.finish();
                        }

                        public void onStart(LoginDialog dialog) {
                            dialog.getActivity().runOnUiThread(new Runnable() {

                                public void run() {
                                    openRegistPageIfRetry();
                                }
                            });
                        }
                    });
            dialog.show(getSupportFragmentManager(), null);
            break;

        default:
            // ダイアログ呼び出し
            Runnable runnable = null;
            // The continue action exists only when debug functions are available. Otherwise null
            // is passed and the dialog gets no continue action.
            if (isDebugFunctionAvailable()) {
                runnable = new Runnable() {

                    public void run() {
                        startTopMenu();
                    }
                };
            }
            final CertifyErrorDialog errorDialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, runnable);
            errorDialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {

                public void run() {
                    SplashActivity.this.finish();
                }
            });
            // Not cancelable, so back or an outside touch cannot dismiss it. The quit button is
            // the only way out unless the debug continue action was supplied.
            errorDialog.setCancelable(false);
            errorDialog.show(getSupportFragmentManager(), null);
            break;
        }
    }
}
