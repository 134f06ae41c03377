/*
 * Puts a certification step in front of the inherited button-3 challenge action. A tap certifies
 * with this activity as listener, and the spinner runs between onCertifyStarted and onCertified.
 * Status 1 runs the superclass action, status 2 opens a login dialog and any other status an error
 * dialog, with debug paths to the superclass action when debug functions are available.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids02.framework.G01ResultActivity;
import jp.mideren.kids.happykids02.framework.record.ChampionData;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.account.OpenIdAccount;
import jp.mideren.kids.libs.account.dialog.LoginDialog;
import jp.mideren.kids.libs.certify.Certify;
import jp.mideren.kids.libs.http.certify.HttpCertify;

public class ResultActivity extends G01ResultActivity implements Certify.CertifyListener {
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }

    @Override
    protected void doButton3ActionChallenge() {
        // Taps are ignored while mButton3Enable is false.
        if (mButton3Enable) {
            boolean present = ChampionData.getPresentStatus(mG01Constants, mOpenHelper);
            HttpCertify certify = new HttpCertify(this, mG01Constants.getUserAgentName(this),
                    new CertifyUrl(this, mG01Constants.getHappyKidsHostName(), present),
                    new OpenIdAccount(mG01Constants.getContext()));
            certify.doCertify(this);
            // Disabled while certification runs so a second tap cannot start another one;
            // onCertified enables it again.
            findViewById(R.id.id_result_button_3).setEnabled(false);
        }
    }

    /**
     * Lets the anonymous listener and runnable reach the superclass action directly, skipping the
     * certification override above.
     */
    protected void doButton3ActionChallengeSuper() {
        super.doButton3ActionChallenge();
    }

    @Override
    public void onCertifyStarted() {
        startWebSpinner(R.id.id_web_spinner, R.id.id_result_spinner_container);
    }

    @Override
    public void onCertified(int status) {
        stopWebSpinner(R.id.id_web_spinner, R.id.id_result_spinner_container);
        // Re-enabled on every status, before the branch, so the button works again even after a
        // login or error dialog.
        findViewById(R.id.id_result_button_3).setEnabled(true);
        if (status == 1) {
            super.doButton3ActionChallenge();
        } else if (status == 2) {
            // The true flag is passed through as is; onFinish closes this activity, and the debug
            // continue path runs the superclass action without certifying.
            LoginDialog dialog = LoginDialog.createPopUpDialog(getApplicationContext(), mLayoutAdjusted, mG01Constants,
                    mG01Constants.getHappyKidsHostName(), true, new LoginDialog.LoginDialogListener() {
                        @Override
                        public void onStart(final LoginDialog dialog) {
                        }

                        @Override
                        public void onFinish() {
                            finish();
                        }

                        @Override
                        public boolean isDebugFunctionAvailable() {
                            return ResultActivity.this.isDebugFunctionAvailable();
                        }

                        @Override
                        public void onDebugContinue() {
                            doButton3ActionChallengeSuper();
                        }
                    });
            dialog.show(getSupportFragmentManager(), null);
        } else {
            // Stays null unless debug functions are available; then it runs the superclass action.
            Runnable debugRunnable = null;
            if (isDebugFunctionAvailable()) {
                debugRunnable = new Runnable() {
                    @Override
                    public void run() {
                        doButton3ActionChallengeSuper();
                    }
                };
            }
            CertifyErrorDialog dialog = CertifyErrorDialog.createPopUpDialog(mLayoutAdjusted, debugRunnable);
            // The close button is given no action here.
            dialog.setCancelButton(R.drawable.btntypo_tojiru, null);
            dialog.show(getSupportFragmentManager(), null);
        }
    }
}
