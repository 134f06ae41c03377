/*
 * Runs a multiple-choice quiz screen on top of G01QuizBaseActivity. Questions come from mQuestions
 * at mCurrentQuestionIndex, and each one is drawn as a question image, or as a note icon that
 * plays audio, with two, three or four image choices depending on mCurrentWorld. Taps arrive in
 * onClick, which sends choice taps to onQuestionClicked; that marks the choice, shows a circle or
 * cross overlay and a message, plays sound, and on a correct answer moves the action button to the
 * next or result state. The action button then advances and redraws through updateAllWidget, opens
 * the results, or offers an exit dialog. mOpenOnpuInProgress blocks answering and advancing while
 * the note-to-image flip animation runs.
 */
package jp.mideren.kids.happykids12.framework;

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
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.game.Question;

/**
 * Cannot be instantiated directly; setQuestionBackground is left empty here for a subclass to
 * fill, and setResultImageResource and getScreenName can be overridden.
 */
public abstract class G11QuizActivity extends G01QuizBaseActivity {

	//================================================================================
	// 定数

	protected static final int OPEN_ONPU_DURATION = 300;	// 音符をとじる/開くアニメ時間[msec]

	//================================================================================
	// メンバ変数

	// アプリが使用する定数
	protected G11Constants mG11Constants;

	// Handlerオブジェクト
	protected Handler mHandler;

	// 現在のクイズの順番
	protected int mCurrentQuestionIndex;

	// ミュート選択済みか否か
	protected boolean mMuteBgm;

	// クイズの選択リストのID
	protected int[] mChoicesList = {
		R.id.id_quiz_choices_text_2_1,
		R.id.id_quiz_choices_text_2_2,
		R.id.id_quiz_choices_text_3_1,
		R.id.id_quiz_choices_text_3_2,
		R.id.id_quiz_choices_text_3_3,
		R.id.id_quiz_choices_text_4_1,
		R.id.id_quiz_choices_text_4_2,
		R.id.id_quiz_choices_text_4_3,
		R.id.id_quiz_choices_text_4_4
	};

	// 選択時○×ID
	protected int[] mChoicesOverlayList = {
		R.id.id_quiz_choices_text_2_1_overlay,
		R.id.id_quiz_choices_text_2_2_overlay,
		R.id.id_quiz_choices_text_3_1_overlay,
		R.id.id_quiz_choices_text_3_2_overlay,
		R.id.id_quiz_choices_text_3_3_overlay,
		R.id.id_quiz_choices_text_4_1_overlay,
		R.id.id_quiz_choices_text_4_2_overlay,
		R.id.id_quiz_choices_text_4_3_overlay,
		R.id.id_quiz_choices_text_4_4_overlay
	};

	// 音符をとじる/開くアニメ動作中か否か
	protected boolean mOpenOnpuInProgress;

	//================================================================================
	// 公開メソッド

	/**
	 * アプリが使用する定数を取得する
	 * @return ゲーム設定インスタンス
	 */
	public G11Constants getG11Constants() {
		// Returns null until onCreate has run, since the field is assigned only there.
		return mG11Constants;
	}

	//================================================================================
	// 各種コールバック

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g11_quiz, R.id.id_quiz_screen);

		// getG01Constants must return a G11Constants instance for this activity, or the cast
		// throws ClassCastException at startup.
		mG11Constants = (G11Constants)getG01Constants();
		// Created with no Looper argument inside onCreate, so it is bound to the main thread and
		// the delayed runnable in soundResultMessage runs on the UI thread.
		mHandler = new Handler();

		setFingerButtonListener(R.id.id_quiz_question_text);

		setFingerButtonListener(R.id.id_quiz_question_audio);

		setFingerButtonListener(R.id.id_quiz_mute);

		// All nine choice views get the listener whatever the world is; only the visible
		// container's views can be tapped, and onClick maps each id to a choice index.
		for (int id : mChoicesList) {
			setFingerButtonListener(id);
		}

		setTouchButtonListener(R.id.id_quiz_action_button);
	}

	@Override
	protected void userController_onResumeUserCallback() {
		// Resuming re-applies the BGM state, because setupBgm both picks the mute icon and starts,
		// continues or pauses playback.
		super.userController_onResumeUserCallback();
		setupBgm();
	}

	@Override
	protected void restartAgainCallback() {
		super.restartAgainCallback();

		// Restart goes back to the first question, which also makes updateAllWidget redraw the
		// backgrounds and choice layout.
		mCurrentQuestionIndex = 0;

		// Restart always unmutes, so setupBgm will play the BGM again.
		mMuteBgm = false;
		setupBgm();
	}
	
	/**
	 * Has three cases: BGM disabled hides the mute button and pauses if channel 0 can play; BGM
	 * enabled with "pref_game_mute" off always plays and hides the button, ignoring mMuteBgm; with
	 * the preference on, the button is shown and mMuteBgm picks between pausing (ic_bgm_on icon)
	 * and playing (ic_bgm_off icon). Whenever it plays, canPlay(0) chooses between continueBGM and
	 * starting getQuizBgmSound with playBGM.
	 */
	protected void setupBgm() {
		ImageView muteView = (ImageView)findViewById(R.id.id_quiz_mute);
		if(isEnableBGM()) {
			if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_game_mute", false)) {
				if(mMuteBgm) {
					setImageResource(muteView, R.drawable.ic_bgm_on);

					pauseBGM();
				} else {
					setImageResource(muteView, R.drawable.ic_bgm_off);

					if(mSoundManager.canPlay(0)) {
						continueBGM();
					} else {
						playBGM(mG11Constants.getQuizBgmSound());
					}
				}
				muteView.setVisibility(View.VISIBLE);
			} else {
				if(mSoundManager.canPlay(0)) {
					continueBGM();
				} else {
					playBGM(mG11Constants.getQuizBgmSound());
				}
				muteView.setVisibility(View.INVISIBLE);
			}
		} else {
			muteView.setVisibility(View.INVISIBLE);
			if(mSoundManager.canPlay(0)) {
				pauseBGM();
			}
		}
	}

	/**
	 * In challenge mode each question carries its own collection and game number, so they are
	 * copied in before drawing and the backgrounds and layout are redrawn for every question;
	 * otherwise that happens only for the first question. The flip-animation flag is cleared
	 * because drawQuestion resets the question views.
	 */
	@Override
	protected void updateAllWidget() {

		// チャレンジモードだったら
		if (mChallengeMode) {

			// 現在のクイズを取得
			Question question = mQuestions.get(mCurrentQuestionIndex);

			// コレクション、ゲーム番号を設定
			mCurrentCollection = question.mCollection;
			mCurrentGameNumber = question.mGameNumber;
		}

		// 最初か、またはチャレンジモードだったら、一部ウィジェットを更新
		if (mCurrentQuestionIndex == 0 || mChallengeMode) {

			// 問題文の背景を設定
			setQuestionBackground(); 

			// 選択肢テキストの可視性を設定
			setChoicesVisibility();

			// 選択肢テキストの背景を設定
			setChoicesBackground();
		}

		// 問題を設定
		drawQuestion();

		// アクションボタンを設定
		setActionButton();

		// 音符をとじる/開くアニメ動作中のフラグをクリア
		mOpenOnpuInProgress = false;
	}

	/**
	 * Empty hook called from updateAllWidget.
	 */
	protected void setQuestionBackground() {
		// Implemented in derived class.
	}

	protected void setChoicesVisibility() {

		// 選択肢テキスト（ワールド別）を取得
		int[] list = {
			R.id.id_quiz_choices_text_2_container,
			R.id.id_quiz_choices_text_3_container,
			R.id.id_quiz_choices_text_4_container
		};
		// World 1 shows the two-choice container, world 2 the three-choice one, and any other
		// value the four-choice one; for example mCurrentWorld 2 shows text_3_container and hides
		// the other two.
		int visibleId;
		if (mCurrentWorld == 1) {
			visibleId = R.id.id_quiz_choices_text_2_container;
		}
		else if (mCurrentWorld == 2) {
			visibleId = R.id.id_quiz_choices_text_3_container;
		}
		else {
			visibleId = R.id.id_quiz_choices_text_4_container;
		}

		// 選択肢テキストの可視性を設定
		for (int id : list) {
			// INVISIBLE rather than GONE keeps the hidden containers' layout space.
			findViewById(id).setVisibility(id == visibleId ? View.VISIBLE : View.INVISIBLE);
		}
	}

	protected void setChoicesBackground() {

		// アイテムの種類に応じてドロアブルのセレクタを取得
		SharedImageManager.ImageResource nameSelector = mG11Constants.getItemNameSelector(mCurrentCollection);

		// 選択肢テキストの背景を設定
		for (int id : mChoicesList) {
			// The selector depends only on mCurrentCollection, and it is applied to all nine
			// views, hidden ones included.
			mSharedImageManager.setBackground(findViewById(id), nameSelector);
		}
	}

	/**
	 * Uses the same world-to-container mapping as setChoicesVisibility, so only the visible
	 * choices are switched.
	 */
	protected void setChoicesEnable(boolean enable) {

		// 選択肢テキスト（ワールド別）を取得
		if (mCurrentWorld == 1) {
			findViewById(R.id.id_quiz_choices_text_2_1).setEnabled(enable);
			findViewById(R.id.id_quiz_choices_text_2_2).setEnabled(enable);
		}
		else if (mCurrentWorld == 2) {
			findViewById(R.id.id_quiz_choices_text_3_1).setEnabled(enable);
			findViewById(R.id.id_quiz_choices_text_3_2).setEnabled(enable);
			findViewById(R.id.id_quiz_choices_text_3_3).setEnabled(enable);
		}
		else {
			findViewById(R.id.id_quiz_choices_text_4_1).setEnabled(enable);
			findViewById(R.id.id_quiz_choices_text_4_2).setEnabled(enable);
			findViewById(R.id.id_quiz_choices_text_4_3).setEnabled(enable);
			findViewById(R.id.id_quiz_choices_text_4_4).setEnabled(enable);
		}
	}

	/**
	 * Hides the result image in id_quiz_message and shows the text container again, reversing
	 * drawResultMessage; soundResultMessage calls it to restore the prompt after a wrong answer.
	 */
	protected void drawQuestionMessage() {

		// 問題文のレイアウトコンテナを取得
		View messageView = findViewById(R.id.id_quiz_message);
		View messageView1 = findViewById(R.id.id_quiz_message_1);

		// 表示を切り替え
		messageView.setVisibility(View.INVISIBLE);
		messageView1.setVisibility(View.VISIBLE);

		// 問題の種類に応じたメッセージを表示
		int resId;
		// Games 1 and 3 use the first prompt text; every other game number uses the second.
		if (mCurrentGameNumber == 1 || mCurrentGameNumber == 3) {
			resId = R.string.g11_question_text1;
		}
		else {
			resId = R.string.g11_question_text2;
		}
		((TextView)findViewById(R.id.id_quiz_message_1_text)).setText(resId);
	}

	/**
	 * Games 1 and 3 show the related image as the question and name images as choices; games 2 and
	 * 4 do the reverse. question.mChoices needs at least as many entries as the world's choice
	 * views: 2, 3 or 4.
	 */
	protected void drawQuestion() {

		// 現在のクイズを取得
		Question question = mQuestions.get(mCurrentQuestionIndex);

		// 問題文を設定
		drawQuestionMessage();

		// 選択肢テキストを有効にする
		setChoicesEnable(true);

		// 問題画像を設定
		ImageView questionTextView = (ImageView)findViewById(R.id.id_quiz_question_text);
		ImageView questionAudioView = (ImageView)findViewById(R.id.id_quiz_question_audio);
		ImageView questionAudioTouchView = (ImageView)findViewById(R.id.id_quiz_question_audio_touch);

		// For game numbers outside 1 to 4 the question image is left unchanged.
		if(mCurrentGameNumber == 1 || mCurrentGameNumber == 3) {
			question.mQuestion.setRelatedImage(questionTextView, mSharedImageManager);
		} else if(mCurrentGameNumber == 2 || mCurrentGameNumber == 4) {
			question.mQuestion.setNameImage(questionTextView, mSharedImageManager);
		}

		// Games 3 and 4 hide the question image behind the note icon even though it was just set,
		// because onQuestionClicked reveals it with the flip animation after a correct answer.
		if(mCurrentGameNumber == 1 || mCurrentGameNumber == 2) {
			questionTextView.setVisibility(View.VISIBLE);
			questionAudioView.setVisibility(View.INVISIBLE);
			questionAudioTouchView.setVisibility(View.INVISIBLE);
		} else if(mCurrentGameNumber == 3 || mCurrentGameNumber == 4) {
			setImageResource(questionAudioView, R.drawable.game_q_onpu);
			questionTextView.setVisibility(View.INVISIBLE);
			questionAudioView.setVisibility(View.VISIBLE);
			questionAudioTouchView.setVisibility(View.VISIBLE);
		}

		// 選択肢テキストを設定
		if(mCurrentGameNumber == 1 || mCurrentGameNumber == 3) {
			// Choice views are filled by position, so mChoices[0] goes to the first view of the
			// visible row.
			if(mCurrentWorld == 1) {
				question.mChoices[0].setNameImage((ImageView)findViewById(R.id.id_quiz_choices_text_2_1), mSharedImageManager);
				question.mChoices[1].setNameImage((ImageView)findViewById(R.id.id_quiz_choices_text_2_2), mSharedImageManager);
			} else if(mCurrentWorld == 2) {
				question.mChoices[0].setNameImage((ImageView)findViewById(R.id.id_quiz_choices_text_3_1), mSharedImageManager);
				question.mChoices[1].setNameImage((ImageView)findViewById(R.id.id_quiz_choices_text_3_2), mSharedImageManager);
				question.mChoices[2].setNameImage((ImageView)findViewById(R.id.id_quiz_choices_text_3_3), mSharedImageManager);
			} else {
				question.mChoices[0].setNameImage((ImageView)findViewById(R.id.id_quiz_choices_text_4_1), mSharedImageManager);
				question.mChoices[1].setNameImage((ImageView)findViewById(R.id.id_quiz_choices_text_4_2), mSharedImageManager);
				question.mChoices[2].setNameImage((ImageView)findViewById(R.id.id_quiz_choices_text_4_3), mSharedImageManager);
				question.mChoices[3].setNameImage((ImageView)findViewById(R.id.id_quiz_choices_text_4_4), mSharedImageManager);
			}
		} else {
			if(mCurrentWorld == 1) {
				question.mChoices[0].setRelatedImage((ImageView)findViewById(R.id.id_quiz_choices_text_2_1), mSharedImageManager);
				question.mChoices[1].setRelatedImage((ImageView)findViewById(R.id.id_quiz_choices_text_2_2), mSharedImageManager);
			} else if(mCurrentWorld == 2) {
				question.mChoices[0].setRelatedImage((ImageView)findViewById(R.id.id_quiz_choices_text_3_1), mSharedImageManager);
				question.mChoices[1].setRelatedImage((ImageView)findViewById(R.id.id_quiz_choices_text_3_2), mSharedImageManager);
				question.mChoices[2].setRelatedImage((ImageView)findViewById(R.id.id_quiz_choices_text_3_3), mSharedImageManager);
			} else {
				question.mChoices[0].setRelatedImage((ImageView)findViewById(R.id.id_quiz_choices_text_4_1), mSharedImageManager);
				question.mChoices[1].setRelatedImage((ImageView)findViewById(R.id.id_quiz_choices_text_4_2), mSharedImageManager);
				question.mChoices[2].setRelatedImage((ImageView)findViewById(R.id.id_quiz_choices_text_4_3), mSharedImageManager);
				question.mChoices[3].setRelatedImage((ImageView)findViewById(R.id.id_quiz_choices_text_4_4), mSharedImageManager);
			}
		}

		// 選択肢の○×を非表示にする
		if (mCurrentWorld == 1) {
			// Clears the circle or cross left by the previous question on the visible row only.
			findViewById(R.id.id_quiz_choices_text_2_1_overlay).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_choices_text_2_2_overlay).setVisibility(View.INVISIBLE);
		}
		else if (mCurrentWorld == 2) {
			findViewById(R.id.id_quiz_choices_text_3_1_overlay).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_choices_text_3_2_overlay).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_choices_text_3_3_overlay).setVisibility(View.INVISIBLE);
		}
		else {
			findViewById(R.id.id_quiz_choices_text_4_1_overlay).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_choices_text_4_2_overlay).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_choices_text_4_3_overlay).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_choices_text_4_4_overlay).setVisibility(View.INVISIBLE);
		}

		// ナビゲーションテキストを設定
		setNavigationText();
	}

	/**
	 * The index is 0-based, so the first question shows as 1 in quiz_number_text.
	 */
	protected void setNavigationText() {
		((TextView)findViewById(R.id.id_quiz_number)).setText(String.format(getString(R.string.quiz_number_text), mCurrentQuestionIndex + 1));
	}

	/**
	 * Any state other than cancel or result falls through to the next image. The button is
	 * re-enabled every time because onClickActionStateResult disables it.
	 */
	protected void setActionButton() {

		// アクションボタンを取得
		ImageButton buttonAction = (ImageButton)findViewById(R.id.id_quiz_action_button);

		// アクションボタンを設定
		if (mCurrentActionState == ACTION_STATE_CANCEL) {
			setImageResource(buttonAction, R.drawable.btntypo_game_yameru, R.drawable.quiz_action_cancel_selector);
		}
		else if (mCurrentActionState == ACTION_STATE_RESULT) {
			// Goes through an overridable method so that the result image can differ.
			setResultImageResource(buttonAction);
		}
		else {
			setImageResource(buttonAction, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
		}

		// アクションボタンを有効に設定
		buttonAction.setEnabled(true);	

		// アクションボタンを表示
		buttonAction.setVisibility(View.VISIBLE);
	}

	/**
	 * Result-state image for the action button, used by setActionButton.
	 */
	protected void setResultImageResource(ImageButton buttonAction) {
		setImageResource(buttonAction, R.drawable.btntypo_game_kekkawomiru, R.drawable.quiz_action_result_selector);
	}

	/**
	 * Finds the overlay through the shared index of mChoicesList and mChoicesOverlayList, so both
	 * arrays must stay in the same order; for example id_quiz_choices_text_3_2 is index 3 and maps
	 * to its 3_2 overlay. An id in neither list leaves resultViewId at -1 and draws nothing.
	 */
	protected void drawResultImage(ImageView clickedView, boolean good) {

		// クリックされたボタンのIDに基づいてどのテキストボタンであるか
		int clickedViewId = clickedView.getId();
		int resultViewId = -1;
		for (int index = 0; index < mChoicesList.length; index++) {
			if (clickedViewId == mChoicesList[index]) {
				resultViewId = mChoicesOverlayList[index];
				break;
			}
		}

		// ○×を表示する
		if (resultViewId != -1) {
			ImageView resultView = (ImageView)findViewById(resultViewId);
			setImageResource(resultView, good ? R.drawable.game_a_maru : R.drawable.game_a_batu);
			// ImageView.setAlpha(int) takes 0 to 255, so 128 draws the mark about half transparent
			// over the choice.
			resultView.setAlpha(128);	
			resultView.setVisibility(View.VISIBLE);
		}
	}

	protected void drawResultMessage(Question question, int clickedIndex, boolean good) {

		// メッセージ画像のリソースIDを取得
		int imageId = good ? 
			mG11Constants.getGoodMsgImageId() : 
			mG11Constants.getBadMsgImageId();

		// メッセージを表示する
		ImageView imageQuizMessage = (ImageView)findViewById(R.id.id_quiz_message);
		// Reuses the question message image view for the good or bad image and hides the prompt
		// text until drawQuestionMessage swaps them back.
		setImageResource(imageQuizMessage, imageId);
		imageQuizMessage.setVisibility(View.VISIBLE);
		findViewById(R.id.id_quiz_message_1).setVisibility(View.INVISIBLE);
	}

	/**
	 * Sound plays only when voice SE is enabled. After a wrong answer the prompt text returns once
	 * the sound ends, or 1000 ms later if there is no sound; after a correct answer the message
	 * stays.
	 */
	protected void soundResultMessage(Question question, int clickedIndex, boolean good) {

		// 音声リソースを取得
		SoundManager.AudioResource soundResource = null;
		if(isEnableVoiceSe()) {
			if(good) {
				soundResource = mG11Constants.getGoodSound();
			} else {
				soundResource = mG11Constants.getBadSound();
			}
		}

		// 不正解時は再生後に問題文へ戻す処理を用意する
		Runnable runnable = null;
		// The index is captured so that a late callback can tell whether the quiz has moved on.
		// For example, if the answer at index 2 is wrong and the player then answers correctly
		// before the sound ends, the state is next and the prompt is not redrawn over the good
		// message.
		final int currentQuestionIndex = mCurrentQuestionIndex;
		if (!good) {

			// 問題文を表示する
			runnable = new Runnable() {
				public void run() {

					// まだ同じ問題を表示中であるか
					boolean isSameQuiz = (mCurrentQuestionIndex == currentQuestionIndex && mCurrentActionState == ACTION_STATE_CANCEL) ? true : false;

					// 同じ問題を表示中であったら
					if (isSameQuiz) {

						// 問題文を表示する
						drawQuestionMessage();
					}	
				}
			};
		}

		// 音声リソースが取得できていたら
		if (soundResource != null) {
			// With a sound the runnable is handed to playSe1 to run after playback; it may be null
			// for a correct answer.
			playSe1(soundResource, runnable);
		}
		else if (runnable != null) {
			// Without sound a wrong answer still gets its prompt back, after a fixed 1000 ms
			// delay.
			mHandler.postDelayed(runnable, 1000);
		}			
	}

	protected void onQuestionClicked(ImageView clickedView, int clickedIndex) {

		// 音符をとじる/開くアニメ動作中だったら何も処理をせずに抜ける
		if (mOpenOnpuInProgress) {
			// Blocks answers while the note-to-image flip runs after a correct answer.
			return;
		}

		// クイズが未生成または現在問題がなかったら何も処理をせずに抜ける
		if (!(mQuestions != null && mCurrentQuestionIndex < mQuestions.size())) {
			// Guards against a missing quiz list or an index past its end, which would make
			// mQuestions.get throw.
			return;
		}

		// 現在のクイズを取得
		Question question = mQuestions.get(mCurrentQuestionIndex);

		// クリック元のインデックスが有効な値であることを確認
		if (!(clickedIndex >= 0 && clickedIndex < question.mChoices.length)) {
			// The index comes from the tapped view's position, so a four-choice view on a question
			// with fewer choices is ignored here.
			return;
		}

		// 選択肢が未選択の状態であることを確認
		if (!(question.mChoicesState[clickedIndex] == 0)) {
			// mChoicesState holds 0 for unanswered, 1 for wrong and 2 for correct; a choice is
			// judged only once.
			return;
		}

		// アクションボタンの状態がキャンセル状態（回答受付中）であることを確認
		if (!(mCurrentActionState == ACTION_STATE_CANCEL)) {
			// Answers count only while the button is in the cancel state; after a correct answer
			// it is next or result.
			return;
		}

		// ボタンが有効であることを確認
		if (!(clickedView.isEnabled())) {
			// A wrong choice is disabled below, so this also stops repeat taps on it. After these
			// checks, a correct answer disables all choices, records the result on the last
			// question, and sets the button to result or next.
			return;
		}

		// 回答が正解だったか
		boolean good = question.mChoices[clickedIndex].equals(question.mAnswer);

		// クイズの選択の状態を設定（2:正解、1:不正解）
		question.mChoicesState[clickedIndex] = (good ? 2 : 1);

		// ○×画像を表示する
		drawResultImage(clickedView, good);

		// おめでとう/ざんねん画像を表示する
		drawResultMessage(question, clickedIndex, good);

		// おめでとう/ざんねんSEを鳴らす
		soundResultMessage(question, clickedIndex, good);

		// 不正解だったら
		if (!(good)) {

			// 選択肢を無効にする
			clickedView.setEnabled(false);				
		}

		// 正解だったら
		else {

			// 選択肢をすべて無効にする
			setChoicesEnable(false);

			// 現在のクイズが最後のクイズだったら
			if (mCurrentQuestionIndex + 1 >= mQuestions.size()) {

				// クイズ結果を保存する
				recordResult();

				// アクションボタンの状態を結果表示状態に設定する
				mCurrentActionState = ACTION_STATE_RESULT;
			}

			// そうでなければ
			else {

				// アクションボタンの状態を次へ進む状態に設定する
				mCurrentActionState = ACTION_STATE_NEXT;
			}

			// アクションボタンを設定する
			setActionButton();

			// ゲーム3か4だったら
			if (mCurrentGameNumber == 3 || mCurrentGameNumber == 4) {

				// 問題文画像、問題音符画像を取得
				final ImageView questionTextView = (ImageView)findViewById(R.id.id_quiz_question_text);
				final ImageView questionAudioView = (ImageView)findViewById(R.id.id_quiz_question_audio);
				final ImageView questionAudioTouchView = (ImageView)findViewById(R.id.id_quiz_question_audio_touch);

				// 問題音符画像を閉じるアニメを実行
				ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				// The note collapses horizontally about its centre, with x scale going from 1 to 0
				// over OPEN_ONPU_DURATION ms at a constant rate and y unchanged.
				scaleAnimation.setDuration(OPEN_ONPU_DURATION);
				scaleAnimation.setInterpolator(new LinearInterpolator());
				scaleAnimation.setRepeatCount(0);
				scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {}

					@Override
					public void onAnimationRepeat(Animation animation) {
						// Nothing to do
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						// 問題文画像を開くアニメを実行
						ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						// The question image then opens from zero width to full width over the
						// same duration.
						scaleAnimation.setDuration(OPEN_ONPU_DURATION);
						scaleAnimation.setInterpolator(new LinearInterpolator());
						scaleAnimation.setRepeatCount(0);
						// Fill-before applies the zero-width start scale before the first frame,
						// so the image does not flash at full size.
						scaleAnimation.setFillEnabled(true);
						scaleAnimation.setFillBefore(true);
						scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
								// The image becomes visible only when the opening starts, after
								// the note has gone.
								questionTextView.setVisibility(View.VISIBLE);
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
								// Nothing to do
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// Cleared only when the opening ends, which lets the next-question
								// button work again.
								mOpenOnpuInProgress = false;
							}
						});
						// The note stays hidden once it has collapsed, so it does not reappear
						// when its animation ends.
						questionAudioView.setVisibility(View.INVISIBLE);
						questionTextView.startAnimation(scaleAnimation);	
					}
				});
				// The flag is set right after this on the same UI thread, so it is already true
				// before any animation callback can clear it.
				questionAudioView.startAnimation(scaleAnimation);

				// The touch area goes away at once, while the note itself is still animating.
				questionAudioTouchView.setVisibility(View.INVISIBLE);

				// 音符をとじる/開くアニメ動作中のフラグを設定
				mOpenOnpuInProgress = true;
			}
		}
	}

	/**
	 * Game 3 and 4 audio plays even when voice SE is disabled, since there the audio is the
	 * question itself. Games 1 and 3 use the related audio and 2 and 4 the name audio, matching
	 * the images chosen in drawQuestion; a question without that audio plays nothing.
	 */
	protected void soundQuestion() {

		// 現在のクイズを取得
		Question question = mQuestions.get(mCurrentQuestionIndex);

		// 問題の音声を鳴らす
		if(isEnableVoiceSe() || mCurrentGameNumber == 3 || mCurrentGameNumber == 4) {
			if(mCurrentGameNumber == 1 || mCurrentGameNumber == 3) {
				if(question.mQuestion.hasRelatedAudio()) {
					playSe2(question.mQuestion.getRelatedAudioResource(), null);
				}
			} else if(mCurrentGameNumber == 2 || mCurrentGameNumber == 4) {						
				if(question.mQuestion.hasNameAudio()) {
					playSe2(question.mQuestion.getNameAudioResource(), null);
				}
			}
		}
	}

	//================================================================================
	// OnClickListenerの実装

    @Override
	public void onClick(View v) {
		// The base class sees every click first; the branches below handle only this screen's ids.
		super.onClick(v);

		// クリックされたViewのIDを取得
		int id = v.getId();

		if(id == R.id.id_quiz_mute) {
			// Each tap flips the mute choice, and setupBgm applies it to the icon and the
			// playback.
			mMuteBgm = (!mMuteBgm);
			setupBgm();
		} else if (id == R.id.id_quiz_action_button) {

			// アクションボタンの状態が進む状態だったら
			if (mCurrentActionState == ACTION_STATE_NEXT && !mOpenOnpuInProgress) {

				// 画面名を送信
				String ScreenName = getScreenName();
				// Sends the screen name for analytics before moving to the next question.
				ZukanApplication app = (ZukanApplication) getApplication();
				app.sendScreenView(ScreenName);

				// 次のクイズのインデックスに進める
				mCurrentQuestionIndex++;

				// アクションボタンの状態をキャンセル状態に設定する
				mCurrentActionState = ACTION_STATE_CANCEL;

				// 画面を更新
				updateAllWidget();
			}

			// アクションボタンの状態が結果表示状態だったら
			else if (mCurrentActionState == ACTION_STATE_RESULT) {

				// 画面名を送信
				String ScreenName = getScreenName();
				ZukanApplication app = (ZukanApplication) getApplication();
				app.sendScreenView(ScreenName);
				onClickActionStateResult(v);
			}

			// アクションボタンの状態がキャンセル状態だったら
			else if (mCurrentActionState == ACTION_STATE_CANCEL) {

				// 「クイズをやめますか？」ポップアップをダイアログに表示する
				PopUpDialog dialog = createExitDialog();
				// The OK button has no runnable and only closes the dialog, keeping the quiz
				// going.
				dialog.setOkButton(R.drawable.btntypo_gamenimodoru, null);
				// The cancel button ends the quiz and returns RESULT_CANCELED to the calling
				// activity.
				dialog.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {

					@Override
					public void run() {

						// 呼び出し元のアクティビティに戻る
						returnToCaller(RESULT_CANCELED);
					}
				});
				dialog.show(getSupportFragmentManager(), null);
			}
		} else if (id == R.id.id_quiz_question_text || id == R.id.id_quiz_question_audio) {			
			// Tapping the question image or the note replays the question audio through
			// soundQuestion.
			soundQuestion();
		} else if (id == R.id.id_quiz_choices_text_2_1 || id == R.id.id_quiz_choices_text_3_1 || id == R.id.id_quiz_choices_text_4_1) {
			// A choice maps to its position in its row, whatever the world; for example
			// id_quiz_choices_text_4_3 below becomes index 2.
			onQuestionClicked((ImageView)v, 0);
		} else if (id == R.id.id_quiz_choices_text_2_2 || id == R.id.id_quiz_choices_text_3_2 || id == R.id.id_quiz_choices_text_4_2) {
			onQuestionClicked((ImageView)v, 1);
		} else if (id == R.id.id_quiz_choices_text_3_3 || id == R.id.id_quiz_choices_text_4_3) {
			onQuestionClicked((ImageView)v, 2);
		} else if (id == R.id.id_quiz_choices_text_4_4) {
			onQuestionClicked((ImageView)v, 3);
		}
	}

	/**
	 * The button is disabled so that repeat taps cannot start the results twice. With voice SE on
	 * and a finish sound present, the results start after the sound ends; otherwise they start at
	 * once.
	 */
	protected void onClickActionStateResult(View v) {
		// アクションボタンを無効にして結果画面を開始する
		if(!mResultActivityStarted) {
			v.setEnabled(false);
			if(isEnableVoiceSe()) {
				SoundManager.AudioResource finishSound = mG01Constants.getQuizFinishSound();
				if(finishSound != null) {
					playSe1(finishSound, new Runnable() {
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
	}

    //================================================================================
	// 抽象メソッド
	
	@Override
	protected String getScreenName() {
		// Fixed screen name sent by onClick through sendScreenView on each next or result tap.
		return "えいご";
	}
	
}
