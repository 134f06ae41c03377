/*
 * Fills the inherited quiz flow with this unit's intro image, exit dialog, texts and challenge
 * request, and plays the quiz start sound once per activity instance. onCreate sets
 * isFirstStartVoice and the delayed task in playStartQuizVoice clears it. A tap in the result
 * state regenerates the questions and moves the action state on.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids02.framework.G01QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.zukan.libs.sharedloader.AsyncLoader;

public class QuizActivity extends G01QuizActivity {
    /**
     * Cleared inside the delayed runnable, not when playback is scheduled.
     */
    private boolean isFirstStartVoice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 一度だけ音声を呼ぶためのフラグ管理
        isFirstStartVoice = true;
    }

    @Override
    protected HappyKidsConstants getConstantsInstance() {
        return new Constants(getApplicationContext());
    }

    @Override
    protected void setIntroImage(ImageView textIntro) {
        setBackgroundResource(textIntro, R.drawable.unit_game_intro);
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
        textIntro.startAnimation(anim1);
    }

    @Override
    protected PopUpDialog createExitDialog() {
        PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_unit_cyuudan);
        return dialog;
    }

    @Override
    protected void onClickActionStateResult(View view) {
        UnitUtil.showUnitToast(this, this, getString(R.string.unit_game_loading_msg), Toast.LENGTH_SHORT);
        // The loading toast shows first, then the index is reset to 0 before the questions are
        // regenerated and requested with this activity as receiver.
        mCurrentQuestionIndex = 0;
        generateQuestion();
        mQuestionGenerator.getGeneratedQuestions(mQuestionRequest, -1, this);
        // Set only after the request is issued, so the action state leaves the result state once
        // loading has begun.
        mCurrentActionState = ACTION_STATE_CANCEL;
    }

    @Override
    protected void setResultImageResource(ImageButton buttonAction) {
        setImageResource(buttonAction, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
    }

    @Override
    protected void getShortCutSetteing() {
        // Always sets the shortcut flag to true; nothing here turns it off.
        mGameShortCut = true;
    }

    @Override
    protected void setNavigationText() {
        ((TextView) findViewById(R.id.id_quiz_number)).setText(getString(R.string.unit_game_g01_question_text));
    }

    @Override
    protected AsyncLoader.AsyncRequest getChallengeAsyncRequest() {
        // Builds the challenge request from the shared constants, the current item info and world,
        // with a fixed last argument of 0.
        return mQuestionGenerator.generateChallengeAsync(mG01Constants, mZukanItemInfo, mCurrentWorld, 0);
    }

    @Override
    protected void playStartQuizVoice() {
        // Schedules the start sound 500 ms out; the flag is cleared only when that task runs,
        // after which later calls do nothing.
        if (isFirstStartVoice) {
            startTimerRunnable(500L, new Runnable() {
                @Override
                public void run() {
                    playSe1(mG01Constants.getQuizStartSound(), null);
                    isFirstStartVoice = false;
                }
            });
        }
    }
}
