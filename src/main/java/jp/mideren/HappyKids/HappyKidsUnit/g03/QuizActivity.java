/*
 * Customizes the inherited G03QuizActivity quiz screen for this unit through hooks the base class
 * calls: its Constants, the exit popup background, an animated intro image, the result button
 * image, fixed navigation text and a delayed start sound. The only local state is a flag, set in
 * onCreate and cleared when the delayed sound plays, which stops the start sound from being
 * scheduled again after it has played.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.mideren.HappyKids.HappyKidsUnit.R;
import jp.mideren.kids.happykids04.framework.G03QuizActivity;
import jp.mideren.kids.happykids_unit.framework.util.UnitUtil;
import jp.mideren.kids.libs.HappyKidsConstants;
import jp.mideren.kids.libs.popup.PopUpDialog;

// 問題表示画面
public class QuizActivity extends G03QuizActivity {

	/**
	 * True from onCreate until the first delayed start sound has played.
	 */
	private boolean isFirstStartVoice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set after super.onCreate, so a playStartQuizVoice call made during the base onCreate
		// would still see the default false and schedule nothing.
		isFirstStartVoice = true;
	}

	@Override
	protected HappyKidsConstants getConstantsInstance() {
		return new Constants(getApplicationContext());
	}

	@Override
	protected PopUpDialog createExitDialog() {
		return createPopUpDialog(R.drawable.popup_bg_unit_cyuudan);
	}

	@Override
	protected void setIntroImage(ImageView textIntro) {
		setBackgroundResource(textIntro, R.drawable.unit_game_intro);
		Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.anim_button_001);
		textIntro.startAnimation(anim1);
	}

	@Override
	protected void onClickActionStateResult(View v) {
		// On the result state's action, shows a loading toast, calls generateQuestion, requests
		// the generated questions with -1 and this activity, then switches the state to
		// ACTION_STATE_CANCEL.
		UnitUtil.showUnitToast(this, this, getString(R.string.unit_game_loading_msg)
				, Toast.LENGTH_SHORT);
		generateQuestion();
		mQuestionGenerator.getGeneratedQuestions(mQuestionRequest, -1, this);
		mCurrentActionState = ACTION_STATE_CANCEL;
	}

	@Override
	protected void setResultImageResource(ImageButton buttonAction) {
		setImageResource(buttonAction, R.drawable.btntypo_game_tugihesusumu
				, R.drawable.quiz_action_next_selector);
	}

	@Override
	protected void setNavigationText(int nowSid) {
		TextView textView = (TextView) findViewById(R.id.id_quiz_number);
		// The nowSid argument is not used, so the same text is shown for every question.
		textView.setText(R.string.unit_game_g03_question_text);
	}

	@Override
	protected void playStartQuizVoice() {
		// The flag is cleared only when the runnable runs after 500 ms, so the sound is suppressed
		// only for calls made after that first playback.
		if (isFirstStartVoice) {
			startTimerRunnable(500, new Runnable() {
				@Override
				public void run() {
					playSe1(mG03Constants.getQuizStartSound(), null);
					isFirstStartVoice = false;
				}
			});
		}
	}

}
