/*
 * An abstract quiz screen that plays each question as a touch game and reacts to the game's
 * callbacks. drawQuestion sets up the question pictures and hands the game view a builder; the
 * view later calls it with its size to create a basic operator or an obstacle operator. The
 * operator then reports back through onOperatorInitialized, onGameAnswered, onGameMissed and
 * onGameComplete. The action state (cancel, next, result) gates those callbacks and decides what
 * the action button does. mCurrentQuestionIndex and mCurrentOperator are the shared per-question
 * state, and restartAgainCallback resets both.
 */
package jp.mideren.kids.happykids10.framework;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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
import jp.mideren.kids.happykids10.framework.question.G09GameOperator;
import jp.mideren.kids.happykids10.framework.question.G09GameOperatorBasic;
import jp.mideren.kids.happykids10.framework.question.G09GameOperatorObstacle;
import jp.mideren.kids.happykids10.framework.question.G09GameView;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.touchgame.GameOperator;
import jp.mideren.kids.zukan.libs.touchgame.GameView;

public abstract class G09QuizActivity
extends G01QuizBaseActivity
implements G09GameOperator.G09GameListener
{
	/**
	 * Length of one half of the flip in openOupu; with one reverse repeat the whole flip takes 600
	 * ms.
	 */
	protected static final int OPEN_ONPU_DURATION = 300; // msec

	/**
	 * Set in onCreate by casting the base constants, so a subclass must supply G09Constants or the
	 * cast throws; null before onCreate.
	 */
	protected G09Constants mG09Constants;

	protected Handler mHandler;

	protected G09GameView mGameView;
	/**
	 * Assigned inside the builder's build method, not in drawQuestion itself, so it stays null
	 * until the game view builds an operator and again after a restart; lifecycle methods check
	 * for null.
	 */
	protected G09GameOperator mCurrentOperator;
	/**
	 * Raised by openOupu and lowered when the flip animation ends or when updateAllWidget prepares
	 * a new question.
	 */
	protected boolean mOpenOnpuInProgress;

	/**
	 * Zero-based index into mQuestions; advanced by the next button and by onQuestionCancel, and
	 * reset to 0 by restartAgainCallback.
	 */
	protected int mCurrentQuestionIndex;
	/**
	 * Local mute toggle flipped by the mute button; setupBgm only consults it when the
	 * pref_game_mute preference is on.
	 */
	protected boolean mMuteBgm;

	public G09Constants getG09Constants() {
		return mG09Constants;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g09_quiz, R.id.id_quiz_screen);

		mG09Constants = (G09Constants)getG01Constants();

		mHandler = new Handler();
		mCurrentOperator = null;
		mGameView = (G09GameView)findViewById(R.id.id_quiz_game);

		setFingerButtonListener(R.id.id_quiz_question_image);
		setFingerButtonListener(R.id.id_quiz_question_image_2_1);
		setFingerButtonListener(R.id.id_quiz_question_image_2_2);
		setFingerButtonListener(R.id.id_quiz_mute);
		setTouchButtonListener(R.id.id_quiz_action_button);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Nothing to resume until the game view has built an operator for the current question.
		if (mCurrentOperator != null) {
			mCurrentOperator.onResume();
			mGameView.resumeView(mCurrentOperator);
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
		// The operator is finished before the base class runs its own finish steps.
		if (mCurrentOperator != null) {
			mCurrentOperator.onFinish();
		}
		super.onFinish();
	}

	@Override
	protected void userController_onResumeUserCallback() {
		super.userController_onResumeUserCallback();

		// Each resume starts unmuted, so when the mute preference is on the music plays and the
		// icon shows the off image.
		mMuteBgm = false;

		setupBgm();
	}

	@Override
	protected void restartAgainCallback() {
		super.restartAgainCallback();

		mCurrentQuestionIndex = 0;
		// Dropping the old operator keeps lifecycle calls from reaching the previous game until a
		// new builder creates one.
		mCurrentOperator = null;

		setupBgm();

		mGameView.setVisibility(View.VISIBLE);
	}

	/**
	 * BGM enabled with the mute preference on: the icon is shown and mMuteBgm chooses between
	 * pausing and playing. Preference off: music plays and the icon is hidden. BGM disabled: icon
	 * hidden and music paused. If slot 0 is playable the existing track continues; otherwise the
	 * quiz BGM starts anew.
	 */
	protected void setupBgm() {
		ImageView muteImage = (ImageView)findViewById(R.id.id_quiz_mute);
		if (isEnableBGM()) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			if (pref.getBoolean("pref_game_mute", false)) {
				if (mMuteBgm) {
					setImageResource(muteImage, R.drawable.ic_bgm_on);
					pauseBGM();
				} else {
					setImageResource(muteImage, R.drawable.ic_bgm_off);
					if (mSoundManager.canPlay(0)) {
						continueBGM();
					} else {
						playBGM(mG09Constants.getQuizBgmSound());
					}
				}
				muteImage.setVisibility(View.VISIBLE);
			} else {
				if (mSoundManager.canPlay(0)) {
					continueBGM();
				} else {
					playBGM(mG09Constants.getQuizBgmSound());
				}
				muteImage.setVisibility(View.INVISIBLE);
			}
		} else {
			muteImage.setVisibility(View.INVISIBLE);
			if (mSoundManager.canPlay(0)) {
				pauseBGM();
			}
		}
	}

	@Override
	protected void updateAllWidget() {
		// In challenge mode each question carries its own collection and game number. They must be
		// copied before setQuestionVisiblity and drawQuestion, which read them.
		if (mChallengeMode) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			mCurrentCollection = question.mCollection;
			mCurrentGameNumber = question.mGameNumber;
		}

		setQuestionVisiblity();
		drawQuestion();
		// The button stays disabled until onOperatorInitialized enables it, so the user can't act
		// before the game exists.
		setActionButton(false);

		mOpenOnpuInProgress = false;
	}

	/**
	 * World 3 uses the two-picture container, other worlds the single one. For games 2, 4 and 6
	 * the touch overlays are shown on top, and onGameAnswered later hides them with a flip.
	 */
	protected void setQuestionVisiblity() {
		if (mCurrentWorld == 3) {
			findViewById(R.id.id_quiz_question_image_container_1).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_question_image_container_2).setVisibility(View.VISIBLE);

			// 最初はどっちも問題の絵を表示しておく
			findViewById(R.id.id_quiz_question_image_2_1).setVisibility(View.VISIBLE);
			findViewById(R.id.id_quiz_question_image_2_2).setVisibility(View.VISIBLE);

			//２択の音符の絵に触って音が鳴るゲーム(GN=2,4,6)の時はタッチ用の絵を表示
			if (mCurrentGameNumber == 2 || mCurrentGameNumber == 4 || mCurrentGameNumber == 6) {
				findViewById(R.id.id_quiz_question_image_touch_2_1).setVisibility(View.VISIBLE);
				findViewById(R.id.id_quiz_question_image_touch_2_2).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.id_quiz_question_image_touch_2_1).setVisibility(View.INVISIBLE);
				findViewById(R.id.id_quiz_question_image_touch_2_2).setVisibility(View.INVISIBLE);
			}
		} else {
			findViewById(R.id.id_quiz_question_image_container_1).setVisibility(View.VISIBLE);
			findViewById(R.id.id_quiz_question_image_container_2).setVisibility(View.INVISIBLE);

			// 最初は問題の絵を表示しておく
			findViewById(R.id.id_quiz_question_image).setVisibility(View.VISIBLE);

			//１択の音符の絵に触って音が鳴るゲーム(GN=2,4,6)の時はタッチ用の絵を表示
			if (mCurrentGameNumber == 2 || mCurrentGameNumber == 4 || mCurrentGameNumber == 6) {
				findViewById(R.id.id_quiz_question_image_touch).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.id_quiz_question_image_touch).setVisibility(View.INVISIBLE);
			}
		}
	}

	protected void drawQuestionMessage() {
		View messageView = findViewById(R.id.id_quiz_message);
		View message1View = findViewById(R.id.id_quiz_message_1);

		messageView.setVisibility(View.INVISIBLE);
		message1View.setVisibility(View.VISIBLE);

		// Also called from soundResultMessage to put the question text back after a wrong-answer
		// message.
		int resourceId = R.string.g09_question_text1;
		TextView msgView = (TextView)findViewById(R.id.id_quiz_message_1_text);
		msgView.setText(resourceId);
	}

	protected void drawQuestion() {
		final Question question = mQuestions.get(mCurrentQuestionIndex);

		drawQuestionMessage();

		// Note games 2, 4 and 6 show the note image instead of the answer pictures; world 3 fills
		// two slots from answers 0 and 1, other worlds one slot from answer 0.
		if (mCurrentWorld == 3) {
			//２択の音符ゲーム(GN=2,4,6)は音符の絵を表示
			if (mCurrentGameNumber == 2 || mCurrentGameNumber == 4 || mCurrentGameNumber == 6) {
				setImageResource(R.id.id_quiz_question_image_2_1, R.drawable.game_q_onpu);
				setImageResource(R.id.id_quiz_question_image_2_2, R.drawable.game_q_onpu);
			} else {
				question.mAnswers[0].setPictureImage(
						(ImageView)findViewById(R.id.id_quiz_question_image_2_1),
						mSharedImageManager);
				question.mAnswers[1].setPictureImage(
						(ImageView)findViewById(R.id.id_quiz_question_image_2_2),
						mSharedImageManager);
			}
		} else {
			//１択の音符ゲーム(GN=2,4,6)は音符の絵を表示
			if (mCurrentGameNumber == 2 || mCurrentGameNumber == 4 || mCurrentGameNumber == 6) {
				setImageResource(R.id.id_quiz_question_image, R.drawable.game_q_onpu);
			} else {
				question.mAnswers[0].setPictureImage(
						(ImageView)findViewById(R.id.id_quiz_question_image),
						mSharedImageManager);
			}
		}

		setNavigationText();

		// The spinner keeps running until onOperatorInitialized stops it once the operator is
		// ready.
		ImageView spinnerView = (ImageView)findViewById(R.id.id_quiz_spinner);
		Animatable spinner = (Animatable)spinnerView.getDrawable();
		spinnerView.setVisibility(View.VISIBLE);
		spinner.start();

		int bgObstacleImageIds;
		int picLimit;
		// Per-world flag bits are 0x400, 0x500 and 0x700, and the picture limit rises 20, 35, 50;
		// any world other than 1 or 2 gets the world 3 values.
		if (mCurrentWorld == 1) {
			bgObstacleImageIds = 1024;
			picLimit = 20;
		} else if (mCurrentWorld == 2) {
			bgObstacleImageIds = 1280;
			picLimit = 35;
		} else {
			bgObstacleImageIds = 1792;
			picLimit = 50;
		}
		if (mCurrentCollection == 6) {
			// ジャンル604,605以外は 0xc00 のフラグを外す
			int insectCategory = question.mQuestion.getGenreId();
			if (insectCategory != 604 && insectCategory != 605) {
				// Clearing bits 0x800 and 0x400 turns world 3's 0x700 into 0x300 (768), world 2's
				// 0x500 into 0x100 and world 1's 0x400 into 0.
				bgObstacleImageIds = bgObstacleImageIds & (~0xc00);
			}
		}

		int placementMode;
		// Games 3 and 4 use placement mode 2, others mode 1; these low bits don't overlap the flag
		// bits above 0xff.
		if (mCurrentGameNumber == 3 || mCurrentGameNumber == 4) {
			placementMode = 2;
		} else {
			placementMode = 1;
		}

		// E.g. world 2, game 3, outside collection 6: 1280 | 2 = 1282.
		int layoutFlags = bgObstacleImageIds | placementMode;
		GameView.OperatorBuilder operatorBuilder;
		// Games 5 and 6 get the obstacle operator with bubble obstacles; every other game number,
		// including unknown ones, gets the basic operator.
		switch (mCurrentGameNumber) {
		case 5:
		case 6:
		{
			// A final copy is needed because picLimit is assigned in several branches and cannot
			// be captured by the anonymous builder; layoutFlags is assigned once, so it can be
			// captured as is.
			final int pictureLimit = picLimit;
			operatorBuilder = new GameView.OperatorBuilder() {
				@Override
				public GameOperator build(int viewWidth, int viewHeight) {
					// Read when the view builds the operator, so an override in a subclass
					// applies; 1, 2 or 3 obstacles by world.
					int obstacleCount = getObstacleCount();
					// Storing the operator here, as well as returning it, makes it reachable for
					// the lifecycle methods and the listener callbacks.
					mCurrentOperator = new G09GameOperatorObstacle(
							getResources(),
							R.drawable.bubble, obstacleCount,
							pictureLimit, question, mSharedImageManager,
							layoutFlags, mHandler,
							viewWidth, viewHeight, G09QuizActivity.this);
					return mCurrentOperator;
				}
			};
		}
		break;
		case 1:
		case 2:
		case 3:
		case 4:
		default:
		{
			final int pictureLimit = picLimit;
			operatorBuilder = new GameView.OperatorBuilder() {
				@Override
				public GameOperator build(int viewWidth, int viewHeight) {
					mCurrentOperator = new G09GameOperatorBasic(
							pictureLimit, question, mSharedImageManager,
							layoutFlags, mHandler,
							viewWidth, viewHeight, G09QuizActivity.this);
					return mCurrentOperator;
				}
			};
		}
		break;
		}

		// The old game is cleared before the new builder is installed, and the view is made
		// visible if a previous step hid it.
		mGameView.clearView();
		mGameView.setOperator(operatorBuilder);
		if (mGameView.getVisibility() != View.VISIBLE) {
			mGameView.setVisibility(View.VISIBLE);
		}
	}

	protected int getObstacleCount() {
		if (mCurrentWorld == 1) {
			return 1;
		} else if (mCurrentWorld == 2) {
			return 2;
		} else {
			return 3;
		}
	}

	protected void setNavigationText(){
		TextView navText = (TextView)findViewById(R.id.id_quiz_number);
		String format = getString(R.string.quiz_number_text);
		// Shown one-based: index 0 displays as question 1.
		navText.setText(String.format(format, (mCurrentQuestionIndex+1)));
	}

	protected void setActionButton(boolean enabled){
		ImageButton action = (ImageButton)findViewById(R.id.id_quiz_action_button);
		// The button image follows the current action state; the caller decides whether it is
		// enabled.
		if(mCurrentActionState == ACTION_STATE_CANCEL) {
			setImageResource(action,
					R.drawable.btntypo_game_yameru,
					R.drawable.quiz_action_cancel_selector);
		} else if(mCurrentActionState == ACTION_STATE_RESULT) {
			setResultImageResource(action);
		} else { //NEXT
			setImageResource(action,
					R.drawable.btntypo_game_tugihesusumu,
					R.drawable.quiz_action_next_selector);
		}
		action.setEnabled(enabled);
		action.setVisibility(View.VISIBLE);
	}

	protected void setResultImageResource(ImageButton action) {
		setImageResource(action,
				R.drawable.btntypo_game_kekkawomiru,
				R.drawable.quiz_action_result_selector);
	}

	protected void drawResultMessage(boolean good) {
		int imageResource;

		// Swaps the question text for the good or bad message image; the text view is hidden so
		// the two don't overlap.
		if (good) {
			imageResource = mG09Constants.getGoodMsgImageId();
		} else {
			imageResource = mG09Constants.getBadMsgImageId();
		}
		ImageView imageQuizMessage = (ImageView)findViewById(R.id.id_quiz_message);
		setImageResource(imageQuizMessage, imageResource);
		imageQuizMessage.setVisibility(View.VISIBLE);

		// 問題文メッセージを隠しておく
		findViewById(R.id.id_quiz_message_1).setVisibility(View.INVISIBLE);
	}

	/**
	 * Sound plays only when voice SE is enabled. After a wrong answer a runnable restores the
	 * question text, either when the sound finishes or 1000 ms later if no sound played; a right
	 * answer leaves the good message in place.
	 */
	protected void soundResultMessage(final Question question, final boolean good) {
		SoundManager.AudioResource sound = null;
		if (isEnableVoiceSe()) {
			if (good) {
				sound = mG09Constants.getGoodSound();
			} else {
				sound = mG09Constants.getBadSound();
			}
		}

		Runnable runnable = null;
		if (!good) {
			// フィードバックが終わったら問題文メッセージを元に戻す
			runnable = new Runnable() {
				@Override
				public void run() {
					drawQuestionMessage();
				}
			};
		}

		if (sound != null) {
			playSe1(sound, runnable);
		} else if (runnable != null) {
			mHandler.postDelayed(runnable, 1000);
		}
	}

	/**
	 * Scales the picture's width from 1 to 0 about its centre and back. At the repeat point the
	 * picture has zero width, so swapping the drawable there makes it look as if a card flipped
	 * over.
	 */
	protected void openOupu(final ImageView questionView, final ImageView touchView, final Drawable imageDrawable) {
		// 横に縮めて戻す途中で絵を差し替える
		ScaleAnimation anime = new ScaleAnimation(
				1.0f, 0.0f, 1.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anime.setDuration(OPEN_ONPU_DURATION);
		anime.setInterpolator(new LinearInterpolator());
		anime.setRepeatCount(1);
		anime.setRepeatMode(Animation.REVERSE);
		anime.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				mOpenOnpuInProgress = false;
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				questionView.setImageDrawable(imageDrawable);
			}
		});

		// The touch overlay is hidden at once so the flipping picture beneath it can be seen.
		touchView.setVisibility(View.INVISIBLE);
		questionView.startAnimation(anime);

		mOpenOnpuInProgress = true;
	}

	////////////////////////////////////
	//G09GameListenerメソッド
	@Override
	public void onOperatorInitialized(GameOperator operator) {
		// The operator is ready: stop the spinner drawQuestion started and enable the action
		// button so the question can be cancelled.
		ImageView spinnerView = (ImageView)findViewById(R.id.id_quiz_spinner);
		Animatable spinner = (Animatable)spinnerView.getDrawable();
		spinnerView.setVisibility(View.INVISIBLE);
		if (spinner.isRunning()) {
			spinner.stop();
		}

		findViewById(R.id.id_quiz_action_button).setEnabled(true);
	}

	@Override
	public void onGameAnswered(int answerIndex) {
		// Callbacks count only while a question is in play, so a late callback after completion or
		// a move to next/result changes nothing.
		if (mCurrentActionState != ACTION_STATE_CANCEL) {
			return;
		}
		if (mQuestions == null || mCurrentQuestionIndex >= mQuestions.size()) {
			return;
		}

		final Question question = mQuestions.get(mCurrentQuestionIndex);
		// Only an untouched answer (0) becomes 2; other states are kept, and onGameComplete needs
		// every answer at 2 to mark the question correct.
		if (question.mAnswersState[answerIndex] == 0) {
			question.mAnswersState[answerIndex] = 2;
		}

		drawResultMessage(true);
		soundResultMessage(question, true);

		ImageView questionImageView;
		ImageView questionTouchView;
		if (mCurrentWorld == 3) {
			if (answerIndex == 0) {
				questionImageView = (ImageView)findViewById(R.id.id_quiz_question_image_2_1);
				questionTouchView = (ImageView)findViewById(R.id.id_quiz_question_image_touch_2_1);
			} else {
				questionImageView = (ImageView)findViewById(R.id.id_quiz_question_image_2_2);
				questionTouchView = (ImageView)findViewById(R.id.id_quiz_question_image_touch_2_2);
			}
		} else {
			questionImageView = (ImageView)findViewById(R.id.id_quiz_question_image);
			questionTouchView = (ImageView)findViewById(R.id.id_quiz_question_image_touch);
		}

		// Builds the answered image from a layer resource, putting the answer picture in its item
		// layer and making layer 1 half transparent (alpha 128 of 255).
		LayerDrawable layerImage = (LayerDrawable)getResources().getDrawable(R.drawable.layer_question_answered);
		Drawable pictureDrawable = question.mAnswers[answerIndex].getPictureDrawable(mSharedImageManager);
		if (pictureDrawable != null) {
			layerImage.setDrawableByLayerId(R.id.id_layer_question_item, pictureDrawable);
		}
		layerImage.getDrawable(1).setAlpha(128); // 2番目のレイヤーを半透明にする

		//GN=1,3,5 はそのまま正解の絵を表示
		//それ以外はタッチ用の絵が出ているときのみめくって表示
		if (mCurrentGameNumber == 1 || mCurrentGameNumber == 3 || mCurrentGameNumber == 5) {
			questionImageView.setImageDrawable(layerImage);
		} else if (questionTouchView.getVisibility() == View.VISIBLE) {
			openOupu(questionImageView, questionTouchView, layerImage);
		} else {
			questionImageView.setImageDrawable(layerImage);
		}
	}

	@Override
	public void onGameMissed() {
		if (mCurrentActionState != ACTION_STATE_CANCEL) {
			return;
		}
		if (mQuestions == null || mCurrentQuestionIndex >= mQuestions.size()) {
			return;
		}

		final Question question = mQuestions.get(mCurrentQuestionIndex);
		// Any miss marks the question wrong (1), and onGameComplete keeps that because it only
		// grades questions still at 0.
		question.mState = 1;

		drawResultMessage(false);
		soundResultMessage(question, false);
	}

	@Override
	public void onGameComplete() {
		if (mCurrentActionState != ACTION_STATE_CANCEL) {
			return;
		}
		if (mQuestions == null || mCurrentQuestionIndex >= mQuestions.size()) {
			return;
		}

		final Question question = mQuestions.get(mCurrentQuestionIndex);
		// Grades only ungraded questions: answer states {2,2} give 2 (correct), {2,0} give 1
		// (wrong).
		if (question.mState == 0) {
			boolean isAllPositive = true;
			for (int i : question.mAnswersState) {
				if (i != 2) {
					isAllPositive = false;
					break;
				}
			}
			question.mState = (isAllPositive)? 2: 1;
		}

		//問題終了
		if(mCurrentQuestionIndex + 1 >= mQuestions.size()) {
			//全問終了
			recordResult();
			mCurrentActionState=ACTION_STATE_RESULT;
		} else {
			mCurrentActionState=ACTION_STATE_NEXT;
		}

		setActionButton(true);
	}

	@Override
	public GameView getGameView() {
		return mGameView;
	}

	//クイズをスキップして次の問題へ
	protected void onQuestionCancel(){
		// Skipping counts as a miss; onGameMissed passes its state check because the state is
		// still cancel here. Then the quiz either moves to results or redraws for the next
		// question.
		if(mQuestions==null || mCurrentQuestionIndex>=mQuestions.size()){
			return;
		}
		if(mCurrentActionState!=ACTION_STATE_CANCEL){
			return;
		}

		onGameMissed();

		if(mCurrentQuestionIndex + 1 >= mQuestions.size()){
			//全問終了
			recordResult();
			mCurrentActionState=ACTION_STATE_RESULT;
			setActionButton(true);
		}else{
			//次の問題
			mCurrentQuestionIndex++;
			mCurrentActionState=ACTION_STATE_CANCEL;
			updateAllWidget();
		}
	}

	@Override
	protected void setResultGoodCount(){
		// Counts every question not marked wrong, so one left at 0 also counts as good: states
		// {2,1,0} give 2.
		mResultGoodCount=0;
		for(Question q:mQuestions){
			if(q.mState!=1){
				mResultGoodCount++;
			}
		}
	}

	protected void soundQuestion(int answerIndex) {
		// Note games 2, 4 and 6 play the name sound even with voice SE disabled, since their
		// picture is hidden behind a note; nothing plays if the answer has no name audio.
		if (isEnableVoiceSe() || mCurrentGameNumber == 2 || mCurrentGameNumber == 4 || mCurrentGameNumber == 6) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			if (question.mAnswers[answerIndex].hasNameAudio()) {
				playSe2(question.mAnswers[answerIndex].getNameAudioResource(), null);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		final int id = v.getId();

		// The mute icon only toggles the local flag; setupBgm reapplies icon and playback.
		if (id == R.id.id_quiz_mute) {
			mMuteBgm = !mMuteBgm;
			setupBgm();
		} else if(id==R.id.id_quiz_action_button) {
			// Next and result both send a screen view before acting; next advances the index and
			// redraws with the button back in the cancel state.
			if (mCurrentActionState == ACTION_STATE_NEXT) {
				String screenName = getScreenName();									//どの画面かを取り出し
				ZukanApplication application = (ZukanApplication) getApplication();		//アプリ全体を管理する変数の呼び出し
				application.sendScreenView(screenName);									//画面が移ったことを送信
				//次の問題へ
				mCurrentQuestionIndex++;
				mCurrentActionState = ACTION_STATE_CANCEL;
				updateAllWidget();

			} else if (mCurrentActionState == ACTION_STATE_RESULT) {
				String screenName = getScreenName();									//どの画面かを取り出し
				ZukanApplication application = (ZukanApplication) getApplication();		//アプリ全体を管理する変数の呼び出し
				application.sendScreenView(screenName);									//画面が移ったことを送信
				//結果表示へ
				onClickActionStateResult(v);

			} else if (mCurrentActionState == ACTION_STATE_CANCEL) {
				//終了
				PopUpDialog dialog = new PopUpDialog() {
					@Override
					public void setContentLayoutId(int contentLayoutId) {
						// Applies the background, layout adjustment and button image before
						// storing the layout id; getExitBgImage lets subclasses change the
						// background.
						setRequiredAttr(G09QuizActivity.this.getExitBgImage(), G09QuizActivity.this.mLayoutAdjusted, R.drawable.btntypo_yameru);
						mContentLayoutId = contentLayoutId;
					}

					@Override
					public Dialog onCreateDialog(Bundle savedInstanceState) {
						final Dialog dialog = super.onCreateDialog(savedInstanceState);
						final ImageButton buttonReturn = (ImageButton) dialog.findViewById(R.id.id_popup_return);
						buttonReturn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// The return button only dismisses the popup, so the question
								// carries on.
								playTapByTouch(v);
							}
						});
						setTouchListener(buttonReturn);
						return dialog;
					}
				};
				dialog.setContentLayoutId(R.layout.g09_popup_content_next);
				dialog.setOkButton(R.drawable.btntypo_tsugihe, new Runnable() {
					@Override
					public void run() {
						onQuestionCancel();
					}
				});
				dialog.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {
					@Override
					public void run() {
						returnToCaller(INTENT_RESULT_ACTION_DEFAULT);
					}
				});
				dialog.show(getSupportFragmentManager(), null);
			}
		} else if (id == R.id.id_quiz_question_image
				|| id == R.id.id_quiz_question_image_2_1) {
			soundQuestion(0);
		} else if (id == R.id.id_quiz_question_image_2_2) {
			soundQuestion(1);
		}
	}

	protected void onClickActionStateResult(View v) {
		// Checking the started flag and disabling the button stop a second tap from launching the
		// results twice. With voice SE and a finish sound, the results start after the sound ends.
		if(mResultActivityStarted){
			return;
		}
		v.setEnabled(false);

		if (isEnableVoiceSe()) {
			SoundManager.AudioResource sound = mG09Constants.getQuizFinishSound();
			if (sound != null) {
				playSe1(sound, new Runnable() {
					@Override
					public void run() {
						startResultActivity();
					}
				});
			} else {
				startResultActivity();
			}
		} else {
			startResultActivity();
		}
	}

	/**
	 * Background of the exit popup; subclasses may override it.
	 */
	protected int getExitBgImage(){
		return R.drawable.popup_bg_cyuudan;
	}

	@Override
	protected String getScreenName() {
		// Name sent with the screen view when the next or result button is pressed.
		return "さがそう";
	}
}
