/*
 * Adapts the inherited G07 quiz screen with this app's images, exit dialog, intro animation and
 * navigation text. It also changes two behaviours. Choosing the result action reloads a fresh
 * question set from index 0 instead of leaving the quiz. The quiz-start sound plays only after a
 * 500 ms delay and only while the first-start flag is still set.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids08.framework.G07QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.zukan.libs.game.Question;

public class QuizActivity extends G07QuizActivity {

    /**
     * Set to true in onCreate and cleared only inside the delayed runnable. A second call to
     * playStartQuizVoice within the 500 ms window therefore still sees true and schedules another
     * playback.
     */
    private boolean isFirstStartVoice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isFirstStartVoice = true;
    }

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }

    @Override
    protected void drawQuestionPictureForGame5(Question question) {
        // For game 5 the question's name is drawn as an image into the question view, using the
        // shared image manager.
        ImageView image = (ImageView) findViewById(R.id.id_quiz_question_text);
        question.mQuestion.setNameImage(image, mSharedImageManager);
    }

    @Override
    protected PopUpDialog createExitDialog() {
        PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_unit_cyuudan);
        return dialog;
    }

    @Override
    protected void setIntroImage(final ImageView intro) {
        setBackgroundResource(intro, R.drawable.unit_game_intro);
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
        intro.startAnimation(anim);
    }

    @Override
    protected void setNavigationText() {
        TextView textNumber = (TextView) findViewById(R.id.id_quiz_number);
        textNumber.setText(getString(R.string.unit_game_g07_question_text));
    }

    @Override
    protected void onClickActionStateResult(final View v) {
        // 問題を再取得
        UnitUtil.showUnitToast(this, this, getString(R.string.unit_game_loading_msg), Toast.LENGTH_SHORT);
        // The index is reset before generateQuestion so the new set starts at its first question.
        // The generator then delivers the questions back to this activity, and the state moves to
        // ACTION_STATE_CANCEL.
        mCurrentQuestionIndex = 0;
        generateQuestion();
        mQuestionGenerator.getGeneratedQuestions(mQuestionRequest, -1, this);
        mCurrentActionState = ACTION_STATE_CANCEL;
    }

    @Override
    protected void setResultImageResource(final ImageButton view) {
        setImageResource(view, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
    }

    @Override
    protected void playStartQuizVoice() {
        if(isFirstStartVoice == true) {
            // Waits 500 ms before playing. The flag is cleared only after the sound has been
            // requested.
            startTimerRunnable(500, new Runnable() {
                @Override
                public void run() {
                    playSe1(mG07Constants.getQuizStartSound(), null);
                    isFirstStartVoice = false;
                }
            });
        }
    }
}
