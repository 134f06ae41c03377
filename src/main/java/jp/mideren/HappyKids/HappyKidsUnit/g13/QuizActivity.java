/*
 * Customises the inherited quiz screen. It chooses challenge or normal async question generation
 * from mChallengeMode, sets the intro image, navigation text and buttons, and plays the start
 * sound on the first call only. After a result, tapping the action button resets the question
 * index, regenerates the questions, asks the generator to deliver them to this activity, and
 * returns the button to its answer state.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids14.framework.G13QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;

/**
 * クイズ問題・回答Activity
 */
public class QuizActivity extends G13QuizActivity {

	/** 最初の1回だけ読み上げるためのフラグ */
	private boolean isFirstStartVoice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is set after super.onCreate, so a start-voice call made during super.onCreate
		// still sees the default false. A recreated activity starts again at true.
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

		setImageResource(textIntro, R.drawable.unit_game_intro);

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
		textIntro.startAnimation(anim);
	}

	@Override
	protected void generateQuestion() {

		// mQuestionRequest is replaced in both branches; it is the handle that
		// getGeneratedQuestions later consumes.
		if (mChallengeMode) {
			// チャレンジ
			mQuestionRequest = mQuestionGenerator.generateChallengeAsync(mG01Constants, mZukanItemInfo, mCurrentWorld, mCurrentGameNumber);
		} else {
			// 通常モード
			mQuestionRequest = mQuestionGenerator.generateNormalAsync(mG01Constants, mZukanItemInfo, mCurrentWorld,
			        mCurrentCollection, mCurrentGameNumber);
		}


	}

	@Override
	protected void setNavigationText() {
		TextView quizNumberText = (TextView) findViewById(R.id.id_quiz_number);
		quizNumberText.setText(getString(R.string.unit_game_g13_question_text));
	}

	@Override
	protected void onClickActionStateResult(View v) {

		UnitUtil.showUnitToast(this, this, getString(R.string.unit_game_loading_msg), Toast.LENGTH_SHORT);

		// 次の問題　再度問題を作り直すことで開始位置を変える
		mCurrentQuestionIndex = 0;

		// 問題作成
		generateQuestion();
		// generateQuestion must run first so that mQuestionRequest refers to the fresh request and
		// not to the one for the finished set.
		mQuestionGenerator.getGeneratedQuestions(mQuestionRequest, -1, this);

		// ボタンを答えるに戻す
		mCurrentActionState = ACTION_STATE_CANCEL;
	}

	@Override
	protected void setResultImageResource(ImageButton actionButton) {
		setImageResource(actionButton, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
	}

	@Override
	protected void playStartQuizVoice() {
		// 最初の1回だけ読み上げるようにする
		if (isFirstStartVoice) {
			// The sound plays 500 ms after the call. The flag is cleared only when that delayed
			// task runs, right after playback starts.
			startTimerRunnable(500, new Runnable() {

				@Override
				public void run() {
					playSe1(mG13Constants.getQuizStartSound(), null);
					isFirstStartVoice = false;
				}
			});
		}
	}
}
