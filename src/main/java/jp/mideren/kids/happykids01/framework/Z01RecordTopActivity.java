/*
 * Builds the per-app record list screen. onCreate loads the record-top layout, applies the
 * background and logo that mZ01Constants supplies, and fills the button container with app buttons
 * through setupAppListView. setAppListOnClickListener is the hook that decides what an app button
 * does: it plays the tap sound and opens the record screen for the current user and that button's
 * package. Preferences are switched off here, and the user controller is a
 * Z01RecordTopUserController bound to this activity.
 */
package jp.mideren.kids.happykids01.framework;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.mideren.kids.happykids01.framework.usercontroller.Z01RecordTopUserController;
import jp.mideren.kids.libs.AbstractHappyKidsUserController;

//----------------------------------------------------------------------
/**
 * <pre>
 * アプリの記録一覧画面で使用するアクティビティです。
 * アプリ単位の記録一覧（記録トップ）画面にて
 * @see Z01BaseActivity
 * から派生してアクティビティを構成する必要があります。
 * </pre>
 */
public abstract class Z01RecordTopActivity extends Z01DbBaseActivity {

    // ------------------------------------------------------------------
    // イベントリスナ
    // ------------------------------------------------------------------

    /**
     * アクティビティ生成時の処理です。
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 背景画面を設定します。
        super.onCreate(savedInstanceState);
        // The root view id given with the layout is the same view that receives the record-top
        // background on the next line.
        setContentView(R.layout.z01_record_top, R.id.id_record_top_screen);
        setBackgroundResource(R.id.id_record_top_screen,
                mZ01Constants.getScreenBackgroundRecordTop());
        setImageResource(R.id.id_record_top_logo, mZ01Constants.getLogoImage());
        // アプリ一覧を作成
        setupAppListView(R.id.id_record_top_button_container);
    }

    @Override
    protected boolean isActivityUsePreference() {
        return false;
    }

    // ------------------------------------------------------------------
    // コントローラ
    // ------------------------------------------------------------------

    @Override
    protected AbstractHappyKidsUserController getUserController() {
        // A new controller is created on each call rather than cached.
        return new Z01RecordTopUserController(this);
    }

    //------------------------------------------------------------------
    // アプリボタン
    //------------------------------------------------------------------

    /**
     * ボタンにクリックリスナを設定します。
     * @param buttonView ボタン
     * @param packageName パッケージ名
     */
    @Override
    protected void setAppListOnClickListener(Button buttonView, final String packageName) {
        // packageName is final so the anonymous listener can capture it, one value per button.
        buttonView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playTapByTouch(view);
                // mCurrentUser is read when the button is tapped, not when the listener is
                // attached, so a user change made after the list was built is still honoured.
                startRecordActivity(mCurrentUser, packageName);
            }
        });
    }

}
