/*
 * Runs a tile-puzzle quiz over mQuestions, one question at a time. drawQuestion shows the
 * question's picture and name, then hands the game view a builder for a slide, rotate or exchange
 * operator, chosen by game number and sized by world. Solving the puzzle (onGameComplete) marks
 * the question 2 and giving up through the cancel popup marks it 1. The action state moves from
 * CANCEL to NEXT or RESULT, and mCurrentQuestionIndex advances through the list. Lifecycle
 * callbacks are forwarded to mCurrentOperator only once it exists.
 */
package jp.mideren.kids.happykids09.framework;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import jp.mideren.kids.happykids02.framework.G01QuizBaseActivity;
import jp.mideren.kids.happykids09.framework.question.G08GameOperator;
import jp.mideren.kids.happykids09.framework.question.G08GameOperatorExchange;
import jp.mideren.kids.happykids09.framework.question.G08GameOperatorRotate;
import jp.mideren.kids.happykids09.framework.question.G08GameOperatorSlide;
import jp.mideren.kids.happykids09.framework.question.G08GameView;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.GameOperator;
import jp.mideren.kids.zukan.libs.touchgame.GameView;

/**
 * 9ダイ目用クイズベースクラス。
 */
public abstract class G08QuizActivity extends G01QuizBaseActivity implements GameListener {

	/**
	 * Index into mQuestions of the question on screen; reset to 0 on restart and advanced by the
	 * next button or by giving up a question.
	 */
	protected int mCurrentQuestionIndex;
	/**
	 * Toggled by the mute button and read only when the pref_game_mute preference is on; true
	 * pauses the BGM.
	 */
	protected boolean mMuteBgm;

	protected Handler mHandler;

	protected G08GameView mGameView;
	/**
	 * Set only inside an OperatorBuilder's build, so it stays null until the game view builds the
	 * first operator and again after a restart.
	 */
	protected G08GameOperator mCurrentOperator;

	protected G08Constants mG08Constants;

	public G08Constants getG08Constants() {
		return mG08Constants;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.g08_quiz, R.id.id_quiz_screen);
		
		// The base class's constants object must be a G08Constants, otherwise this cast throws.
		mG08Constants = (G08Constants) getG01Constants();
		
		mHandler = new Handler();

		mGameView = (G08GameView) findViewById(R.id.id_quiz_puzzle);
		mCurrentOperator = null;
		
		setFingerButtonListener(R.id.id_quiz_mute);
		setFingerButtonListener(R.id.id_quiz_choices_text);
		setFingerButtonListener(R.id.id_quiz_choices_image);
		setFingerButtonListener(R.id.id_quiz_question);
		
		setTouchButtonListener(R.id.id_quiz_action_button);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Skipped while no operator has been built, e.g. on the first resume before the puzzle
		// view asks the builder for one.
		if (mCurrentOperator != null) {
			mCurrentOperator.onResume();
			
			// 非表示を解除する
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
		if (mCurrentOperator != null) {
			mCurrentOperator.onFinish();
		}
	
		super.onFinish();
	}
	
	@Override
	protected void userController_onResumeUserCallback() {
		// BGMに関連するデータを変更する
		super.userController_onResumeUserCallback();
		// Returning to the quiz clears the mute toggle, so setupBgm restarts with BGM on.
		mMuteBgm = false;
		
		setupBgm();
	}

	@Override
	protected void restartAgainCallback() {
		super.restartAgainCallback();
		
		mCurrentQuestionIndex = 0;
		// Dropped so pause, resume and finish are not forwarded to the previous run's operator
		// before a new one is built.
		mCurrentOperator = null;

		setupBgm();
		
		// The game view is hidden after each question ends, so a restart must show it again.
		mGameView.setVisibility(View.VISIBLE);
	}

	/**
	 * BGMに関する設定を行う。
	 * 現在の実装では通常とゲームのBGM設定が一緒としているので1つにしているが、
	 * ゲームによって設定を変える場合は別に用意してもよい。
	 */
	protected void setupBgm() {
		ImageView muteView = (ImageView) findViewById(R.id.id_quiz_mute);
		
		// Three cases: BGM enabled with the mute preference shows the mute button and follows
		// mMuteBgm; BGM enabled without it hides the button and plays; BGM disabled hides the
		// button and pauses.
		if (isEnableBGM()) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs.getBoolean("pref_game_mute", false)) {
				// ミュートが有効
				if (mMuteBgm) {
					// The icon shows the action the next tap performs, so while muted it offers
					// BGM on.
					setImageResource(muteView, R.drawable.ic_bgm_on);
					pauseBGM();
				} else {
					setImageResource(muteView, R.drawable.ic_bgm_off);
					// When mSoundManager.canPlay(0) holds, the existing BGM is continued;
					// otherwise it is started fresh from the quiz BGM sound.
					if (mSoundManager.canPlay(0)) {
						continueBGM();
					} else {
						playBGM(mG08Constants.getQuizBgmSound());
					}
				}
				muteView.setVisibility(View.VISIBLE);
			} else {
				// mutebutton が使えない場合
				if (mSoundManager.canPlay(0)) {
					continueBGM();
				} else {
					playBGM(mG08Constants.getQuizBgmSound());
				}
				muteView.setVisibility(View.INVISIBLE); // INVISIBLE
			}
		} else {
			// mutebutton が使えない場合
			muteView.setVisibility(View.INVISIBLE); // INVISIBLE
			// Pausing is attempted only when slot 0 can play.
			if (mSoundManager.canPlay(0)) {
				pauseBGM();
			}
		}

	}

	
	@Override
	protected void updateAllWidget() {
		// In challenge mode each question carries its own collection and game number, and these
		// are copied in before anything is drawn.
		if (mChallengeMode) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			mCurrentCollection = question.mCollection;
			mCurrentGameNumber = question.mGameNumber;
		}
		
		// Choice backgrounds are set only for the first question, so later questions keep the
		// selectors of the first question's collection.
		if (mCurrentQuestionIndex == 0) {
			setChoicesBackground();
		}
		
		drawQuestion();
		
		setActionButton();
	}
	
	protected void setChoicesBackground() {
		mSharedImageManager.setBackground(findViewById(R.id.id_quiz_choices_text), mG08Constants.getItemNameSelector(mCurrentCollection));
		
		SharedImageManager.ImageResource itemSelector = mG08Constants.getItemImageSelector(mCurrentCollection);
		
		mSharedImageManager.setBackground(findViewById(R.id.id_quiz_choices_image), itemSelector);

	}
	
	protected void drawQuestionMessage(Question question) {
		// 背景の調整
		View messageView = findViewById(R.id.id_quiz_message);
		View message1View = findViewById(R.id.id_quiz_message_1);
		messageView.setVisibility(View.INVISIBLE);
		message1View.setVisibility(View.VISIBLE);
		
		// Games 3 and 4 use text2, games 5 and 6 use text3, and every other game number falls back
		// to text1.
		int resId = R.string.g08_question_text1;
		
		if (mCurrentGameNumber == 3 || mCurrentGameNumber == 4)
			resId = R.string.g08_question_text2;
		else if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6)
			resId = R.string.g08_question_text3;

		// テキストの調整
		TextView textView = (TextView) findViewById(R.id.id_quiz_message_1_text);
		textView.setText(resId);				
	}
	
	protected void drawQuestion() {
		Question question = mQuestions.get(mCurrentQuestionIndex);

		// question message を設定。
		drawQuestionMessage(question);

		// 絵と名前をクイズ選択肢選択肢に表示。
		question.mQuestion.setPictureImage((ImageView) findViewById(R.id.id_quiz_question), mSharedImageManager);
		// The picture is loaded into the choice slot but hidden; tapping the name during the
		// puzzle swaps it in.
		question.mQuestion.setPictureImage((ImageView) findViewById(R.id.id_quiz_choices_image), mSharedImageManager);
		question.mQuestion.setNameImage((ImageView) findViewById(R.id.id_quiz_choices_text), mSharedImageManager);
		findViewById(R.id.id_quiz_choices_image).setVisibility(View.INVISIBLE);
		findViewById(R.id.id_quiz_choices_text).setVisibility(View.VISIBLE);
		
		setNavigationText();
		
		View questionView = findViewById(R.id.id_quiz_question);
		View frameView = findViewById(R.id.id_quiz_question_frame);
		
		// The reference picture is hidden while the puzzle covers its area, and it is shown again
		// on completion or cancel.
		questionView.setVisibility(View.INVISIBLE);

		// The puzzle takes its origin and size from the question view's layout, so these are 0 if
		// drawQuestion runs before layout.
		int puzzleX = questionView.getLeft(), puzzleY = questionView.getTop();
		
		// パズルの幅と高さは questionView の値で代替している
		int puzzleW = questionView.getWidth(), puzzleH = questionView.getHeight();
		
		// Grid defaults to 3x3. World 1 uses 2x2. World 2 uses 2x2 for games 3 and 4, otherwise a
		// random 2x3 or 3x2. Every other world keeps 3x3.
		int cellCountRow = 3;
		int cellCountCol = 3;
		int tileMode = 0;
		
		// ワールドにより、縦横のタイルセル数を可変にしている
		if(mCurrentWorld == 1)
		{
			cellCountRow = 2;
			cellCountCol = 2;
		}
		else if(mCurrentWorld == 2)
		{
			if( mCurrentGameNumber ==3 || mCurrentGameNumber ==4 )
			{
				cellCountRow = 2;
				cellCountCol = 2;
			}
			else
			{
				Random rnd = new Random();
				// nextInt(2) yields 0 or 1, giving an even chance of 2 rows by 3 columns or 3 rows
				// by 2 columns.
				int num = rnd.nextInt( 2 );
				
				if(num == 0)
				{
					cellCountRow = 2;
					cellCountCol = 3;
				}
				else
				{
					cellCountRow = 3;
					cellCountCol = 2;
				}
			}
		}
		
		// 2, 4, 6 のみ　sample画像設定の指示あり
		if(mCurrentGameNumber == 2 || mCurrentGameNumber == 4 || mCurrentGameNumber == 6)
		{
			if(question.mQuestion.getCollectionCode() == 5)
				tileMode = 1;
			else
				tileMode = 2;
		}
		
		// The clip area is the frame view's bounds inset by the nine-patch padding, e.g. frame
		// left 100, width 400, padding 20 each side gives clip_x 120 and clip_w 360.
		Rect rect = new Rect();
		
		// 枠の取得
		NinePatchDrawable nineDr = (NinePatchDrawable) getResources().getDrawable(R.drawable.frame);
		
		// padding値を取得
		nineDr.getPadding(rect); 
		
		// テーブルの position
		int clip_x = frameView.getLeft() + rect.left;
		int clip_y = frameView.getTop() + rect.top;
		
		// テーブルの size
		int clip_w = frameView.getWidth() - (rect.left + rect.right);
		int clip_h = frameView.getHeight() - (rect.top + rect.bottom);

		// ゲーム番号ごとのオペレーター生成
		GameView.OperatorBuilder builder = null;
		// Games 1 and 2 slide, games 3 and 4 rotate, and any other game number, including 5 and 6,
		// exchanges tiles.
		if (mCurrentGameNumber == 1 || mCurrentGameNumber == 2) {
			// Final copies are needed because the anonymous builder can capture only effectively
			// final locals, and cellCountRow and cellCountCol are reassigned above.
			final int row = cellCountRow;
			final int col = cellCountCol;
			final int mode = tileMode;

			builder = new GameView.OperatorBuilder() {
				@Override
				public GameOperator build(int canvasWidth, int canvasHeight) {
					// シャッフル回数の変更
					int shuffle = 5;
					
					// All three worlds map to 5, so the slide puzzle always shuffles 5 times.
					shuffle = mCurrentWorld == 1 ? 5 : shuffle ;
					shuffle = mCurrentWorld == 2 ? 5 : shuffle ;
					shuffle = mCurrentWorld == 3 ? 5 : shuffle ;

					mCurrentOperator = new G08GameOperatorSlide(shuffle, question.mQuestion, mSharedImageManager, getResources(), row, col, mode, puzzleX, puzzleY, puzzleW, puzzleH, mHandler, clip_x, clip_y, clip_w, clip_h, G08QuizActivity.this);
					return mCurrentOperator;
				}
			};
			
		} else if (mCurrentGameNumber == 3 || mCurrentGameNumber == 4) {
			final int row = cellCountRow;
			final int col = cellCountCol;
			final int mode = tileMode;

			builder = new GameView.OperatorBuilder() {
				@Override
				public GameOperator build(int canvasWidth, int canvasHeight) {
					// 回転数の変更 
					int rotate = 3;			
					
					// World 1 rotates 1 time and every other world rotates 3 times.
					rotate = mCurrentWorld == 1 ? 1 : rotate ;

					mCurrentOperator = new G08GameOperatorRotate(rotate, question.mQuestion, mSharedImageManager, getResources(), row, col, mode, puzzleX, puzzleY, puzzleW, puzzleH, mHandler, clip_x, clip_y, clip_w, clip_h, G08QuizActivity.this);
					return mCurrentOperator;
				}
			};

		} else {
			final int row = cellCountRow;
			final int col = cellCountCol;
			final int mode = tileMode;

			builder = new GameView.OperatorBuilder() {
				@Override
				public GameOperator build(int canvasWidth, int canvasHeight) {
					// ワールド3ではタイルの回転も行う
					boolean rotateMode = mCurrentWorld == 3;

					// シャッフル回数の変更
					int shuffle = 5;
					
					shuffle = mCurrentWorld == 1 ? 5 : shuffle ;
					shuffle = mCurrentWorld == 2 ? 5 : shuffle ;
					shuffle = mCurrentWorld == 3 ? 5 : shuffle ;
					
					mCurrentOperator = new G08GameOperatorExchange(rotateMode, shuffle, question.mQuestion, mSharedImageManager, getResources(), row, col, mode, puzzleX, puzzleY, puzzleW, puzzleH, mHandler, clip_x, clip_y, clip_w, clip_h, G08QuizActivity.this);
					return mCurrentOperator;
				}
			};

		}
		
		// mCurrentOperator is assigned only when the view invokes build; the builders ignore the
		// canvas size arguments.
		mGameView.setOperator(builder);
		if(mGameView.getVisibility()!=View.VISIBLE)
			mGameView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * quiz number の テキスト設定
	 */
	protected void setNavigationText() {
		((TextView) findViewById(R.id.id_quiz_number)).setText(String.format(getString(R.string.quiz_number_text), mCurrentQuestionIndex+1));
	}

	protected void setActionButton() {
		ImageButton buttonAction = (ImageButton) findViewById(R.id.id_quiz_action_button);
		// CANCEL shows the quit image, RESULT delegates to the overridable result image, and any
		// other state shows the next image.
		if (mCurrentActionState == ACTION_STATE_CANCEL) {
			setImageResource(buttonAction, R.drawable.btntypo_game_yameru, R.drawable.quiz_action_cancel_selector);
		} else if (mCurrentActionState == ACTION_STATE_RESULT) {
			setResultImageResource(buttonAction);
		} else {
			setImageResource(buttonAction, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
		}
		// Re-enabled because onClickActionStateResult disables the button on its tap.
		buttonAction.setEnabled(true);
		buttonAction.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Result ボタンのイメージリソースを設定させる。
	 * 派生クラスでオーバーライドしてそれぞれでボタンのイメージを変更できるようにするためのメソッド
	 * @param buttonAction ボタンインスタンス
	 */
	protected void setResultImageResource(ImageButton buttonAction) {
		setImageResource(buttonAction, R.drawable.btntypo_game_kekkawomiru, R.drawable.quiz_action_result_selector);
	}
	
	protected void drawResultMessage(boolean good) {
		int imageId = good ? mG08Constants.getGoodMsgImageId() : mG08Constants.getBadMsgImageId();

		ImageView imageQuizMessage = (ImageView) findViewById(R.id.id_quiz_message);
		setImageResource(imageQuizMessage, imageId);
		imageQuizMessage.setVisibility(View.VISIBLE);
		// The result image replaces the question text shown by drawQuestionMessage.
		findViewById(R.id.id_quiz_message_1).setVisibility(View.INVISIBLE);
	}

	protected void soundResultMessage(Question question, boolean good) {
		// Null when voice and SE are disabled, which skips playback entirely.
		final SoundManager.AudioResource seRsId = isEnableVoiceSe() ? (good ? mG08Constants.getGoodSound() : mG08Constants.getBadSound()) : null;
				
		// 結果音の再生
		if(seRsId != null) {
			playSe1(seRsId, null);
		}	
	}
	
	/* (non-Javadoc)
	 * @see jp.mideren.kids.zukan.libs.touchgame.GameListener#onOperatorInitialized(jp.mideren.kids.zukan.libs.touchgame.GameOperator)
	 */
	@Override
	public void onOperatorInitialized(GameOperator operator) {
	}

	/* (non-Javadoc)
	 * @see jp.mideren.kids.zukan.libs.touchgame.GameListener#onGameMissed()
	 */
	@Override
	public void onGameMissed() {
		// G08 では使用しないメソッド
	}

	/* (non-Javadoc)
	 * @see jp.mideren.kids.zukan.libs.touchgame.GameListener#onGameComplete()
	 */
	@Override
	public void onGameComplete() {
		// Ignores a completion that arrives when there are no questions or the index has run past
		// the list.
		if (mQuestions == null || mCurrentQuestionIndex >= mQuestions.size()) {
			return;
		}
		
		Question question = mQuestions.get(mCurrentQuestionIndex);
		// Only an unanswered question (CANCEL state) is scored, so a late completion after the
		// question was given up changes nothing.
		if (mCurrentActionState == ACTION_STATE_CANCEL) {
			// 結果として正解を指定する
			question.mState = 2;
			
			// 正解メッセージを表示し、結果音を再生する
			drawResultMessage(true);
			soundResultMessage(question, true);
			
			// The last question records the result and offers the result button; earlier ones wait
			// for the next button.
			if (mCurrentQuestionIndex + 1 >= mQuestions.size()) {
				recordResult();
	
				// リザルト状態に移行
				mCurrentActionState = ACTION_STATE_RESULT;
			} else {
				// ネクストの状態へシフト
				mCurrentActionState = ACTION_STATE_NEXT;
			}
			
			setActionButton();
			findViewById(R.id.id_quiz_choices_image).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_choices_text).setVisibility(View.VISIBLE);
			findViewById(R.id.id_quiz_question).setVisibility(View.VISIBLE);
			// The puzzle is hidden and the full picture with its name is shown as the answer.
			mGameView.setVisibility(View.INVISIBLE);
		}
	}

	/* (non-Javadoc)
	 * @see jp.mideren.kids.zukan.libs.touchgame.GameListener#getGameView()
	 */
	@Override
	public GameView getGameView() {
		return mGameView;
	}

	protected void onQuestionCancel() {
		// Giving up is valid only while the question is unanswered; in NEXT or RESULT state this
		// does nothing.
		if (mQuestions == null || mCurrentQuestionIndex >= mQuestions.size() || mCurrentActionState != ACTION_STATE_CANCEL) {
			return;
		}
		
		Question question = mQuestions.get(mCurrentQuestionIndex);
		
		question.mState = 1;
		drawResultMessage(false);
		soundResultMessage(question, false);
		
		findViewById(R.id.id_quiz_choices_image).setVisibility(View.INVISIBLE);
		findViewById(R.id.id_quiz_choices_text).setVisibility(View.VISIBLE);
		findViewById(R.id.id_quiz_question).setVisibility(View.VISIBLE);
		mGameView.setVisibility(View.INVISIBLE);

		// Unlike a completion, a given-up question skips the NEXT step and advances at once.
		setQuestionCancelAction();
	}

	protected void setQuestionCancelAction() {
		// On the last question the result is recorded and the result button shown; otherwise the
		// next question is drawn immediately in CANCEL state.
		if (mCurrentQuestionIndex + 1 >= mQuestions.size()) {
			recordResult();
			mCurrentActionState = ACTION_STATE_RESULT;
			setActionButton();
		} else {
			// 次の設問にする
			mCurrentQuestionIndex++;
			mCurrentActionState = ACTION_STATE_CANCEL;
			updateAllWidget(); // 設問更新
		}
	}
	
	@Override
	protected void setResultGoodCount() {
		// Counts only questions marked 2 (solved); those marked 1 (given up) or never reached are
		// not counted.
		mResultGoodCount = 0;
		for (Question q : mQuestions) {
			if (q.mState == 2) {
				mResultGoodCount++;
			}
		}
	}
	
	@Override
	protected void setResultState() {
		// State 1 means none solved and 4 means all solved. 3 needs at least 80% in challenge mode
		// or 70% otherwise, and any other count gives 2. For example, 7 of 10 gives 3 normally but
		// only 2 in challenge mode, which needs 8.
		mResultState = 1;

		if (mResultGoodCount > 0) {
			if (mResultGoodCount >= mQuestions.size()) {
				mResultState = 4;
			} else {
				float total = mQuestions.size();
				float good = mResultGoodCount;
				if (good >= total * (mChallengeMode ? 0.8f : 0.7f)) {
					mResultState = 3;
				} else if (mResultGoodCount >= 1) {
					mResultState = 2;
				}
			}
		}
	}
	
	protected void soundQuestion() {
		if (isEnableVoiceSe() && mQuestions != null && mCurrentQuestionIndex < mQuestions.size()) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			
			// Plays only the name audio, and only if the question has one.
			if (question.mQuestion.hasNameAudio()) {
				playSe2(question.mQuestion.getNameAudioResource(), null);
			}
		}
	}
	
	protected void soundSeQuestion() {
		if (isEnableVoiceSe() && mQuestions != null && mCurrentQuestionIndex < mQuestions.size()) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			
			// Prefers the item's own sound and falls back to its name audio.
			if (question.mQuestion.hasSoundAudio()) {
				playSe2(question.mQuestion.getSoundAudioResource(), null);
			} else if (question.mQuestion.hasNameAudio()) {
				playSe2(question.mQuestion.getNameAudioResource(), null);
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);

		int id = view.getId();
		if (id == R.id.id_quiz_mute) {
			// Toggles the mute state, then setupBgm updates both the icon and playback.
			mMuteBgm = !mMuteBgm;

			setupBgm();
		} else if (id == R.id.id_quiz_action_button) {
			// NEXT sends a screen view for analytics, then draws the following question in CANCEL
			// state.
			if (mCurrentActionState == ACTION_STATE_NEXT) {
				
				// analytics of next
				String ScreenName ;
				ZukanApplication app ;
				ScreenName = getScreenName();
				app = (ZukanApplication)getApplication();
				app.sendScreenView(ScreenName);
				
				mCurrentQuestionIndex++;

				mCurrentActionState = ACTION_STATE_CANCEL;
				updateAllWidget(); // 設問更新
			} else if (mCurrentActionState == ACTION_STATE_RESULT) {
				
				// analytics of close
				String ScreenName ;
				ZukanApplication app ;
				ScreenName = getScreenName();
				app = (ZukanApplication)getApplication();
				app.sendScreenView(ScreenName);
				
				onClickActionStateResult(view);
			} else if (mCurrentActionState == ACTION_STATE_CANCEL) {
				// CANCEL opens a popup: OK gives up this question via onQuestionCancel, the cancel
				// button leaves the quiz with RESULT_CANCELED, and return only dismisses.
				PopUpDialog dialog = new PopUpDialog() {

					@Override
					public void setContentLayoutId(int id) {
						// Background, layout flag and button image are set through setRequiredAttr
						// before the content layout id is stored.
						super.setRequiredAttr(G08QuizActivity.this.getExitBgImage(), G08QuizActivity.this.mLayoutAdjusted, R.drawable.btntypo_yameru);
						mContentLayoutId = id;
					}

					@Override
					public Dialog onCreateDialog(Bundle savedInstanceState) {
						Dialog dialog = super.onCreateDialog(savedInstanceState);

						// リターンの設定
						ImageButton buttonReturn = (ImageButton) dialog.findViewById(R.id.id_popup_return);
						buttonReturn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								G08QuizActivity.this.playTapByTouch(v);
							}
						});
						G08QuizActivity.this.setTouchListener(buttonReturn);
						
						return dialog;
					}
					
				};
				dialog.setContentLayoutId(R.layout.g08_popup_content_next);
				dialog.setOkButton(R.drawable.btntypo_tsugihe, new Runnable() {
					@Override
					public void run() {
						onQuestionCancel();
					}
				});
				dialog.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {
					@Override
					public void run() {
						returnToCaller(RESULT_CANCELED);
					}
				});
				dialog.show(getSupportFragmentManager(), null);  

			}
		} else if (id == R.id.id_quiz_choices_text) {
			// During the puzzle, tapping the name hides it and reveals the picture in the same
			// slot.
			if (mCurrentActionState == ACTION_STATE_CANCEL) {
				view.setVisibility(View.INVISIBLE);
				findViewById(R.id.id_quiz_choices_image).setVisibility(View.VISIBLE);
			}
			// Pict を見るか、音声を再生する。
			soundQuestion();
		}  else if (id == R.id.id_quiz_choices_image) {
			// 音声の再生。
			soundQuestion();
		} else if (id == R.id.id_quiz_question) {
			// The question picture plays its sound only after the question is answered.
			if (mCurrentActionState != ACTION_STATE_CANCEL) {
				// 音声を再生する
				soundSeQuestion();
			}
		}
	}

	/**
	 * 再度の ActonButton を押しされた行動を設定させる。
	 * 単純な処理の場合は派生先からオーバーライドさせる
	 * @param view ボタンのView
	 */
	protected void onClickActionStateResult(View view) {
		// リザルト画面へ
		if (mResultActivityStarted) return;
		// Disabled along with the mResultActivityStarted check so repeated taps cannot start the
		// result screen twice.
		view.setEnabled(false);
		
		if (isEnableVoiceSe()) {
			SoundManager.AudioResource finishSound = mG08Constants.getQuizFinishSound();
			if (finishSound != null) {
				// With a finish sound, startResultActivity is passed as playSe1's callback instead
				// of being called directly.
				playSe1(finishSound, new Runnable() {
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
	 * ポップアップに設定される背景イメージを設定させるメソッド。
	 * 各クイズは共通の背景ではないので、このメソッドをオーバーライドして、適する画像を設定しなければならない。
	 * @return ポップアップに設定する背景画像リソースID
	 */
	protected int getExitBgImage() {
		// Default popup background; quizzes with their own background override this.
		return R.drawable.popup_bg_cyuudan;
	}
	
	
	@Override
	protected String getScreenName() {
		// Screen name sent with the analytics screen views on the next and close taps.
		return "スライド";
	}
	
}
