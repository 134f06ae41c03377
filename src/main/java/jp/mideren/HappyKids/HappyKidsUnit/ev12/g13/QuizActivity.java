/*
 * Adapts the G13 quiz screen to this unit by setting the intro image and its animation, the
 * navigation text and the result button. Tapping the result action regenerates questions in place
 * instead of leaving the screen. Questions come from the generator in challenge or normal mode.
 * The start sound plays after a 500 ms delay, but only until it has played once.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids14.framework.G13QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;

public class QuizActivity extends G13QuizActivity
{
	/** 開始音声を再生するフラグ */
	private boolean isFirstStartVoice;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The flag is set after super.onCreate, so anything the parent calls during its own
		// onCreate still sees the default value false.
		isFirstStartVoice = true;
	}

	@Override
	protected HappyKidsConstants getConstantsInstance()
	{
		return new Constants(getApplicationContext());
	}

	@Override
	protected int getExitBgImage() {
		return R.drawable.popup_bg_unit_cyuudan;
	}

	@Override
	protected void setIntroImage(ImageView textIntro)
	{
		setImageResource(textIntro, R.drawable.unit_game_intro);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
		textIntro.startAnimation(anim);
	}

	protected void generateQuestion()
	{
		// Challenge requests pass no collection, while normal requests also pass
		// mCurrentCollection.
		if (mChallengeMode)
		{
			mQuestionRequest = mQuestionGenerator.generateChallengeAsync(mG01Constants,
					mZukanItemInfo, mCurrentWorld, mCurrentGameNumber);
		}
		else
		{
			mQuestionRequest = mQuestionGenerator.generateNormalAsync(mG01Constants, mZukanItemInfo,
					mCurrentWorld, mCurrentCollection, mCurrentGameNumber);
		}
	}

	@Override
	protected void setNavigationText() {
		TextView questionText = (TextView) findViewById(R.id.id_quiz_number);
		questionText.setText(getString(R.string.unit_game_g13_question_text));
	}

	@Override
	protected void onClickActionStateResult(View v)
	{
		// ロード中表示
		UnitUtil.showUnitToast(this, this, getString(R.string.unit_game_loading_msg), 0);

		// The index is reset before the new request so that the regenerated set is read from its
		// first question.
		mCurrentQuestionIndex = 0;

		generateQuestion();
		mQuestionGenerator.getGeneratedQuestions(mQuestionRequest, -1, this);

		mCurrentActionState = ACTION_STATE_CANCEL;
	}

	@Override
	protected void setResultImageResource(ImageButton actionButton)
	{
		setImageResource(actionButton, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
	}

	@Override
	protected void playStartQuizVoice()
	{
		// 初回のみ開始音声を再生する
		if (isFirstStartVoice) {
			startTimerRunnable(500L, new Runnable() {
				@Override
				public void run() {
					playSe1(mG13Constants.getQuizStartSound(), null);
					// The flag is cleared inside the delayed task, so it stays true until the
					// sound has actually been started.
					isFirstStartVoice = false;
				}
			});
		}
	}
}
