/*
 * Runs one quiz screen for game numbers 1 to 6, where choices and question slots flip between a
 * hatena image and item pictures or names. The layout is picked by game number and mCurrentWorld.
 * updateAllWidget draws the current question in the start state. Pressing the action button calls
 * reverseChoices, which covers the choices; reverseQuestion then uncovers the question, and
 * reverseFinish moves to the cancel state where answers are taken. Taps go through onClick to
 * onQuestionClicked, which flips the tapped view and then lets onQuestionClickedResult judge it,
 * store per-slot state and choose the next or result state, while mOpenHatenaInProgress blocks new
 * taps during any flip.
 */
package jp.mideren.kids.happykids06.framework;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.G01QuizBaseActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * Abstract quiz screen. onCreate casts getG01Constants() to G05Constants, so creation fails with a
 * ClassCastException unless the base class returns that type here.
 */
public abstract class G05QuizActivity extends G01QuizBaseActivity {
    /** ゲーム共通設定　マスター */
    protected G05Constants mG05Constants;

    /** ハンドラー */
    protected Handler mHandler;

    /**
     * Length in milliseconds of half a flip: the width scales from 1 to 0 in this time, then
     * reverses for the same time. A full flip therefore takes 600 ms, which is also how long
     * reverseQuestion waits before reverseFinish.
     */
    protected static final int HATENA_OPEN_DURATION = 300;

    /** 現在のゲーム状態：スタートボタン-待ち受け */
    protected static final int ACTION_STATE_START = 3;

    /** 現在の質問インデックス */
    protected int mCurrentQuestionIndex;

    /** true: BGMを止める */
    protected boolean mMuteBgm;

    /** 選択肢IDの配列 */
    protected int[] mChoicesList = new int[] {
                            R.id.id_quiz_choices_1,
                            R.id.id_quiz_choices_2,
                            R.id.id_quiz_choices_3,
                            R.id.id_quiz_choices_4,
                            R.id.id_quiz_choices_5,
                            R.id.id_quiz_choices_6,
                            R.id.id_quiz_choices_7,
                            R.id.id_quiz_choices_8,
                            R.id.id_quiz_choices_9 };

    /** 選択肢のオーバーレイIDの配列 */
    protected int[] mChoicesOverlayList = new int[] {
                            R.id.id_quiz_choices_1_overlay,
                            R.id.id_quiz_choices_2_overlay,
                            R.id.id_quiz_choices_3_overlay,
                            R.id.id_quiz_choices_4_overlay,
                            R.id.id_quiz_choices_5_overlay,
                            R.id.id_quiz_choices_6_overlay,
                            R.id.id_quiz_choices_7_overlay,
                            R.id.id_quiz_choices_8_overlay,
                            R.id.id_quiz_choices_9_overlay };

    /** 質問のオーバーレイIDの配列 */
    protected int[] mQuestionOverlayList = new int[] {
                            R.id.id_quiz_question_image_2_1_overlay,
                            R.id.id_quiz_question_image_2_2_overlay,
                            R.id.id_quiz_question_image_3_1_overlay,
                            R.id.id_quiz_question_image_3_2_overlay,
                            R.id.id_quiz_question_image_3_3_overlay,
                            R.id.id_quiz_question_text_2_1_overlay,
                            R.id.id_quiz_question_text_2_2_overlay,
                            R.id.id_quiz_question_text_3_1_overlay,
                            R.id.id_quiz_question_text_3_2_overlay,
                            R.id.id_quiz_question_text_3_3_overlay };

    /** true: ハテナのオープンアニメーション中 */
    protected boolean mOpenHatenaInProgress;


    /**
     * Returns the constants object stored in onCreate; it is null until onCreate has run.
     */
    public G05Constants getG05Constants() {
        return mG05Constants;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the base overload that also takes the screen container id. The layout must hold
        // every view id this class looks up, because findViewById results are used without null
        // checks.
        setContentView(R.layout.g05_quiz, R.id.id_quiz_screen);

        // The G05-specific constants supply BGM, selectors, result images and sounds for every
        // later method, so they must be set before any drawing.
        mG05Constants = (G05Constants)getG01Constants();

        // Created on the UI thread in onCreate, so the delayed reverseFinish and the delayed
        // wrong-answer message redraw both run on the UI thread.
        mHandler = new Handler();

        // 指ボタンの場合は、ユーザー操作音を鳴らさない
        {
            // 音ボタン
            setFingerButtonListener(R.id.id_quiz_mute);

            // 質問エリア
            setFingerButtonListener(R.id.id_quiz_question_image_1_1);
            // onClick maps these two- and three-slot image ids to question indexes 0, 1 and 2,
            // matching the order of question.mAnswers.
            setFingerButtonListener(R.id.id_quiz_question_image_2_1);
            setFingerButtonListener(R.id.id_quiz_question_image_2_2);
            setFingerButtonListener(R.id.id_quiz_question_image_3_1);
            setFingerButtonListener(R.id.id_quiz_question_image_3_2);
            setFingerButtonListener(R.id.id_quiz_question_image_3_3);
            // 文字
            setFingerButtonListener(R.id.id_quiz_question_text_1_1);
            // The text slots get the same index mapping in onClick as the image slots registered
            // above.
            setFingerButtonListener(R.id.id_quiz_question_text_2_1);
            setFingerButtonListener(R.id.id_quiz_question_text_2_2);
            setFingerButtonListener(R.id.id_quiz_question_text_3_1);
            setFingerButtonListener(R.id.id_quiz_question_text_3_2);
            setFingerButtonListener(R.id.id_quiz_question_text_3_3);
            // 選択肢
            for (int choice: mChoicesList) {
                // All nine choice ids share one listener. onClick finds the tapped index by
                // position in mChoicesList, and the same index selects mChoicesOverlayList and
                // question.mChoices.
                setFingerButtonListener(choice);
            }

            // アクションボタン
            setTouchButtonListener(R.id.id_quiz_action_button);
        }
    }

    @Override
    protected void userController_onResumeUserCallback() {
        super.userController_onResumeUserCallback();
        // Re-applies BGM and the mute button after a resume, using the in-game choice still held
        // in mMuteBgm.
        setupBgm();
    }

    @Override
    protected void restartAgainCallback() {
        super.restartAgainCallback();

        // 状態を初期化
        mCurrentActionState = ACTION_STATE_START;
        // Restarts from the first question in the start state. mMuteBgm is cleared, so with BGM
        // enabled, setupBgm below resumes or starts the music.
        mCurrentQuestionIndex = 0;
        mMuteBgm = false;

        setupBgm();
    }

    /**
     * Three cases. With BGM disabled, the mute button is hidden and BGM is paused. With BGM
     * enabled and the "pref_game_mute" preference off, BGM plays and the button is hidden. With
     * the preference on, the button is shown and mMuteBgm chooses between pause and play.
     */
    protected void setupBgm() {
        ImageView muteView = (ImageView)findViewById(R.id.id_quiz_mute);

        if (isEnableBGM()) {
            // The preference defaults to false, so the in-game mute button appears only after it
            // has been turned on.
            boolean isMutable = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_game_mute", false);
            if (isMutable) {
                // ゲーム内でBGMボタンで切り替えられる
                if (mMuteBgm) {
                    // While muted, the drawable named for on is shown; while playing, the off one
                    // is shown.
                    setImageResource(muteView, R.drawable.ic_bgm_on);
                    pauseBGM();
                }
                else {
                    setImageResource(muteView, R.drawable.ic_bgm_off);
                    // canPlay(0) chooses between resuming the current BGM with continueBGM and
                    // starting the quiz BGM from mG05Constants with playBGM.
                    if (mSoundManager.canPlay(0))
                        continueBGM();
                    else
                        playBGM(mG05Constants.getQuizBgmSound());
                }
                muteView.setVisibility(View.VISIBLE);
            }
            else {
                // ゲーム内でBGMボタンで切り替えられない
                if (mSoundManager.canPlay(0))
                    continueBGM();
                else
                    playBGM(mG05Constants.getQuizBgmSound());
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
                // widgets do not shift between the two preference settings.
                muteView.setVisibility(View.INVISIBLE);
            }
        }
        else {
            muteView.setVisibility(View.INVISIBLE);
            // Pauses only when canPlay(0) reports true; otherwise nothing is stopped.
            if (mSoundManager.canPlay(0))
                pauseBGM();
        }
    }

    @Override
    protected void updateAllWidget() {
        Question question;

        // チャレンジモードの場合は、現在の質問のコレクションとゲーム番号を更新する
        if (mChallengeMode) {
            // In challenge mode, questions can come from different collections and game numbers.
            // These fields are therefore refreshed from the question before any view is chosen by
            // them.
            question = mQuestions.get(mCurrentQuestionIndex);
            mCurrentCollection = question.mCollection;
            mCurrentGameNumber = question.mGameNumber;
        }

        // 現在のゲーム番号が変わった場合、質問の枠と選択肢の背景を更新する。
        if (mCurrentQuestionIndex == 0 || mChallengeMode) {
            // Backgrounds depend only on game number, world and collection. In normal mode they
            // are set once, at the first question; in challenge mode they are set for every
            // question because those values can change.
            setQuestionBackground();
            setChoicesBackground();
        }

        // 質問枠の表示非表示を更新
        setQuestionVisibility();

        // drawQuestion also disables answering and resets the overlays. setActionButton then draws
        // the button for mCurrentActionState, which onClick and restartAgainCallback set to the
        // start state before the next draw.
        drawQuestion();
        setActionButton();

        // Clears the flip guard so that a flip interrupted by the redraw cannot leave later taps
        // blocked.
        mOpenHatenaInProgress = false;
    }

    /**
     * 現在のゲーム番号の、該当の質問枠を表示する。
     */
    protected void setQuestionVisibility() {
        // 該当するものだけ表示し、それ以外は非表示にする
        int[] list = {
                R.id.id_quiz_question_image_1_container,
                R.id.id_quiz_question_image_2_container,
                R.id.id_quiz_question_image_3_container,
                R.id.id_quiz_question_text_1_container,
                R.id.id_quiz_question_text_2_container,
                R.id.id_quiz_question_text_3_container
        };
        // -1 matches no container id, so a game number outside 1 to 6 leaves all six containers
        // hidden. Example: game 5 in world 2 shows only the three-slot image container.
        int visibleId = -1;

        if (mCurrentGameNumber == 1) {
            visibleId = R.id.id_quiz_question_image_1_container;
            // The touch view over the single image slot is hidden at every draw for games 1 and 2.
            // In game 2, reverseQuestion shows it again when its flip ends.
            findViewById(R.id.id_quiz_question_image_1_1_touch).setVisibility(View.INVISIBLE);
        }
        else if (mCurrentGameNumber == 2) {
            visibleId = R.id.id_quiz_question_image_1_container;
            findViewById(R.id.id_quiz_question_image_1_1_touch).setVisibility(View.INVISIBLE);
        }
        else if (mCurrentGameNumber == 3) {
            // Games 3 and 4 use two slots in world 3 and one slot in other worlds; drawQuestion
            // and setChoicesEnable use the same test.
            if (mCurrentWorld == 3)
                visibleId = R.id.id_quiz_question_image_2_container;
            else
                visibleId = R.id.id_quiz_question_image_1_container;
        }
        else if (mCurrentGameNumber == 4) {
            if (mCurrentWorld == 3)
                visibleId = R.id.id_quiz_question_text_2_container;
            else
                visibleId = R.id.id_quiz_question_text_1_container;
        }
        else if (mCurrentGameNumber == 5) {
            // Games 5 and 6 use two slots in world 1 and three slots in other worlds.
            // reverseQuestion, setChoicesEnable, setQuestionBackground and drawQuestion repeat
            // this test, so all of them must change together.
            if (mCurrentWorld == 1)
                visibleId = R.id.id_quiz_question_image_2_container;
            else
                visibleId = R.id.id_quiz_question_image_3_container;
        }
        else if (mCurrentGameNumber == 6) {
            if (mCurrentWorld == 1)
                visibleId = R.id.id_quiz_question_text_2_container;
            else
                visibleId = R.id.id_quiz_question_text_3_container;
        }

        for (int id: list) {
            // Exactly the selected container becomes VISIBLE; the other five become INVISIBLE.
            findViewById(id).setVisibility(id == visibleId ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 現在のゲーム番号に従って、質問の枠の背景を設定する。
     */
    protected void setQuestionBackground() {
        // Games 1 to 4 give their question slots one fixed selector drawable. Games 5 and 6 use a
        // selector chosen by collection, since in those games the question slots are what the
        // player taps to answer.
        if (mCurrentGameNumber == 1) {
            setBackgroundResource(R.id.id_quiz_question_image_1_1, R.drawable.quiz_question_selector);
        }
        else if (mCurrentGameNumber == 2) {
            setBackgroundResource(R.id.id_quiz_question_image_1_1, R.drawable.quiz_question_selector);
        }
        else if (mCurrentGameNumber == 3) {
            if (mCurrentWorld == 3) {
                setBackgroundResource(R.id.id_quiz_question_image_2_1, R.drawable.quiz_question_selector);
                setBackgroundResource(R.id.id_quiz_question_image_2_2, R.drawable.quiz_question_selector);
            }
            else
                setBackgroundResource(R.id.id_quiz_question_image_1_1, R.drawable.quiz_question_selector);
        }
        else if (mCurrentGameNumber == 4) {
            if (mCurrentWorld == 3) {
                setBackgroundResource(R.id.id_quiz_question_text_2_1, R.drawable.quiz_question_selector);
                setBackgroundResource(R.id.id_quiz_question_text_2_2, R.drawable.quiz_question_selector);
            }
            else
                setBackgroundResource(R.id.id_quiz_question_text_1_1, R.drawable.quiz_question_selector);
        }
        else if (mCurrentGameNumber == 5) {
            // getItemImageSelector serves the picture slots of game 5, and getItemNameSelector
            // serves the text slots of game 6. Both are chosen by mCurrentCollection.
            SharedImageManager.ImageResource selector = mG05Constants.getItemImageSelector(mCurrentCollection);

            if (mCurrentWorld == 1) {
                mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_image_2_1), selector);
                mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_image_2_2), selector);
            }
            else {
                mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_image_3_1), selector);
                mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_image_3_2), selector);
                mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_image_3_3), selector);
            }
        }
        else if (mCurrentGameNumber == 6) {
            SharedImageManager.ImageResource selector = mG05Constants.getItemNameSelector(mCurrentCollection);

            if (mCurrentWorld == 1) {
                mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_text_2_1), selector);
                mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_text_2_2), selector);
            }
            else {
                mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_text_3_1), selector);
                mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_text_3_2), selector);
                mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_text_3_3), selector);
            }
        }
    }

    /**
     * 現在のゲーム番号に従って、選択肢の枠の背景を設定する。
     */
    protected void setChoicesBackground() {
        // In games 5 and 6, onClick does not judge choices, so their frame is cleared and they are
        // made unfocusable. The return skips the selector assignment below.
        if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6) {
            for (int id: mChoicesList) {
                // ゲーム５、６では選択肢の枠の背景は不要
                setBackgroundResource(id, 0);
                findViewById(id).setFocusable(false);
            }
            return;
        }

        // The other games give all nine choices the collection's picture selector, including slots
        // that drawQuestion hides for the current question.
        SharedImageManager.ImageResource selector = mG05Constants.getItemImageSelector(mCurrentCollection);

        for (int id: mChoicesList)
            mSharedImageManager.setBackground(findViewById(id), selector);
    }

    protected void setChoicesEnable(boolean enable) {
        // In games 5 and 6, enable applies to the question slots, while choices follow the
        // question's content. In games 1 to 4, the question slots are switched on and enable
        // applies to all nine choices.
        if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6) {
            // ゲーム５、６では質問が選択対象になるので、個別処理
            if (mCurrentGameNumber == 5) {
                if (mCurrentWorld == 1) {
                    findViewById(R.id.id_quiz_question_image_2_1).setEnabled(enable);
                    findViewById(R.id.id_quiz_question_image_2_2).setEnabled(enable);
                }
                else {
                    findViewById(R.id.id_quiz_question_image_3_1).setEnabled(enable);
                    findViewById(R.id.id_quiz_question_image_3_2).setEnabled(enable);
                    findViewById(R.id.id_quiz_question_image_3_3).setEnabled(enable);
                }
            }
            else if (mCurrentGameNumber == 6) {
                if (mCurrentWorld == 1) {
                    findViewById(R.id.id_quiz_question_text_2_1).setEnabled(enable);
                    findViewById(R.id.id_quiz_question_text_2_2).setEnabled(enable);
                }
                else {
                    findViewById(R.id.id_quiz_question_text_3_1).setEnabled(enable);
                    findViewById(R.id.id_quiz_question_text_3_2).setEnabled(enable);
                    findViewById(R.id.id_quiz_question_text_3_3).setEnabled(enable);
                }
            }

            // 選択肢は質問ごとに変わるので、毎回判断
            Question question = mQuestions.get(mCurrentQuestionIndex);
            // A choice slot is enabled when it lies within the question's choices and either holds
            // an item or still has state 0. Example: with three choices where the third is null
            // with state 1, slots 0 and 1 are enabled and slots 2 to 8 are disabled.
            for (int i=0; i<mChoicesList.length; i++)
            {
                if (   i < question.mChoices.length
                    && (   question.mChoices[i] != null
                        || question.mChoicesState[i] == 0))
                {
                    findViewById(mChoicesList[i]).setEnabled(true);
                }
                else {
                    findViewById(mChoicesList[i]).setEnabled(false);
                }
            }
            return;
        }

        // Question slots are enabled whatever enable is, so they can be tapped in every state to
        // reach soundQuestion.
        if (mCurrentGameNumber == 1) {
            findViewById(R.id.id_quiz_question_image_1_1).setEnabled(true);
        }
        else if (mCurrentGameNumber == 2) {
            findViewById(R.id.id_quiz_question_image_1_1).setEnabled(true);
        }
        else if (mCurrentGameNumber == 3) {
            if (mCurrentWorld == 3) {
                findViewById(R.id.id_quiz_question_image_2_1).setEnabled(true);
                findViewById(R.id.id_quiz_question_image_2_2).setEnabled(true);
            }
            else
                findViewById(R.id.id_quiz_question_image_1_1).setEnabled(true);
        }
        else if (mCurrentGameNumber == 4) {
            if (mCurrentWorld == 3) {
                findViewById(R.id.id_quiz_question_text_2_1).setEnabled(true);
                findViewById(R.id.id_quiz_question_text_2_2).setEnabled(true);
            }
            else
                findViewById(R.id.id_quiz_question_text_1_1).setEnabled(true);
        }

        // For games 1 to 4 this switches answering on and off, since onQuestionClicked ignores
        // disabled views.
        for (int id: mChoicesList)
            findViewById(id).setEnabled(enable);
    }

    /**
     * ハテナの閉じるアニメーション完了後の処理。
     */
    protected void reverseFinish() {
        // Enables answering, then sets the cancel state, in which onQuestionClicked accepts taps
        // and the action button opens the exit dialog.
        setChoicesEnable(true);
        mCurrentActionState = ACTION_STATE_CANCEL;
        setActionButton();
        // Shows the question text for games 1 to 4 or 5 and 6, since the state is no longer the
        // start state.
        drawQuestionMessage();

        // 確実に止める
        ImageButton buttonAction = (ImageButton)findViewById(R.id.id_quiz_action_button);
        buttonAction.clearAnimation();

        // Clearing the guard here is what lets the first answer tap through after the opening
        // flips.
        mOpenHatenaInProgress = false;
    }

    /**
     * ハテナの閉じるアニメーション（質問用）
     */
    protected void reverseQuestion() {
        // 質問をめくる処理。アニメーションの都合上、選択肢と質問をめくる処理と終了処理を分ける。
        if (mCurrentGameNumber == 1 || mCurrentGameNumber == 2 || mCurrentGameNumber == 5 || mCurrentGameNumber == 6) {
            // Games 1, 2, 5 and 6 cover the question at draw time, so each answer slot is flipped
            // open here. Games 3 and 4 show their answers from the start and go straight to
            // reverseFinish.
            Question question = mQuestions.get(mCurrentQuestionIndex);

            // One flip per answer. Games 1 and 2 flip the single slot once for each answer. Games
            // 5 and 6 flip slot j for answer j, and in world 1 every j above 0 maps to the second
            // slot.
            for (int j=0; j<question.mAnswers.length; j++) {
                // ハテナが閉じるアニメーション
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0, 1.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(HATENA_OPEN_DURATION);
                scaleAnimation.setInterpolator(new LinearInterpolator());
                // One repeat in REVERSE mode makes the width go from 1 to 0 in 300 ms and back to
                // 1 in another 300 ms. onAnimationRepeat fires at the narrowest point, where the
                // image is swapped so the view looks turned over.
                scaleAnimation.setRepeatCount(1);
                scaleAnimation.setRepeatMode(Animation.REVERSE);

                ImageView imageView;
                if (mCurrentGameNumber == 1)
                    imageView = (ImageView)findViewById(R.id.id_quiz_question_image_1_1);
                else if (mCurrentGameNumber == 2)
                    imageView = (ImageView)findViewById(R.id.id_quiz_question_image_1_1);
                else if (mCurrentGameNumber == 5) {
                    if (mCurrentWorld == 1) {
                        if (j == 0)
                            imageView = (ImageView)findViewById(R.id.id_quiz_question_image_2_1);
                        else
                            imageView = (ImageView)findViewById(R.id.id_quiz_question_image_2_2);
                    }
                    else {
                        if (j == 0)
                            imageView = (ImageView)findViewById(R.id.id_quiz_question_image_3_1);
                        else if (j == 1)
                            imageView = (ImageView)findViewById(R.id.id_quiz_question_image_3_2);
                        else
                            imageView = (ImageView)findViewById(R.id.id_quiz_question_image_3_3);
                    }
                }
                else {  // mCurrentGameNumber == 6
                    if (mCurrentWorld == 1) {
                        if (j == 0)
                            imageView = (ImageView)findViewById(R.id.id_quiz_question_text_2_1);
                        else
                            imageView = (ImageView)findViewById(R.id.id_quiz_question_text_2_2);
                    }
                    else {
                        if (j == 0)
                            imageView = (ImageView)findViewById(R.id.id_quiz_question_text_3_1);
                        else if (j == 1)
                            imageView = (ImageView)findViewById(R.id.id_quiz_question_text_3_2);
                        else
                            imageView = (ImageView)findViewById(R.id.id_quiz_question_text_3_3);
                    }
                }

                final ItemResource item = question.mAnswers[j];
                final ImageView view = imageView;

                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // Games 1 and 5 reveal the answer's picture and game 6 its name image.
                        // Game 2 shows a fixed drawable, not the answer itself.
                        if (mCurrentGameNumber == 1 || mCurrentGameNumber == 5)
                            item.setPictureImage(view, mSharedImageManager);
                        else if (mCurrentGameNumber == 2)
                            setImageResource(view, R.drawable.game_q_onpu);
                        else if (mCurrentGameNumber == 6)
                            item.setNameImage(view, mSharedImageManager);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The touch view over the slot reappears only after game 2's flip has
                        // ended.
                        if (mCurrentGameNumber == 2)
                            findViewById(R.id.id_quiz_question_image_1_1_touch).setVisibility(View.VISIBLE);
                    }
                });

                imageView.startAnimation(scaleAnimation);
            }

            // ハテナアニメーション表示時間の待ち時間
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 600 ms after the flips start, when they have just finished. This
                    // replaces an end callback, which would fire once per answer.
                    reverseFinish();
                }
            }, HATENA_OPEN_DURATION*2);
        }
        else
            reverseFinish();
    }

    /**
     * ハテナの閉じるアニメーション（選択肢用）
     */
    protected void reverseChoices() {
        // 既に開始されている場合は何もしない
        if (mOpenHatenaInProgress)
            return;

        // Set before any animation starts and cleared in reverseFinish. Until then, another start
        // press or an answer tap is ignored.
        mOpenHatenaInProgress = true;

        Question question = mQuestions.get(mCurrentQuestionIndex);

        // 凝った処理をしないと、質問を正解を閉じる処理が重複して呼ばれる場合がある
        boolean callReverseQuestionApplied = false;

        for (int i=0; i< mChoicesList.length; i++) {
            // めくる対象の選択肢か判定
            boolean control = false;
            // Uses the same eligibility test as drawQuestion and setChoicesEnable: a slot within
            // the question's choices that holds an item or still has state 0.
            if (i < question.mChoices.length) {
                if (question.mChoices[i] != null || question.mChoicesState[i] == 0)
                    control = true;
            }

            if (control) {
                boolean callReverseQuestion;

                // Only one choice's animation end may call reverseQuestion. Without this flag,
                // each eligible choice would start the question flips and reverseFinish again.
                if (callReverseQuestionApplied) {
                    callReverseQuestion = false;
                }
                else {
                    // In games 5 and 6 the trigger is the first choice equal to question.mAnswer,
                    // and in games 1 to 4 it is the first eligible choice. Example: game 5 with
                    // choices [X, A, A] and answer A; slot 1 triggers and stays covered, while
                    // slots 0 and 2 turn back to their pictures.
                    if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6) {
                        if (question.mChoices[i] != null && question.mChoices[i].equals(question.mAnswer))
                            callReverseQuestion = true;
                        else
                            callReverseQuestion = false;
                    }
                    else {
                        // 他の場合は、最初の選択肢のアニメーション完了後に質問をめくる
                        callReverseQuestion = true;
                    }
                    if (callReverseQuestion)
                        callReverseQuestionApplied = true;
                }

                // ハテナが閉じるアニメーション
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0, 1.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(HATENA_OPEN_DURATION);
                scaleAnimation.setInterpolator(new LinearInterpolator());
                scaleAnimation.setRepeatCount(1);
                scaleAnimation.setRepeatMode(Animation.REVERSE);

                ImageView imageView = (ImageView)findViewById(mChoicesList[i]);
                final ItemResource item = question.mChoices[i];
                // Copied into a final local so each listener keeps its own decision, made at this
                // iteration.
                final boolean reverseQuestionNow = callReverseQuestion;

                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // At the halfway point the choice is covered with the hatena image.
                        setImageResource(imageView, R.drawable.game_a_hatena);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // reverseQuestion starts only after the trigger choice's flip ends, so the
                        // question opens after the choices are covered.
                        if (reverseQuestionNow)
                            reverseQuestion();
                        else {
                            // In games 5 and 6, every non-trigger choice flips a second time to
                            // show its picture again, leaving only the trigger choice covered
                            // until a correct question slot is tapped.
                            if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6) {
                                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0, 1.0f, 1.0f,
                                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                scaleAnimation.setDuration(HATENA_OPEN_DURATION);
                                scaleAnimation.setInterpolator(new LinearInterpolator());
                                scaleAnimation.setRepeatCount(1);
                                scaleAnimation.setRepeatMode(Animation.REVERSE);

                                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                        item.setPictureImage(imageView, mSharedImageManager);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                    }
                                });

                                imageView.startAnimation(scaleAnimation);
                            }
                        }
                    }
                });

                // All eligible choices start flipping together in the same pass; only their end
                // callbacks differ.
                imageView.startAnimation(scaleAnimation);
            }
        }
    }

    protected void drawQuestionMessage() {
        // Two message views share the area. This method shows the text one, and drawResultMessage
        // switches to the image one.
        View mesView = findViewById(R.id.id_quiz_message);
        View mesView1 = findViewById(R.id.id_quiz_message_1);

        // 吹き出しを表示しない
        mesView.setVisibility(View.INVISIBLE);
        // 代わりに、テキストメッセージを表示する
        mesView1.setVisibility(View.VISIBLE);

        int sid;
        // The start text is shown in the start state. Otherwise games 5 and 6 get the second
        // question text and the other games the first. soundResultMessage calls back here to
        // restore the text after a wrong answer.
        if (mCurrentActionState == ACTION_STATE_START)
            sid = R.string.g05_start_text;
        else if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6)
            sid = R.string.g05_question_text2;
        else
            sid = R.string.g05_question_text1;

        TextView text = (TextView)findViewById(R.id.id_quiz_message_1_text);
        text.setText(sid);
    }

    protected void drawQuestion() {
        // get(mCurrentQuestionIndex) needs a valid index. onClick advances the index only in the
        // next state, which onQuestionClickedResult sets only when another question remains.
        Question question = mQuestions.get(mCurrentQuestionIndex);

        // 質問メッセージを設定
        drawQuestionMessage();

        // 選択肢を無効にする
        setChoicesEnable(false);

        // 質問を設定する
        if (mCurrentGameNumber == 1) {
            // Games 1, 2, 5 and 6 start with their question slots covered. Games 3 and 4 show
            // answers directly, reading mAnswers[1] in world 3, so those questions need at least
            // two answers.
            setImageResource(R.id.id_quiz_question_image_1_1, R.drawable.game_a_hatena);
        }
        else if (mCurrentGameNumber == 2) {
            setImageResource(R.id.id_quiz_question_image_1_1, R.drawable.game_a_hatena);
        }
        else if (mCurrentGameNumber == 3) {
            if (mCurrentWorld == 3) {
                question.mAnswers[0].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_image_2_1), mSharedImageManager);
                question.mAnswers[1].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_image_2_2), mSharedImageManager);
            }
            else
                question.mAnswers[0].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_image_1_1), mSharedImageManager);
        }
        else if (mCurrentGameNumber == 4) {
            if (mCurrentWorld == 3) {
                question.mAnswers[0].setNameImage((ImageView)findViewById(R.id.id_quiz_question_text_2_1), mSharedImageManager);
                question.mAnswers[1].setNameImage((ImageView)findViewById(R.id.id_quiz_question_text_2_2), mSharedImageManager);
            }
            else
                question.mAnswers[0].setNameImage((ImageView)findViewById(R.id.id_quiz_question_text_1_1), mSharedImageManager);
        }
        else if (mCurrentGameNumber == 5) {
            if (mCurrentWorld == 1) {
                setImageResource(R.id.id_quiz_question_image_2_1, R.drawable.game_a_hatena);
                setImageResource(R.id.id_quiz_question_image_2_2, R.drawable.game_a_hatena);
            }
            else {
                setImageResource(R.id.id_quiz_question_image_3_1, R.drawable.game_a_hatena);
                setImageResource(R.id.id_quiz_question_image_3_2, R.drawable.game_a_hatena);
                setImageResource(R.id.id_quiz_question_image_3_3, R.drawable.game_a_hatena);
            }
        }
        else if (mCurrentGameNumber == 6) {
            if (mCurrentWorld == 1) {
                setImageResource(R.id.id_quiz_question_text_2_1, R.drawable.game_a_hatena);
                setImageResource(R.id.id_quiz_question_text_2_2, R.drawable.game_a_hatena);
            }
            else {
                setImageResource(R.id.id_quiz_question_text_3_1, R.drawable.game_a_hatena);
                setImageResource(R.id.id_quiz_question_text_3_2, R.drawable.game_a_hatena);
                setImageResource(R.id.id_quiz_question_text_3_3, R.drawable.game_a_hatena);
            }
        }

        // 選択肢を設定する
        for (int i=0; i < mChoicesList.length; i++) {


            ImageView view = (ImageView)findViewById(mChoicesList[i]);
            int visible = View.INVISIBLE;

            if (i < question.mChoices.length) {
                // A null item with state 0 gives a visible but empty slot. Example: with four
                // choices, slots 4 to 8 are hidden and cleared.
                if (question.mChoices[i] != null || question.mChoicesState[i] == 0) {
                    visible = View.VISIBLE;

                    if (question.mChoices[i] != null)
                        question.mChoices[i].setPictureImage(view, mSharedImageManager);
                    else
                        setImageResource(view, 0);
                }
            }

            view.setVisibility(visible);
            // Clearing the image of hidden slots keeps the previous question's picture from
            // reappearing if the slot is shown again.
            if (visible == View.INVISIBLE)
                setImageResource(view, 0);  // 画像をクリア

            // The overlay at the same index is hidden and disabled, so the previous question's
            // result mark disappears.
            ImageView viewOverlay = (ImageView)findViewById(mChoicesOverlayList[i]);
            viewOverlay.setVisibility(View.INVISIBLE);
            viewOverlay.setEnabled(false);
        }

        // オーバーレイのOnOff
        for (int id: mQuestionOverlayList) {
            // Every question overlay is reset, whichever question container is visible.
            ImageView viewOverlay = (ImageView)findViewById(id);
            viewOverlay.setVisibility(View.INVISIBLE);
            viewOverlay.setEnabled(false);
        }

        setNavigationText();
    }

    protected void setNavigationText() {
        // チャレンジモードとトレーニングモード共通
        ((TextView)findViewById(R.id.id_quiz_number)).setText(
                String.format(getString(R.string.quiz_number_text), mCurrentQuestionIndex + 1));
    }

    /**
     * setActionButton finds the button through this method, while onCreate, reverseFinish and
     * onClick use R.id.id_quiz_action_button directly.
     */
    protected int getActionButtonId() {
        return R.id.id_quiz_action_button;
    }

    protected void setActionButton() {
        int buttonId = getActionButtonId();
        ImageButton buttonAction = (ImageButton)findViewById(buttonId);
        // Start, cancel and result states pick their own images. Any other state, including the
        // next state, shows the next-question image.
        if (mCurrentActionState == ACTION_STATE_START)
            setImageResource(buttonAction, R.drawable.btntypo_game_hajimeru, R.drawable.quiz_action_start_selector);
        else if (mCurrentActionState == ACTION_STATE_CANCEL)
            setImageResource(buttonAction, R.drawable.btntypo_game_yameru, R.drawable.quiz_action_cancel_selector);
        else if (mCurrentActionState == ACTION_STATE_RESULT)
            setResultImageResource(buttonAction);
        else
            setImageResource(buttonAction, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
        buttonAction.setEnabled(true);
        buttonAction.setVisibility(View.VISIBLE);

        if (mCurrentActionState == ACTION_STATE_START) {
            // Moves the button from -0.2% to +0.2% of its own width and back every 300 ms,
            // repeating without end while the start press is awaited. Every other state clears it.
            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.002f, Animation.RELATIVE_TO_SELF, 0.002f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            trans.setDuration(300);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            trans.setRepeatCount(Animation.INFINITE);
            trans.setRepeatMode(Animation.REVERSE);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(trans);
            buttonAction.startAnimation(animationSet);
        }
        else
            buttonAction.clearAnimation();
    }

    /**
     * setActionButton calls this for the result state only; overriding it changes just the result
     * button image.
     */
    protected void setResultImageResource(ImageButton buttonAction) {
        setImageResource(buttonAction, R.drawable.btntypo_game_kekkawomiru, R.drawable.quiz_action_result_selector);
    }

    /**
     * 正解／不正解の絵を表示する。
     *
     * @param clickedView
     * @param good
     */
    protected void drawResultImage(ImageView clickedView, boolean good) {
        int clickedViewId = clickedView.getId();

        // ＯＸの絵を表示する。
        int id = -1;
        // In games 5 and 6 the tapped view is a question slot, and its overlay is looked up by id.
        // Otherwise the tapped choice's index in mChoicesList selects the overlay at the same
        // index in mChoicesOverlayList.
        if (mCurrentGameNumber == 5) {
            if (clickedViewId == R.id.id_quiz_question_image_2_1)
                id = R.id.id_quiz_question_image_2_1_overlay;
            else if (clickedViewId == R.id.id_quiz_question_image_2_2)
                id = R.id.id_quiz_question_image_2_2_overlay;
            else if (clickedViewId == R.id.id_quiz_question_image_3_1)
                id = R.id.id_quiz_question_image_3_1_overlay;
            else if (clickedViewId == R.id.id_quiz_question_image_3_2)
                id = R.id.id_quiz_question_image_3_2_overlay;
            else if (clickedViewId == R.id.id_quiz_question_image_3_3)
                id = R.id.id_quiz_question_image_3_3_overlay;
        }
        else if (mCurrentGameNumber == 6) {
            if (clickedViewId == R.id.id_quiz_question_text_2_1)
                id = R.id.id_quiz_question_text_2_1_overlay;
            else if (clickedViewId == R.id.id_quiz_question_text_2_2)
                id = R.id.id_quiz_question_text_2_2_overlay;
            else if (clickedViewId == R.id.id_quiz_question_text_3_1)
                id = R.id.id_quiz_question_text_3_1_overlay;
            else if (clickedViewId == R.id.id_quiz_question_text_3_2)
                id = R.id.id_quiz_question_text_3_2_overlay;
            else if (clickedViewId == R.id.id_quiz_question_text_3_3)
                id = R.id.id_quiz_question_text_3_3_overlay;
        }
        else {
            for (int i=0; i < mChoicesList.length; i++) {
                if (clickedViewId == mChoicesList[i]) {
                    id = mChoicesOverlayList[i];
                    break;
                }
            }
        }

        // A view that matches no slot leaves id at -1, and no mark is drawn.
        if (id != -1) {
            ImageView viewOverlay = (ImageView)findViewById(id);
            setImageResource(viewOverlay, good ? R.drawable.game_a_maru : R.drawable.game_a_batu);
            // ImageView.setAlpha(int) takes 0 to 255, so 128 draws the mark about half transparent
            // over the picture.
            viewOverlay.setAlpha(128);
            viewOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 正解／不正解時のメッセージ表示
     *
     * @param question
     * @param clickedIndex
     * @param good
     */
    protected void drawResultMessage(Question question, int clickedIndex, boolean good) {
        // The good and bad message images come from mG05Constants and depend only on good.
        int drawResId = good ? mG05Constants.getGoodMsgImageId() : mG05Constants.getBadMsgImageId();
        ImageView imageQuizMessage = (ImageView)findViewById(R.id.id_quiz_message);
        setImageResource(imageQuizMessage, drawResId);
        imageQuizMessage.setVisibility(View.VISIBLE);
        // The text message is hidden so that only the result image shows. After a wrong answer,
        // soundResultMessage brings the text back.
        findViewById(R.id.id_quiz_message_1).setVisibility(View.INVISIBLE);
    }

    /**
     * 正解／不正解の音、メッセージ
     *
     * @param question
     * @param clickedIndex
     * @param good
     */
    protected void soundResultMessage(Question question, int clickedIndex, boolean good) {
        SoundManager.AudioResource resourceToPlay = null;
        // Captured so the later callback can tell whether the player has moved to another question
        // before it runs.
        final int currentQuestionIndex = mCurrentQuestionIndex;
        Runnable afterPlay = null;

        if (isEnableVoiceSe()) {
            resourceToPlay = good ? mG05Constants.getGoodSound() : mG05Constants.getBadSound();
        }

        // A correct answer gets no follow-up. After a wrong answer the question text is restored,
        // but only if the same question is still open in the cancel state.
        if (!good) {
            afterPlay = new Runnable() {
                @Override
                public void run() {
                    if (mCurrentQuestionIndex == currentQuestionIndex && mCurrentActionState == ACTION_STATE_CANCEL)
                        drawQuestionMessage();
                }
            };
        }

        // With a sound, afterPlay is handed to playSe1 as its callback. Without a sound, a wrong
        // answer still restores the text after 1000 ms.
        if (resourceToPlay != null)
            playSe1(resourceToPlay, afterPlay);
        else if (afterPlay != null) {
            // リソースがなくても、処理が必要な場合は実行する
            // 不正解は「もう一度質問を表示するだけ」なので、１秒経過後に実行
            mHandler.postDelayed(afterPlay, 1000);
        }
    }

    /**
     * 正解したあと、問題出題の次のアクションを考慮してUIを更新する。
     *
     * @param question
     */
    protected void onQuestionClickedResult(ImageView clickedView, int clickedIndex, Question question) {
        // Judges the tap and writes 2 for right or 1 for wrong into the question's state array. It
        // then shows the mark, message and sound, and either finishes the question or disables the
        // tapped view.
        boolean good = false;

        // 正解かどうか判定する
        if (mCurrentGameNumber == 1 || mCurrentGameNumber == 2) {
            // Games 1 and 2 count a tap as right only when the choice equals question.mAnswer; a
            // null choice is wrong.
            if (question.mChoices[clickedIndex] != null)
                good = question.mChoices[clickedIndex].equals(question.mAnswer);
            else {
                good = false;
            }

            question.mChoicesState[clickedIndex] = good ? 2 : 1;
        }
        else if (mCurrentGameNumber == 3 || mCurrentGameNumber == 4) {
            // Games 3 and 4 accept any choice that equals one of question.mAnswers, since several
            // answers are shown at once.
            good = false;
            if (question.mChoices[clickedIndex] != null) {
                for (ItemResource answer: question.mAnswers) {
                    if (question.mChoices[clickedIndex].equals(answer)) {
                        good = true;
                        break;
                    }
                }
            }

            question.mChoicesState[clickedIndex] = good ? 2 : 1;
        }
        else  if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6) {
            // Games 5 and 6 judge the tapped question slot against question.mAnswer and store the
            // result in mAnswersState, not in mChoicesState.
            if (question.mAnswers[clickedIndex] != null)
                good = question.mAnswers[clickedIndex].equals(question.mAnswer);
            else {
                good = false;
            }

            question.mAnswersState[clickedIndex] = good ? 2 : 1;
        }

        drawResultImage(clickedView, good);
        drawResultMessage(question, clickedIndex, good);

        // 正解した場合の音声は、特殊
        if (!good || (mCurrentGameNumber != 3 && mCurrentGameNumber != 4)) {
            soundResultMessage(question, clickedIndex, good);
        }

        if (good) {
            // Games 1, 2, 5 and 6 finish on the first correct tap. Games 3 and 4 finish only when
            // no choice matching an answer is left unpicked. Example: answers A and B with choices
            // [A, C, B]; tapping A leaves B at state 0, so only A is disabled, and tapping B then
            // finishes.
            boolean control = true;
            if (mCurrentGameNumber == 3 || mCurrentGameNumber == 4) {
                for (int i=0; i<question.mChoices.length; i++) {
                    if (   question.mChoices[i] != null
                        && question.mChoicesState[i] != 2) {
                        for (ItemResource answer : question.mAnswers) {
                            if (question.mChoices[i].equals(answer)) {
                                control = false;
                                break;
                            }
                        }

                        if (!control)
                            break;
                    }
                }
            }

            // すべての正解を選んだら完了
            if (control) {
                setChoicesEnable(false);

                // 正解した場合の音声は、特殊
                if (good && (mCurrentGameNumber == 3 || mCurrentGameNumber == 4)) {
                    soundResultMessage(question, clickedIndex, good);
                }

                // On the last question, recordResult runs as soon as the question is solved,
                // before the action button offers the result screen.
                if (mCurrentQuestionIndex + 1 >= mQuestions.size()) {
                    recordResult(); // ここで先に記録しておく
                    mCurrentActionState = ACTION_STATE_RESULT;
                }
                else
                    mCurrentActionState = ACTION_STATE_NEXT;
                // The action button now leads to the next question or to the result screen instead
                // of the exit dialog.
                setActionButton();

                // ゲーム２では、質問をめくって正解の画像を表示する
                if (mCurrentGameNumber == 2) {
                    final ImageView imageView = (ImageView)findViewById(R.id.id_quiz_question_image_1_1);

                    // ハテナが閉じるアニメーション
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0, 1.0f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(HATENA_OPEN_DURATION);
                    scaleAnimation.setInterpolator(new LinearInterpolator());
                    scaleAnimation.setRepeatCount(1);
                    scaleAnimation.setRepeatMode(Animation.REVERSE);

                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            // Reveals the answer's picture in the single slot that until now
                            // showed game 2's fixed drawable.
                            question.mAnswer.setPictureImage(imageView, mSharedImageManager);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mOpenHatenaInProgress = false;
                        }
                    });

                    imageView.startAnimation(scaleAnimation);
                    // Set after the flip starts and cleared when it ends. While it is set, onClick
                    // does not move to the next question.
                    mOpenHatenaInProgress = true;
                }
            }
            else {
                // A correct choice is disabled so it cannot be picked again while the remaining
                // answers are sought.
                clickedView.setEnabled(false);
            }
        }
        else {
            // 間違えた選択肢は選択不可にする
            clickedView.setEnabled(false);
        }
    }

    /**
     * 質問または選択肢をタッチしたときの処理
     *
     * @param clickedView
     * @param clickedIndex
     */
    protected void onQuestionClicked(final ImageView clickedView, final int clickedIndex) {
        // 既に開始されている場合は何もしない
        if (mOpenHatenaInProgress)
            return;

        // Taps before questions exist, or after the index has passed the end, are ignored.
        if (mQuestions == null)
            return;

        if (mCurrentQuestionIndex >= mQuestions.size())
            return;

        final Question question = mQuestions.get(mCurrentQuestionIndex);

        boolean control = false;
        // Only a slot whose state is still 0 may be judged: question slots in games 5 and 6,
        // choices in the others. An index outside the array is ignored.
        if (   mCurrentGameNumber == 5
            || mCurrentGameNumber == 6)
        {
            if (clickedIndex >= 0 && clickedIndex < question.mAnswers.length) {
                if (question.mAnswersState[clickedIndex] == 0)
                    control = true;
            }
        }
        else {
            if (clickedIndex >= 0 && clickedIndex < question.mChoices.length) {
                if (question.mChoicesState[clickedIndex] == 0)
                    control = true;
            }
        }

        if (control) {
            // Answers are taken only in the cancel state and only from enabled views. Taps in the
            // start state, or on views disabled after a pick, do nothing here.
            if (mCurrentActionState == ACTION_STATE_CANCEL && clickedView.isEnabled()) {
                if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6) {
                    // 正解の質問をタッチしたときは、正解の選択肢をめくる。
                    boolean good = false;

                    // A correct question slot first makes every choice equal to the answer flip
                    // open to its picture. A wrong slot skips the flips.
                    if (question.mAnswers[clickedIndex] != null)
                        good = question.mAnswers[clickedIndex].equals(question.mAnswer);

                    int count = 0;
                    if (good) {
                        for (int i = 0; i < mChoicesList.length; i++) {
                            boolean control2 = false;
                            if (i < question.mChoices.length) {
                                if (question.mChoices[i] != null && question.mChoices[i].equals(question.mAnswer))
                                    control2 = true;
                            }

                            if (control2) {
                                count++;
                                // Only the first matching choice's flip end calls
                                // onQuestionClickedResult, so the result is judged once even when
                                // the answer appears in several choices. Example: answer in slots
                                // 2 and 5 gives counts 1 and 2, and only slot 2 reports.
                                boolean callResult = count == 1;

                                // ハテナが閉じるアニメーション
                                final ItemResource item = question.mChoices[i];
                                final ImageView choiceView = (ImageView) findViewById(mChoicesList[i]);
                                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0, 1.0f, 1.0f,
                                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                scaleAnimation.setDuration(HATENA_OPEN_DURATION);
                                scaleAnimation.setInterpolator(new LinearInterpolator());
                                scaleAnimation.setRepeatCount(1);
                                scaleAnimation.setRepeatMode(Animation.REVERSE);

                                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                        item.setPictureImage(choiceView, mSharedImageManager);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        if (callResult) {
                                            mOpenHatenaInProgress = false;
                                            // Passes the tapped question slot, not the choice, so
                                            // the mark lands on that slot's overlay.
                                            onQuestionClickedResult(clickedView, clickedIndex, question);
                                        }
                                    }
                                });

                                choiceView.startAnimation(scaleAnimation);
                                // Set after each flip starts; the first flip's end clears it just
                                // before judging.
                                mOpenHatenaInProgress = true;
                            }
                        }
                    }

                    // No flip was started, either because the slot was wrong or because no choice
                    // equals the answer, so the result is judged at once.
                    if (count == 0) {
                        onQuestionClickedResult(clickedView, clickedIndex, question);
                    }
                }
                else {
                    // 質問をめくる
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0, 1.0f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(HATENA_OPEN_DURATION);
                    scaleAnimation.setInterpolator(new LinearInterpolator());
                    scaleAnimation.setRepeatCount(1);
                    scaleAnimation.setRepeatMode(Animation.REVERSE);

                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            // The covered choice is turned over to its own picture, or to an empty
                            // image when the slot holds no item.
                            if (question.mChoices[clickedIndex] != null)
                                question.mChoices[clickedIndex].setPictureImage(clickedView, mSharedImageManager);
                            else
                                setImageResource(clickedView, 0);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Cleared before judging because game 2's reveal in
                            // onQuestionClickedResult sets the flag again, and clearing it
                            // afterwards would undo that.
                            mOpenHatenaInProgress = false;

                            onQuestionClickedResult(clickedView, clickedIndex, question);
                        }
                    });

                    clickedView.startAnimation(scaleAnimation);
                    mOpenHatenaInProgress = true;
                }
            }
        }
    }

    /**
     * 質問タッチ時の音声
     *
     * @param clickedIndex
     */
    protected void soundQuestion(int clickedIndex) {
        Question question = mQuestions.get(mCurrentQuestionIndex);

        // Games 5 and 6, and games 1 and 2 in the start state, play only the tap sound. Otherwise
        // the name audio of the answer at clickedIndex plays, and in game 2 it plays even with
        // voice effects off.
        if (   mCurrentGameNumber == 5
            || mCurrentGameNumber == 6
            || (   (mCurrentGameNumber == 1 || mCurrentGameNumber == 2)
                && mCurrentActionState == ACTION_STATE_START)) {
            if (isEnableTapSound())
                playTap();
        }
        else {
            // The length check skips slots beyond the question's answers, such as a second slot
            // when only one answer exists.
            if (   (mCurrentGameNumber == 2 || isEnableVoiceSe())
                && clickedIndex < question.mAnswers.length)
            {
                if (question.mAnswers[clickedIndex].hasNameAudio())
                    playSe2(question.mAnswers[clickedIndex].getNameAudioResource(), null);
            }
        }
    }

    /**
     * 選択肢タッチ時の音声
     *
     * @param clickedIndex
     */
    protected void soundChoices(int clickedIndex) {
        Question question = mQuestions.get(mCurrentQuestionIndex);

        // In games 1 to 4, a choice gives the tap sound. In games 5 and 6 it speaks the item's
        // name, except that the answer's own choice gives the tap sound during the cancel state,
        // which keeps the answer's name from being spoken while answering is open.
        if (mCurrentGameNumber != 5 && mCurrentGameNumber != 6) {
            if (isEnableTapSound())
                playTap();
        }
        else {
            if (clickedIndex < question.mChoices.length && question.mChoices[clickedIndex] != null) {
                // クイズ中に正解を選択したときは、タップサウンドを流す
                if (mCurrentActionState == ACTION_STATE_CANCEL && question.mChoices[clickedIndex].equals(question.mAnswer)) {
                    if (isEnableTapSound())
                        playTap();
                }
                else {
                    // それ以外は名前の音声を流す
                    if (isEnableVoiceSe() && question.mChoices[clickedIndex].hasNameAudio())
                        playSe2(question.mChoices[clickedIndex].getNameAudioResource(), null);
                }
            }
        }
    }

    @Override
    protected void setResultGoodCount() {
        // A question counts as good when no slot in its state array holds 1, the mark of a wrong
        // tap. Example: {2, 1, 0} is not good, while {0, 2, 0} is. The question's own mGameNumber
        // picks the array, so mixed challenge questions are each counted by their own game.
        mResultGoodCount = 0;
        for (Question question: mQuestions) {
            boolean good = true;
            if (question.mGameNumber == 5 || question.mGameNumber == 6) {
                for (int ii: question.mAnswersState) {
                    if (ii == 1) {
                        good = false;
                        break;
                    }
                }
            }
            else {
                for (int ii: question.mChoicesState) {
                    if (ii == 1) {
                        good = false;
                        break;
                    }
                }
            }

            if (good)
                mResultGoodCount++;
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the branches below act only on this screen's
        // ids.
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.id_quiz_mute) {
            // Flips the in-game mute choice and re-applies it; setupBgm swaps the icon and pauses
            // or resumes the music.
            mMuteBgm = !mMuteBgm;
            setupBgm();
        }
        else if (id == R.id.id_quiz_action_button) {
             // The next question is allowed only when no flip is running, so game 2's reveal
             // finishes before the view is redrawn.
             if (mCurrentActionState == ACTION_STATE_NEXT && !mOpenHatenaInProgress) {

                 String screeName = getScreenName();
                 ZukanApplication app = (ZukanApplication)getApplication();
                 // Passes getScreenName() to ZukanApplication.sendScreenView before moving on.
                 app.sendScreenView(screeName);

                // Moves to the next question in the start state; updateAllWidget draws it with the
                // choices shown and the question covered where the game covers it.
                mCurrentQuestionIndex++;
                mCurrentActionState = ACTION_STATE_START;
                updateAllWidget();
            }
            else if (mCurrentActionState == ACTION_STATE_RESULT) {

                String screeName = getScreenName();
                ZukanApplication app = (ZukanApplication)getApplication();
                app.sendScreenView(screeName);
                // onClickActionStateResult guards against starting the result screen twice.
                onClickActionStateResult(view);
            }
            else if (mCurrentActionState == ACTION_STATE_CANCEL) {
                // State 0: a confirmation dialog appears. Its OK button (gamenimodoru) just closes
                // it, and only the cancel-slot button (yameru) leaves through returnToCaller with
                // the default action.
                PopUpDialog dlg = createExitDialog();

                dlg.setOkButton(R.drawable.btntypo_gamenimodoru, null);
                dlg.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {
                    @Override
                    public void run() {
                        returnToCaller(INTENT_RESULT_ACTION_DEFAULT);
                    }
                });
                dlg.show(getSupportFragmentManager(), null);
            }
            else if (mCurrentActionState == ACTION_STATE_START) {
                // The start press covers the choices and opens the question, which ends in the
                // cancel state.
                reverseChoices();
            }
        }
        else if (   id == R.id.id_quiz_question_image_1_1
                 || id == R.id.id_quiz_question_image_2_1
                 || id == R.id.id_quiz_question_image_3_1
                 || id == R.id.id_quiz_question_text_1_1
                 || id == R.id.id_quiz_question_text_2_1
                 || id == R.id.id_quiz_question_text_3_1) {
            // The first slot of every layout is index 0. soundQuestion runs in all games, but only
            // games 5 and 6 treat the tap as an answer.
            soundQuestion(0);
            if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6)
                onQuestionClicked((ImageView)view, 0);
        }
        else if (   id == R.id.id_quiz_question_image_2_2
                 || id == R.id.id_quiz_question_image_3_2
                 || id == R.id.id_quiz_question_text_2_2
                 || id == R.id.id_quiz_question_text_3_2) {
            // Second slot of the two- and three-slot layouts, index 1.
            soundQuestion(1);
            if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6)
                onQuestionClicked((ImageView)view, 1);
        }
        else if (   id == R.id.id_quiz_question_image_3_3
                 || id == R.id.id_quiz_question_text_3_3) {
            // Third slot, present only in the three-slot layouts of games 5 and 6, index 2.
            soundQuestion(2);
            if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6)
                onQuestionClicked((ImageView)view, 2);
        }
        else {
            for (int i=0; i<mChoicesList.length; i++) {
                if (id == mChoicesList[i]) {
                    // In games 1 to 4 a choice tap is also an answer; in games 5 and 6 it only
                    // makes a sound.
                    soundChoices(i);

                    if (   mCurrentGameNumber == 1
                        || mCurrentGameNumber == 2
                        || mCurrentGameNumber == 3
                        || mCurrentGameNumber == 4) {
                        onQuestionClicked((ImageView)view, i);
                    }
                    // Each id appears once in mChoicesList, so the search stops at the first
                    // match.
                    break;
                }
            }
        }
    }


    protected void onClickActionStateResult(View view) {
        if (!mResultActivityStarted) {
            // The button is disabled before any sound plays, so repeated presses during the finish
            // sound cannot start the result screen again.
            view.setEnabled(false);
            if (isEnableVoiceSe()) {
                SoundManager.AudioResource or = mG05Constants.getQuizFinishSound();
                // With voice effects off, or no finish sound, the result screen starts at once;
                // otherwise it starts when the sound's callback runs.
                if (or != null)
                {
                    playSe1(or, new Runnable() {
                        @Override
                        public void run() {
                            startResultActivity();
                        }
                    });
                }
                else
                    startResultActivity();
            }
            else
                startResultActivity();
        }
    }

    @Override
    protected String getScreenName() {
        // Fixed name passed to sendScreenView when the next-question and result presses are
        // reported.
        return "かくれんぼ";
    }

}
