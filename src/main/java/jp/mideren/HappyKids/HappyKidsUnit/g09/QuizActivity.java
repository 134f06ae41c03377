/*
 * Quiz screen layered on the shared quiz base: it supplies the exit popup background, the animated
 * intro image, the result button art and the navigation text, and it picks challenge or normal
 * question generation. Tapping in the result state resets to the first question, makes a new
 * request and fetches it. A flag set in onCreate delays the start sound by 500 ms for the first
 * question; after that delayed sound plays the flag is cleared, so later questions start their
 * sound at once.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids10.framework.G09QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;

public class QuizActivity extends G09QuizActivity {
	/**
	 * True from onCreate until the delayed first start sound has played; a recreated activity
	 * starts over at true.
	 */
	private boolean isFirstStartVoice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 1問目開始時の音声かどうかのフラグ
		isFirstStartVoice = true;
	}

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

	@Override
	protected int getExitBgImage() {
		return R.drawable.popup_bg_unit_cyuudan;
	}

	@Override
	protected void setIntroImage(ImageView textIntro) {
		setBackgroundResource(textIntro, R.drawable.unit_game_intro);
		Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
		textIntro.startAnimation(anim1);
	}

	@Override
	protected void generateQuestion() {
		// Challenge mode asks by world and game number; normal mode also passes the current
		// collection. The request is stored in mQuestionRequest for getGeneratedQuestions.
		if (mChallengeMode) {
			mQuestionRequest = mQuestionGenerator.generateChallengeAsync(mG01Constants, mZukanItemInfo, mCurrentWorld, mCurrentGameNumber);
		} else {
			mQuestionRequest = mQuestionGenerator.generateNormalAsync(mG01Constants, mZukanItemInfo, mCurrentWorld, mCurrentCollection, mCurrentGameNumber);
		}
	}

	@Override
	protected void setNavigationText() {
		 ((TextView)findViewById(R.id.id_quiz_number)).setText(getString(R.string.unit_game_g09_question_text));
	}

	@Override
	protected void onClickActionStateResult(View view) {
		UnitUtil.showUnitToast(this, this, getString(R.string.unit_game_loading_msg), Toast.LENGTH_SHORT);
		// The index is reset before generateQuestion so the new round starts at question 0; -1
		// goes to the generator unchanged, and the state becomes ACTION_STATE_CANCEL once the
		// fetch is started.
		mCurrentQuestionIndex = 0;
		generateQuestion();
		mQuestionGenerator.getGeneratedQuestions(mQuestionRequest, -1, this);
		mCurrentActionState = ACTION_STATE_CANCEL;
	}

	@Override
	protected void setResultImageResource(ImageButton buttonAction) {
		setImageResource(buttonAction, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
	}

	@Override
	protected void playStartQuizVoice() {
		// 初回開始時のみ少しディレイをかける
		if (isFirstStartVoice) {
			// Only the first call waits 500 ms; the flag is cleared inside the runnable, after the
			// sound has been requested.
			startTimerRunnable(500, new Runnable() {
				@Override
				public void run() {
					playSe1(mG09Constants.getQuizStartSound(), null);
					isFirstStartVoice = false;
				}
			});
		} else {
			// Later questions play the same start sound as the first, without a delay.
			playSe1(mG09Constants.getQuizStartSound(), null);
		}
	}

	@Override
	protected int getObstacleCount() {
		return 5;
	}
}
