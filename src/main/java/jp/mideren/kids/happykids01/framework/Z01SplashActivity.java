/*
 * Runs the splash sequence and then hands off to the top menu. onCreate shows the splash layout,
 * tells other activities to finish and reports a screen view. showContentViewOnStart starts a
 * StoreManager only when this app is the main package, then begins the chain startSplash,
 * startSplashMessage, startSplashAudio and finishSplash. Each step runs one second after the
 * previous one, or after the splash sound ends. finishSplash passes this activity as listener to
 * the subclass's Certify. startTopMenu waits for any running StoreManager before startTop opens
 * the top activity and finishes. NotifyConfirmDialog is a yes/no popup showing the app icon and
 * name.
 */
package jp.mideren.kids.happykids01.framework;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.mideren.kids.libs.certify.Certify;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.provider.HappyKidsProvider;
import jp.mideren.kids.libs.tools.AppTools;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.database.StoreManager;

//----------------------------------------------------------------------
/**
 * <pre>
 * スプラッシュ画面で使用するアクティビティです。
 * @see Z01BaseActivity
 * から派生してアクティビティを構成する必要があります。
 * </pre>
 */
public abstract class Z01SplashActivity extends Z01BaseActivity implements Certify.CertifyListener {

    // ------------------------------------------------------------------
    // メンバ変数
    // ------------------------------------------------------------------

    /** データベースマネージャ */
    protected StoreManager mStoreManager;

    // ------------------------------------------------------------------
    //イベントリスナ
    // ------------------------------------------------------------------

    /**
     * アクティビティ生成時の処理です。
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 背景画面を設定します。
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z01_splash, R.id.id_splash_screen);

        // Null means no store thread has been started. onFinish and startTopMenu both branch on
        // this.
        mStoreManager = null;
        // 他のアクティビティに終了を通知します。
        mActivityWatcher.broadcastFinish();

        ZukanApplication app = ((ZukanApplication)getApplication());
        // The cast requires the application class to be a ZukanApplication. The string is the
        // screen name sent with the view event.
        app.sendScreenView("スプラッシュ");
    }

    /**
     * アクティビティ終了時の処理です。
     */
    @Override
    protected void onFinish() {
        // The null check covers launches outside the main package and the case where startTopMenu
        // has already handed the store off.
        if (mStoreManager != null) {
            mStoreManager.interrupt();
        }
        super.onFinish();
    }

    @Override
    protected boolean isActivityUseMenu() {
        return false;
    }

    // ------------------------------------------------------------------
    // インターフェースメソッド
    // ------------------------------------------------------------------

    /**
     * 画面設定を行います。
     */
    @Override
    public void showContentViewOnStart() {
        super.showContentViewOnStart();
        // 起動しているアプリ判定
        if (getPackageName().compareTo(HappyKidsProvider
                .getMainPackageName(mZ01Constants.getContext())) == 0) {
            //スレッドを生成する
            mStoreManager = new StoreManager(this);
            // The store is created only when the running package name equals the main package
            // name. Otherwise mStoreManager stays null. It is given the current data version and
            // the constants.
            mStoreManager.store(getCurrentDataVersion(), mZ01Constants);
        }

        // The splash chain starts whether or not a store was started.
        startSplash();
    }

    /**
     * クリックリスナです。
     * @see android.view.View.OnClickListener#onClick(View v)
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    // ------------------------------------------------------------------
    // メソッド
    // ------------------------------------------------------------------

    /**
     * データバージョンを取得します。
     * @return データバージョン
     */
    protected int getCurrentDataVersion() {
        // Subclasses may override this to report another version. By default it is read through
        // StoreManager using the application context.
        return StoreManager.getCurrentDataVersion(getApplicationContext());
    }

    // ------------------------------------------------------------------
    // スプラッシュ
    // ------------------------------------------------------------------

    /**
     * スプラッシュ画面の表示を開始します。
     */
    protected void startSplash() {
        // ロゴ画像は一旦非表示
        ((ImageView)findViewById(R.id.id_splash_image)).setVisibility(View.INVISIBLE);

        // 背景は設定直後に表示するのでsetBackgroundResource()を使う
        ((RelativeLayout)findViewById(R.id.id_splash_screen))
            .setBackgroundResource(mZ01Constants.getScreenBackgroundSplash());

        // スプラッシュ画面を出す
        startTimerRunnable(1000L, new Runnable() {
            public void run() {
                // After 1000 ms the logo step runs.
                startSplashMessage();
            }
        });
    }

    /**
     * スプラッシュ画面メッセージを開始します。
     */
    protected void startSplashMessage() {
        // ロゴ画像表示
        ImageView imageSplash = ((ImageView)findViewById(R.id.id_splash_image));
        setImageResource(imageSplash, getSplashImage());
        // The image view was hidden in startSplash. It is given its image first and only then made
        // visible.
        imageSplash.setVisibility(View.VISIBLE);

        // スプラッシュ音声の再生へ
        startTimerRunnable(1000L, new Runnable() {
            public void run() {
                startSplashAudio();
            }
        });
    }

    /**
     * スプラッシュ画面オーディオを開始します。
     */
    protected void startSplashAudio() {
        joinTimerThread();

        // スプラシュ画面用音声SEを再生
        if (isEnableVoiceSe()) {
            // finishSplash is reached in every branch. It runs as the completion callback of
            // playSe1 when voice SE is on and a sound is set. It runs at once when voice SE is off
            // or the constants return null.
            SoundManager.AudioResource resource = mZ01Constants.getTopSplashSound();
            if (resource != null) {
                playSe1(resource, new Runnable() {
                    public void run() {
                        finishSplash();
                    }
                });
            } else {
                finishSplash();
            }
        } else {
            finishSplash();
        }
    }

    /**
     * スプラッシュ画面処理を終了します。
     */
    protected void finishSplash() {
        // 認証処理
        Certify cert = getCertify();
        // This activity is the CertifyListener, so the result of certification comes back through
        // its callback methods.
        cert.doCertify(this);
    }

    /**
     * Subclasses supply the certifier used once the splash ends.
     */
    protected abstract Certify getCertify();

    // ------------------------------------------------------------------
    // スプラッシュ画面部品
    // ------------------------------------------------------------------

    /**
     * スプラッシュ画面イメージ画像を取得します。
     * @return 画像リソースID
     */
    protected abstract int getSplashImage();

    // ------------------------------------------------------------------
    // スレッドイベント
    // ------------------------------------------------------------------

    /**
     * トップメニューを開始します。
     */
    protected void startTopMenu() {
        if (mStoreManager != null) {
            // When a store is running, the top screen opens only after its onStored callback
            // fires.
            mStoreManager.join(this, new StoreManager.OnStoredListener(){
                public void onStored() {
                    startTop();
                }
            });
            // The field is cleared right after join. A second call then goes straight to startTop,
            // and onFinish does not interrupt a store that is being waited on.
            mStoreManager = null;
        } else {
            startTop();
        }
    }

    protected void startTop() {
        startTopActivity(-1);
        // finish() follows the start, so the splash screen does not stay behind the top screen.
        finish();
    }

    // ------------------------------------------------------------------
    // スプラッシュ確認ダイアログ
    // ------------------------------------------------------------------

    protected void openRegistPageIfRetry() {
    }

    /**
     * Callback for NotifyConfirmDialog. yes is true only when the yes button was tapped.
     */
    public interface NotifyConfirmListener {
        public void onClick(boolean yes);

    }

    public static class NotifyConfirmDialog extends PopUpDialog {
        public static NotifyConfirmDialog createPopUpDialog(
            boolean adjustLayout, NotifyConfirmListener listener ) {
            // The dialog uses the long popup background and the close-button image. The OK and
            // cancel buttons are set with 0 and null, back-key cancel is disabled, and the
            // notify-confirm content layout is shown.
            NotifyConfirmDialog dialog = new NotifyConfirmDialog();
            dialog.mListener = listener;
            dialog.setRequiredAttr(R.drawable.popup_bg_long, adjustLayout, R.drawable.btntypo_tojiru);
            dialog.setOkButton(0, null);
            dialog.setCancelButton(0, null);
            dialog.setCancelable(false);
            dialog.setContentLayoutId(R.layout.z01_popup_content_notify_confirm);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The icon and name come from the context of the running application, so each app
            // built on this framework shows its own.
            final Dialog dialog = super.onCreateDialog(savedInstanceState);
            ((ImageView)dialog.findViewById(R.id.id_notify_confirm_icon))
                .setImageResource(AppTools.getApplicationIconId(dialog.getContext()));
            ((TextView)dialog.findViewById(R.id.id_notify_confirm_appname))
                .setText(AppTools.getApplicationName(dialog.getContext()));
            // One listener serves both buttons. It dismisses the dialog first, then reports
            // whether the tapped view's id is the yes button, so any other id counts as no.
            View.OnClickListener listener = new View.OnClickListener() {
                public void onClick(View view) {
                    dismiss();
                    mListener.onClick((view.getId() == R.id.id_notify_confirm_yes));
                }
            };
            ((Button)dialog.findViewById(R.id.id_notify_confirm_yes)).setOnClickListener(listener);
            ((Button)dialog.findViewById(R.id.id_notify_confirm_no)).setOnClickListener(listener);
            return dialog;
        }
        /**
         * Assigned only in createPopUpDialog.
         */
        NotifyConfirmListener mListener;
    }

}
