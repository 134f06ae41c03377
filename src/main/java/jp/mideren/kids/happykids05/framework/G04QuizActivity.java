/*
 * Runs a picture-counting quiz in which each question shows a prompt, a group of two to four
 * answer buttons and either a grid of up to twenty choice pictures or four strips of overlapping
 * copies of one picture. updateAllWidget prepares the strip counts for games 3 and 4 and, on the
 * first question or in challenge mode, picks the button group, background and choice container. It
 * then calls drawQuestion, which paints the prompt, answers and choices. Taps go through onClick.
 * Answer taps reach onQuestionClicked, which records each answer state, shows the mark and
 * message, plays sound and moves the action state from cancel to next or result.
 * mCurrentQuestionIndex and mCurrentActionState are shared by all of these steps and by the
 * delayed sound callbacks.
 */
package jp.mideren.kids.happykids05.framework;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids02.framework.G01QuizBaseActivity;
import jp.mideren.kids.happykids05.framework.question.G04Question;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.game.Question;

/**
 * Adds layout and answer handling keyed on mCurrentGameNumber (1 to 6 as tested below) and
 * mCurrentWorld to the base quiz activity.
 */
public abstract class G04QuizActivity extends G01QuizBaseActivity {
    /**
     * Used only to post the wrong-answer callback in soundResultMessage after 1000 ms when no
     * sound is played.
     */
    protected Handler mHandler;
    /**
     * Holds the same object as getG01Constants(), cast in onCreate; the cast throws
     * ClassCastException if the base constants are not a G04Constants.
     */
    protected G04Constants mG04Constants;
    /**
     * Position in mQuestions: restartAgainCallback sets it to 0 and the Next action adds 1.
     * soundResultMessage captures it so that a late callback can see whether the question has
     * changed.
     */
    protected int mCurrentQuestionIndex;
    /**
     * Manual mute toggle flipped by the mute button; setupBgm reads it only when the
     * pref_game_mute preference is on.
     */
    protected boolean mMuteBgm;

    /**
     * Twenty choice views for games 1, 2, 5 and 6. drawQuestion reads question.mChoices[i] for
     * every i here, so in those games mChoices needs at least twenty entries.
     */
    protected int[] mChoicesImageIdList = new int[] {
            R.id.id_quiz_choices_image_1,
            R.id.id_quiz_choices_image_2,
            R.id.id_quiz_choices_image_3,
            R.id.id_quiz_choices_image_4,
            R.id.id_quiz_choices_image_5,
            R.id.id_quiz_choices_image_6,
            R.id.id_quiz_choices_image_7,
            R.id.id_quiz_choices_image_8,
            R.id.id_quiz_choices_image_9,
            R.id.id_quiz_choices_image_10,
            R.id.id_quiz_choices_image_11,
            R.id.id_quiz_choices_image_12,
            R.id.id_quiz_choices_image_13,
            R.id.id_quiz_choices_image_14,
            R.id.id_quiz_choices_image_15,
            R.id.id_quiz_choices_image_16,
            R.id.id_quiz_choices_image_17,
            R.id.id_quiz_choices_image_18,
            R.id.id_quiz_choices_image_19,
            R.id.id_quiz_choices_image_20
    };
    /**
     * Four strip views for games 3 and 4. Slot i matches entry i of mAnswerIndexByChoices and
     * mChoicesDrawCount.
     */
    protected int[] mChoicesOverlapIdList = new int[] {
            R.id.id_quiz_choices_overlap_1,
            R.id.id_quiz_choices_overlap_2,
            R.id.id_quiz_choices_overlap_3,
            R.id.id_quiz_choices_overlap_4
    };
    /**
     * Answer button ids, parallel to mQuestionOverlayIdList. drawResultImage finds a button here
     * and uses the overlay at the same position, so the two arrays must keep the same order and
     * length.
     */
    protected int[] mQuestionIdList = new int[] {
            R.id.id_quiz_question_text_2_1,
            R.id.id_quiz_question_text_2_2,
            R.id.id_quiz_question_2_1,
            R.id.id_quiz_question_2_2,
            R.id.id_quiz_question_3_1,
            R.id.id_quiz_question_3_2,
            R.id.id_quiz_question_3_3,
            R.id.id_quiz_question_4_1,
            R.id.id_quiz_question_4_2,
            R.id.id_quiz_question_4_3,
            R.id.id_quiz_question_4_4
    };
    protected int[] mQuestionOverlayIdList = new int[] {
            R.id.id_quiz_question_text_2_1_overlay,
            R.id.id_quiz_question_text_2_2_overlay,
            R.id.id_quiz_question_2_1_overlay,
            R.id.id_quiz_question_2_2_overlay,
            R.id.id_quiz_question_3_1_overlay,
            R.id.id_quiz_question_3_2_overlay,
            R.id.id_quiz_question_3_3_overlay,
            R.id.id_quiz_question_4_1_overlay,
            R.id.id_quiz_question_4_2_overlay,
            R.id.id_quiz_question_4_3_overlay,
            R.id.id_quiz_question_4_4_overlay
    };

    /**
     * Game 3 only: for each strip slot, the index into question.mAnswers whose picture that slot
     * draws. It is reshuffled for every question.
     */
    protected int[] mAnswerIndexByChoices;
    /**
     * Number of picture copies each strip slot draws, filled per question in updateAllWidget.
     */
    protected int[] mChoicesDrawCount;

    public G04Constants getG04Constants() {
        return mG04Constants;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g04_quiz, R.id.id_quiz_screen);
        mG04Constants = (G04Constants)getG01Constants();
        mHandler = new Handler();

        // Both arrays are sized to the four strip slots. Game 3 writes one entry per answer, so a
        // question must have at most four answers, or updateAllWidget overruns them.
        mAnswerIndexByChoices = new int[4];
        mChoicesDrawCount = new int[4];

        // All eleven answer buttons get listeners whatever the game; only the group made visible
        // by setQuestionVisibility can be tapped.
        setTouchButtonListener(R.id.id_quiz_question_text_2_1);
        setTouchButtonListener(R.id.id_quiz_question_text_2_2);
        setTouchButtonListener(R.id.id_quiz_question_2_1);
        setTouchButtonListener(R.id.id_quiz_question_2_2);
        setTouchButtonListener(R.id.id_quiz_question_3_1);
        setTouchButtonListener(R.id.id_quiz_question_3_2);
        setTouchButtonListener(R.id.id_quiz_question_3_3);
        setTouchButtonListener(R.id.id_quiz_question_4_1);
        setTouchButtonListener(R.id.id_quiz_question_4_2);
        setTouchButtonListener(R.id.id_quiz_question_4_3);
        setTouchButtonListener(R.id.id_quiz_question_4_4);
        setTouchButtonListener(R.id.id_quiz_action_button);

        setFingerButtonListener(R.id.id_quiz_message_1_image);

        setFingerButtonListener(R.id.id_quiz_mute);

        int i;
        // Both choice sets are registered up front. onClick only searches the set used by the
        // current game, so taps on the other set do nothing.
        for (i = 0; i < mChoicesImageIdList.length; i++) {
            setFingerButtonListener(mChoicesImageIdList[i]);
        }
        for (i = 0; i < mChoicesOverlapIdList.length; i++) {
            setFingerButtonListener(mChoicesOverlapIdList[i]);
        }
    }

    @Override
    protected void userController_onResumeUserCallback() {
        super.userController_onResumeUserCallback();
        // Reapplies the BGM state on resume so that playback and the mute icon match the current
        // preference.
        setupBgm();
    }

    @Override
    protected void restartAgainCallback() {
        super.restartAgainCallback();
        // Restart goes back to the first question and clears the manual mute before BGM is set up
        // again.
        mCurrentQuestionIndex = 0;
        mMuteBgm = false;
        setupBgm();
    }

    /**
     * Has three cases. With BGM disabled, the icon is hidden and music is paused if
     * mSoundManager.canPlay(0). With BGM enabled and the mute preference off, the icon is hidden
     * and music always runs. With the preference on, the icon is shown and mMuteBgm decides
     * between pausing (icon ic_bgm_on) and playing (icon ic_bgm_off). Whenever music should run,
     * canPlay(0) chooses between continueBGM and starting the quiz track with playBGM.
     */
    protected void setupBgm() {
        ImageView muteView = (ImageView)findViewById(R.id.id_quiz_mute);
        if (isEnableBGM()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // When the preference has never been set, the default false means no mute button and
            // music plays.
            boolean muteSetting = prefs.getBoolean("pref_game_mute", false);
            if (muteSetting) {
                if (mMuteBgm) {
                    setImageResource(muteView, R.drawable.ic_bgm_on);
                    pauseBGM();
                } else {
                    setImageResource(muteView, R.drawable.ic_bgm_off);
                    if (mSoundManager.canPlay(0)) {
                        continueBGM();
                    } else {
                        playBGM(mG04Constants.getQuizBgmSound());
                    }
                }
                muteView.setVisibility(View.VISIBLE);
            } else {
                if (mSoundManager.canPlay(0)) {
                    continueBGM();
                } else {
                    playBGM(mG04Constants.getQuizBgmSound());
                }
                muteView.setVisibility(View.INVISIBLE);
            }
        } else {
            muteView.setVisibility(View.INVISIBLE);
            if (mSoundManager.canPlay(0)) {
                pauseBGM();
            }
        }
    }

    @Override
    protected void updateAllWidget() {
        // Throws if the index is past the end of mQuestions. Unlike onQuestionClicked, this method
        // has no guard.
        Question question = mQuestions.get(mCurrentQuestionIndex);

        // In challenge mode each question carries its own collection and game number, which is why
        // the layout block below runs for every question in that mode.
        if (mChallengeMode) {
            mCurrentCollection = question.mCollection;
            mCurrentGameNumber = question.mGameNumber;
        }

        // Game 4 gives the answer's number to the choice equal to mQuestion, and numbers of the
        // other answers, at random without reuse, to the remaining choices. Example: answers {A,
        // B, C} with answer B and getNumber giving 2, 5, 7 makes temp = [2, 7]. The matching
        // choice gets 5 and the other two choices take 2 and 7 in random order. If more choices
        // differ from mQuestion than temp holds, rnd.nextInt(0) throws IllegalArgumentException.
        if (mCurrentGameNumber == 4) {
            ArrayList<Integer> temp = new ArrayList<>();

            int index;
            int answerNumber = ((G04Question)mQuestionGenerator).getNumber(question.mAnswer);
            for (index = 0; index < question.mAnswers.length; index++) {
                if (!question.mAnswer.equals(question.mAnswers[index])) {
                    int number = ((G04Question)mQuestionGenerator).getNumber(question.mAnswers[index]);
                    temp.add(number);
                }
            }

            Random rnd = new Random();
            for (index = 0; index < question.mChoices.length; index++) {
                if (question.mQuestion.equals(question.mChoices[index])) {
                    mChoicesDrawCount[index] = answerNumber;
                } else {
                    mChoicesDrawCount[index] = temp.remove(rnd.nextInt(temp.size()));
                }
            }
        } else if (mCurrentGameNumber == 3) {
            ArrayList<Integer> indexList = new ArrayList<>();
            int[] counts = new int[4];

            int ai;
            int ci;
            for (ai = 0; ai < question.mAnswers.length; ai++) {
                int count = 0;
                for (ci = 0; ci < question.mChoices.length; ci++) {
                    if (question.mChoices[ci] != null &&
                        question.mAnswers[ai].equals(question.mChoices[ci])) {
                        count++;
                    }
                }
                counts[ai] = count;
                indexList.add(ai);
            }

            Random rnd = new Random();
            // ci now counts strip slots. Slots past the answer count keep values from an earlier
            // question, but drawQuestion hides them.
            ci = 0;
            while (indexList.size() > 0) {
                ai = indexList.remove(rnd.nextInt(indexList.size()));
                mAnswerIndexByChoices[ci] = ai;
                mChoicesDrawCount[ci] = counts[ai];
                ci++;
            }
        }

        // Outside challenge mode, game and world stay fixed for the run, so layout work is done
        // only on the first question.
        if (mCurrentQuestionIndex == 0 || mChallengeMode) {
            setQuestionVisibility();
            setQuestionBackground();
            setChoicesVisiblity();
        }

        drawQuestion();

        // Called after drawing so the action button shows the image for mCurrentActionState, which
        // the caller has already set.
        setActionButton();
    }

    /**
     * Game number takes precedence over world. Game 5 uses the two picture buttons and game 6 the
     * two text buttons. Otherwise world 1 gives two buttons, world 2 gives three and any other
     * world gives four. setQuestionBackground, setQuestionEnable and drawQuestion pick the same
     * group.
     */
    protected void setQuestionVisibility() {
        int text2Visibility = View.INVISIBLE;
        int q2Visibility = View.INVISIBLE;
        int q3Visibility = View.INVISIBLE;
        int q4Visibility = View.INVISIBLE;
        if (mCurrentGameNumber == 5) {
            q2Visibility = View.VISIBLE;
        } else if (mCurrentGameNumber == 6) {
            text2Visibility = View.VISIBLE;
        } else if (mCurrentWorld == 1) {
            q2Visibility = View.VISIBLE;
        } else if (mCurrentWorld == 2) {
            q3Visibility = View.VISIBLE;
        } else {
            q4Visibility = View.VISIBLE;
        }
        findViewById(R.id.id_quiz_question_text_2).setVisibility(text2Visibility);
        findViewById(R.id.id_quiz_question_2).setVisibility(q2Visibility);
        findViewById(R.id.id_quiz_question_3).setVisibility(q3Visibility);
        findViewById(R.id.id_quiz_question_4).setVisibility(q4Visibility);
    }

    protected void setQuestionBackground() {
        SharedImageManager.ImageResource res;
        // Games 1 and 4 use the item image selector as button background; all other games use the
        // item name selector.
        if (mCurrentGameNumber == 1 || mCurrentGameNumber == 4) {
            res = mG04Constants.getItemImageSelector(mCurrentCollection);
        } else {
            res = mG04Constants.getItemNameSelector(mCurrentCollection);
        }
        if (mCurrentGameNumber == 6) {
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_text_2_1), res);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_text_2_2), res);
        } else if (mCurrentGameNumber == 5 || mCurrentWorld == 1) {
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_2_1), res);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_2_2), res);
        } else if (mCurrentWorld == 2) {
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_3_1), res);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_3_2), res);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_3_3), res);
        } else {
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_4_1), res);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_4_2), res);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_4_3), res);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_question_4_4), res);
        }
    }

    /**
     * Touches only the current group. A correct answer disables the whole group, while a wrong
     * answer disables just the tapped button in onQuestionClicked.
     */
    protected void setQuestionEnable(boolean enable) {
        if (mCurrentGameNumber == 6) {
            findViewById(R.id.id_quiz_question_text_2_1).setEnabled(enable);
            findViewById(R.id.id_quiz_question_text_2_2).setEnabled(enable);
        } else if (mCurrentGameNumber == 5 || mCurrentWorld == 1) {
            findViewById(R.id.id_quiz_question_2_1).setEnabled(enable);
            findViewById(R.id.id_quiz_question_2_2).setEnabled(enable);
        } else if (mCurrentWorld == 2) {
            findViewById(R.id.id_quiz_question_3_1).setEnabled(enable);
            findViewById(R.id.id_quiz_question_3_2).setEnabled(enable);
            findViewById(R.id.id_quiz_question_3_3).setEnabled(enable);
        } else {
            findViewById(R.id.id_quiz_question_4_1).setEnabled(enable);
            findViewById(R.id.id_quiz_question_4_2).setEnabled(enable);
            findViewById(R.id.id_quiz_question_4_3).setEnabled(enable);
            findViewById(R.id.id_quiz_question_4_4).setEnabled(enable);
        }
    }

    protected void setChoicesVisiblity() {
        // Games 1, 2, 5 and 6 use the twenty-slot picture grid. Every other game number, including
        // 3 and 4, uses the four strips.
        if (mCurrentGameNumber == 1 || mCurrentGameNumber == 2 || mCurrentGameNumber == 5 || mCurrentGameNumber == 6) {
            findViewById(R.id.id_quiz_choices_container_image).setVisibility(View.VISIBLE);
            findViewById(R.id.id_quiz_choices_container_overlap).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.id_quiz_choices_container_image).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_choices_container_overlap).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the result image and restores the prompt. Games 5 and 6 show a text-only prompt. Other
     * games show a picture with text: game 4 uses a fixed drawable instead of the question
     * picture. The text is g04_question_how for games 1 and 4 and g04_question_any otherwise.
     * soundResultMessage calls this again after a wrong answer.
     */
    protected void drawQuestionMessage(Question question) {
        View msg = findViewById(R.id.id_quiz_message);
        View msg1 = findViewById(R.id.id_quiz_message_1);
        View msg2 = findViewById(R.id.id_quiz_message_2);
        msg.setVisibility(View.INVISIBLE);
        if (mCurrentGameNumber == 5 || mCurrentGameNumber == 6) {
            msg1.setVisibility(View.INVISIBLE);
            msg2.setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.id_quiz_message_2_text)).setText(R.string.g04_question_which);
        } else {
            msg1.setVisibility(View.VISIBLE);
            msg2.setVisibility(View.INVISIBLE);
            ImageView iv = (ImageView)findViewById(R.id.id_quiz_message_1_image);
            if (mCurrentGameNumber == 4) {
                setImageResource(iv, R.drawable.game_q_onpu);
            } else {
                question.mQuestion.setPictureImage(iv, mSharedImageManager);
            }
            int quesId = R.string.g04_question_any;
            if (mCurrentGameNumber == 1 || mCurrentGameNumber == 4) {
                quesId = R.string.g04_question_how;
            }
            ((TextView)findViewById(R.id.id_quiz_message_1_text)).setText(quesId);
        }
    }

    /**
     * Draws count copies of one picture into iv, scaled to the view height and stepped right so
     * they overlap. Game 3 takes the answer mapped to the slot; game 4 takes the choice at the
     * same slot.
     */
    protected void drawOverlapImage(ImageView iv, Question question, int index) {
        try {
            Bitmap bmImage;
            int count;
            if (mCurrentGameNumber == 3) {
                int ai = mAnswerIndexByChoices[index];
                count = mChoicesDrawCount[index];
                BitmapDrawable bd = (BitmapDrawable)question.mAnswers[ai].getPictureDrawable(mSharedImageManager);
                bmImage = bd.getBitmap();
            } else if (mCurrentGameNumber == 4) {
                count = mChoicesDrawCount[index];
                BitmapDrawable bd = (BitmapDrawable)question.mChoices[index].getPictureDrawable(mSharedImageManager);
                bmImage = bd.getBitmap();
            } else {
                // Other games have no strips, so the view is left untouched.
                return;
            }
            int destWidth = iv.getWidth();
            int destHeight = iv.getHeight();
            int imageWidth = bmImage.getWidth();
            int imageHeight = bmImage.getHeight();
            // Only the height decides the scale, so the scaled width follows the picture's aspect
            // ratio.
            float scale = (float)destHeight / imageHeight;
            Matrix mat = new Matrix();
            mat.postScale(scale, scale);
            // Passing false for filter scales without bilinear filtering.
            Bitmap bmImageResized = Bitmap.createBitmap(bmImage, 0, 0, imageWidth, imageHeight, mat, false);
            // The step is one eighth of the space left beside one copy, so nine copies span the
            // width exactly. Example: a 400x100 view with a 50x50 picture gives scale 2, a 100x100
            // copy and unit 37.5. Three copies sit at x = 0, 37.5 and 75. Copies past the ninth
            // fall outside the bitmap and are clipped; a negative unit, from a picture wider than
            // the view, steps them left.
            float unit = (destWidth - bmImageResized.getWidth()) / 8.0f;
            Bitmap bmDest = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmDest);

            int i;
            for (i = 0; i < count; i++) {
                float drawPos = unit * i;
                canvas.drawBitmap(bmImageResized, drawPos, 0, null);
            }
            setImageBitmap(iv, bmDest);
        } catch (OutOfMemoryError e) {
            showOutOfMemoryToast();
        } catch (Exception e) {
        }
    }

    /**
     * Paints one question in three steps: the prompt; the answer buttons of the current group,
     * with old result overlays hidden and the buttons re-enabled; and the choice grid or strips.
     * It reads the per-question counts that updateAllWidget computed just before.
     */
    protected void drawQuestion() {
        Question question = mQuestions.get(mCurrentQuestionIndex);

        drawQuestionMessage(question);

        if (mCurrentGameNumber == 6) {
            // Game 6 answer buttons show the answers' name images; every other group shows their
            // pictures.
            question.mAnswers[0].setNameImage((ImageView)findViewById(R.id.id_quiz_question_text_2_1), mSharedImageManager);
            question.mAnswers[1].setNameImage((ImageView)findViewById(R.id.id_quiz_question_text_2_2), mSharedImageManager);
            findViewById(R.id.id_quiz_question_text_2_1_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_question_text_2_2_overlay).setVisibility(View.INVISIBLE);
        } else if (mCurrentGameNumber == 5 || mCurrentWorld == 1) {
            question.mAnswers[0].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_2_1), mSharedImageManager);
            question.mAnswers[1].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_2_2), mSharedImageManager);
            findViewById(R.id.id_quiz_question_2_1_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_question_2_2_overlay).setVisibility(View.INVISIBLE);
        } else if (mCurrentWorld == 2) {
            question.mAnswers[0].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_3_1), mSharedImageManager);
            question.mAnswers[1].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_3_2), mSharedImageManager);
            question.mAnswers[2].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_3_3), mSharedImageManager);
            findViewById(R.id.id_quiz_question_3_1_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_question_3_2_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_question_3_3_overlay).setVisibility(View.INVISIBLE);
        } else {
            question.mAnswers[0].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_4_1), mSharedImageManager);
            question.mAnswers[1].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_4_2), mSharedImageManager);
            question.mAnswers[2].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_4_3), mSharedImageManager);
            question.mAnswers[3].setPictureImage((ImageView)findViewById(R.id.id_quiz_question_4_4), mSharedImageManager);
            findViewById(R.id.id_quiz_question_4_1_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_question_4_2_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_question_4_3_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_question_4_4_overlay).setVisibility(View.INVISIBLE);
        }
        setQuestionEnable(true);

        if (mCurrentGameNumber == 1 || mCurrentGameNumber == 2 || mCurrentGameNumber == 5 || mCurrentGameNumber == 6) {
            for (int i = 0; i < mChoicesImageIdList.length; i++) {
                ImageView iv = (ImageView)findViewById(mChoicesImageIdList[i]);
                // A null choice blanks and hides its slot, so a question with fewer real choices
                // leaves the rest of the grid empty.
                if (question.mChoices[i] == null) {
                    setImageResource(iv, 0);
                    iv.setVisibility(View.INVISIBLE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                    question.mChoices[i].setPictureImage(iv, mSharedImageManager);
                }
            }
        } else {
            for (int i = 0; i < mChoicesOverlapIdList.length; i++) {
                ImageView iv = (ImageView)findViewById(mChoicesOverlapIdList[i]);
                // Strip visibility follows the answer count even in game 4, where the slot's
                // picture and count come from mChoices.
                if (i < question.mAnswers.length) {
                    iv.setVisibility(View.VISIBLE);
                    drawOverlapImage(iv, question, i);
                } else {
                    setImageResource(iv, 0);
                    iv.setVisibility(View.INVISIBLE);
                }
            }
        }

        setNavigationText();
    }

    protected void setNavigationText() {
        TextView tv;
        tv = (TextView)findViewById(R.id.id_quiz_number);
        // The shown question number is one-based, so index 0 displays as 1.
        tv.setText(String.format(getString(R.string.quiz_number_text), mCurrentQuestionIndex + 1));
    }

    /**
     * Cancel means a question is in progress, and result means the last question was answered
     * correctly. Next and any other state share the last branch. The button is re-enabled because
     * onClickActionStateResult disables it.
     */
    protected void setActionButton() {
        ImageButton button = (ImageButton)findViewById(R.id.id_quiz_action_button);
        if (mCurrentActionState == ACTION_STATE_CANCEL) {
            setImageResource(button, R.drawable.btntypo_game_yameru, R.drawable.quiz_action_cancel_selector);
        } else if (mCurrentActionState == ACTION_STATE_RESULT) {
            setResultImageResource(button);
        } else {
            setImageResource(button, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
        }
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Kept as its own protected method, so a subclass can change the result-state image by
     * overriding it alone.
     */
    protected void setResultImageResource(ImageButton button) {
        setImageResource(button, R.drawable.btntypo_game_kekkawomiru, R.drawable.quiz_action_result_selector);
    }

    /**
     * Finds the tapped button's position in mQuestionIdList by linear search and marks the overlay
     * at that position as correct or wrong. A button missing from the list gets no mark. The alpha
     * 128 lies halfway in the 0 to 255 range, so the answer stays visible under the mark.
     */
    protected void drawResultImage(ImageButton questionButton, boolean isSuccess) {
        int buttonId = questionButton.getId();
        int overlayId = -1;
        for (int i = 0; i < mQuestionIdList.length; i++) {
            if (buttonId == mQuestionIdList[i]) {
                overlayId = mQuestionOverlayIdList[i];
                break;
            }
        }
        if (overlayId != -1) {
            ImageView overlayImage = (ImageView)findViewById(overlayId);
            setImageResource(overlayImage,
                             isSuccess ? R.drawable.game_a_maru : R.drawable.game_a_batu);
            overlayImage.setAlpha(128);
            overlayImage.setVisibility(View.VISIBLE);
        }
    }

    protected void drawResultMessage(Question question, int index, boolean isSuccess) {
        // Shows the good or bad image in the message slot and hides both prompt variants until
        // drawQuestionMessage restores them.
        int imageSource = isSuccess ? mG04Constants.getGoodMsgImageId() : mG04Constants.getBadMsgImageId();
        ImageView msg;
        msg = (ImageView)findViewById(R.id.id_quiz_message);
        setImageResource(msg, imageSource);
        msg.setVisibility(View.VISIBLE);
        findViewById(R.id.id_quiz_message_1).setVisibility(View.INVISIBLE);
        findViewById(R.id.id_quiz_message_2).setVisibility(View.INVISIBLE);
    }

    /**
     * Plays the good or bad sound only when voice effects are enabled. Only a wrong answer gets a
     * callback. It restores the prompt after the sound ends, or after 1000 ms when there is no
     * sound. It does nothing if the question index or the cancel state has changed meanwhile, so a
     * late callback cannot overwrite a newer question. After a correct answer the good message
     * stays up.
     */
    protected void soundResultMessage(Question question, int index, boolean isSuccess) {
        SoundManager.AudioResource sound = null;
        final int currentQuestionIndex = mCurrentQuestionIndex;
        if (isEnableVoiceSe()) {
            sound = isSuccess ? mG04Constants.getGoodSound() : mG04Constants.getBadSound();
        }
        Runnable callback = null;
        if (!isSuccess) {
            callback = new Runnable() {
                @Override
                public void run() {
                    if (mCurrentQuestionIndex == currentQuestionIndex && mCurrentActionState == ACTION_STATE_CANCEL) {
                        drawQuestionMessage(question);
                    }
                }
            };
        }
        if (sound != null) {
            playSe1(sound, callback);
        } else if (callback != null) {
            mHandler.postDelayed(callback, 1000);
        }
    }

    /**
     * Guards run in order: questions exist, the index fits the answers, that answer was not tapped
     * before (state 0), a question is in progress (cancel state) and the button is enabled. The
     * state is then written as 2 for correct and 1 for wrong, which setResultGoodCount reads
     * later.
     */
    protected void onQuestionClicked(ImageButton questionButton, int index) {
        if (mQuestions == null || mCurrentQuestionIndex >= mQuestions.size()) {
            return;
        }
        Question question = mQuestions.get(mCurrentQuestionIndex);
        if (index < 0 || index >= question.mAnswers.length) {
            return;
        }
        if (question.mAnswersState[index] != 0) {
            return;
        }
        if (mCurrentActionState != ACTION_STATE_CANCEL) {
            return;
        }
        if (!questionButton.isEnabled()) {
            return;
        }
        boolean isSuccess = question.mAnswers[index].equals(question.mAnswer);
        question.mAnswersState[index] = isSuccess ? 2 : 1;
        drawResultImage(questionButton, isSuccess);
        drawResultMessage(question, index, isSuccess);
        soundResultMessage(question, index, isSuccess);
        if (isSuccess) {
            setQuestionEnable(false);
            // Example: with three questions, a correct answer at index 2 gives 2 + 1 >= 3, so the
            // result is recorded and the state becomes result. At index 0 or 1 the state becomes
            // next.
            if (mCurrentQuestionIndex + 1 >= mQuestions.size()) {
                recordResult();
                mCurrentActionState = ACTION_STATE_RESULT;
            } else {
                mCurrentActionState = ACTION_STATE_NEXT;
            }
            setActionButton();
        } else {
            // Only the wrong button is disabled, so the player can keep trying the remaining
            // answers.
            questionButton.setEnabled(false);
        }
    }

    /**
     * A question counts as good when none of its answer states is 1, meaning it was solved without
     * a wrong tap. {0, 2, 0} counts and {1, 2, 0} does not. A question with all states 0 also
     * counts.
     */
    @Override
    protected void setResultGoodCount() {
        mResultGoodCount = 0;
        for (Question q : mQuestions) {
            boolean isCorrect = true;
            for (int answerState : q.mAnswersState) {
                if (answerState == 1) {
                    isCorrect = false;
                    break;
                }
            }
            if (isCorrect) {
                mResultGoodCount++;
            }
        }
    }

    /**
     * Played when the prompt image is tapped. Game 4 plays the question's name audio even with
     * voice effects off. Other games need voice effects enabled, and of those only games 1, 2 and
     * 3 play anything, so games 5 and 6 stay silent.
     */
    protected void soundQuestionAudio() {
        Question question = mQuestions.get(mCurrentQuestionIndex);
        if (mCurrentGameNumber == 4) {
            if (question.mQuestion.hasNameAudio()) {
                playSe2(question.mQuestion.getNameAudioResource(), null);
            }
            return;
        } else if (!isEnableVoiceSe()) {
            return;
        }
        if ((mCurrentGameNumber == 1 ||
             mCurrentGameNumber == 2 ||
             mCurrentGameNumber == 3) &&
            question.mQuestion.hasNameAudio()) {
            playSe2(question.mQuestion.getNameAudioResource(), null);
        }
    }

    /**
     * Game 3 maps the strip slot through mAnswerIndexByChoices to the answer shown there. Other
     * games play the audio of the choice at the same index. In each case the item must exist,
     * voice effects must be on and the item must have name audio.
     */
    protected void soundChoices(int index) {
        Question question = mQuestions.get(mCurrentQuestionIndex);
        if (mCurrentGameNumber == 3) {
            int ai = mAnswerIndexByChoices[index];
            if (index < question.mAnswers.length &&
                question.mAnswers[ai] != null &&
                isEnableVoiceSe() &&
                question.mAnswers[ai].hasNameAudio()) {
                playSe2(question.mAnswers[ai].getNameAudioResource(), null);
            }
            return;
        } else if ((index < question.mChoices.length &&
                    question.mChoices[index] != null &&
                    isEnableVoiceSe() &&
                    question.mChoices[index].hasNameAudio())) {
            playSe2(question.mChoices[index].getNameAudioResource(), null);
        }
    }

    /**
     * Calls the base handler first, then routes the tap: the mute toggle, the action button by
     * state, answer buttons by their position in the group, the prompt image, or a choice tap in
     * the grid used by the current game.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int buttonId = v.getId();
        if (buttonId == R.id.id_quiz_mute) {
            mMuteBgm = !mMuteBgm;
            setupBgm();
        } else if (buttonId == R.id.id_quiz_action_button) {
            // The state must be set back to cancel before updateAllWidget, because setActionButton
            // and onQuestionClicked both read it.
            if (mCurrentActionState == ACTION_STATE_NEXT) {
                String screenName = getScreenName();
                ZukanApplication application = (ZukanApplication) getApplication();
                application.sendScreenView(screenName);

                mCurrentQuestionIndex++;
                mCurrentActionState = ACTION_STATE_CANCEL;
                updateAllWidget();
            } else if (mCurrentActionState == ACTION_STATE_RESULT) {
                String screenName = getScreenName();
                ZukanApplication application = (ZukanApplication) getApplication();
                application.sendScreenView(screenName);

                onClickActionStateResult(v);
            } else if (mCurrentActionState == ACTION_STATE_CANCEL) {
                PopUpDialog dialog = createExitDialog();
                dialog.setOkButton(R.drawable.btntypo_gamenimodoru, null);
                dialog.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {
                    @Override
                    public void run() {
                        returnToCaller(Activity.RESULT_CANCELED);
                    }
                });
                dialog.show(getSupportFragmentManager(), null);
            }
        } else if (buttonId == R.id.id_quiz_question_text_2_1 ||
                   buttonId == R.id.id_quiz_question_2_1 ||
                   buttonId == R.id.id_quiz_question_3_1 ||
                   buttonId == R.id.id_quiz_question_4_1) {
            onQuestionClicked((ImageButton)v, 0);
        } else if (buttonId == R.id.id_quiz_question_text_2_2 ||
                   buttonId == R.id.id_quiz_question_2_2 ||
                   buttonId == R.id.id_quiz_question_3_2 ||
                   buttonId == R.id.id_quiz_question_4_2) {
            onQuestionClicked((ImageButton)v, 1);
        } else if (buttonId == R.id.id_quiz_question_3_3 ||
                   buttonId == R.id.id_quiz_question_4_3) {
            onQuestionClicked((ImageButton)v, 2);
        } else if (buttonId == R.id.id_quiz_question_4_4) {
            onQuestionClicked((ImageButton)v, 3);
        } else if (buttonId == R.id.id_quiz_message_1_image) {
            soundQuestionAudio();
        } else {
            if (mCurrentGameNumber == 1 ||
                mCurrentGameNumber == 2 ||
                mCurrentGameNumber == 5 ||
                mCurrentGameNumber == 6) {
                for (int i = 0; i < mChoicesImageIdList.length; i++) {
                    if (buttonId == mChoicesImageIdList[i]) {
                        soundChoices(i);
                        break;
                    }
                }
            } else if (mCurrentGameNumber == 3 || mCurrentGameNumber == 4) {
                for (int i = 0; i < mChoicesOverlapIdList.length; i++) {
                    if (buttonId == mChoicesOverlapIdList[i]) {
                        soundChoices(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs only until mResultActivityStarted is set. The button is disabled so repeated taps
     * cannot start the result screen twice while the finish sound plays. With voice effects on and
     * a finish sound present, the result screen starts from the sound's callback; otherwise it
     * starts at once.
     */
    protected void onClickActionStateResult(View v) {
        if (!mResultActivityStarted) {
            v.setEnabled(false);
            if (isEnableVoiceSe()) {
                SoundManager.AudioResource finishSound = mG01Constants.getQuizFinishSound();
                if (finishSound != null) {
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
    }

    @Override
    protected String getScreenName() {
        // A fixed label sent with sendScreenView when the next or result action is tapped.
        return "いくつかな";
    }
}
