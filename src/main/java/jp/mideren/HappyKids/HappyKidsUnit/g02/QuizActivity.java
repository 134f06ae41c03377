/*
 * Quiz screen built on G02QuizActivity that sets its own exit popup, animated intro image,
 * question text, shortcut mode and non-challenge mode. The result action restarts the game: it
 * resets the question index, regenerates the questions, requests them again with this activity as
 * the receiver, and moves to the cancel state. The start sound plays after a 500 ms delay and only
 * until the first delayed play has run.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids03.framework.G02QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.zukan.libs.sharedloader.AsyncLoader;

public class QuizActivity extends G02QuizActivity {

	/**
	 * Set to true in onCreate and cleared inside the delayed Runnable, so calls to
	 * playStartQuizVoice made after the sound has played do nothing.
	 */
	private boolean		isFirstStartVoice;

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
		// ポップアップ中断（仕様）
		PopUpDialog popUp = createPopUpDialog(R.drawable.popup_bg_unit_cyuudan);
		return popUp;
	}

	@Override
	protected void setIntroImage(ImageView textIntro) {
		setBackgroundResource(textIntro, R.drawable.unit_game_intro);
		Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
		textIntro.startAnimation(anim1);
	}

	@Override
	protected void onClickActionStateResult(View view) {
		// もういちどチャレンジ　ゲーム初期化処理（仕様）

		UnitUtil.showUnitToast(this, this, getString(R.string.unit_game_loading_msg), Toast.LENGTH_SHORT);

		// The index is reset before generateQuestion so that the new set starts from the first
		// question.
		mCurrentQuestionIndex = 0;
		generateQuestion();

		// The regenerated questions are requested with this activity passed as the receiver of the
		// result.
		mQuestionGenerator.getGeneratedQuestions(mQuestionRequest, -1, this);

		// The state changes only after the request has been issued, and the new questions come
		// back through the receiver passed above.
		mCurrentActionState = ACTION_STATE_CANCEL;
	}

	@Override
	protected AsyncLoader.AsyncRequest getChallengeAsyncRequest() {
		// The challenge request is built from the shared constants, the item info and the current
		// world, with 0 as the final argument.
		return mQuestionGenerator.generateChallengeAsync(
				mG01Constants,
				mZukanItemInfo,
				mCurrentWorld,
				0);
	}

	@Override
	protected void setResultImageResource(ImageButton buttonAction) {
		setImageResource(buttonAction, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
	}

	@Override
	protected void getShortCutSetteing() {
		// 問題間速度を速くする（仕様）
		mGameShortCut = true;
	}

	@Override
	protected void setNavigationText() {
		// 問い文を設定
		TextView numberText = (TextView)findViewById(R.id.id_quiz_number);
		numberText.setText(getString(R.string.unit_game_g02_question_text));
	}

	@Override
	protected boolean isChallengeMode() {
		return false;
	}

	@Override
	protected void playStartQuizVoice() {
		// The flag is checked now, but it is cleared only when the Runnable fires 500 ms later.
		if (isFirstStartVoice) {
			startTimerRunnable(500L, new Runnable() {
				@Override
				public void run() {
					playSe1(mG02Constants.getQuizStartSound(), null);	// 効果音を鳴らす
					isFirstStartVoice = false;
				}
			});
		}
	};

}
