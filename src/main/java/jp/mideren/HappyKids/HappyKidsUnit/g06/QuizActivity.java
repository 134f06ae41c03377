/*
 * Quiz screen built on G06QuizActivity. It supplies the exit dialog, the intro image and its
 * animation, per-game header and instruction text, and the next button shown on results. Questions
 * come from mQuestionGenerator in challenge or normal mode. After a result, the same path starts a
 * fresh set from index 0. isFirstStartVoice, set in onCreate, lets the start sound be scheduled
 * only until the delayed runnable has played it once.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids07.framework.G06QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.popup.PopUpDialog;

public class QuizActivity extends G06QuizActivity {
	
	private boolean isFirstStartVoice;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFirstStartVoice = true;
	}
	
	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(this.getApplicationContext());
	}


	@Override
	protected PopUpDialog createExitDialog() {
		PopUpDialog dialogBuilder = createPopUpDialog(R.drawable.popup_bg_unit_cyuudan);
		return dialogBuilder;
	}

	@Override
	protected void setIntroImage(ImageView textIntro) {
		
		setBackgroundResource(textIntro, R.drawable.unit_game_intro);
		//アニメーション
		final Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
		textIntro.startAnimation(anim);
	}
	
	@Override
	protected void generateQuestion()
	{
		// Challenge mode asks by world and game only, while normal mode also passes
		// mCurrentCollection. Either way the returned request replaces mQuestionRequest, which
		// onClickActionStateResult fetches right after.
		if (mChallengeMode)
		{
			mQuestionRequest = mQuestionGenerator.generateChallengeAsync(mG01Constants, mZukanItemInfo,
					mCurrentWorld, mCurrentGameNumber);
		}
		else
		{
			mQuestionRequest = mQuestionGenerator.generateNormalAsync(mG01Constants, mZukanItemInfo,
					mCurrentWorld, mCurrentCollection, mCurrentGameNumber);
		}
	}
	
	@Override 
	protected void setTitleResource() {
    	// For game 6 the image id from Constants is 0, while the header background still comes
    	// from getQuizTitleBackgroundId.
    	final int quizTitle = mG06Constants.getQuizTitleImageId(mCurrentGameNumber);
		final int headerId = mG06Constants.getQuizTitleBackgroundId(mCurrentGameNumber);
		setImageResource(R.id.id_quiz_title, quizTitle, headerId);
	}
	
	@Override
	protected void setNavigationText() {
		// Games 3 and 6 keep the text already in the layout; any game outside 1 to 6 falls back to
		// the rotate text used for game 1.
		if (mCurrentGameNumber == 1) {
			((TextView)findViewById(R.id.id_quiz_number)).setText( getString(R.string.unit_game_g06_question_rotate_text) );
		} else if (mCurrentGameNumber == 2) {
			((TextView)findViewById(R.id.id_quiz_number)).setText( getString(R.string.unit_game_g06_question_magnifier_text) );
		} else if (mCurrentGameNumber == 3) {
			//テキストは変更しない
		} else if (mCurrentGameNumber == 4) {
			((TextView)findViewById(R.id.id_quiz_number)).setText( getString(R.string.unit_game_g06_question_hole_text) );
		} else if (mCurrentGameNumber == 5) {
			((TextView)findViewById(R.id.id_quiz_number)).setText( getString(R.string.unit_game_g06_question_kakurenbo_text) );
		} else if (mCurrentGameNumber == 6) {
			//テキストは変更しない
		} else {
			((TextView)findViewById(R.id.id_quiz_number)).setText( getString(R.string.unit_game_g06_question_rotate_text) );
		}
	}

	@Override
	protected void onClickActionStateResult(View v)
	{
		//次の問題へ
		UnitUtil.showUnitToast(this, this, getString(R.string.unit_game_loading_msg), 0);
		// Order matters: the index is reset and a new request generated before
		// getGeneratedQuestions, so the fetch uses the new request rather than the previous one.
		mCurrentQuestionIndex = 0;	//IndexをResetして、新たな問題セットを生成
		generateQuestion();
		mQuestionGenerator.getGeneratedQuestions(mQuestionRequest, -1, this);
		mCurrentActionState = ACTION_STATE_CANCEL;
	}

	@Override
	protected void setResultImageResource(ImageButton actionButton) {
		this.setImageResource(actionButton, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
	}

	@Override
	protected void playStartQuizVoice() {
		// The flag is cleared only inside the runnable, after the 500 ms delay and the sound
		// request; calls made after that schedule nothing.
		if (isFirstStartVoice) {
			startTimerRunnable(500L, new Runnable() {
				
				@Override
				public void run() {
					playSe1(mG06Constants.getQuizStartSound(), null);
					isFirstStartVoice = false;
				}
			});
		}
	}
	
}
