/*
 * Customises the G04 quiz screen: its exit pop-up, intro image animation, navigation text, result
 * button image, how question requests are issued, and a delayed start sound guarded by
 * isFirstStartVoice. generateQuestion stores a request in mQuestionRequest, and
 * onClickActionStateResult relies on that stored request to fetch the next batch.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids05.framework.G04QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class QuizActivity extends G04QuizActivity {
	/**
	 * Set in onCreate and cleared only inside the delayed runnable, so it stays true until the
	 * sound has actually been started.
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
	protected PopUpDialog createExitDialog() {
		PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_unit_cyuudan );
		return dialog;
	}

	@Override
	protected void setIntroImage(final ImageView textIntro)	{
		setBackgroundResource(textIntro, R.drawable.unit_game_intro);
		final Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
		textIntro.startAnimation(anim);
	}

	@Override
	protected void generateQuestion() {
		// Challenge requests omit the current collection, while normal requests are also scoped to
		// mCurrentCollection as well as to world and game number.
		if (mChallengeMode) {
			mQuestionRequest =
					mQuestionGenerator.generateChallengeAsync(mG01Constants, mZukanItemInfo, mCurrentWorld, mCurrentGameNumber);
		}
		else {
			mQuestionRequest =
					mQuestionGenerator.generateNormalAsync(mG01Constants, mZukanItemInfo, mCurrentWorld, mCurrentCollection, mCurrentGameNumber);
		}
	}

	@Override
	protected void onClickActionStateResult(View v) {
    	UnitUtil.showUnitToast(this, this, getString(R.string.unit_game_loading_msg), Toast.LENGTH_SHORT);
        // The index is reset and a new request is made before getGeneratedQuestions reads
        // mQuestionRequest, so the fetch uses the new request rather than the previous one. The
        // state then moves to ACTION_STATE_CANCEL.
        mCurrentQuestionIndex = 0;
        generateQuestion();
		mQuestionGenerator.getGeneratedQuestions(mQuestionRequest,-1,this);
        mCurrentActionState = ACTION_STATE_CANCEL;
	}

	@Override
	protected void setResultImageResource(ImageButton buttonAction) {
    	setImageResource(buttonAction, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
	}

	@Override
	protected void setNavigationText() {
        TextView questionTextView = (TextView) findViewById(R.id.id_quiz_number);
        questionTextView.setText(getString(R.string.unit_game_g04_question_text));
	}

	@Override
	protected void playStartQuizVoice() {
		// the start voice is played only once, after a short delay
		if(isFirstStartVoice){
		startTimerRunnable(500L, new Runnable() {
			@Override
			public void run() {
				playSe1(mG04Constants.getQuizStartSound(), null);
				isFirstStartVoice = false;
			}
		});
		}
	}
	
}
