/*
 * Drives the launch screen's account check and certification on top of G01SplashActivity. onCreate
 * creates one OpenIdAccount and, for ACTION_VIEW intents only, starts loading it from the intent.
 * finishSplash joins that load, then either continues through the base class when an account id
 * exists or shows a login dialog. getCertify passes the same account into HttpCertify, and
 * onCertified stops the spinner that onCertifyStarted started before it acts on the result.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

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

/**
 * スプラッシュ画面
 */
public class SplashActivity extends G01SplashActivity {

    /** アカウント情報 */
    protected OpenIdAccount mAccount;
    /**
     * Pending load from onCreate; it stays null unless the launch intent was ACTION_VIEW, and it
     * is cleared once joined.
     */
    protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext(),
                new SharedCollectionNoLoader(getApplicationContext(), 1, 8, -1),
                new SharedAsyncAudioLoader(getApplicationContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAccount = new OpenIdAccount(mG01Constants.getContext());
        mAccountLoadRequest = null;

        Intent intent = getIntent();
        String action = intent.getAction();
        // Only a view intent starts a load, handing loadAccount the intent, host name and user
        // agent; the returned request is kept so finishSplash can join it.
        if (Intent.ACTION_VIEW.equals(action)) {
            mAccountLoadRequest = mAccount.loadAccount(intent, mG01Constants.getHappyKidsHostName(), mG01Constants.getUserAgentName(mG01Constants.getContext()), null);
        }
    }

    @Override
    protected void finishSplash() {
        // The load started in onCreate is joined before the account id is read below, and the
        // field is then cleared so a later call does not join again.
        if (mAccountLoadRequest != null) {
            mAccountLoadRequest.joinLoadTask();
            mAccountLoadRequest = null;
        }

        // A non-null account id lets the base class finish the splash; otherwise the login dialog
        // is shown with its flag false, whereas the result-2 path in onCertified passes true.
        if (mAccount.getAccountId(new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName())) != null) {
            super.finishSplash();
        } else {
            LoginDialog appDialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(), false, new LoginDialog.LoginDialogListener() {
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
                public void onStart(final LoginDialog dialog) {
                    // openRegistPageIfRetry is posted to the UI thread of the dialog's host
                    // activity, whichever thread calls onStart.
                    dialog.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openRegistPageIfRetry();
                        }
                    });
                }
            });
            appDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    protected Certify getCertify() {
        return new HttpCertify(this, mG01Constants.getUserAgentName(mG01Constants.getContext()), new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName()), mAccount);
    }

    @Override
    protected int getSplashImage() {
        return R.drawable.splash;
    }

    @Override
    public void onCertifyStarted() {
        // Paired with stopWebSpinner in onCertified, which uses the same two view ids.
        startWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
    }

    @Override
    public void onCertified(int result) {
        stopWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);

        // Result 1 opens the top menu, 2 shows the login dialog with its flag true, and any other
        // value, e.g. 0, shows the error dialog.
        switch (result) {
        case 1:
            startTopMenu();
            break;
        case 2:
            LoginDialog lDialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants, mG01Constants.getHappyKidsHostName(), true, new LoginDialog.LoginDialogListener() {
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
                public void onStart(final LoginDialog dialog) {
                    dialog.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openRegistPageIfRetry();
                        }
                    });
                }
            });
            lDialog.show(getSupportFragmentManager(), null);
            break;
        default:
            Runnable runnable = null;
            // The runnable stays null unless debug functions are available, and in that case
            // CertifyErrorDialog does not switch to the layout with the ignore button.
            if (isDebugFunctionAvailable()) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        startTopMenu();
                    }
                };
            }
            CertifyErrorDialog sDialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, runnable);
            // The cancel button ends the activity, and setCancelable(false) keeps back presses and
            // outside taps from closing the dialog, so the user must press a button.
            sDialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            sDialog.setCancelable(false);
            sDialog.show(getSupportFragmentManager(), null);
            break;
        }
    }
}
