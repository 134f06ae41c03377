/*
 * Runs one handwriting quiz round: a list of questions is shown one at a time, each drawn by a
 * writing operator that mLetters builds once the writing view knows its size. The operator calls
 * back into this activity (onOperatorInitialized, onLineCompleted, onGameMissed, onGameComplete,
 * the navi setters) to update the surrounding image and text views. mCurrentQuestionIndex and
 * mCurrentActionState move the round forward: CANCEL while writing, NEXT or RESULT after
 * completion, which the action button then acts on. Lifecycle calls are forwarded to
 * mCurrentOperator whenever one exists, and the BGM state is rebuilt from the preference and
 * mMuteBgm whenever either may have changed.
 */
package jp.mideren.kids.happykids11.framework;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.G01QuizBaseActivity;
import jp.mideren.kids.happykids11.framework.question.G10Letters;
import jp.mideren.kids.happykids11.framework.question.G10WritingView;
import jp.mideren.kids.happykids11.framework.writing.WritingOperator;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.touchgame.GameOperator;
import jp.mideren.kids.zukan.libs.touchgame.GameView;

public abstract class G10QuizActivity extends G01QuizBaseActivity implements WritingOperator.WritingListener {

	public G10Constants getG10Constants() {
		return mG10Constants;
	}
	/**
	 * Set in onCreate by casting the base constants, so the base class must supply a G10Constants
	 * instance.
	 */
	protected G10Constants mG10Constants;
	protected G10Letters mLetters;
	protected G10WritingView mWritingView;
	protected Handler mHandler;
	protected int mCurrentQuestionIndex;
	/**
	 * Null until the writing view calls the builder passed in drawQuestion, and reset to null on
	 * restart, so each use checks for null first.
	 */
	protected WritingOperator mCurrentOperator;
	protected boolean mMuteBgm;
	/**
	 * Set true while the open-onpu scale animation runs and cleared when it ends or when the next
	 * question is drawn.
	 */
	protected boolean mOpenOnpuInProgress;

	/**
	 * Length in milliseconds of one half of the open-onpu animation; with one reversed repeat, the
	 * whole effect takes 600 ms.
	 */
	protected static final int OPEN_ONPU_DURATION = 300;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g10_quiz, R.id.id_quiz_screen);

		mG10Constants = (G10Constants)getG01Constants();

		mHandler = new Handler();
		mLetters = mG10Constants.getLetters();
		mCurrentOperator = null;

		mWritingView = (G10WritingView)findViewById(R.id.id_quiz_writing);

		// The mute and question-image buttons use the finger listener and the action button uses
		// the touch listener; all three end up in onClick.
		setFingerButtonListener(R.id.id_quiz_mute);
		setFingerButtonListener(R.id.id_quiz_question_image);
		setTouchButtonListener(R.id.id_quiz_action_button);

		if (isDebugFunctionAvailable()) {
			findViewById(R.id.id_quiz_debug_func_container_1).setVisibility(View.VISIBLE);
			setFingerButtonListener(R.id.id_quiz_debug_func_data);

			// The navi debug button is hidden here and shown only by drawQuestion when the game
			// number is 4.
			findViewById(R.id.id_quiz_debug_func_navi).setVisibility(View.INVISIBLE);
			setFingerButtonListener(R.id.id_quiz_debug_func_navi);
		}
		else {
			findViewById(R.id.id_quiz_debug_func_container_1).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(mCurrentOperator != null) {
			mCurrentOperator.onResume();
			// The writing view is rebound to the existing operator rather than getting a new
			// builder, so the current question's progress is kept across pause and resume.
			mWritingView.resumeView(mCurrentOperator);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (mCurrentOperator != null) {
			mCurrentOperator.onPause();
		}
	}

	@Override
	protected void onFinish() {

		if (mCurrentOperator != null) {
			// The operator is finished before super.onFinish so it is released while the
			// activity's state is still intact.
			mCurrentOperator.onFinish();
		}

		super.onFinish();
	}

	@Override
	protected void userController_onResumeUserCallback() {

		super.userController_onResumeUserCallback();

		// Every resume through the user callback clears the mute toggle, so music restarts
		// unmuted.
		mMuteBgm = false;
		setupBgm();
	}

	@Override
	protected void restartAgainCallback() {
		super.restartAgainCallback();

		mCurrentQuestionIndex = 0;
		// Clearing the operator means lifecycle forwarding is skipped until the next question's
		// view builds a new one.
		mCurrentOperator = null;

		setupBgm();

		// The writing view is hidden by startResultActivity, so a restart must show it again.
		mWritingView.setVisibility(View.VISIBLE);
	}

	protected void setupBgm() {

		final ImageView muteView = (ImageView)findViewById(R.id.id_quiz_mute);

		// The icon and music follow this table: BGM off hides the icon and pauses playback; BGM on
		// with the mute preference false hides the icon and plays; with the preference true, the
		// icon is shown and mMuteBgm chooses between pause (ic_bgm_on) and play (ic_bgm_off).
		if (isEnableBGM()) {

			SharedPreferences preferces = PreferenceManager.getDefaultSharedPreferences(this);
			if (preferces.getBoolean("pref_game_mute", false)) {

				if (mMuteBgm) {
					setImageResource(muteView, R.drawable.ic_bgm_on);
					pauseBGM();
				}
				else {
					setImageResource(muteView, R.drawable.ic_bgm_off);
					// When mSoundManager.canPlay(0) is true, the current BGM is continued;
					// otherwise the quiz BGM sound is started afresh.
					if (mSoundManager.canPlay(0)) {
						continueBGM();
					}
					else {
						playBGM(getG10Constants().getQuizBgmSound());
					}
				}

				muteView.setVisibility(View.VISIBLE);
			}
			else {
				if (mSoundManager.canPlay(0)) {
					continueBGM();
				}
				else {
					playBGM(getG10Constants().getQuizBgmSound());
				}

				muteView.setVisibility(View.INVISIBLE);
			}
		}
		else {
			muteView.setVisibility(View.INVISIBLE);

			if (mSoundManager.canPlay(0)) {
				pauseBGM();
			}
		}
	}

	@Override
	protected void updateAllWidget() {

		// In challenge mode each question carries its own collection and game number, and they
		// must be copied before drawQuestion, because the message text, navigation flags and
		// result handling all read mCurrentGameNumber.
		if (mChallengeMode) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			mCurrentCollection = question.mCollection;
			mCurrentGameNumber = question.mGameNumber;
		}
		if (mCurrentQuestionIndex == 0) {
			// The question-image background is set only for the first question; later questions
			// reuse it.
			setQuestionBackground();
		}

		drawQuestion();

		setActionButton();

		mOpenOnpuInProgress = false;
	}

	protected void setQuestionBackground() {
		setBackgroundResource(R.id.id_quiz_question_image, R.drawable.quiz_question_selector);
	}

	protected void drawQuestionMessage(final Question question) {
		View messageView = findViewById(R.id.id_quiz_message);
		View messageView1 = findViewById(R.id.id_quiz_message_1);

		messageView.setVisibility(View.INVISIBLE);
		messageView1.setVisibility(View.VISIBLE);

		TextView textView = (TextView)findViewById(R.id.id_quiz_message_1_text);

		int messageId = R.string.g10_question_text2;

	    // Game numbers 1, 3 and 5 get text1; every other number, including challenge questions
	    // whose game number differs, gets text2.
	    if (mCurrentGameNumber == 1 || mCurrentGameNumber == 3 || mCurrentGameNumber == 5){
	    	messageId = R.string.g10_question_text1;
	    }

	    textView.setText(messageId);
	}

	protected void drawQuestion() {

		final Question question = mQuestions.get(mCurrentQuestionIndex);

		drawQuestionMessage(question);

		// The question image is reset to the closed game_q_onpu picture on each question, because
		// onGameComplete may have replaced it with the answer picture.
		setImageResource(R.id.id_quiz_question_image, R.drawable.game_q_onpu);
		findViewById(R.id.id_quiz_question_image_touch).setVisibility(View.VISIBLE);

		setNavigationText();

		findViewById(R.id.id_quiz_question_navi_letter).setVisibility(View.INVISIBLE);
		findViewById(R.id.id_quiz_question_navi_line).setVisibility(View.INVISIBLE);

		// Each game number maps to its own single bit (1, 2, 4, 8, 16), challenge mode uses
		// getChallengeModeFlags, and any other number gets 0; the operator receives the value
		// unchanged.
		final int modeFlags;

		// 問題番号ごとのナビゲーションモードフラグ
		if (mChallengeMode) {
			modeFlags = getChallengeModeFlags();
		}
		else if (mCurrentGameNumber == 1) {
			modeFlags = 1;
		}
		else if (mCurrentGameNumber == 2) {
			modeFlags = 2;
		}
		else if (mCurrentGameNumber == 3) {
			modeFlags = 4;
		}
		else if (mCurrentGameNumber == 4) {

			modeFlags = 8;

			findViewById(R.id.id_quiz_debug_func_navi).setVisibility(View.VISIBLE);
		}
		else if (mCurrentGameNumber == 5) {
			modeFlags = 16;
		}
		else {
			modeFlags = 0;
		}

		// The operator is created lazily because its size depends on the view: the writing view
		// calls build with its width and height, and the result is also stored in mCurrentOperator
		// for the callbacks and lifecycle forwarding.
		mWritingView.setOperator(new GameView.OperatorBuilder() {

			@Override
			public GameOperator build(int width, int height) {

				mCurrentOperator = mLetters.getWritingOperator(question.mQuestion.getId(), modeFlags,
						mCurrentWorld,
						mCurrentGameNumber,
						mHandler,
						width, height,
						G10QuizActivity.this);

				return mCurrentOperator;
			}});

		if (mWritingView.getVisibility() != View.VISIBLE) {
			mWritingView.setVisibility(View.VISIBLE);
		}
	}

	protected int getChallengeModeFlags() {
		return 32;
	}

	protected void setNavigationText() {
		TextView textView = (TextView)findViewById(R.id.id_quiz_number);

		// The displayed number is 1-based, so index 0 appears as question 1.
		textView.setText(String.format(getString(R.string.quiz_number_text), mCurrentQuestionIndex + 1));
	}

	protected void setActionButton() {
		final ImageButton buttonAction = (ImageButton)findViewById(R.id.id_quiz_action_button);

		if (mCurrentActionState == ACTION_STATE_CANCEL) {

			setImageResource(
				buttonAction,
				R.drawable.btntypo_game_yameru,
				R.drawable.quiz_action_cancel_selector);
		}
		else if (mCurrentActionState == ACTION_STATE_RESULT) {

			setResultImageResource(buttonAction);
		}
		else {

			setImageResource(
				buttonAction,
				R.drawable.btntypo_game_tugihesusumu,
				R.drawable.quiz_action_next_selector);
		}

		// Re-enabled on every update because onClickActionStateResult disables it to stop a second
		// result start.
		buttonAction.setEnabled(true);
		buttonAction.setVisibility(View.VISIBLE);
	}

	protected void setResultImageResource(ImageButton buttonAction) {

		setImageResource(
			buttonAction,
			R.drawable.btntypo_game_kekkawomiru,
			R.drawable.quiz_action_result_selector);
	}

	protected void drawResultMessage(boolean ok) {

		final int imageResId;

		if (ok) {
			imageResId = mG10Constants.getGoodMsgImageId();
		}
		else {
			imageResId = mG10Constants.getBadMsgImageId();
		}

		ImageView imageQuizMessage = (ImageView)findViewById(R.id.id_quiz_message);

		setImageResource(imageQuizMessage, imageResId);
		imageQuizMessage.setVisibility(View.VISIBLE);

		findViewById(R.id.id_quiz_message_1).setVisibility(View.INVISIBLE);
	}

	protected void soundResultMessage(final Question question, boolean ok) {

		SoundManager.AudioResource seRes = null;

		if (isEnableVoiceSe()) {
			if (ok) {
				seRes = mG10Constants.getGoodSound();
			}
			else {
				seRes = mG10Constants.getBadSound();
			}
		}

		Runnable callback = null;

		// Only a miss schedules a callback: it puts the question prompt back over the bad result
		// image so the child can try again, while a success keeps its message showing.
		if (!ok) {
			callback = new Runnable() {

				@Override
				public void run() {
					drawQuestionMessage(question);
				}};
		}

		if (seRes != null) {
			// With a result sound, the prompt is restored after the sound ends; without one (voice
			// SE off, or no sound returned), it is restored by a fixed one-second delay instead.
			playSe1(seRes, callback);
		}
		else {
			if (callback != null) {
				// 1秒後に実行
				mHandler.postDelayed(callback, 1000);
			}
		}
	}

	@Override
	public void onOperatorInitialized(GameOperator operator) {

		// 背景画像を設定
		setImageBitmap(R.id.id_quiz_question, mCurrentOperator.getBackgroundBitmap());
		// The background bitmap from the operator is drawn into id_quiz_question only after the
		// operator is initialized, so the frame appears together with the writing surface.
		findViewById(R.id.id_quiz_question).setVisibility(View.VISIBLE);
	}

	@Override
	public void onGameMissed() {

		// The bounds check protects against callbacks that arrive after the round ends or before
		// questions are loaded.
		if (mQuestions != null && mCurrentQuestionIndex < mQuestions.size()) {

			Question question = mQuestions.get(mCurrentQuestionIndex);

			// State 1 marks a miss and stays set even if the same question is later completed, so
			// setResultGoodCount never counts it.
			question.mState = 1;

			drawResultMessage(false);
			soundResultMessage(question, false);
		}
	}

	@Override
	public void onGameComplete() {

		if (mQuestions != null && mCurrentQuestionIndex < mQuestions.size()) {

			final Question question = mQuestions.get(mCurrentQuestionIndex);

			//XXX 状態が入力中の場合にのみ実行
			if (mCurrentActionState == ACTION_STATE_CANCEL) {

				// Only an untouched question (state 0) becomes 2, so a question that was missed
				// earlier keeps state 1.
				if (question.mState == 0) {
					question.mState = 2;
				}

				drawResultMessage(true);
				soundResultMessage(question, true);

				// For example, with 5 questions, completing index 4 makes 4 + 1 >= 5 true, so the
				// result is recorded and the button switches to RESULT; index 3 moves to NEXT
				// instead.
				if (mCurrentQuestionIndex + 1 >= mQuestions.size()) {
					// 最後の問題だったときは「結果を見る」状態
					recordResult();
					mCurrentActionState = ACTION_STATE_RESULT;
				}
				else {
					// 次の問題へ
					mCurrentActionState = ACTION_STATE_NEXT;
				}

				setActionButton();

				findViewById(R.id.id_quiz_question).setVisibility(View.INVISIBLE);
				findViewById(R.id.id_quiz_question_navi_line).setVisibility(View.INVISIBLE);
				findViewById(R.id.id_quiz_question_navi_letter).setVisibility(View.INVISIBLE);

				//問題番号が2,4または6番ならば、音符を開いて描画
				if (mCurrentGameNumber == 2 || mCurrentGameNumber == 4 || mCurrentGameNumber == 6){

					final ImageView questionImageView = (ImageView)findViewById(R.id.id_quiz_question_image);

					// The scale is 1 to 0 on X only, pivoted at the centre, so the image squeezes
					// to a vertical line; the reversed repeat then widens it back out.
					ScaleAnimation animation = new ScaleAnimation(
							1, 0,
							1, 1,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);

					animation.setDuration(OPEN_ONPU_DURATION);
					animation.setInterpolator(new LinearInterpolator());
					animation.setRepeatCount(1);
					animation.setRepeatMode(Animation.REVERSE);

					animation.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							// なにもしない
						}
						@Override
						public void onAnimationRepeat(Animation animation) {

							// The picture is swapped at the repeat point, when the image has zero
							// width, so the closed image turns into the question's picture without
							// a visible cut.
							question.mQuestion.setPictureImage(questionImageView, mSharedImageManager);
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							mOpenOnpuInProgress = false;
						}});

					// Hiding the touch overlay stops further taps on the question image for the
					// rest of this question.
					findViewById(R.id.id_quiz_question_image_touch).setVisibility(View.INVISIBLE);

					questionImageView.startAnimation(animation);

					mOpenOnpuInProgress = true;
				}
			}
		}
	}

	@Override
	public void onLineCompleted(int resNaviLineId) {

		// ナビゲーション線を表示
		ImageView naviView = (ImageView)findViewById(R.id.id_quiz_question_navi_line);

		naviView.setImageResource(resNaviLineId);
		if (naviView.getVisibility() != View.VISIBLE) {
			naviView.setVisibility(View.VISIBLE);
		}

		// A redraw is requested after the navigation line changes so the writing surface stays in
		// step with the line image.
		mWritingView.redrawView();
	}

	@Override
	public GameView getGameView() {
		return mWritingView;
	}

	@Override
	public Bitmap debugGetNumberIndicator(int number) {

		final int[] list = new int[] {
				R.drawable.game_icon_1,
				R.drawable.game_icon_2,
				R.drawable.game_icon_3,
				R.drawable.game_icon_4,
				R.drawable.game_icon_5,
				R.drawable.game_icon_6,
		};

		int resId;

		if (number == 0) {
			resId = R.drawable.debug_icon_checkpoint;
		}
		else {
			// The six icons repeat in a cycle: for example, number 7 gives (7 - 1) % 6 = 0, which
			// is game_icon_1, and number 0 always uses the checkpoint icon.
			resId = list[(number - 1) % list.length];
		}

		return ((BitmapDrawable)getResources().getDrawable(resId)).getBitmap();
	}

	@Override
	public Bitmap getNavigationIndicator(int number) {

		int resId = 0;

		if (number == 0) {
			resId = R.drawable.game_icon_navi;
		}

		return ((BitmapDrawable)getResources().getDrawable(resId)).getBitmap();
	}

	@Override
	public void setLetterFrameAlpha(int alpha) {
		((ImageView)findViewById(R.id.id_quiz_question)).setAlpha(alpha);
	}

	@Override
	public void setLetterNavi() {

		final ImageView naviLetterView = (ImageView)findViewById(R.id.id_quiz_question_navi_letter);

		naviLetterView.setVisibility(View.VISIBLE);
		// The letter image comes from the current operator, so this is valid only after
		// drawQuestion's builder has run.
		naviLetterView.setImageResource(mCurrentOperator.getResNaviId());
	}

	@Override
	public Bitmap getNavigationBitmap(int resNaviId) {
		return ((BitmapDrawable)getResources().getDrawable(resNaviId)).getBitmap();
	}

	@Override
	public void setNaviLetterAlpha(int alpha) {
		((ImageView)findViewById(R.id.id_quiz_question_navi_letter)).setAlpha(alpha);
	}

	protected void soundQuestion() {

		// For game numbers 2, 4 and 6 the name audio plays even when voice SE is disabled, because
		// those games reveal the picture and name on tap.
		if (isEnableVoiceSe() || mCurrentGameNumber == 2 || mCurrentGameNumber == 4 || mCurrentGameNumber == 6) {

			Question question = mQuestions.get(mCurrentQuestionIndex);

			if (question.mQuestion.hasNameAudio()) {
				playSe2(question.mQuestion.getNameAudioResource(), null);
			}
		}
	}

	@Override
	protected void setResultGoodCount() {

		// Any question not in state 1 counts as good, including untouched ones in state 0; for
		// example, 5 questions with 2 misses give 3.
		mResultGoodCount = 0;

		for (Question q : mQuestions) {
			if (q.mState != 1) {
				mResultGoodCount++;
			}
		}
	}

	@Override
	protected void startResultActivity() {

		// The writing view is hidden before the result screen opens; restartAgainCallback shows it
		// again.
		mWritingView.setVisibility(View.INVISIBLE);
		super.startResultActivity();
	}
	@Override
	public void onClick(View v) {

		super.onClick(v);
		final int viewId = v.getId();

		if (viewId == R.id.id_quiz_mute) {

			mMuteBgm = !mMuteBgm;
			setupBgm();
		}
		else if (viewId == R.id.id_quiz_action_button) {

			// NEXT advances the index and returns to CANCEL before updateAllWidget, so the redraw
			// reads the new question in input state.
			if (mCurrentActionState == ACTION_STATE_NEXT) {
				String ScreenName = getScreenName();
				ZukanApplication app = (ZukanApplication) getApplication();
				app.sendScreenView(ScreenName);
				mCurrentQuestionIndex++;
				mCurrentActionState = ACTION_STATE_CANCEL;
				updateAllWidget();
			}
			else if (mCurrentActionState == ACTION_STATE_RESULT) {
				String ScreenName = getScreenName();
				ZukanApplication app = (ZukanApplication) getApplication();
				app.sendScreenView(ScreenName);
				onClickActionStateResult(v);
			}
			else if (mCurrentActionState == ACTION_STATE_CANCEL) {

				// In CANCEL state the button asks for confirmation: the OK button only closes the
				// dialog, and the cancel button leaves with RESULT_CANCELED.
				PopUpDialog dialog = createPopUpDialog(getExitBgImage());

				dialog.setOkButton(R.drawable.btntypo_gamenimodoru,  null);
				dialog.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {

					@Override
					public void run() {

						returnToCaller(RESULT_CANCELED);
					}});

				dialog.show(getSupportFragmentManager(), null);
			}
		}
		else if (viewId == R.id.id_quiz_question_image) {

			soundQuestion();
		}
		else if (viewId == R.id.id_quiz_debug_func_data) {

			// The data debug view is switched only when the debug functions are available and an
			// operator has been built.
			if (isDebugFunctionAvailable() && mCurrentOperator != null) {

				mCurrentOperator.debugSetLineDataViewMode();

				mWritingView.redrawView();
			}
		}
		else if(viewId == R.id.id_quiz_debug_func_navi) {

			mCurrentOperator.startAutoNavi();
		}
	}

	protected void onClickActionStateResult(View v) {

		// Together with disabling the button, the mResultActivityStarted guard keeps repeated taps
		// from starting the result screen twice.
		if (!mResultActivityStarted) {

			v.setEnabled(false);

			// When a finish voice exists, the result screen opens only after it has played;
			// otherwise it opens at once.
			if (isEnableVoiceSe()) {

				final SoundManager.AudioResource voiceRes = mG10Constants.getQuizFinishSound();
				if (voiceRes != null) {

					playSe1(voiceRes, new Runnable() {

						@Override
						public void run() {

							startResultActivity();
						}});
				}
				else {
					startResultActivity();
				}
			}
			else {
				startResultActivity();
			}
		}
	}

    protected int getExitBgImage() {
        return R.drawable.popup_bg_cyuudan;
    }

	@Override
	protected String getScreenName() {
		return "かけるかな";
	}
}
