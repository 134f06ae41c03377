/*
 * Adds account handling and certification to the inherited splash flow. onCreate starts an account
 * load only for a view intent; finishSplash joins that load, then continues the superclass flow
 * when an account id exists or shows a login dialog. onCertified sends status 1 to the top menu,
 * status 2 to a login dialog and any other status to a non-cancelable error dialog whose close
 * button finishes the activity.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import android.content.Intent;
import android.os.Bundle;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids02.framework.G01SplashActivity;
import jp.mideren.kids.happykids02.framework.record.ChampionData;
import jp.mideren.kids.happykids02.framework.record.DatabaseHelper;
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
     * Built in onCreate and shared by the account load, the account id check and getCertify.
     */
    protected OpenIdAccount mAccount;
    /**
     * Non-null only between an onCreate that received a view intent and the first finishSplash
     * that joins it.
     */
    protected HappyKidsAccount.AccountLoadRequest mAccountLoadRequest;

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        // Unlike the context-only screens, also supplies a collection loader and an audio loader;
        // the loader's numeric arguments are passed as they stand.
        return new Constants(getApplicationContext(), new SharedCollectionNoLoader(getApplicationContext(), 1, 1, -1), new SharedAsyncAudioLoader(getApplicationContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount = new OpenIdAccount(mG01Constants.getContext());
        mAccountLoadRequest = null;
        Intent intent = getIntent();
        // Other launches leave the request null and go straight to the account id check in
        // finishSplash.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            mAccountLoadRequest = mAccount.loadAccount(intent, mG01Constants.getHappyKidsHostName(),
                    mG01Constants.getUserAgentName(mG01Constants.getContext()), null);
        }
    }

    @Override
    protected void finishSplash() {
        if (mAccountLoadRequest != null) {
            // Joined and cleared once, before the id check, so the check runs after any account
            // load started in onCreate.
            mAccountLoadRequest.joinLoadTask();
            mAccountLoadRequest = null;
        }
        // The present flag is false here, while getCertify reads it from the database; a non-null
        // id lets the superclass finish the splash.
        if (mAccount.getAccountId(new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName(), false)) != null) {
            super.finishSplash();
        } else {
            LoginDialog dialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants,
                    mG01Constants.getHappyKidsHostName(), false, new LoginDialog.LoginDialogListener() {
                        @Override
                        public void onStart(LoginDialog dialog) {
                            // runOnUiThread runs the task at once when already on the UI thread
                            // and queues it otherwise.
                            dialog.getActivity().runOnUiThread(new Runnable() {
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
                            return SplashActivity.this.isDebugFunctionAvailable();
                        }
                        @Override
                        public void onDebugContinue() {
                            // The debug path skips both the account check and certification and
                            // opens the top menu directly.
                            startTopMenu();
                        }
                    });
            dialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    protected Certify getCertify() {
        // The helper is opened only to read the present status and closed before the certifier is
        // built, so no database handle outlives this call.
        DatabaseHelper.OpenHelper helper = new DatabaseHelper.OpenHelper(mG01Constants.getContext());
        boolean present = ChampionData.getPresentStatus(mG01Constants, helper);
        helper.close();
        // Passes the shared mAccount rather than a new account, unlike ResultActivity.
        return new HttpCertify(this, mG01Constants.getUserAgentName(mG01Constants.getContext()),
                new CertifyUrl(mG01Constants.getContext(), mG01Constants.getHappyKidsHostName(), present), mAccount);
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
    public void onCertified(int status) {
        // The spinner stops for every status before the result is routed.
        stopWebSpinner(R.id.id_web_spinner, R.id.id_splash_spinner_container);
        if (status == 1) {
            startTopMenu();
        } else if (status == 2) {
            // Same listener as in finishSplash, but with the true flag; debug continue again opens
            // the top menu.
            LoginDialog dialog = LoginDialog.createPopUpDialog(mG01Constants.getContext(), mLayoutAdjusted, mG01Constants,
                    mG01Constants.getHappyKidsHostName(), true, new LoginDialog.LoginDialogListener() {
                        @Override
                        public void onStart(final LoginDialog dialog) {
                            dialog.getActivity().runOnUiThread(new Runnable() {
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
                            return SplashActivity.this.isDebugFunctionAvailable();
                        }
                        @Override
                        public void onDebugContinue() {
                            startTopMenu();
                        }
                    });
            dialog.show(getSupportFragmentManager(), null);
        } else {
            // Null unless debug functions are available, in which case it opens the top menu.
            Runnable debugRunnable = null;
            if (isDebugFunctionAvailable()) {
                debugRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startTopMenu();
                    }
                };
            }
            CertifyErrorDialog dialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, debugRunnable);
            // The close button finishes the activity, and the dialog is made non-cancelable just
            // below, so it is left only through its buttons.
            dialog.setCancelButton(R.drawable.btntypo_syuryo, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), null);
        }
    }
}
