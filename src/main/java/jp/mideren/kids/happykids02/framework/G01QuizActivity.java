/*
 * Runs one multiple-choice quiz screen: each question shows a prompt (a musical-note or picture
 * button that plays audio, or a name image) and two, three or four choices, for mCurrentWorld 1, 2
 * or 3, drawn either as pictures or as name images. updateAllWidget lays out and draws the
 * question at mCurrentQuestionIndex, onClick sends taps to onQuestionClicked, onChoiceClicked or
 * the action button, and mCurrentActionState moves from ACTION_STATE_CANCEL (answering) to
 * ACTION_STATE_NEXT or ACTION_STATE_RESULT when a correct choice is tapped. The shortcut
 * preference decides whether choices start enabled or wait for a tap on the question. The
 * isQuestionUse… and isChoicesUse… switches key every layout decision on mCurrentGameNumber, so
 * that field must be current before any drawing step runs.
 */
package jp.mideren.kids.happykids02.framework;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.game.Question;

/**
 * Abstract quiz screen built on G01QuizBaseActivity, which supplies mQuestions, mCurrentWorld,
 * mCurrentActionState, the sound helpers and the result-activity plumbing used throughout; the
 * per-game switches below are marked in their own comments as points to override.
 */
public abstract class G01QuizActivity extends G01QuizBaseActivity {

    /**
     * Copy of the "pref_game_shortcut" preference: when true, drawQuestion enables the choices at
     * once, and when false they start disabled and dimmed until the question is tapped.
     */
    protected boolean mGameShortCut;
    /**
     * Toggled by the mute button; setMuteButton reads it only while the "pref_game_mute"
     * preference is true, and restartAgainCallback resets it to false.
     */
    protected boolean mMuteBgm;
    /**
     * Zero-based position in mQuestions; it only rises on the NEXT action, and NEXT is only set
     * while index + 1 < mQuestions.size(), so it stays a valid index after a correct answer.
     */
    protected int mCurrentQuestionIndex;
    /**
     * Holds the last value passed to setChoicesEnable; changeChoiceEnable on a single wrong button
     * leaves it unchanged, so it can stay true while one choice is disabled.
     */
    protected boolean mCurrentChoiceEnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, then setLayout installs the content view, because every
        // listener call below looks its view up by id and needs the layout in place.
        super.onCreate(savedInstanceState);
        this.setLayout();
        // Header controls (mute, audio prompt, name prompt) get one kind of listener, while every
        // choice and action button gets the touch kind; onClick handles each of these ids.
        this.setFingerButtonListener(R.id.id_quiz_mute);
        this.setFingerButtonListener(R.id.id_quiz_question_audio);
        this.setFingerButtonListener(R.id.id_quiz_question_name);
        // All image and text variants for all three worlds are registered, even though only one
        // container is visible at a time, so a later change of world or choice kind needs no new
        // wiring.
        this.setTouchButtonListener(R.id.id_quiz_choices_image_1_easy);
        this.setTouchButtonListener(R.id.id_quiz_choices_image_2_easy);
        this.setTouchButtonListener(R.id.id_quiz_choices_image_1_normal);
        this.setTouchButtonListener(R.id.id_quiz_choices_image_2_normal);
        this.setTouchButtonListener(R.id.id_quiz_choices_image_3_normal);
        this.setTouchButtonListener(R.id.id_quiz_choices_image_1_difficult);
        this.setTouchButtonListener(R.id.id_quiz_choices_image_2_difficult);
        this.setTouchButtonListener(R.id.id_quiz_choices_image_3_difficult);
        this.setTouchButtonListener(R.id.id_quiz_choices_image_4_difficult);
        this.setTouchButtonListener(R.id.id_quiz_choices_text_1_easy);
        this.setTouchButtonListener(R.id.id_quiz_choices_text_2_easy);
        this.setTouchButtonListener(R.id.id_quiz_choices_text_1_normal);
        this.setTouchButtonListener(R.id.id_quiz_choices_text_2_normal);
        this.setTouchButtonListener(R.id.id_quiz_choices_text_3_normal);
        this.setTouchButtonListener(R.id.id_quiz_choices_text_1_difficult);
        this.setTouchButtonListener(R.id.id_quiz_choices_text_2_difficult);
        this.setTouchButtonListener(R.id.id_quiz_choices_text_3_difficult);
        this.setTouchButtonListener(R.id.id_quiz_choices_text_4_difficult);
        this.setTouchButtonListener(R.id.id_quiz_action_button_image_easy);
        this.setTouchButtonListener(R.id.id_quiz_action_button_image_normal);
        this.setTouchButtonListener(R.id.id_quiz_action_button_image_difficult);
        this.setTouchButtonListener(R.id.id_quiz_action_button_text_easy);
        this.setTouchButtonListener(R.id.id_quiz_action_button_text_normal);
        this.setTouchButtonListener(R.id.id_quiz_action_button_text_difficult);
    }

    @Override
    protected void userController_onResumeUserCallback() {
        // Reads the shortcut preference again after the base resume work, because its value can
        // differ from the one used when the current question was drawn.
        super.userController_onResumeUserCallback();
        // Keeps the old value before getShortCutSetteing overwrites the field, so a change can be
        // detected.
        boolean currentGameShortCut = mGameShortCut;
        this.getShortCutSetteing();
        if (currentGameShortCut != mGameShortCut) {
            // The setting is applied only while answering with choices still disabled; switching
            // to shortcut then enables them at once, and switching away from it just leaves them
            // disabled.
            if (!mCurrentChoiceEnable && (mCurrentActionState == ACTION_STATE_CANCEL)) {
                this.setChoicesEnable(mGameShortCut, true);
            }
        }
        // Passing true lets setMuteButton resume, start or pause the background music, not just
        // redraw the icon.
        this.setMuteButton(true);
    }

    @Override
    protected void restartAgainCallback() {
        // Puts the quiz back at its first question with choices disabled and music unmuted, then
        // re-reads the shortcut preference and reapplies the music state, as a fresh start does.
        super.restartAgainCallback();
        mCurrentQuestionIndex = 0;
        mCurrentChoiceEnable = false;
        mMuteBgm = false;
        this.getShortCutSetteing();
        this.setMuteButton(true);
    }

    protected void getShortCutSetteing() {
        // Defaults to false when the preference has never been saved, so choices then wait for a
        // tap on the question.
        mGameShortCut = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_game_shortcut", false);
    }

    /**
     * Three cases: with BGM off the button is hidden and playing music is paused; with BGM on but
     * the mute preference off the button is hidden and music plays; with both on the button shows
     * and mMuteBgm picks pause or play. When playOrPause is false only the icon and visibility
     * change.
     */
    protected void setMuteButton(boolean playOrPause) {
        ImageView muteView = (ImageView) this.findViewById(R.id.id_quiz_mute);
        if (isEnableBGM()) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            boolean mute = pref.getBoolean("pref_game_mute", false);
            if (mute) {
                // With the mute preference on and mMuteBgm true, the icon becomes ic_bgm_on and
                // music pauses; with mMuteBgm false it becomes ic_bgm_off and music plays, so each
                // tap flips both together.
                if (mMuteBgm) {
                    this.setImageResource(muteView, R.drawable.ic_bgm_on);
                    if (playOrPause) {
                        this.pauseBGM();
                    }
                } else {
                    this.setImageResource(muteView, R.drawable.ic_bgm_off);
                    if (playOrPause) {
                        // When canPlay(0) reports true the music is resumed where it stopped;
                        // otherwise the quiz track from getQuizBgmSound is started from scratch.
                        if (mSoundManager.canPlay(0)) {
                            this.continueBGM();
                        } else {
                            this.playBGM(mG01Constants.getQuizBgmSound());
                        }
                    }
                }
                muteView.setVisibility(View.VISIBLE);
            } else {
                if (playOrPause) {
                    if (mSoundManager.canPlay(0)) {
                        this.continueBGM();
                    } else {
                        this.playBGM(mG01Constants.getQuizBgmSound());
                    }
                }
                muteView.setVisibility(View.INVISIBLE);
            }
        } else {
            muteView.setVisibility(View.INVISIBLE);
            if (playOrPause) {
                // Pausing is done only when canPlay(0) reports true, so nothing is called when
                // there is no music to pause.
                if (mSoundManager.canPlay(0)) {
                    this.pauseBGM();
                }
            }
        }
    }

    protected void setLayout() {
        // Overridable, so a subclass can supply another layout; it must still hold every id this
        // class looks up, or findViewById returns null and the casts and calls below fail.
        this.setContentView(R.layout.quiz, R.id.id_quiz_screen);
    }

    @Override
    protected void updateAllWidget() {
        //プレーモードがチャレンジであれば、表示する問題の「コレクション」と「図鑑ナンバー」はmQuestionsから取り出す。
        if (mChallengeMode) {
            // Challenge questions carry their own collection and game number, and these must be
            // copied before the visibility and background steps, which switch on
            // mCurrentGameNumber and use mCurrentCollection.
            Question question = mQuestions.get(mCurrentQuestionIndex);
            mCurrentCollection = question.mCollection;
            mCurrentGameNumber = question.mGameNumber;
        }

        //最初の問題、もしくはチャレンジの場合、選択肢の表示制御を行う
        if (mCurrentQuestionIndex == 0 || mChallengeMode) {
            this.setQuestionVisiblity();
            this.setChoicesVisiblity();
            this.setChoicesBackground();
        }
        // Drawing comes before setActionButton, and drawQuestion also resets choice enabling and
        // hides the previous question's marks.
        this.drawQuestion();
        this.setActionButton();
    }

    /**
     * 問題に名前画像を使うコレクションはオーバーライド
     */
    protected boolean isQuestionUseNameView() {
        // By default only game number 6 shows the question as a name image; every other value uses
        // the audio/picture button.
        boolean useName;
        switch (mCurrentGameNumber) {
            case 6:
                useName = true;
                break;
            default:
                useName = false;
                break;
        }
        return useName;
    }

    /**
     * 音楽記号を使わないコレクションはオーバーライド
     */
    protected boolean isQuestionUseMusicalNote() {
        // By default game numbers 5 and 6 do not show the fixed note image; for 6 the name view is
        // used anyway, so in drawQuestion this only changes game 5, which shows the question's
        // picture instead.
        boolean useMusical;
        switch (mCurrentGameNumber) {
            case 5:
            case 6:
                useMusical = false;
                break;
            default:
                useMusical = true;
                break;
        }
        return useMusical;
    }

    /**
     * 名前を使わないコレクションはオーバーライド
     */
    protected boolean isQuestionUseNameSound() {
        // By default game numbers 3 and 4 play the question's sound audio instead of its name
        // audio when the question is tapped.
        boolean useName;
        switch (mCurrentGameNumber) {
            case 3:
            case 4:
                useName = false;
                break;
            default:
                useName = true;
                break;
        }
        return useName;
    }

    /**
     * 選択肢で名前を使わないコレクションはオーバーライド
     */
    protected boolean isChoicesUseNameView() {
        // By default game numbers 2, 4 and 5 show choices as name images in the text containers;
        // all others use picture containers. The same answer picks the buttons in every method
        // that switches on world.
        boolean useName;
        switch (mCurrentGameNumber) {
            case 2:
            case 4:
            case 5:
                useName = true;
                break;
            default:
                useName = false;
                break;
        }
        return useName;
    }

    protected void setQuestionVisiblity() {
        // The audio and name prompts each have a separate touch view, which follows the visibility
        // of its prompt.
        View questionAudioView = this.findViewById(R.id.id_quiz_question_audio);
        View questionAudioTouchView = this.findViewById(R.id.id_quiz_question_audio_touch);
        View questionNameView = this.findViewById(R.id.id_quiz_question_name);
        View questionNameTouchView = this.findViewById(R.id.id_quiz_question_name_touch);
        // Exactly one prompt is shown and enabled; the hidden one is also disabled so it cannot
        // reach onQuestionClicked.
        if (this.isQuestionUseNameView()) {
            //おんか非表示
            questionAudioView.setVisibility(View.INVISIBLE);
            questionAudioTouchView.setVisibility(View.INVISIBLE);
            questionAudioView.setEnabled(false);
            //名前表示
            questionNameView.setVisibility(View.VISIBLE);
            questionNameTouchView.setVisibility(View.VISIBLE);
            questionNameView.setEnabled(true);
        } else {
            //おんか表示
            questionAudioView.setVisibility(View.VISIBLE);
            questionAudioTouchView.setVisibility(View.VISIBLE);
            questionAudioView.setEnabled(true);
            //名前非表示
            questionNameView.setVisibility(View.INVISIBLE);
            questionNameTouchView.setVisibility(View.INVISIBLE);
            questionNameView.setEnabled(false);
        }
        // Both overlays are hidden whichever prompt is used, so one left over from an earlier
        // question cannot cover the new one.
        this.findViewById(R.id.id_quiz_question_audio_overlay).setVisibility(View.INVISIBLE);
        this.findViewById(R.id.id_quiz_question_name_overlay).setVisibility(View.INVISIBLE);

    }

    protected void setChoicesVisiblity() {
        // Six containers, one per kind and world; only the one matching both is shown. Example:
        // world 2 with name choices shows only text_normal; a world outside 1 to 3 hides all six.
        if (this.isChoicesUseNameView()) {
            //絵を非表示
            this.findViewById(R.id.id_quiz_choices_container_image_easy).setVisibility(View.INVISIBLE);
            this.findViewById(R.id.id_quiz_choices_container_image_normal).setVisibility(View.INVISIBLE);
            this.findViewById(R.id.id_quiz_choices_container_image_difficult).setVisibility(View.INVISIBLE);
            //文字を表示
            this.findViewById(R.id.id_quiz_choices_container_text_easy).setVisibility((mCurrentWorld == 1) ? View.VISIBLE : View.INVISIBLE);
            this.findViewById(R.id.id_quiz_choices_container_text_normal).setVisibility((mCurrentWorld == 2) ? View.VISIBLE : View.INVISIBLE);
            this.findViewById(R.id.id_quiz_choices_container_text_difficult).setVisibility((mCurrentWorld == 3) ? View.VISIBLE : View.INVISIBLE);
        } else {
            //絵を表示
            this.findViewById(R.id.id_quiz_choices_container_image_easy).setVisibility((mCurrentWorld == 1) ? View.VISIBLE : View.INVISIBLE);
            this.findViewById(R.id.id_quiz_choices_container_image_normal).setVisibility((mCurrentWorld == 2) ? View.VISIBLE : View.INVISIBLE);
            this.findViewById(R.id.id_quiz_choices_container_image_difficult).setVisibility((mCurrentWorld == 3) ? View.VISIBLE : View.INVISIBLE);
            //文字を非表示
            this.findViewById(R.id.id_quiz_choices_container_text_easy).setVisibility(View.INVISIBLE);
            this.findViewById(R.id.id_quiz_choices_container_text_normal).setVisibility(View.INVISIBLE);
            this.findViewById(R.id.id_quiz_choices_container_text_difficult).setVisibility(View.INVISIBLE);
        }
    }

    protected void setChoicesBackground() {
        // The selector depends on mCurrentCollection, which is why challenge mode calls this for
        // every question; a world outside 1 to 3 matches no case and leaves backgrounds unchanged.
        if (this.isChoicesUseNameView()) {
            SharedImageManager.ImageResource itemSelector = mG01Constants.getItemNameSelector(mCurrentCollection);
            switch (mCurrentWorld) {
                case 1:
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_text_1_easy), itemSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_text_2_easy), itemSelector);
                    break;
                case 2:
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_text_1_normal), itemSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_text_2_normal), itemSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_text_3_normal), itemSelector);
                    break;
                case 3:
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_text_1_difficult), itemSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_text_2_difficult), itemSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_text_3_difficult), itemSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_text_4_difficult), itemSelector);
                    break;
            }
        } else {
            //絵の選択肢の背景
            SharedImageManager.ImageResource itemImageSelector = mG01Constants.getItemImageSelector(mCurrentCollection);
            switch (mCurrentWorld) {
                case 1:
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_image_1_easy), itemImageSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_image_2_easy), itemImageSelector);
                    break;
                case 2:
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_image_1_normal), itemImageSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_image_2_normal), itemImageSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_image_3_normal), itemImageSelector);
                    break;
                case 3:
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_image_1_difficult), itemImageSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_image_2_difficult), itemImageSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_image_3_difficult), itemImageSelector);
                    mSharedImageManager.setBackground(this.findViewById(R.id.id_quiz_choices_image_4_difficult), itemImageSelector);
                    break;
            }
        }
    }

    /**
     * Only a disabled button with alphaIfDisable gets the dimmed alpha 255 * 3 / 8, which is 765 /
     * 8 = 95 in integer math; enabled buttons, or disabled ones with alphaIfDisable false, stay at
     * full 255.
     */
    protected void changeChoiceEnable(ImageButton button, boolean enable, boolean alphaIfDisable) {
        button.setEnabled(enable);
        int alpha = (!enable && alphaIfDisable) ? (255 * 3 / 8) : 255;
        button.setAlpha(alpha);
    }

    protected void setChoicesEnable(boolean enable, boolean alphaIfDisable) {
        // Changes only the buttons of the current choice kind and world, so it must run after
        // mCurrentGameNumber and mCurrentWorld are set for the question shown.
        if (this.isChoicesUseNameView()) {
            switch (mCurrentWorld) {
                case 1:
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_text_1_easy), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_text_2_easy), enable, alphaIfDisable);
                    break;
                case 2:
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_text_1_normal), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_text_2_normal), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_text_3_normal), enable, alphaIfDisable);
                    break;
                case 3:
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_text_1_difficult), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_text_2_difficult), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_text_3_difficult), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_text_4_difficult), enable, alphaIfDisable);
                    break;
            }
        } else {
            switch (mCurrentWorld) {
                case 1:
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_image_1_easy), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_image_2_easy), enable, alphaIfDisable);
                    break;
                case 2:
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_image_1_normal), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_image_2_normal), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_image_3_normal), enable, alphaIfDisable);
                    break;
                case 3:
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_image_1_difficult), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_image_2_difficult), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_image_3_difficult), enable, alphaIfDisable);
                    this.changeChoiceEnable((ImageButton) this.findViewById(R.id.id_quiz_choices_image_4_difficult), enable, alphaIfDisable);
                    break;
            }
        }
        // The flag is stored even when the world matched no case, so it records what was asked for
        // rather than what any button shows.
        mCurrentChoiceEnable = enable;
    }

    protected void drawQuestion() {
        // Reads the question at mCurrentQuestionIndex with no range check, so callers must keep
        // the index inside mQuestions; mChoices must hold at least 2, 3 or 4 entries for world 1,
        // 2 or 3.
        Question question = mQuestions.get(mCurrentQuestionIndex);
        if (this.isQuestionUseNameView()) {
            question.mQuestion.setNameImage((ImageView) this.findViewById(R.id.id_quiz_question_name), mSharedImageManager);
            this.findViewById(R.id.id_quiz_question_name_overlay).setVisibility(View.INVISIBLE);
        } else {
            // The audio prompt shows either the fixed game_q_onpu image or the question's own
            // picture, chosen by isQuestionUseMusicalNote.
            if (this.isQuestionUseMusicalNote()) {
                this.setImageResource(R.id.id_quiz_question_audio, R.drawable.game_q_onpu);
            } else {
                question.mQuestion.setPictureImage((ImageView) this.findViewById(R.id.id_quiz_question_audio), mSharedImageManager);
            }
            this.findViewById(R.id.id_quiz_question_audio_overlay).setVisibility(View.INVISIBLE);
        }
        if (this.isChoicesUseNameView()) {
            // Each world fills its choice buttons in order from mChoices[0], so the button number
            // minus one is the choice index that onClick later passes to onChoiceClicked.
            switch (mCurrentWorld) {
                case 1:
                    question.mChoices[0].setNameImage((ImageView) this.findViewById(R.id.id_quiz_choices_text_1_easy), mSharedImageManager);
                    question.mChoices[1].setNameImage((ImageView) this.findViewById(R.id.id_quiz_choices_text_2_easy), mSharedImageManager);
                    // The circle or cross marks from the previous question are hidden here;
                    // drawResultImage makes them visible again after a tap.
                    this.findViewById(R.id.id_quiz_result_text_1_easy).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_text_2_easy).setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    question.mChoices[0].setNameImage((ImageView) this.findViewById(R.id.id_quiz_choices_text_1_normal), mSharedImageManager);
                    question.mChoices[1].setNameImage((ImageView) this.findViewById(R.id.id_quiz_choices_text_2_normal), mSharedImageManager);
                    question.mChoices[2].setNameImage((ImageView) this.findViewById(R.id.id_quiz_choices_text_3_normal), mSharedImageManager);
                    this.findViewById(R.id.id_quiz_result_text_1_normal).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_text_2_normal).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_text_3_normal).setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    question.mChoices[0].setNameImage((ImageView) this.findViewById(R.id.id_quiz_choices_text_1_difficult), mSharedImageManager);
                    question.mChoices[1].setNameImage((ImageView) this.findViewById(R.id.id_quiz_choices_text_2_difficult), mSharedImageManager);
                    question.mChoices[2].setNameImage((ImageView) this.findViewById(R.id.id_quiz_choices_text_3_difficult), mSharedImageManager);
                    question.mChoices[3].setNameImage((ImageView) this.findViewById(R.id.id_quiz_choices_text_4_difficult), mSharedImageManager);
                    this.findViewById(R.id.id_quiz_result_text_1_difficult).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_text_2_difficult).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_text_3_difficult).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_text_4_difficult).setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            //絵を表示
            switch (mCurrentWorld) {
                case 1:
                    question.mChoices[0].setPictureImage((ImageView) this.findViewById(R.id.id_quiz_choices_image_1_easy), mSharedImageManager);
                    question.mChoices[1].setPictureImage((ImageView) this.findViewById(R.id.id_quiz_choices_image_2_easy), mSharedImageManager);
                    this.findViewById(R.id.id_quiz_result_image_1_easy).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_image_2_easy).setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    question.mChoices[0].setPictureImage((ImageView) this.findViewById(R.id.id_quiz_choices_image_1_normal), mSharedImageManager);
                    question.mChoices[1].setPictureImage((ImageView) this.findViewById(R.id.id_quiz_choices_image_2_normal), mSharedImageManager);
                    question.mChoices[2].setPictureImage((ImageView) this.findViewById(R.id.id_quiz_choices_image_3_normal), mSharedImageManager);
                    this.findViewById(R.id.id_quiz_result_image_1_normal).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_image_2_normal).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_image_3_normal).setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    question.mChoices[0].setPictureImage((ImageView) this.findViewById(R.id.id_quiz_choices_image_1_difficult), mSharedImageManager);
                    question.mChoices[1].setPictureImage((ImageView) this.findViewById(R.id.id_quiz_choices_image_2_difficult), mSharedImageManager);
                    question.mChoices[2].setPictureImage((ImageView) this.findViewById(R.id.id_quiz_choices_image_3_difficult), mSharedImageManager);
                    question.mChoices[3].setPictureImage((ImageView) this.findViewById(R.id.id_quiz_choices_image_4_difficult), mSharedImageManager);
                    this.findViewById(R.id.id_quiz_result_image_1_difficult).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_image_2_difficult).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_image_3_difficult).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.id_quiz_result_image_4_difficult).setVisibility(View.INVISIBLE);
                    break;
            }
        }
        // Choices start enabled only in shortcut mode; otherwise they are disabled and dimmed to
        // alpha 95 until onQuestionClicked enables them.
        this.setChoicesEnable(mGameShortCut, true);
        this.setNavigationText();
        ((ImageView) this.findViewById(R.id.id_quiz_message)).setVisibility(View.INVISIBLE);

    }

    protected void setNavigationText() {
        ((TextView) this.findViewById(R.id.id_quiz_number)).setText(
                String.format(this.getString(R.string.quiz_number_text), mCurrentQuestionIndex + 1));
    }

    protected void clearQuestion() {
        // Blanks the current world's choice buttons (the three-argument form with 0 for both
        // drawables) and their result marks. It runs before updateAllWidget reads the next
        // question, so mCurrentGameNumber still names the previous question and the views cleared
        // are the ones it used.
        if (this.isChoicesUseNameView()) {
            switch (mCurrentWorld) {
                case 1:
                    this.setImageResource(R.id.id_quiz_choices_text_1_easy, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_text_2_easy, 0, 0);
                    this.setImageResource(R.id.id_quiz_result_text_1_easy, 0);
                    this.setImageResource(R.id.id_quiz_result_text_2_easy, 0);
                    break;
                case 2:
                    this.setImageResource(R.id.id_quiz_choices_text_1_normal, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_text_2_normal, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_text_3_normal, 0, 0);
                    this.setImageResource(R.id.id_quiz_result_text_1_normal, 0);
                    this.setImageResource(R.id.id_quiz_result_text_2_normal, 0);
                    this.setImageResource(R.id.id_quiz_result_text_3_normal, 0);
                    break;
                case 3:
                    this.setImageResource(R.id.id_quiz_choices_text_1_difficult, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_text_2_difficult, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_text_3_difficult, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_text_4_difficult, 0, 0);
                    this.setImageResource(R.id.id_quiz_result_text_1_difficult, 0);
                    this.setImageResource(R.id.id_quiz_result_text_2_difficult, 0);
                    this.setImageResource(R.id.id_quiz_result_text_3_difficult, 0);
                    this.setImageResource(R.id.id_quiz_result_text_4_difficult, 0);
                    break;
            }
        } else {
            switch (mCurrentWorld) {
                case 1:
                    this.setImageResource(R.id.id_quiz_choices_image_1_easy, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_image_2_easy, 0, 0);
                    this.setImageResource(R.id.id_quiz_result_image_1_easy, 0);
                    this.setImageResource(R.id.id_quiz_result_image_2_easy, 0);
                    break;
                case 2:
                    this.setImageResource(R.id.id_quiz_choices_image_1_normal, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_image_2_normal, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_image_3_normal, 0, 0);
                    this.setImageResource(R.id.id_quiz_result_image_1_normal, 0);
                    this.setImageResource(R.id.id_quiz_result_image_2_normal, 0);
                    this.setImageResource(R.id.id_quiz_result_image_3_normal, 0);
                    break;
                case 3:
                    this.setImageResource(R.id.id_quiz_choices_image_1_difficult, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_image_2_difficult, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_image_3_difficult, 0, 0);
                    this.setImageResource(R.id.id_quiz_choices_image_4_difficult, 0, 0);
                    this.setImageResource(R.id.id_quiz_result_image_1_difficult, 0);
                    this.setImageResource(R.id.id_quiz_result_image_2_difficult, 0);
                    this.setImageResource(R.id.id_quiz_result_image_3_difficult, 0);
                    this.setImageResource(R.id.id_quiz_result_image_4_difficult, 0);
                    break;
            }
        }
    }

    protected int getActionButtonId() {
        // Returns -1 when mCurrentWorld is not 1, 2 or 3; each caller skips its work on -1 instead
        // of calling findViewById with it.
        int buttonId = -1;
        if (this.isChoicesUseNameView()) {
            switch (mCurrentWorld) {
                case 1:
                    buttonId = R.id.id_quiz_action_button_text_easy;
                    break;
                case 2:
                    buttonId = R.id.id_quiz_action_button_text_normal;
                    break;
                case 3:
                    buttonId = R.id.id_quiz_action_button_text_difficult;
                    break;
            }
        } else {
            switch (mCurrentWorld) {
                case 1:
                    buttonId = R.id.id_quiz_action_button_image_easy;
                    break;
                case 2:
                    buttonId = R.id.id_quiz_action_button_image_normal;
                    break;
                case 3:
                    buttonId = R.id.id_quiz_action_button_image_difficult;
                    break;
            }
        }
        return buttonId;
    }

    protected void setActionButton() {
        // Nothing is changed when no button id matches the world, so all six action buttons keep
        // their earlier state.
        int buttonId = this.getActionButtonId();
        if (buttonId != -1) {
            int[] list = {
                    R.id.id_quiz_action_button_image_easy,
                    R.id.id_quiz_action_button_image_normal,
                    R.id.id_quiz_action_button_image_difficult,
                    R.id.id_quiz_action_button_text_easy,
                    R.id.id_quiz_action_button_text_normal,
                    R.id.id_quiz_action_button_text_difficult
            };
            // Every action button except the chosen one is hidden, so a change of choice kind
            // between challenge questions leaves only one visible.
            for (int id : list) {
                if (id != buttonId) {
                    ((ImageButton) this.findViewById(id)).setVisibility(View.INVISIBLE);
                }
            }
            ImageButton buttonAction = (ImageButton) this.findViewById(buttonId);
            // The image follows the state: CANCEL shows the quit label, RESULT goes through
            // setResultImageResource, and any other state shows the next label.
            if (mCurrentActionState == ACTION_STATE_CANCEL) {
                this.setImageResource(buttonAction, R.drawable.btntypo_game_yameru, R.drawable.quiz_action_cancel_selector);
            } else if (mCurrentActionState == ACTION_STATE_RESULT) {
                this.setResultImageResource(buttonAction);
            } else {
                this.setImageResource(buttonAction, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
            }
            // The button is always re-enabled here, which undoes the disabling done by
            // startResultActivityCallback or onClickActionStateResult.
            buttonAction.setEnabled(true);
            buttonAction.setVisibility(View.VISIBLE);
        }
    }

    protected void setResultImageResource(ImageButton buttonAction) {
        // Separate method so a subclass can show its own image on the result button; the default
        // uses the view-results label and selector.
        this.setImageResource(buttonAction, R.drawable.btntypo_game_kekkawomiru, R.drawable.quiz_action_result_selector);
    }

    protected boolean onQuestionClicked() {
        // Returns false only when there are no questions or the index is past the end; onClick
        // ignores the value.
        boolean clicked = true;
        if (mQuestions == null || mCurrentQuestionIndex >= mQuestions.size()) {
            clicked = false;
        } else {
            // Audio plays when manners mode is off, or in manners mode only for games that
            // isVoiceGame reports for this world, collection and game number.
            if ((!this.isMannersMode()) || mG01Constants.isVoiceGame(mCurrentWorld, mCurrentCollection, mCurrentGameNumber)) {
                if (mQuestions != null && mCurrentQuestionIndex < mQuestions.size()) {
                    Question question = mQuestions.get(mCurrentQuestionIndex);
                    // Name audio or sound audio is chosen by isQuestionUseNameSound, and nothing
                    // plays when the question has no audio of that type.
                    if (this.isQuestionUseNameSound()) {
                        if (question.mQuestion.hasNameAudio()) {
                            this.playSe2(question.mQuestion.getNameAudioResource(), null);
                        }
                    } else if (question.mQuestion.hasSoundAudio()) {
                        this.playSe2(question.mQuestion.getSoundAudioResource(), null);
                    }
                }
            }
            // In non-shortcut mode this first tap on the question is what enables the choices, at
            // full alpha.
            if (!mCurrentChoiceEnable && (mCurrentActionState == ACTION_STATE_CANCEL)) {
                this.setChoicesEnable(true, true);
            }
            // If the result activity was requested but not started, the action button that
            // startResultActivityCallback disabled is re-enabled here, so the player can tap it
            // again.
            if ((mCurrentActionState == ACTION_STATE_RESULT) && (!mResultActivityStarted)) {
                int buttonId = this.getActionButtonId();
                if (buttonId != -1) {
                    View button = this.findViewById(buttonId);
                    if (!button.isEnabled()) {
                        button.setEnabled(true);
                    }
                }
            }
        }
        return clicked;
    }

    protected void drawResultImage(ImageButton clickedChoiceButton, boolean good) {
        // Each of the eighteen choice ids maps to its own result mark view; an id not in the list
        // leaves resultId at -1 and nothing is drawn.
        int viewId = clickedChoiceButton.getId();
        int resultId = -1;
        if (viewId == R.id.id_quiz_choices_image_1_easy) {
            resultId = R.id.id_quiz_result_image_1_easy;
        } else if (viewId == R.id.id_quiz_choices_image_2_easy) {
            resultId = R.id.id_quiz_result_image_2_easy;
        } else if (viewId == R.id.id_quiz_choices_image_1_normal) {
            resultId = R.id.id_quiz_result_image_1_normal;
        } else if (viewId == R.id.id_quiz_choices_image_2_normal) {
            resultId = R.id.id_quiz_result_image_2_normal;
        } else if (viewId == R.id.id_quiz_choices_image_3_normal) {
            resultId = R.id.id_quiz_result_image_3_normal;
        } else if (viewId == R.id.id_quiz_choices_image_1_difficult) {
            resultId = R.id.id_quiz_result_image_1_difficult;
        } else if (viewId == R.id.id_quiz_choices_image_2_difficult) {
            resultId = R.id.id_quiz_result_image_2_difficult;
        } else if (viewId == R.id.id_quiz_choices_image_3_difficult) {
            resultId = R.id.id_quiz_result_image_3_difficult;
        } else if (viewId == R.id.id_quiz_choices_image_4_difficult) {
            resultId = R.id.id_quiz_result_image_4_difficult;
        } else if (viewId == R.id.id_quiz_choices_text_1_easy) {
            resultId = R.id.id_quiz_result_text_1_easy;
        } else if (viewId == R.id.id_quiz_choices_text_2_easy) {
            resultId = R.id.id_quiz_result_text_2_easy;
        } else if (viewId == R.id.id_quiz_choices_text_1_normal) {
            resultId = R.id.id_quiz_result_text_1_normal;
        } else if (viewId == R.id.id_quiz_choices_text_2_normal) {
            resultId = R.id.id_quiz_result_text_2_normal;
        } else if (viewId == R.id.id_quiz_choices_text_3_normal) {
            resultId = R.id.id_quiz_result_text_3_normal;
        } else if (viewId == R.id.id_quiz_choices_text_1_difficult) {
            resultId = R.id.id_quiz_result_text_1_difficult;
        } else if (viewId == R.id.id_quiz_choices_text_2_difficult) {
            resultId = R.id.id_quiz_result_text_2_difficult;
        } else if (viewId == R.id.id_quiz_choices_text_3_difficult) {
            resultId = R.id.id_quiz_result_text_3_difficult;
        } else if (viewId == R.id.id_quiz_choices_text_4_difficult) {
            resultId = R.id.id_quiz_result_text_4_difficult;
        }
        if (resultId != -1) {
            ImageView resultView = (ImageView) this.findViewById(resultId);
            // A correct tap shows game_a_maru and a wrong one game_a_batu, both at alpha 128 so
            // the choice stays visible under the mark.
            this.setImageResource(resultView, (good ? R.drawable.game_a_maru : R.drawable.game_a_batu));
            resultView.setAlpha(128);
            resultView.setVisibility(View.VISIBLE);
        }
    }

    protected void drawResultMessage(Question question, int choiceIndex, boolean good) {
        // The one shared message view shows the good or bad image from mG01Constants; the question
        // and choice index are passed so an override can use them.
        int imageId = good ? mG01Constants.getGoodMsgImageId() : mG01Constants.getBadMsgImageId();
        ImageView imageQuizMessage = (ImageView) this.findViewById(R.id.id_quiz_message);
        this.setImageResource(imageQuizMessage, imageId);
        imageQuizMessage.setVisibility(View.VISIBLE);
    }

    protected void soundResultMessage(Question question, int choiceIndex, boolean good) {
        // The voice plays only when voice sound effects are enabled, and a null sound from
        // mG01Constants is skipped.
        if (this.isEnableVoiceSe()) {
            SoundManager.AudioResource soundId = good ? mG01Constants.getGoodSound() : mG01Constants.getBadSound();
            if (soundId != null) {
                this.playSe1(soundId, null);
            }
        }
    }

    protected void onChoiceClicked(ImageButton clickedChoiceButton, int choiceIndex) {
        // Taps with no question loaded, or with the index past the end, do nothing.
        if (!(mQuestions == null || mCurrentQuestionIndex >= mQuestions.size())) {
            Question question = mQuestions.get(mCurrentQuestionIndex);
            // A choice is graded only once: its index must be in range, its state still 0, the
            // quiz still answering, and the button still enabled.
            if ((choiceIndex >= 0 && choiceIndex < question.mChoices.length) &&
                    question.mChoicesState[choiceIndex] == 0 &&
                    (mCurrentActionState == ACTION_STATE_CANCEL) &&
                    clickedChoiceButton.isEnabled()
                    ) {
                // Graded by equals against mAnswer, then state 2 records correct and 1 wrong,
                // which also blocks grading the same choice again.
                boolean good = question.mChoices[choiceIndex].equals(question.mAnswer);
                question.mChoicesState[choiceIndex] = good ? 2 : 1;
                this.drawResultImage(clickedChoiceButton, good);
                this.drawResultMessage(question, choiceIndex, good);
                this.soundResultMessage(question, choiceIndex, good);
                if (good) {
                    // After a correct answer every choice is disabled at full alpha, so no other
                    // choice can be graded.
                    this.setChoicesEnable(false, false);
                    // On the last question the result is recorded before the state becomes RESULT.
                    // Example: with 3 questions, a correct answer at index 2 gives 2 + 1 >= 3, so
                    // RESULT; at index 1 it gives NEXT.
                    if (mCurrentQuestionIndex + 1 >= mQuestions.size()) {
                        this.recordResult();
                        mCurrentActionState = ACTION_STATE_RESULT;
                    } else {
                        mCurrentActionState = ACTION_STATE_NEXT;
                    }
                    // The action button is redrawn so its label matches the new state.
                    this.setActionButton();
                } else {
                    //クリックした選択肢のみ無効にする
                    this.changeChoiceEnable(clickedChoiceButton, false, false);
                }
            }
        }
    }

    @Override
    protected void startResultActivityCallback(Intent intent) {
        // Disables the current action button when the result activity is launched, so taps are
        // ignored until setActionButton or onQuestionClicked enables it again.
        int buttonId = this.getActionButtonId();
        if (buttonId != -1) {
            View button = this.findViewById(buttonId);
            if (button.isEnabled()) {
                button.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then this method acts on the ids registered in
        // onCreate.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.id_quiz_mute) {
            // Each tap flips mMuteBgm and immediately pauses or resumes the music to match.
            mMuteBgm = !mMuteBgm;
            this.setMuteButton(true);
        } else if (id == R.id.id_quiz_question_audio || id == R.id.id_quiz_question_name) {
            this.onQuestionClicked();
        } else if (id == R.id.id_quiz_choices_image_1_easy ||
                id == R.id.id_quiz_choices_image_1_normal ||
                id == R.id.id_quiz_choices_image_1_difficult ||
                id == R.id.id_quiz_choices_text_1_easy ||
                id == R.id.id_quiz_choices_text_1_normal ||
                id == R.id.id_quiz_choices_text_1_difficult) {
            this.onChoiceClicked((ImageButton) view, 0);
        } else if (id == R.id.id_quiz_choices_image_2_easy ||
                id == R.id.id_quiz_choices_image_2_normal ||
                id == R.id.id_quiz_choices_image_2_difficult ||
                id == R.id.id_quiz_choices_text_2_easy ||
                id == R.id.id_quiz_choices_text_2_normal ||
                id == R.id.id_quiz_choices_text_2_difficult) {
            this.onChoiceClicked((ImageButton) view, 1);
        } else if (id == R.id.id_quiz_choices_image_3_normal ||
                id == R.id.id_quiz_choices_image_3_difficult ||
                id == R.id.id_quiz_choices_text_3_normal ||
                id == R.id.id_quiz_choices_text_3_difficult) {
            this.onChoiceClicked((ImageButton) view, 2);
        } else if (id == R.id.id_quiz_choices_image_4_difficult ||
                id == R.id.id_quiz_choices_text_4_difficult) {
            this.onChoiceClicked((ImageButton) view, 3);
        } else if (id == R.id.id_quiz_action_button_image_easy ||
                id == R.id.id_quiz_action_button_image_normal ||
                id == R.id.id_quiz_action_button_image_difficult ||
                id == R.id.id_quiz_action_button_text_easy ||
                id == R.id.id_quiz_action_button_text_normal ||
                id == R.id.id_quiz_action_button_text_difficult) {
            // The action button's meaning depends on mCurrentActionState: NEXT advances, RESULT
            // opens the results, CANCEL asks whether to leave.
            if (mCurrentActionState == ACTION_STATE_NEXT) {
                //画面名をアナリティクスに送信
                String ScreenName = getScreenName();
                ZukanApplication application = (ZukanApplication) getApplication();
                application.sendScreenView(ScreenName);
                // The index is raised before clearQuestion and updateAllWidget, and NEXT is only
                // set when another question exists, so the new index is valid.
                mCurrentQuestionIndex++;
                if (mChallengeMode) {
                    // Only challenge mode clears the old images, since its next question can
                    // switch between picture and name choices.
                    this.clearQuestion();
                }
                // The state goes back to CANCEL before the redraw, so setActionButton shows the
                // quit label and choices follow the shortcut rule again.
                mCurrentActionState = ACTION_STATE_CANCEL;
                this.updateAllWidget();
            } else if (mCurrentActionState == ACTION_STATE_RESULT) {
                //画面名をアナリティクスに送信
                String ScreenName = getScreenName();
                ZukanApplication application = (ZukanApplication) getApplication();
                application.sendScreenView(ScreenName);

                // Analytics are sent before the result step, which opens the results at most once.
                this.onClickActionStateResult(view);
            } else if (mCurrentActionState == ACTION_STATE_CANCEL) {
                // The exit dialog runs during answering. Its OK button gets no action, and its
                // cancel button leaves the quiz through returnToCaller with the default action.
                PopUpDialog dialog = this.createExitDialog();
                dialog.setOkButton(R.drawable.btntypo_gamenimodoru, null);
                dialog.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {
                    @Override
                    public void run() {
                        G01QuizActivity.this.returnToCaller(INTENT_RESULT_ACTION_DEFAULT);
                    }
                });
                dialog.show(this.getSupportFragmentManager(), null);
            }
        }
    }

    //アナリティクス用の画面名
    @Override
    protected String getScreenName() {
        // Fixed name sent with screen-view analytics on the NEXT and RESULT actions.
        return "どれかな";
    }

    protected void onClickActionStateResult(View view) {
        // Ignored once the result activity has started, so repeated taps cannot open it twice.
        if (!mResultActivityStarted) {
            // The tapped button is disabled at once so it cannot be tapped again while the finish
            // sound plays.
            view.setEnabled(false);
            if (this.isEnableVoiceSe()) {
                SoundManager.AudioResource seId = mG01Constants.getQuizFinishSound();
                if (seId != null) {
                    // With voice effects on and a finish sound available, startResultActivity is
                    // passed to playSe1 as its callback instead of being called directly; in every
                    // other case it is called at once.
                    this.playSe1(seId, new Runnable() {
                        @Override
                        public void run() {
                            G01QuizActivity.this.startResultActivity();
                        }
                    });
                } else {
                    this.startResultActivity();
                }
            } else {
                this.startResultActivity();
            }
        }
    }

}
