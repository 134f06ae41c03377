/*
 * Runs a reading quiz in which the player fills a row of answer slots, in order, by tapping choice
 * pictures. onCreate builds one answer line per line the G07Question generator reports and a 12-
 * or 20-slot choice grid, and updateAllWidget redraws everything for
 * mQuestions.get(mCurrentQuestionIndex). onClick routes taps to mute, the action button, the
 * question sound or onQuestionClicked, which checks the tapped choice against the first unfinished
 * answer slot and records the result through the generator. When every slot is right, the choices
 * are disabled and, for games 1 to 4, a two-step flip animation runs before mCurrentActionState
 * advances. mCurrentQuestionIndex, mCurrentActionState, mNextActionState and mOpenOnpuInProgress
 * are shared by these steps and by delayed runnables.
 */
package jp.mideren.kids.happykids08.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.G01QuizBaseActivity;
import jp.mideren.kids.happykids08.framework.question.G07Question;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.game.Question;

/**
 * よめるかなクイズ項目画面.
 */
public abstract class G07QuizActivity extends G01QuizBaseActivity {

	/** 結果正解を示すタグ文字列 */
	protected static final String TAG_RESULT_GOOD = "good";

	/** 結果不正解を示すタグ文字列 */
	protected static final String TAG_RESULT_BAD = "bad";

	/** 音符の展開アニメーション時間(ms). */
	protected static final int OPEN_ONPU_DURATION = 300;

	/** 定数クラスの参照 */
	protected G07Constants mG07Constants;

	/** 音をミュートにしたか？ */
	protected boolean mMuteBgm ;

	/** 音符を展開中か？ */
	protected boolean mOpenOnpuInProgress;
	/** 次の問題の状態 */
	protected int mNextActionState;
	/** 解答欄. */
	protected int[] mAnswerList = {
		R.id.id_quiz_answer_1,R.id.id_quiz_answer_2,R.id.id_quiz_answer_3,
		R.id.id_quiz_answer_4,R.id.id_quiz_answer_5,R.id.id_quiz_answer_6,
		R.id.id_quiz_answer_7,R.id.id_quiz_answer_8,R.id.id_quiz_answer_9,
		R.id.id_quiz_answer_10,R.id.id_quiz_answer_11,R.id.id_quiz_answer_12,
	};
	/** 選択欄. */
	protected int[] mChoicesList;
	/** 選択結果オーバーレイ */
	protected int[] mChoicesOverlayList;
	/**
	 * Parent into which onCreate adds the inflated 12- or 20-slot choice grid.
	 */
	protected ViewGroup mChoicesContainerView;
	/**
	 * One inflated answer line per line count; onQuestionClicked picks an entry by line number
	 * (pageNo) and then a slot id from mAnswerList inside it.
	 */
	protected ViewGroup[] mAnswerLineContainerViews;

	/** handler for delayed operation. */
	protected Handler mHandler;

	/** 現在出題している問題の番号 */
	protected int mCurrentQuestionIndex;

	/**
	 * 定数クラスを返す.
	 * @return 対応した G07Constants クラス。
	 */
	public G07Constants getG05Constants(){
		// Returns the constants cast and stored in onCreate, so it is null if called before
		// onCreate.
		return mG07Constants;
	}

	/**
	 * onCreate()
	 * {@inheritDoc}
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // レイアウト設定
        setContentView(R.layout.g07_quiz, R.id.id_quiz_screen);

        // 定数クラスの取得
        mG07Constants = (G07Constants)getG01Constants();
        
        LayoutInflater inflater = (LayoutInflater) 
        		getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        ViewGroup viewAnswerBoxContainer = (ViewGroup) findViewById(R.id.id_quiz_answer_container);
        // The line count from the generator decides how many answer-line views are inflated below,
        // one per line.
        int answerBoxLineCount = ((G07Question)mQuestionGenerator).getQuizAnswerLineCount();
        mAnswerLineContainerViews = new ViewGroup[answerBoxLineCount];
        
        for(int i = 0; i < answerBoxLineCount; i++) {
        	// Inflated without attaching, so the layout adjuster can resize the line before it is
        	// added to the container.
        	ViewGroup answerLine = (ViewGroup)
        			inflater.inflate(R.layout.g07_quiz_answer_line, viewAnswerBoxContainer, false);
        	if(mLayoutAdjusted) {
    			// 解像度にあわせて配置調整を行う。
        		getLayoutAdjuster().adjustView(answerLine);
    		} 
        	mAnswerLineContainerViews[i] = answerLine;
        	viewAnswerBoxContainer.addView(answerLine);
        }
        
        // 選択肢を設定
        mChoicesContainerView = (ViewGroup) findViewById(R.id.id_quiz_choices_container) ;
        ViewGroup groupChoices;
        // A maximum of up to 12 choices uses the 12-slot layout; anything above uses the 20-slot
        // one. For example, a maximum of 15 selects the 20-slot grid, and drawQuestion hides slots
        // 16 to 20.
        if (((G07Question)mQuestionGenerator).getQuizMaxChoiceCount() <= 12) {
        	// タッチイベントを受け取る選択肢は下に配置
	        groupChoices = (ViewGroup) 
	        	inflater.inflate(R.layout.g07_quiz_choices_12, mChoicesContainerView, false);
	        mChoicesList = new int[12];
	        mChoicesOverlayList = new int[12];
        } else {
	        groupChoices = (ViewGroup) 
	        	inflater.inflate(R.layout.g07_quiz_choices_20, mChoicesContainerView, false);
	        mChoicesList = new int[20];
	        mChoicesOverlayList = new int[20];
        }
        
        if(mLayoutAdjusted) {
			// 解像度にあわせて配置調整を行う。
        	getLayoutAdjuster().adjustView(groupChoices);
		} 
        mChoicesContainerView.addView(groupChoices);
        
        // どこが選択項目で、どこが注目項目かを登録しておく
        mChoicesList[0] = R.id.id_quiz_choices_1;
        mChoicesList[1] = R.id.id_quiz_choices_2;
        mChoicesList[2] = R.id.id_quiz_choices_3;
        mChoicesList[3] = R.id.id_quiz_choices_4;
        mChoicesList[4] = R.id.id_quiz_choices_5;
        mChoicesList[5] = R.id.id_quiz_choices_6;
        mChoicesList[6] = R.id.id_quiz_choices_7;
        mChoicesList[7] = R.id.id_quiz_choices_8;
        mChoicesList[8] = R.id.id_quiz_choices_9;
        mChoicesList[9] = R.id.id_quiz_choices_10;
        mChoicesList[10] = R.id.id_quiz_choices_11;
        mChoicesList[11] = R.id.id_quiz_choices_12;
        mChoicesOverlayList[0] = R.id.id_quiz_choices_1_overlay;
        mChoicesOverlayList[1] = R.id.id_quiz_choices_2_overlay;
        mChoicesOverlayList[2] = R.id.id_quiz_choices_3_overlay;
        mChoicesOverlayList[3] = R.id.id_quiz_choices_4_overlay;
        mChoicesOverlayList[4] = R.id.id_quiz_choices_5_overlay;
        mChoicesOverlayList[5] = R.id.id_quiz_choices_6_overlay;
        mChoicesOverlayList[6] = R.id.id_quiz_choices_7_overlay;
        mChoicesOverlayList[7] = R.id.id_quiz_choices_8_overlay;
        mChoicesOverlayList[8] = R.id.id_quiz_choices_9_overlay;
        mChoicesOverlayList[9] = R.id.id_quiz_choices_10_overlay;
        mChoicesOverlayList[10] = R.id.id_quiz_choices_11_overlay;
        mChoicesOverlayList[11] = R.id.id_quiz_choices_12_overlay;
        // The ids 13 to 20 exist only in the 20-slot layout, so they are filled in only when that
        // layout was chosen.
        if (mChoicesList.length == 20) {
	        mChoicesList[12] = R.id.id_quiz_choices_13;
	        mChoicesList[13] = R.id.id_quiz_choices_14;
	        mChoicesList[14] = R.id.id_quiz_choices_15;
	        mChoicesList[15] = R.id.id_quiz_choices_16;
	        mChoicesList[16] = R.id.id_quiz_choices_17;
	        mChoicesList[17] = R.id.id_quiz_choices_18;
	        mChoicesList[18] = R.id.id_quiz_choices_19;
	        mChoicesList[19] = R.id.id_quiz_choices_20;
	        
	        mChoicesOverlayList[12] = R.id.id_quiz_choices_13_overlay;
	        mChoicesOverlayList[13] = R.id.id_quiz_choices_14_overlay;
	        mChoicesOverlayList[14] = R.id.id_quiz_choices_15_overlay;
	        mChoicesOverlayList[15] = R.id.id_quiz_choices_16_overlay;
	        mChoicesOverlayList[16] = R.id.id_quiz_choices_17_overlay;
	        mChoicesOverlayList[17] = R.id.id_quiz_choices_18_overlay;
	        mChoicesOverlayList[18] = R.id.id_quiz_choices_19_overlay;
	        mChoicesOverlayList[19] = R.id.id_quiz_choices_20_overlay;
        }
        
        // Created on the UI thread, so the delayed runnables posted below (hiding wrong marks,
        // restoring the prompt) run on the UI thread.
        mHandler = new Handler();
        
        // onClick handles these ids: mute, the three question views, every choice slot and the
        // action button.
        setFingerButtonListener(R.id.id_quiz_mute);
        setFingerButtonListener(R.id.id_quiz_question_image);
        setFingerButtonListener(R.id.id_quiz_question_text);
        setFingerButtonListener(R.id.id_quiz_question_audio);
        for(int buttonRes: mChoicesList) {
        	setTouchButtonListener(buttonRes);
        }
        setTouchButtonListener(R.id.id_quiz_action_button);
    }

	
	@Override
	protected void userController_onResumeUserCallback() {
		super.userController_onResumeUserCallback();
		// Re-applies the music and mute-icon state on each resume, reading the mute preference
		// again.
		setupBgm();
	}
	
	/**
	 * やり直す処理を行う。
	 */
	@Override
	protected void restartAgainCallback() {
		super.restartAgainCallback();
		// Restart goes back to the first question and un-mutes, so setupBgm shows the off icon and
		// resumes or starts the music.
		mCurrentQuestionIndex = 0;
		mMuteBgm = false;
		setupBgm();
	}

	/** 音楽の設定を行う */
	protected void setupBgm() {
		// Three cases: BGM enabled with the mute icon shown (mMuteBgm decides pause or play), BGM
		// enabled without the icon (always plays), and BGM disabled (pauses and hides the icon).
		// canPlay(0) decides between continuing the music and starting the quiz BGM again.
		ImageView muteImage = (ImageView)findViewById(R.id.id_quiz_mute);
		if(isEnableBGM()){
			// 音声が有効な場合
			SharedPreferences prefs = PreferenceManager.
						getDefaultSharedPreferences(this);
			// Only when this preference is true is the mute icon shown and mMuteBgm honoured; with
			// the default false, the music plays whatever mMuteBgm holds.
			boolean isShowMuteIcon = prefs.getBoolean("pref_game_mute", false);
			if(isShowMuteIcon){
				if (mMuteBgm) {
					// While muted, the icon shows the "on" image, so it reads as the action a tap
					// will take.
					setImageResource(muteImage, R.drawable.ic_bgm_on);
					pauseBGM();
				}
				else {
					setImageResource(muteImage, R.drawable.ic_bgm_off);
					if(mSoundManager.canPlay(0))
						continueBGM();
					else {
						playBGM(mG07Constants.getQuizBgmSound());
					}
				}
				// ミュートアイコンを見せる
				muteImage.setVisibility(View.VISIBLE);
			} else {
				if(mSoundManager.canPlay(0))
					continueBGM();
				else {
					playBGM(mG07Constants.getQuizBgmSound());
				}
				// ミュートアイコンを見せない
				muteImage.setVisibility(View.INVISIBLE);
			}
		} else {
			// ミュートアイコンを見せない
			muteImage.setVisibility(View.INVISIBLE);
			// 音楽再生を止める
			if(mSoundManager.canPlay(0)) {
				pauseBGM();
			}
		}
	}
	
	/**
	 * 問題の情報全体をセットする。
	 */
	@Override
    protected void updateAllWidget(){
		// In challenge mode each question carries its own collection and game number, so they are
		// reloaded for every question.
		if(mChallengeMode) {
			Question q = mQuestions.get(mCurrentQuestionIndex);
			mCurrentCollection = q.mCollection;
			mCurrentGameNumber = q.mGameNumber;
		} 
		// Backgrounds depend on the collection, so they are redrawn for the first question, or
		// every time when the collection can change per question.
		if (mCurrentQuestionIndex == 0 || mChallengeMode) {
			// 最初の問題の場合または、チャレンジモードで出題が固定されない場合は、背景を再設定する
			setQuestionBackground();
			setChoicesBackground();
		}
		setQuestionVisiblity();
		drawQuestion();
		// アクションボタン領域を描画する。
		setActionButton();
		// Clears the animation flag so taps on the new question are not rejected by
		// onQuestionClicked.
		mOpenOnpuInProgress = false;
	}
	
	/**
	 * ゲーム番号に応じて問題表示領域の表示・非表示を切り替える。
	 */
	protected void setQuestionVisiblity() {
		// Games 1 and 2 show the audio prompt, games 3 and 4 the picture, and game 5 the text
		// view. Any other number leaves the views as they were.
		if (mCurrentGameNumber == 1 || mCurrentGameNumber == 2) {
			findViewById(R.id.id_quiz_question_audio).setVisibility(View.VISIBLE);
			findViewById(R.id.id_quiz_question_audio_touch).setVisibility(View.VISIBLE);
			findViewById(R.id.id_quiz_question_image).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_question_text).setVisibility(View.INVISIBLE);
		} else if (mCurrentGameNumber == 3 || mCurrentGameNumber == 4) {
			findViewById(R.id.id_quiz_question_audio).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_question_audio_touch).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_question_image).setVisibility(View.VISIBLE);
			findViewById(R.id.id_quiz_question_text).setVisibility(View.INVISIBLE);
		} else if (mCurrentGameNumber == 5) {
			findViewById(R.id.id_quiz_question_audio).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_question_audio_touch).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_question_image).setVisibility(View.INVISIBLE);
			findViewById(R.id.id_quiz_question_text).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 問題表示領域の背景を変更する。
	 */
	protected void setQuestionBackground() {
		// 何もしない
	}
	
	/** 
	 * 選択肢の背景を設定する。
	 */
	protected void setChoicesBackground() {
		// The same selector image is applied to every slot, including slots that drawQuestion
		// later hides.
		SharedImageManager.ImageResource choicesImage = mG07Constants.getItemImageSelector(mCurrentCollection);
		for(int buttonRes: mChoicesList) {
			mSharedImageManager.setBackground(findViewById(buttonRes), choicesImage);
		}
	}
	
	/**
	 * 選択肢をすべて not enable にする。
	 */
	protected void setChoicesDisable() {
		// Disables every slot, so later taps fail the isEnabled check in onQuestionClicked.
		for(int buttonRes: mChoicesList) {
			findViewById(buttonRes).setEnabled(false);
		}
	}
	
	/**
	 * 問題表示領域の問題文の表示を行う。
	 */
	protected void drawQuestionMessage() {
		// message_1 holds the prompt text and id_quiz_message the result image; drawResultMessage
		// swaps them back the other way.
		View messageView1 = findViewById(R.id.id_quiz_message_1);
		View messageView = findViewById(R.id.id_quiz_message);
		messageView.setVisibility(View.INVISIBLE);
		messageView1.setVisibility(View.VISIBLE);
		
		TextView questionTextView = (TextView) findViewById(R.id.id_quiz_message_1_text);
		questionTextView.setText(R.string.g07_question_text);
	}
	
	/**
	 * 問題表示領域の問題の表示を行う。
	 */
	protected void drawQuestion() {
		// 現在出題している問題の取得
		Question question = mQuestions.get(mCurrentQuestionIndex);
		// 問題メッセージを出す。
		drawQuestionMessage();
		// 問題部分を設定する。
		if (mCurrentGameNumber == 1 || mCurrentGameNumber == 2) {
			// Games 1 and 2 show the note picture as the prompt, while the name image is loaded
			// into the hidden text view for the reveal animation.
			setImageResource(R.id.id_quiz_question_audio,
					R.drawable.game_q_onpu);
			question.mQuestion.setNameImage((ImageView)findViewById(R.id.id_quiz_question_text), 
					mSharedImageManager);
			
		} else if (mCurrentGameNumber == 3 || mCurrentGameNumber == 4) {
			// Games 3 and 4 show the picture and preload the name image, which stays hidden until
			// the reveal animation.
			question.mQuestion.setPictureImage((ImageView)findViewById(R.id.id_quiz_question_image), 
					mSharedImageManager);
			question.mQuestion.setNameImage((ImageView)findViewById(R.id.id_quiz_question_text), 
					mSharedImageManager);
		} else if (mCurrentGameNumber == 5) {
			// Game 5 drawing is left to the subclass.
			drawQuestionPictureForGame5(question);
		}
		
		// 解答欄をクリアする
		for (ViewGroup answerLineView : mAnswerLineContainerViews) {
			// Clears all 12 slot ids in every answer line, whatever the length of the new answer.
			for(int i = 0; i < mAnswerList.length; i++) {
				ImageView answerImage = (ImageView) answerLineView.findViewById(mAnswerList[i]);
				setImageResource(answerImage, 0);
			}
		}
		
		// 選択肢を表示する
		for(int i = 0; i < mChoicesList.length; i++) {
			ImageView choicesImage = (ImageView) findViewById(mChoicesList[i]);
			// Slots beyond the question's choices, or with a null choice, are emptied and hidden.
			// For example, with 8 choices in the 12-slot grid, slots 9 to 12 are hidden.
			if (i < question.mChoices.length && question.mChoices[i] != null) {
				question.mChoices[i].setPictureImage(choicesImage, mSharedImageManager);
				choicesImage.setEnabled(true);
				choicesImage.setVisibility(View.VISIBLE);
			} else {
				setImageResource(choicesImage, 0);
				choicesImage.setVisibility(View.INVISIBLE);
			}
			
			// 結果オーバーレイも解除する
			ImageView chkImage = (ImageView) findViewById(mChoicesOverlayList[i]);
			setImageResource(chkImage, 0);
			chkImage.setVisibility(View.INVISIBLE);
			chkImage.setEnabled(false);
		}
		
		// ナビゲーションテキストの更新
		setNavigationText();
	}
	
	/**
	 * 問題表示領域のナビゲーションテキストを設定する.
	 */
	protected void setNavigationText() {
		// Shown 1-based: index 0 is displayed as question 1 through the format string.
		String navigation = String.format(
				getString(R.string.quiz_number_text),mCurrentQuestionIndex + 1);
		TextView quizNumberText = (TextView) findViewById(R.id.id_quiz_number);
		quizNumberText.setText(navigation);
	}

	/**
	 * 画面下のアクションボタンのIDを返す.
	 */
	protected int getActionButtonId() {
		// Subclasses may return a different button id; setActionButton looks it up through this
		// method.
		return R.id.id_quiz_action_button;
	}
	
	/**
	 * 画面下のアクションボタンの設定を行う.
	 */
	protected void setActionButton(){
		int actionButtonId = getActionButtonId();
		ImageButton actionButton = (ImageButton)findViewById(actionButtonId);
		// CANCEL, while answering, shows the quit button; RESULT shows the see-results button; any
		// other state shows the next-question button.
		if(mCurrentActionState == ACTION_STATE_CANCEL){
			// 問題実施中の場合
			setImageResource(actionButton,
					R.drawable.btntypo_game_yameru,
					R.drawable.quiz_action_cancel_selector);
		} else if(mCurrentActionState == ACTION_STATE_RESULT){
			// 問題結果発表中の場合
			setResultImageResource(actionButton);
		} else {
			// 次の問題に進むボタン
			setImageResource(actionButton,
					R.drawable.btntypo_game_tugihesusumu,
					R.drawable.quiz_action_next_selector);
		}
		actionButton.setEnabled(true);
		actionButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * アクションボタンに結果表示用の画像を設定する.
	 */
	protected void setResultImageResource(ImageButton actionButton) {
		setImageResource(actionButton,
				R.drawable.btntypo_game_kekkawomiru,
				R.drawable.quiz_action_result_selector);
	}

	/**
	 * Finds the overlay paired with the tapped slot by position; if the id is not a choice slot,
	 * nothing is drawn. A right answer leaves a half-transparent circle (alpha 128 of 255). A
	 * wrong answer shows a cross that is hidden after 1000 ms.
	 */
	protected void drawResultImage(ImageView questionChoices, boolean rightAnswer) {
		int resultImageId = -1;
		int longClickedId = questionChoices.getId();
		
		// クリックされたボタンについている結果オーバーレイを選択する。
		for(int i = 0; i < mChoicesList.length; i++) {
			if (longClickedId == mChoicesList[i]) {
				resultImageId = mChoicesOverlayList[i];
				break;
			} 
		}
		if (resultImageId != -1) {
			final ImageView resultView = (ImageView)findViewById(resultImageId);
			int res = (rightAnswer) ? R.drawable.game_a_maru : R.drawable.game_a_batu;
			setImageResource(resultView, res);
			resultView.setAlpha(128);
			resultView.setTag((rightAnswer) ? TAG_RESULT_GOOD : TAG_RESULT_BAD);
			resultView.setVisibility(View.VISIBLE);
			if(!rightAnswer) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The tag is rechecked so that, if the same slot was tapped correctly
						// within the second and tagged good, its circle is not hidden.
						if(((String)resultView.getTag()).equals(TAG_RESULT_BAD)){
							resultView.setVisibility(View.INVISIBLE);
						}
						
					}
				}, 1000);
			}
		}
	}
	
	/**
	 * 正解、不正解を表すメッセージをセットする。
	 * @param question 出題している問題。
	 * @param longClickedIndex クリックされたボタンの番号。
	 * @param rightAnswer 正解だったかどうか。
	 */
	protected void drawResultMessage(Question question, int longClickedIndex, boolean rightAnswer) {
		// Puts the good or bad message image in place of the prompt text.
		int res = (rightAnswer) ?  mG07Constants.getGoodMsgImageId() : mG07Constants.getBadMsgImageId();
		ImageView imageQuizMessage = (ImageView) findViewById(R.id.id_quiz_message);
		setImageResource(imageQuizMessage, res);
		imageQuizMessage.setVisibility(View.VISIBLE);
		findViewById(R.id.id_quiz_message_1).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 正解、不正解を表す音声を出す。
	 * @param question 出題している問題。
	 * @param longClickedIndex クリックされたボタンの番号。
	 * @param rightAnswer 正解だったかどうか。
	 */
	protected void soundResultMessage(Question question, int longClickedIndex, boolean rightAnswer) {
		// Captured so the delayed runnable can tell whether the player has moved to another
		// question.
		final int currentQuestionIndex = mCurrentQuestionIndex; 
		SoundManager.AudioResource messageAudioResource = null;
		if(isEnableVoiceSe()){
			messageAudioResource = (rightAnswer) ?  mG07Constants.getGoodSound() : mG07Constants.getBadSound();
		}
		Runnable compRunnable = null;
		// Only a wrong answer gets a runnable. It restores the prompt text once the sound
		// finishes, or after 1000 ms when voice effects are off, but only if the same question is
		// still being answered and no reveal animation is running.
		if (!rightAnswer) {
			compRunnable = new Runnable() {
				@Override
				public void run() {
					if (mCurrentQuestionIndex == currentQuestionIndex && mCurrentActionState == ACTION_STATE_CANCEL && !mOpenOnpuInProgress)
						drawQuestionMessage();
				}
			};
			
		}
		
		// 音声を設定する
		if(messageAudioResource != null) {
			playSe1(messageAudioResource, compRunnable);
		} else if (compRunnable != null)
			mHandler.postDelayed(compRunnable, 1000);
	}
	
	/**
	 * 選択肢の項目がクリックされたときの処理を行う。
	 * @param questionChoice クリックされた View。
	 * @param questionChoiceIndex クリックされた項目のIndex。
	 */
	protected void onQuestionClicked(ImageView questionChoice, int questionChoiceIndex) {
		// Taps are ignored while the reveal animation runs, so the state cannot change under it.
		if (mOpenOnpuInProgress)
			return; // 音符が展開中なら何もしない。
		if (mQuestions == null || mCurrentQuestionIndex >= mQuestions.size())
			return;
		Question question = mQuestions.get(mCurrentQuestionIndex);
		if (questionChoiceIndex < 0 || questionChoiceIndex >= question.mChoices.length)
			return;

		// A choice whose state is 2 is ignored.
		if (question.mChoicesState[questionChoiceIndex] == 2)
			// すでに一度選択されている。
			return;
		if (question.mChoices[questionChoiceIndex] == null)
			// 選択肢が設定されていない場合。
			return;
		
		
		if(mCurrentActionState != ACTION_STATE_CANCEL){
			// 問題中でない場合は何もしない。
			return ;
		}
		// Correctly used choices are disabled below, so tapping one again stops here.
		if(!questionChoice.isEnabled()) {
			// クリックの有効化が行われていない場合は、処理しない。
			return;
		}
		// 答えが未設定の欄と正解済みの欄を飛ばし、次に答えるべき欄を探す。
		int index = 0;
		// Finds the first non-null answer whose state is not 2 (not yet right); null answers are
		// skipped. For example, with answers A, B, C where A has state 2 and B has state 1, index
		// becomes 1 and the tap is checked against B.
		for(index = 0; index < question.mAnswersState.length; index++){
			if (question.mAnswers[index] == null)
				continue;
			int answerState = ((G07Question)mQuestionGenerator).getAnswerState(question, index);
			if (answerState != 2)
				break;
		}
		if (index < question.mAnswersState.length) {
			// 選択されたものと答えを比較し、正解か不正解かを設定する。
			boolean rightAnswer = question.mChoices[questionChoiceIndex].equals(question.mAnswers[index]);
			
			((G07Question)mQuestionGenerator).setAnswerState(question, index,
					(rightAnswer) ? 2 : 1);
			// Any wrong tap marks the whole question with state 1; setResultGoodCount does not
			// count such questions.
			if (!rightAnswer)
				question.mState = 1;
			drawResultImage(questionChoice, rightAnswer);
			drawResultMessage(question, questionChoiceIndex, rightAnswer);
			// Only a wrong tap plays its sound here; the good sound plays once, when the last slot
			// is filled.
			if (!rightAnswer)
				soundResultMessage(question, questionChoiceIndex, rightAnswer);
			// 答え次第で、答えの絵を設定する。
			if(rightAnswer) {
				ImageView answerImage;
				if(((G07Question)mQuestionGenerator).getQuizAnswerLineCount() != 1) {
					// 複数段の場合
					int pos = 0, pageNo = 0;
					for(int i = 0; i < index; i++) {
						if (((G07Question)mQuestionGenerator).isLinefeedRequired(question, i)) {
							pos = 0;
							pageNo++;
						} else
							pos++;
					}
					answerImage = (ImageView) mAnswerLineContainerViews[pageNo].findViewById(mAnswerList[pos]);
				} else {
					// １段の場合
					answerImage = (ImageView)mAnswerLineContainerViews[0].findViewById(mAnswerList[index]);
				}
				question.mAnswers[index].setPictureImage(answerImage, mSharedImageManager);
				// この選択肢のクリックは今後無いので、Disableにする
				questionChoice.setEnabled(false);
				// Advancing past the filled slot lets the completion check below fire when the
				// last answer was just filled. For example, with 3 answers, a right answer at
				// index 2 makes index 3.
				index++;
			}
		}

		// すべて正解の場合は、問題が正解したことを通知する。
		if (index >= question.mAnswersState.length) {
			// Completion: plays the good sound and locks all choices.
			soundResultMessage(question, questionChoiceIndex, true);
			// 問題全体へのクリックは無効とする。
			setChoicesDisable();
			
			// 全ての設問に答えたことを検知する
			int nextState;
			// 最後の問題だったら、結果表示へ進む
			if((mCurrentQuestionIndex + 1) >= mQuestions.size()) {
				nextState = 2;
				mNextActionState = nextState;
			} else {
				nextState = 1;
				mNextActionState = nextState;
			}
			
			// Games 1 to 4 reveal the name: the prompt view shrinks to zero width over 300 ms,
			// then is hidden while the name view grows back over 300 ms. Only when the second step
			// ends does the state advance. Game 5 advances at once.
			if (mCurrentGameNumber == 1 || mCurrentGameNumber == 2 || mCurrentGameNumber == 3 || mCurrentGameNumber == 4) {
				final ImageView questionTextView = (ImageView) findViewById(R.id.id_quiz_question_text);
				ImageView questionInputView = null;
				ImageView questionTouchView = null;
				if (mCurrentGameNumber == 1 || mCurrentGameNumber == 2) {
					questionInputView = (ImageView) findViewById(R.id.id_quiz_question_audio);
					questionTouchView = (ImageView) findViewById(R.id.id_quiz_question_audio_touch);
				} else {
					questionInputView = (ImageView) findViewById(R.id.id_quiz_question_image);
				}
				
				// Scales X from 1 to 0 with Y fixed, pivoting on the view's centre, so the view
				// folds toward the middle.
				ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,0.0f,1.0f,1.0f,
						Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f); 
				scaleAnimation.setDuration(OPEN_ONPU_DURATION);
				scaleAnimation.setInterpolator(new LinearInterpolator());
				scaleAnimation.setRepeatCount(0);
				final ImageView view = questionInputView;
				scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f,1.0f,1.0f,1.0f,
								Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f); 
						scaleAnimation.setDuration(OPEN_ONPU_DURATION);
						scaleAnimation.setInterpolator(new LinearInterpolator());
						scaleAnimation.setRepeatCount(0);
						// Fill-before keeps the name view at zero width from the moment it becomes
						// visible, so it does not flash at full size.
						scaleAnimation.setFillEnabled(true);
						scaleAnimation.setFillBefore(true);
						scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
								questionTextView.setVisibility(View.VISIBLE);
							}
							
							@Override
							public void onAnimationRepeat(Animation animation) {}
							
							@Override
							public void onAnimationEnd(Animation animation) {
								// Taps are re-enabled first, then the result is recorded when
								// moving to results, and the stored next state is applied before
								// the button is redrawn.
								mOpenOnpuInProgress = false;
								if (mNextActionState == ACTION_STATE_RESULT) {
									recordResult();
								}
								mCurrentActionState = mNextActionState;
								// アクションボタン領域を描画する。
								setActionButton();
							}
						});
						// The prompt view is hidden so it does not reappear when its shrink
						// animation ends.
						view.setVisibility(View.INVISIBLE);
						questionTextView.startAnimation(scaleAnimation);
					}
				});
				if (questionTouchView != null)
					questionTouchView.setVisibility(View.INVISIBLE);
				questionInputView.startAnimation(scaleAnimation);
				// Set right after starting. Until the second animation ends (about 600 ms),
				// onQuestionClicked returns early and the wrong-answer runnable skips its redraw.
				mOpenOnpuInProgress = true;
			} else {
				if (mNextActionState == ACTION_STATE_RESULT) {
					recordResult();
				}
				mCurrentActionState = mNextActionState;
				// アクションボタン領域を描画する。
				setActionButton();
			}
		}
	}
	
	/**
	 * Subclasses draw the question area for game 5.
	 */
	protected abstract void drawQuestionPictureForGame5(Question question);
	
	protected void soundQuestion() {
		// Audio-prompt games (1 and 2) always play the name audio because the sound is the
		// question; other games play it only when voice effects are enabled.
		if (isEnableVoiceSe() || mCurrentGameNumber == 1 || mCurrentGameNumber == 2) {
			Question question = mQuestions.get(mCurrentQuestionIndex);
			if (question.mQuestion.hasNameAudio()) {
				playSe2(question.mQuestion.getNameAudioResource(), null);
			}
		}
	}

	@Override
	protected void setResultGoodCount() {
        // A question counts as good unless a wrong tap set its mState to 1.
        mResultGoodCount = 0;
        for(Question q: mQuestions) {
        	if (q.mState != 1)
        		mResultGoodCount++;
        }
	}

	@Override
	public void onClick(View view){
		super.onClick(view);
		int viewId = view.getId();
		if (viewId == R.id.id_quiz_mute) {
			// 音の有無を切り替える
			mMuteBgm = (mMuteBgm) ? false : true;
			setupBgm();
		} else if (viewId == R.id.id_quiz_action_button) {
			// NEXT exists only after a non-last question, so the incremented index stays inside
			// mQuestions. The state returns to CANCEL before the redraw so the quit button is
			// shown.
			if(mCurrentActionState == ACTION_STATE_NEXT) {
				String screen = getScreenName();
			    ZukanApplication app = (ZukanApplication)getApplication();
				app.sendScreenView(screen);
				// 次の問題に進む場合
				findViewById(R.id.id_quiz_question_image).setVisibility(View.VISIBLE);
				findViewById(R.id.id_quiz_question_text).setVisibility(View.INVISIBLE);
				
				mCurrentQuestionIndex++;
				mCurrentActionState = ACTION_STATE_CANCEL;
				updateAllWidget();
			} else if (mCurrentActionState == ACTION_STATE_RESULT) {
				String screen = getScreenName();
			    ZukanApplication app = (ZukanApplication)getApplication();
				app.sendScreenView(screen);
				// 結果表示に進む場合
				onClickActionStateResult(view);
			} else if(mCurrentActionState == ACTION_STATE_CANCEL){
				// While answering, the action button asks for confirmation: the OK button has no
				// action, and the cancel button leaves the screen through returnToCaller.
				PopUpDialog dialog = createExitDialog();
				dialog.setOkButton(R.drawable.btntypo_gamenimodoru,null);
				dialog.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {
					@Override
					public void run() {
						returnToCaller(INTENT_RESULT_ACTION_DEFAULT);
					}
				});
				dialog.show(getSupportFragmentManager(), null);
			}
		} else if (viewId == R.id.id_quiz_question_image
				|| viewId == R.id.id_quiz_question_text
				|| viewId == R.id.id_quiz_question_audio) {
			soundQuestion();
		} else {
			// Any other id is matched against the choice slots; its position becomes the choice
			// index.
			for(int i = 0; i < mChoicesList.length; i++) {
				if (viewId == mChoicesList[i]) {
					onQuestionClicked((ImageView)view, i);
					return ;
				}
			}
		}
	}
	
	/**
	 * アクションステートが結果発表の場合に呼び出される処理。
	 * @param view ボタンのView。
	 */
	protected void onClickActionStateResult(final View view) {
		// Once the result activity has started, repeated taps are ignored, and the button is
		// disabled right away to block them.
		if(mResultActivityStarted){
			//複数回押下禁止
			return;
		}
		view.setEnabled(false);
		// With voice effects enabled and a finish sound available, the result screen opens when
		// that sound completes; otherwise it opens immediately.
		if(isEnableVoiceSe()){
			SoundManager.AudioResource cheerSound = mG07Constants.getQuizFinishSound();
			if(cheerSound != null){
				playSe1(cheerSound, new Runnable() {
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
	
	


	@Override
	protected String getScreenName() {
		// Name reported to the application through sendScreenView when moving to the next question
		// or to the results.
		return "よめるかな";
	}

}
