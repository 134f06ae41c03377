/*
 * Customises G08QuizActivity: its own intro image, navigation text, exit background and result
 * button. From the result state, the action button restarts the quiz in place, first resetting the
 * question index and then regenerating questions before it switches state. A flag set in onCreate
 * delays only the first start voice by 500 ms; afterwards the start sound plays at once.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids09.framework.G08QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;

public class QuizActivity extends G08QuizActivity {

    /**
     * True from onCreate until the first delayed start voice has played.
     */
    private boolean isFirstStartVoice = false;
    /**
     * 初期化を実行する
     *
     * @param savedInstanceState 以前の状態を保存しているBundleオブジェクト
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the flag is already true whenever playStartQuizVoice runs
        // after onCreate.
        isFirstStartVoice = true;
    }

    /**
     * 設定クラスのインスタンス生成処理
     * @return 設定クラスのインスタンス
     */
    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }

    /**
     * 終了ダイアログの背景画像のIDを取得する処理。
     * @return リソースID。
     */
    @Override
    protected int getExitBgImage() {
        return R.drawable.popup_bg_unit_cyuudan;
    }

    /**
     * クイズ開始時のイントロ画像を設定する処理。
     * @param introImageView イントロ画像View
     */
    @Override
    protected void setIntroImage(final ImageView introImageView) {

        // The image is set before the animation starts, so the animation runs on the unit intro
        // image.
        setBackgroundResource(introImageView, R.drawable.unit_game_intro);

        // アニメーションの読み込み
        Animation introAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
        introImageView.startAnimation(introAnimation);
    }

    /**
     * クイズのナビゲーション上のテキストを設定します。
     */
    @Override
    protected void setNavigationText() {

        // Unitのみ用テキストの設定
        TextView navTextView = (TextView)findViewById(R.id.id_quiz_number);
        // The same fixed string is shown for every question.
        navTextView.setText(getString(R.string.unit_game_g08_question_text));
    }

    /**
     * 結果表示状態の際にアクションボタン押下した場合の処理を行います。
     */
    @Override
    protected void onClickActionStateResult(View v) {

        // The loading toast appears before questions are regenerated; the index is reset to 0 so
        // the new set starts from its first question.
        UnitUtil.showUnitToast(this, this, getString(R.string.unit_game_loading_msg), Toast.LENGTH_SHORT);
        mCurrentQuestionIndex = 0;
        generateQuestion();
        // Requests the generated questions with -1 and this activity as receiver, then moves the
        // action state to cancel.
        mQuestionGenerator.getGeneratedQuestions(mQuestionRequest, -1, this);
        mCurrentActionState = ACTION_STATE_CANCEL;
    }

    /**
     * 「次のクイズ」ボタンにイメージリソースを設定します。
     */
    @Override
    protected void setResultImageResource(ImageButton actionButton) {
        // The first id is the image and the second is the selector.
        setImageResource(actionButton, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
    }

    @Override
    protected void playStartQuizVoice()
    {
        // Only the first start of this activity instance waits 500 ms; the flag is cleared inside
        // the delayed Runnable.
        if(isFirstStartVoice) {
            // 最初のクイズ時、少し待ってから開始音声
            startTimerRunnable(500, new Runnable() {
                @Override
                public void run() {
                    playSe1(mG08Constants.getQuizStartSound(), null);
                    // Cleared only after the delayed sound has played, so a call made before the
                    // timer fires is delayed as well.
                    isFirstStartVoice = false;
                }
            });
        } else {
            // Later quizzes play the start sound without delay.
            playSe1(mG08Constants.getQuizStartSound(), null);
        }
    }

}
