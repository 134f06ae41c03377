/*
 * Customises the inherited quiz screen for this unit. It supplies the unit's Constants,
 * exit-dialog background, intro image and button images. Questions come from the shared generator
 * in one of two ways, challenge or normal. Pressing the action button on the result state resets
 * the question index and requests a fresh batch. The start-of-quiz voice is played at most once
 * per activity instance, after a short delay.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids06.framework.G05QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class QuizActivity extends G05QuizActivity
{
	/**
	 * True until the delayed start sound has played; it is set in onCreate and cleared inside the
	 * runnable that plays the sound.
	 */
	private boolean isFirstStartVoice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is set after super.onCreate returns, so a new activity instance always starts
		// ready to play the voice again.
		isFirstStartVoice = true;
	}

	@Override
    protected HappyKidsConstants getConstantsInstance()
    {
        return new Constants(getApplicationContext());
    }

	@Override
	protected PopUpDialog createExitDialog()
	{
		// The exit confirmation popup differs from the default only in its background drawable.
		final PopUpDialog dialog
			= createPopUpDialog(
				R.drawable.popup_bg_unit_cyuudan
			);

		return dialog;
	}

	@Override
	protected void setIntroImage(final ImageView textIntro)
	{
		setBackgroundResource(textIntro, R.drawable.unit_game_intro);

		// The intro image gets its background first and then starts the button animation, so the
		// image is visible while it animates.
		final Animation anim1
			= AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
		textIntro.startAnimation(anim1);
	}

	@Override
	protected void generateQuestion()
	{
		// Both branches store their handle in mQuestionRequest, which the caller later passes to
		// getGeneratedQuestions. Challenge mode leaves out the current collection, and normal mode
		// includes it.
		if (mChallengeMode) {
			mQuestionRequest = mQuestionGenerator.generateChallengeAsync(
	                mG01Constants,
	                mZukanItemInfo,
	                mCurrentWorld,
	                mCurrentGameNumber
	            );
	    } else {
			mQuestionRequest = mQuestionGenerator.generateNormalAsync(
	                mG01Constants,
	                mZukanItemInfo,
	                mCurrentWorld,
	                mCurrentCollection,
	                mCurrentGameNumber
	            );
	    }
	}

	@Override
	protected void onClickActionStateResult(View v)
	{
		UnitUtil.showUnitToast(
    		QuizActivity.this,
    		QuizActivity.this, getString(R.string.unit_game_loading_msg),
    		Toast.LENGTH_SHORT
    	);

		// Resetting the index before generating means the new batch is read from its first
		// question rather than from where the last round ended.
		mCurrentQuestionIndex = 0;
		// generateQuestion must run first because it replaces mQuestionRequest. Fetching before it
		// would use the previous round's request.
		generateQuestion();
		mQuestionGenerator.getGeneratedQuestions(mQuestionRequest, -1, this);

        // The state goes to START only after the new request is issued, so the screen has already
        // asked for new questions before it leaves the result state.
        mCurrentActionState = ACTION_STATE_START;
	}

	@Override
	protected void setResultImageResource(final ImageButton buttonAction)
	{
		setImageResource(
					buttonAction,
					R.drawable.btntypo_game_tugihesusumu,
					R.drawable.quiz_action_next_selector
				);
	}

	@Override
	protected void setNavigationText()
	{
		((TextView)findViewById(R.id.id_quiz_number)).setText(
				getString(R.string.unit_game_g05_question_text)
			);
	}

	@Override
	protected void playStartQuizVoice() {
		// The flag is cleared only once the sound actually plays. Calls after that do nothing, so
		// replaying the quiz in the same activity stays silent.
		if (isFirstStartVoice) {
			startTimerRunnable(500L, new Runnable() {
				@Override
				public void run() {
					playSe1(mG05Constants.getQuizStartSound(), null);
					isFirstStartVoice = false;
				}
			});
		}
	}
}
