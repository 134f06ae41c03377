/*
 * Runs a picture quiz in which each question is played as a touch game inside a G13GameView.
 * restartAgainCallback resets to the first question, and updateAllWidget redraws it; drawQuestion
 * then hands the view a builder whose build(width, height) creates a door, desk or bucket operator
 * according to the game number. The operator reports back through the G13GameListener callbacks,
 * which update each Question's state and the action button. mCurrentActionState decides what that
 * button does: cancel opens a confirmation popup, next advances to the following question, and
 * result starts the results screen. In games 2, 4 and 6 the picture stays hidden behind a note
 * image until it is answered, and a flip animation reveals it.
 */
package jp.mideren.kids.happykids14.framework;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.G01QuizBaseActivity;
import jp.mideren.kids.happykids14.framework.question.G13GameOperator;
import jp.mideren.kids.happykids14.framework.question.G13GameOperatorBucket;
import jp.mideren.kids.happykids14.framework.question.G13GameOperatorDesk;
import jp.mideren.kids.happykids14.framework.question.G13GameOperatorDoor;
import jp.mideren.kids.happykids14.framework.question.G13GameView;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.touchgame.GameOperator;
import jp.mideren.kids.zukan.libs.touchgame.GameView;

public abstract class G13QuizActivity extends G01QuizBaseActivity implements G13GameOperator.G13GameListener {
	/**
	 * Holds the base class's constants cast to the G13 type. It stays null until onCreate has run.
	 */
	protected G13Constants mG13Constants;

	public G13Constants getG13Constants() {
		return mG13Constants;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g13_quiz, R.id.id_quiz_screen);

		// The cast throws ClassCastException if the base's constants object is not a G13Constants.
		mG13Constants = (G13Constants)getG01Constants();

		// The handler binds to the thread running onCreate. Runnables that soundResultMessage
		// posts with a delay therefore run on the UI thread.
		mHandler = new Handler();
		mGameView = (G13GameView)findViewById(R.id.id_quiz_puzzle);

		// No operator exists yet, and mIndicatorCount 0 tells restartAgainCallback that the
		// indicator arrays are still unallocated.
		mCurrentOperator = null;
		mIndicatorCount = 0;

		setFingerButtonListener(R.id.id_quiz_question_image);
		setFingerButtonListener(R.id.id_quiz_question_image_2_1);
		setFingerButtonListener(R.id.id_quiz_question_image_2_2);
		setFingerButtonListener(R.id.id_quiz_mute);
		setTouchButtonListener(R.id.id_quiz_action_button);
	}

	@Override
	public void onResume() {
		super.onResume();

		// mCurrentOperator is null until the game view has called the builder. Only an operator
		// that has been built is resumed and handed back to the view.
		if (mCurrentOperator != null) {
			mCurrentOperator.onResume();
			mGameView.resumeView(mCurrentOperator);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (mCurrentOperator != null)
			mCurrentOperator.onPause();
	}

	@Override
	protected void onFinish() {
		// The operator is finished before the base class finishes, so it stops while the activity
		// state it uses still exists.
		if (mCurrentOperator != null)
			mCurrentOperator.onFinish();
		super.onFinish();
	}

	@Override
	protected void userController_onResumeUserCallback() {
		super.userController_onResumeUserCallback();

		// Returning from the user callback clears the mute toggle, so setupBgm treats the music as
		// unmuted again.
		mMuteBgm = false;
		setupBgm();
	}

	@Override
	protected void restartAgainCallback() {
		super.restartAgainCallback();

		// Restarting goes back to the first question and drops the old operator reference, so
		// onResume cannot resume a stale game.
		mCurrentQuestionIndex = 0;
		mCurrentOperator = null;

		setupBgm();
		mGameView.setVisibility(View.VISIBLE);

		// The indicator arrays are allocated only once. Setting mIndicatorCount to 1 means each
		// answer needs one correct hit. Both arrays get one slot per entry in rootContainers, so
		// each has one slot, and the container slot stays null. setQuestionVisiblity iterates
		// these arrays, so updateAllWidget depends on this having run first.
		if (mIndicatorCount == 0) {
			mIndicatorCount = 1;

			int[] rootContainers = new int[] { R.id.id_quiz_indicator_container };

			mIndicatorContainers = new ViewGroup[rootContainers.length];
			mIndicatorBrightCount = new int[rootContainers.length];

		}
	}

	/**
	 * Picks one of three cases. If BGM is disabled, the mute button is hidden and music is paused.
	 * If BGM is enabled without the pref_game_mute preference, music plays and the button is
	 * hidden. If both are on, the button is shown and mMuteBgm chooses pause or play. When the
	 * sound manager reports slot 0 playable, the track is continued instead of started again.
	 */
	protected void setupBgm() {
		ImageView muteView = (ImageView)findViewById(R.id.id_quiz_mute);

		if (isEnableBGM()) {
			boolean enableMute = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_game_mute", false);
			if (enableMute) {
				if (mMuteBgm) {
					// While muted, the icon shows ic_bgm_on; while playing, it shows ic_bgm_off.
					setImageResource(muteView, R.drawable.ic_bgm_on);
					pauseBGM();
				} else {
					setImageResource(muteView, R.drawable.ic_bgm_off);
					if (mSoundManager.canPlay(0))
						continueBGM();
					else
						playBGM(mG13Constants.getQuizBgmSound());
				}

				muteView.setVisibility(View.VISIBLE);

			} else {
				if (mSoundManager.canPlay(0))
					continueBGM();
				else
					playBGM(mG13Constants.getQuizBgmSound());

				muteView.setVisibility(View.INVISIBLE);
			}

		} else {
			muteView.setVisibility(View.INVISIBLE);

			if (mSoundManager.canPlay(0))
				pauseBGM();
		}
	}

	@Override
	protected void updateAllWidget() {
		// In challenge mode each question carries its own collection and game number. They are
		// copied in before anything is drawn, because the drawing code branches on
		// mCurrentGameNumber.
		if (mChallengeMode) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			mCurrentCollection = question.mCollection;
			mCurrentGameNumber = question.mGameNumber;
		}

		setQuestionVisiblity();
		drawQuestion();
		setActionButton(false);

		// A new question starts with no flip animation marked as running.
		mOpenOnpuInProgress = false;
	}

	protected void setQuestionVisiblity() {
		findViewById(R.id.id_quiz_question_image_container_1).setVisibility(View.VISIBLE);
		findViewById(R.id.id_quiz_question_image_container_2).setVisibility(View.INVISIBLE);
		findViewById(R.id.id_quiz_question_image).setVisibility(View.VISIBLE);

		// In games 2, 4 and 6 a touch overlay is shown on top of the question image.
		if (mCurrentGameNumber == 2 || mCurrentGameNumber == 4 || mCurrentGameNumber == 6)
			findViewById(R.id.id_quiz_question_image_touch).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.id_quiz_question_image_touch).setVisibility(View.INVISIBLE);

		// The hit counts are reset for the new question. Otherwise onGameAnswered would treat
		// answers as already found.
		for (int containerIndex = 0; containerIndex < mIndicatorContainers.length; containerIndex++)
			mIndicatorBrightCount[containerIndex] = 0;
	}

	protected void drawQuestionMessage() {
		View messageView = findViewById(R.id.id_quiz_message);
		View messageView1 = findViewById(R.id.id_quiz_message_1);

		messageView.setVisibility(View.INVISIBLE);
		messageView1.setVisibility(View.VISIBLE);

		// Every game shows the same prompt string.
		int resId = R.string.g13_question_text1;

		TextView textView1 = (TextView)findViewById(R.id.id_quiz_message_1_text);
		textView1.setText(resId);
	}

	protected void drawQuestion() {
		final Question question = mQuestions.get(mCurrentQuestionIndex);

		drawQuestionMessage();

		// In games 2, 4 and 6 the note image replaces the picture. onGameAnswered reveals the
		// picture later.
		if (mCurrentGameNumber == 2 || mCurrentGameNumber == 4 || mCurrentGameNumber == 6)
			setImageResource(R.id.id_quiz_question_image, R.drawable.game_q_onpu);
		else
			question.mAnswers[0].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_image), mSharedImageManager);

		setNavigationText();

		GameView.OperatorBuilder builder;

		// Games 3 and 4 use the door operator, 5 and 6 the desk operator, and any other number the
		// bucket operator. The builder only stores which operator to make. mCurrentOperator is
		// assigned when the view calls build with its size.
		switch (mCurrentGameNumber) {
		case 3:
		case 4:
			builder =
					new GameView.OperatorBuilder() {
						@Override
						public GameOperator build(int viewWidth, int viewHeight) {
							mCurrentOperator =
									new G13GameOperatorDoor(getResources(),
																			mCurrentWorld,
																			question,
																			mSharedImageManager,
																			mHandler,
																			viewWidth, viewHeight,
																			G13QuizActivity.this);
							return mCurrentOperator;
						}
					};
			break;

		case 5:
		case 6:
			builder =
					new GameView.OperatorBuilder() {
						@Override
						public GameOperator build(int viewWidth, int viewHeight) {
							mCurrentOperator =
									new G13GameOperatorDesk(getResources(),
																			mCurrentWorld,
																			question,
																			mSharedImageManager,
																			mHandler,
																			viewWidth, viewHeight,
																			G13QuizActivity.this);
							return mCurrentOperator;
						}
					};
			break;

		default:
			builder =
					new GameView.OperatorBuilder() {
						@Override
						public GameOperator build(int viewWidth, int viewHeight) {
							mCurrentOperator =
									new G13GameOperatorBucket(getResources(),
																			mCurrentWorld,
																			question,
																			mSharedImageManager,
																			mHandler,
																			viewWidth, viewHeight,
																			G13QuizActivity.this);
							return mCurrentOperator;
						}
					};
			break;
		}

		// The view is cleared before the new builder is set, so nothing from the previous
		// question's game stays on screen.
		mGameView.clearView();
		mGameView.setOperator(builder);

		// onQuestionCancel hides the view, so drawing a question shows it again.
		if (mGameView.getVisibility() != View.VISIBLE)
			mGameView.setVisibility(View.VISIBLE);
	}

	protected void setNavigationText() {
		TextView numberView = (TextView)findViewById(R.id.id_quiz_number);
		// The displayed number is 1-based: index 0 formats as question 1.
		numberView.setText(String.format(getString(R.string.quiz_number_text), mCurrentQuestionIndex + 1));
	}

	/**
	 * Callers pass false while a question is being set up. onOperatorInitialized and
	 * onGameComplete enable the button later.
	 */
	protected void setActionButton(boolean enabled) {
		ImageButton buttonAction = (ImageButton)findViewById(R.id.id_quiz_action_button);

		// 0: cancel, 2: result, otherwise: next
		if (mCurrentActionState == ACTION_STATE_CANCEL)
			setImageResource(buttonAction, R.drawable.btntypo_game_yameru, R.drawable.quiz_action_cancel_selector);

		else if (mCurrentActionState == ACTION_STATE_RESULT)
			setResultImageResource(buttonAction);

		else
			setImageResource(buttonAction, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);

		buttonAction.setEnabled(enabled);
		buttonAction.setVisibility(View.VISIBLE);
	}

	protected void setResultImageResource(ImageButton buttonAction) {
		setImageResource(buttonAction, R.drawable.btntypo_game_kekkawomiru, R.drawable.quiz_action_result_selector);
	}

	/**
	 * Shows the good or bad message image in place of the text prompt.
	 */
	protected void drawResultMessage(boolean good) {
		int imageId = good ? mG13Constants.getGoodMsgImageId() : mG13Constants.getBadMsgImageId();

		ImageView imageQuizMessage = (ImageView)findViewById(R.id.id_quiz_message);
		setImageResource(imageQuizMessage, imageId);

		imageQuizMessage.setVisibility(View.VISIBLE);
		findViewById(R.id.id_quiz_message_1).setVisibility(View.INVISIBLE);
	}

	/**
	 * The sound plays only when voice effects are enabled. After a miss, the prompt text is
	 * restored once the sound ends, or after 1000 ms if there is no sound. After a hit, the good
	 * message stays on screen.
	 */
	protected void soundResultMessage(Question question, boolean good) {
		SoundManager.AudioResource soundResource = null;

		if (isEnableVoiceSe()) {
			if (good)
				soundResource = mG13Constants.getGoodSound();
			else
				soundResource = mG13Constants.getBadSound();
		}

		Runnable runnable = null;
		if (!good) {
			runnable = new Runnable() {
				@Override
				public void run() {
					drawQuestionMessage();
				}
			};
		}

		if (soundResource != null)
			playSe1(soundResource, runnable);

		else if (runnable != null)
			mHandler.postDelayed(runnable, 1000);
	}

	/**
	 * The duration applies to each half of the flip. A 300 ms shrink plus a 300 ms reverse expand
	 * gives 600 ms in total.
	 */
	protected static final int OPEN_ONPU_DURATION = 300;

	protected void openOupu(final ImageView questionView, final ImageView touchView, final Drawable imageDrawable) {
		// Scales only the x axis from 1 to 0 around the view's centre. With one reverse repeat,
		// the image narrows to a line and then widens again.
		final ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(OPEN_ONPU_DURATION);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(1);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setAnimationListener(
				new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						// The repeat fires when the image is fully collapsed. Swapping the
						// drawable at that moment makes the change look like a card flip.
						questionView.setImageDrawable(imageDrawable);
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						mOpenOnpuInProgress = false;
					}
				});
		// The touch overlay is hidden as soon as the flip starts.
		touchView.setVisibility(View.INVISIBLE);

		questionView.startAnimation(scaleAnimation);
		mOpenOnpuInProgress = true;
	}

	@Override
	public void onOperatorInitialized(GameOperator operator) {
		// Once the operator is ready, the action button (cancel at this point) becomes usable.
		findViewById(R.id.id_quiz_action_button).setEnabled(true);
	}

	@Override
	public void onGameMissed() {
		// A miss counts only while a question is in play (cancel state) and the index is valid.
		// The question's state is set to 1, and the bad message and sound follow.
		if (mCurrentActionState == ACTION_STATE_CANCEL && mQuestions != null && mCurrentQuestionIndex < mQuestions.size()) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			question.mState = 1;

			drawResultMessage(false);
			soundResultMessage(question, false);
		}
	}

	@Override
	public boolean onGameAnswered(int answerIndex) {
		// Hits must be repeated mIndicatorCount times per answer. The method returns false only
		// while more hits are still needed after counting this one. Trace with count 1: 0 < 1, the
		// count becomes 1, then 1 < 1 fails, so the picture is revealed and true is returned. A
		// further hit on that answer changes nothing and also returns true.
		boolean result = true;

		if (mCurrentActionState == ACTION_STATE_CANCEL && mQuestions != null && mCurrentQuestionIndex < mQuestions.size()) {
			if (mIndicatorBrightCount[answerIndex] < mIndicatorCount) {
				mIndicatorBrightCount[answerIndex]++;
				Question question = mQuestions.get(mCurrentQuestionIndex);

				// Only an untouched answer (state 0) is marked 2, so a state that is already set
				// is never overwritten.
				if (question.mAnswersState[answerIndex] == 0)
					question.mAnswersState[answerIndex] = 2;

				drawResultMessage(true);
				soundResultMessage(question, true);

				if (mIndicatorBrightCount[answerIndex] < mIndicatorCount) {
					result = false;

				} else {
					final ImageView questionImageView = (ImageView)findViewById(R.id.id_quiz_question_image);
					final ImageView questionTouchView = (ImageView)findViewById(R.id.id_quiz_question_image_touch);
					// The answer picture goes into the id_layer_question_item layer when it
					// exists. Layer 1 is set to alpha 128 of 255, which is about half transparent.
					final LayerDrawable layerImage = (LayerDrawable)getResources().getDrawable(R.drawable.layer_question_answered);
					Drawable pictureDrawable = question.mAnswers[answerIndex].getPictureDrawable(mSharedImageManager);
					if (pictureDrawable != null)
						layerImage.setDrawableByLayerId(R.id.id_layer_question_item, pictureDrawable);

					layerImage.getDrawable(1).setAlpha(128);

					// Odd games (1, 3, 5) show the picture directly. In even games the picture
					// flips in only if the touch overlay is still visible; otherwise it is set
					// directly.
					if (mCurrentGameNumber == 1 || mCurrentGameNumber == 3 || mCurrentGameNumber == 5)
						questionImageView.setImageDrawable(layerImage);

					else if (questionTouchView.getVisibility() != View.VISIBLE)
						questionImageView.setImageDrawable(layerImage);

					else
						openOupu(questionImageView, questionTouchView, layerImage);
				}
			}
		}

		return result;
	}

	@Override
	public void onGameComplete() {
		if (mCurrentActionState == ACTION_STATE_CANCEL && mQuestions != null && mCurrentQuestionIndex < mQuestions.size()) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			// A question still at state 0 becomes 2 only if every answer state is 2. For example,
			// answer states {2, 0} give state 1. A question already missed keeps state 1.
			if (question.mState == 0) {
				boolean good = true;
				for (int answerState : question.mAnswersState) {
					if (answerState != 2) {
						good = false;
						break;
					}
				}

				question.mState = good ? 2 : 1;
			}

			// The last question moves to the result state and records the result. For example,
			// with 5 questions, index 4 gives 5 >= 5.
			if ((mCurrentQuestionIndex + 1) >= mQuestions.size()) {
				recordResult();
				mCurrentActionState = ACTION_STATE_RESULT;

			} else
				mCurrentActionState = ACTION_STATE_NEXT;

			setActionButton(true);
		}
	}

	@Override
	public GameView getGameView() {
		return mGameView;
	}

	@Override
	protected void setResultGoodCount() {
		// Counts every question whose state is not 1, so an unplayed state 0 also counts as good.
		// For example, states {2, 1, 0} give 2.
		mResultGoodCount = 0;
		for (Question q : mQuestions) {
			if (q.mState != 1)
				++mResultGoodCount;
		}
	}

	/**
	 * Skipping a question counts it as a miss. On the last question the result button is enabled.
	 * Otherwise the next question is drawn at once. The old operator is finished before
	 * updateAllWidget builds the new one, and updateAllWidget leaves the button disabled.
	 */
	protected void onQuestionCancel() {
		if (mQuestions != null && mCurrentQuestionIndex < mQuestions.size() && mCurrentActionState == ACTION_STATE_CANCEL) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			question.mState = 1;

			drawResultMessage(false);
			soundResultMessage(question, false);

			mGameView.setVisibility(View.INVISIBLE);

			if ((mCurrentQuestionIndex + 1) >= mQuestions.size()) {
				recordResult();
				mCurrentActionState = ACTION_STATE_RESULT;
				setActionButton(true);

			} else {
				mCurrentQuestionIndex++;
				mCurrentActionState = ACTION_STATE_CANCEL;
				setActionButton(false);

				if (mCurrentOperator != null) {
					mCurrentOperator.onFinish();
					mCurrentOperator = null;
				}

				updateAllWidget();
			}
		}
	}

	protected void soundQuestion(int answerIndex) {
		// Plays the answer's name audio if it has one. This happens when voice effects are
		// enabled, and always in games 2, 4 and 6.
		if (isEnableVoiceSe() || mCurrentGameNumber == 2 || mCurrentGameNumber == 4 || mCurrentGameNumber == 6) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			if (question.mAnswers[answerIndex].hasNameAudio())
				playSe2(question.mAnswers[answerIndex].getNameAudioResource(), null);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		int viewId = view.getId();
		if (viewId == R.id.id_quiz_mute) {
			// Each tap flips the mute state, and setupBgm updates the icon and the music.
			mMuteBgm = !mMuteBgm;
			setupBgm();

		} else if (viewId == R.id.id_quiz_action_button) {
			// Next: the screen view is reported and the index advances. The operator is finished
			// and cleared before updateAllWidget, so the view's new builder replaces it.
			if (mCurrentActionState == ACTION_STATE_NEXT) {  // 次の問題へのボタン
				String ScreenName = getScreenName();
				ZukanApplication app = (ZukanApplication) getApplication();
				app.sendScreenView(ScreenName);
				mCurrentQuestionIndex++;
				mCurrentActionState = ACTION_STATE_CANCEL;

				if (mCurrentOperator != null) {
					mCurrentOperator.onFinish();
					mCurrentOperator = null;
				}

				updateAllWidget();
			} else if (mCurrentActionState == ACTION_STATE_RESULT) {
				String ScreenName = getScreenName();
				ZukanApplication app = (ZukanApplication) getApplication();
				app.sendScreenView(ScreenName);
				onClickActionStateResult(view);
			} else if (mCurrentActionState == ACTION_STATE_CANCEL) {
				// popup confirmation
				PopUpDialog dialog = new PopUpDialog() {
					@Override
					public void setContentLayoutId(int contentLayoutId) {
						// Required attributes are set inside setContentLayoutId, so they take
						// effect through the call below, made before show.
						setRequiredAttr(G13QuizActivity.this.getExitBgImage(), G13QuizActivity.this.mLayoutAdjusted, R.drawable.btntypo_yameru);
						mContentLayoutId = contentLayoutId;
					}

					@Override
					public Dialog onCreateDialog(Bundle savedInstanceState) {
						final Dialog dialog = super.onCreateDialog(savedInstanceState);

						ImageButton buttonReturn = (ImageButton)dialog.findViewById(R.id.id_popup_return);
						buttonReturn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The return button only closes the popup and leaves the question
								// in play.
								dialog.dismiss();
								G13QuizActivity.this.playTapByTouch(v);
							}
						});
						G13QuizActivity.this.setTouchListener(buttonReturn);

						return dialog;
					}
				};

				// In the popup, OK skips the current question through onQuestionCancel, and cancel
				// leaves the quiz with RESULT_CANCELED.
				dialog.setContentLayoutId(R.layout.g13_popup_content_next);
				dialog.setOkButton(R.drawable.btntypo_tsugihe, new Runnable() {
					@Override
					public void run() {
						onQuestionCancel();
					}
				}
				);
				dialog.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {
					@Override
					public void run() {
						returnToCaller(RESULT_CANCELED);
					}
				}
				);

				dialog.show(getSupportFragmentManager(), null);
			}

		} else if (viewId == R.id.id_quiz_question_image || viewId == R.id.id_quiz_question_image_2_1) {
			soundQuestion(0);

		} else if (viewId == R.id.id_quiz_question_image_2_2) {
			soundQuestion(1);
		}
	}

	protected void onClickActionStateResult(final View view) {
		// The view is disabled at once to block a second tap. When a finish sound exists, the
		// results screen starts from its completion callback.
		if (!mResultActivityStarted) {
			view.setEnabled(false);

			if (isEnableVoiceSe()) {
				SoundManager.AudioResource finishSound = mG13Constants.getQuizFinishSound();
				if (finishSound != null)
					playSe1(finishSound,
									new Runnable() {
										@Override
										public void run() {
											startResultActivity();
										}
									}
					);

				else
					startResultActivity();

			} else
				startResultActivity();
		}
	}

	/**
	 * Index into mQuestions. It is reset by restartAgainCallback and advanced by next or skip.
	 */
	protected int mCurrentQuestionIndex;
	/**
	 * The operator built for the current question. It is null before the view builds it and after
	 * a question is finished.
	 */
	protected G13GameOperator mCurrentOperator;

	protected G13GameView mGameView;
	protected Handler mHandler;

	/**
	 * Number of hits each answer needs. 0 means the indicator arrays have not been allocated yet.
	 */
	protected int mIndicatorCount;
	protected int[] mIndicatorIdList = new int[] {
																								R.id.id_quiz_indicator_1,
																								R.id.id_quiz_indicator_2,
																								R.id.id_quiz_indicator_3,
																								R.id.id_quiz_indicator_4
																								};
	/**
	 * Hits counted so far, indexed by answer index in onGameAnswered. It is reset for each
	 * question.
	 */
	protected int[] mIndicatorBrightCount;
	protected ViewGroup[] mIndicatorContainers;
	/**
	 * True while the note flip animation runs. It is cleared by the animation's end and by
	 * updateAllWidget.
	 */
	protected boolean mOpenOnpuInProgress;

	/**
	 * Toggled by the mute button, and read by setupBgm only when the mute preference is on.
	 */
	protected boolean mMuteBgm;

	/**
	 * Background image for the quit confirmation popup. Subclasses may override it.
	 */
	protected int getExitBgImage() {
		return R.drawable.popup_bg_cyuudan;
	}

	@Override
	protected String getScreenName() {
		// Name sent with the screen view when the next or result button is pressed.
		return "たっち";
	}
}
