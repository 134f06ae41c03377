/*
 * Runs an abstract picture quiz: each question hides the answer item's picture behind a game
 * operator picked by mCurrentGameNumber, and the player taps one of two, three or four choice
 * images picked by mCurrentWorld. updateAllWidget resets per-question state and calls
 * drawQuestion, which builds a silhouette bitmap and hands GameView an OperatorBuilder that
 * creates mCurrentOperator on demand; the GameListener callback onOperatorInitialized then shows
 * the animated silhouette. Taps go through onClick to onQuestionClicked, which marks the choice,
 * shows marks, messages and sounds, and on a correct answer completes the operator and reveals the
 * picture. mCurrentActionState is CANCEL while answering and NEXT or RESULT after a correct
 * answer, and it drives both the action button and which taps count.
 */
package jp.mideren.kids.happykids07.framework;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import jp.mideren.kids.happykids02.framework.G01QuizBaseActivity;
import jp.mideren.kids.happykids07.framework.question.G06GameOperator;
import jp.mideren.kids.happykids07.framework.question.G06GameOperatorCoverGrid;
import jp.mideren.kids.happykids07.framework.question.G06GameOperatorLattice;
import jp.mideren.kids.happykids07.framework.question.G06GameOperatorLens;
import jp.mideren.kids.happykids07.framework.question.G06GameOperatorRock;
import jp.mideren.kids.happykids07.framework.question.G06GameOperatorSilhouette;
import jp.mideren.kids.happykids07.framework.question.G06GameOperatorWaterDrop;
import jp.mideren.kids.happykids07.framework.question.G06GameView;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.GameOperator;
import jp.mideren.kids.zukan.libs.touchgame.GameView;

public abstract class G06QuizActivity extends G01QuizBaseActivity implements GameListener {
    /**
     * Delay in milliseconds, 15 000, after a question is drawn before the name-sound button may be
     * enabled; it is only checked in userController_onResumeUserCallback.
     */
    protected static final long NAME_SOUND_BUTTON_APPEARANCE_TIME = 15 * 1000L;
    
    /**
     * Created in onCreate; each operator receives it, and soundResultMessage posts its delayed
     * message restore on it.
     */
    protected Handler mHandler;
    /**
     * Index into mQuestions of the question on screen; reset to 0 on restart and increased only by
     * the NEXT action.
     */
    protected int mCurrentQuestionIndex;
    /**
     * Whether the name-sound button may be shown; setQuestionNameSoundVisibility also requires
     * voice SE to be enabled.
     */
    protected boolean mNameSoundButtonEnabled;
    /**
     * Time in milliseconds when the current question was drawn; -1 means no question is being
     * answered, which blocks the 15-second check.
     */
    protected long mQuestionStartTime;
    /**
     * Silhouette drawn by drawQuestion at the question image's size; passed to the game 1 operator
     * and shown by drawSilhouette, null when none has been made yet.
     */
    protected Bitmap mCurrentSilhouetteBitmap;
    /**
     * Set inside an OperatorBuilder when GameView calls build, so it stays null until then; the
     * lifecycle methods check for null before forwarding.
     */
    protected G06GameOperator mCurrentOperator;
    /**
     * Mute toggle from the mute button; setupBgm only honours it when the pref_game_mute
     * preference is on.
     */
    protected boolean mMuteBgm;
    
    protected G06Constants mG06Constants;
    protected G06GameView mGameView;
    
    /**
     * Exposes the constants cast once in onCreate.
     */
    public G06Constants getG06Constants() {
        return mG06Constants;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.g06_quiz, R.id.id_quiz_screen);
        
        // The subclass's constants object must be a G06Constants, otherwise this cast throws
        // ClassCastException.
        mG06Constants = (G06Constants)getG01Constants();
        mHandler = new Handler();
        mNameSoundButtonEnabled = false;
        mQuestionStartTime = -1;
        mCurrentSilhouetteBitmap = null;
        mCurrentOperator = null;
        
        // View that hosts the active operator; drawQuestion gives it a builder for each question.
        mGameView = (G06GameView)findViewById(R.id.id_quiz_game);
        //User Interface
        {
            // Choice buttons come in three groups, _2_x, _3_x and _4_x, one per choice count; all
            // are wired here and the visible group is chosen later by setChoicesVisibility.
            setTouchButtonListener(R.id.id_quiz_choices_image_2_1);
            setTouchButtonListener(R.id.id_quiz_choices_image_2_2);
            setTouchButtonListener(R.id.id_quiz_choices_image_3_1);
            setTouchButtonListener(R.id.id_quiz_choices_image_3_2);
            setTouchButtonListener(R.id.id_quiz_choices_image_3_3);
            setTouchButtonListener(R.id.id_quiz_choices_image_4_1);
            setTouchButtonListener(R.id.id_quiz_choices_image_4_2);
            setTouchButtonListener(R.id.id_quiz_choices_image_4_3);            
            setTouchButtonListener(R.id.id_quiz_choices_image_4_4);            
            // Mute, the question picture and the name button use the finger listener, unlike the
            // choice and action buttons.
            setFingerButtonListener(R.id.id_quiz_mute);
            setFingerButtonListener(R.id.id_quiz_question);
            setFingerButtonListener(R.id.id_quiz_question_name);
            setTouchButtonListener(R.id.id_quiz_action_button);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Before the first operator is built there is nothing to resume; once it exists the same
        // instance is handed back to the view.
        if(mCurrentOperator != null) {
            mCurrentOperator.onResume();            
            mGameView.resumeView(mCurrentOperator);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        
        // Only the operator is paused; it keeps its state for onResume.
        if(mCurrentOperator != null) {
            mCurrentOperator.onPause();            
        }
    }
    
    @Override
    protected void onFinish() {
        // The operator is finished before the base class finishes the screen.
        if(mCurrentOperator != null) {
            mCurrentOperator.onFinish();
        }
        
        super.onFinish();
    }
    
    @Override
    protected void userController_onResumeUserCallback() {
        // BGM is set up again on every resume so the mute setting and preference changes take
        // effect.
        super.userController_onResumeUserCallback();

        setupBgm();
        
        if(mQuestions != null) {
            // The button is only enabled while a question is still unanswered; mQuestionStartTime
            // is -1 before a question and after a correct answer. Example: a question drawn at 10
            // 000 ms and a resume at 26 000 ms passes 26 000 > 10 000 + 15 000.
            if(!mNameSoundButtonEnabled && ( mQuestionStartTime != -1 ) && ( mCurrentActionState == ACTION_STATE_CANCEL ) ) {
                if(System.currentTimeMillis() > mQuestionStartTime + NAME_SOUND_BUTTON_APPEARANCE_TIME) {
                    mNameSoundButtonEnabled = true;                
                }
            }            
            setQuestionNameSoundVisibility();
        }
    }

    @Override
    protected void restartAgainCallback() {
        // A restart begins at question 0 with no bitmap, no operator and BGM unmuted; the game
        // view is shown again because clearSilhouette hid it after the last correct answer.
        super.restartAgainCallback();

        mCurrentQuestionIndex = 0;
        mCurrentSilhouetteBitmap = null;
        mCurrentOperator = null;
        mMuteBgm = false;
        
        setupBgm();

        mGameView.setVisibility(View.VISIBLE);
    }
    
    /**
     * With BGM disabled the mute button is hidden and BGM paused; with BGM on and pref_game_mute
     * off BGM always plays; with both on the mute button shows and mMuteBgm decides. Whenever BGM
     * should play, the track is continued if mSoundManager.canPlay(0) is true and otherwise
     * started from getQuizBgmSound.
     */
    protected void setupBgm() {
        ImageView muteView = (ImageView)findViewById(R.id.id_quiz_mute);
        
        if(isEnableBGM()) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Defaults to false, so without the preference the mute button stays hidden.
            boolean muteVisible = preferences.getBoolean("pref_game_mute", false);
            
            if(muteVisible) {
                //ミュートボタンを表示
                if(mMuteBgm) {
                    // The icon shows the state a tap would switch to: while muted it shows the on
                    // icon.
                    setImageResource(muteView, R.drawable.ic_bgm_on);
                    pauseBGM();
                } else {
                    setImageResource(muteView, R.drawable.ic_bgm_off);
                    if(mSoundManager.canPlay(0)) {
                        continueBGM();                        
                    } else {
                        playBGM(mG06Constants.getQuizBgmSound());
                    }
                }
                muteView.setVisibility(View.VISIBLE);
            } else {
                //ミュートボタンを非表示 = BGMが常にオン
                if(mSoundManager.canPlay(0)) {                            
                    continueBGM();
                } else {
                    playBGM(mG06Constants.getQuizBgmSound());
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

    @Override
    protected void updateAllWidget() {
        // In challenge mode each question carries its own collection and game number, and they
        // must be copied before the choices and operator are drawn.
        if( mChallengeMode ) {
            Question question = mQuestions.get(mCurrentQuestionIndex);
            mCurrentCollection = question.mCollection;
            mCurrentGameNumber = question.mGameNumber;
        }
        // Outside challenge mode the choice layout and background are set once at the first
        // question; in challenge mode the collection may change per question, so it is redone each
        // time.
        if(mCurrentQuestionIndex == 0 || mChallengeMode) {            
            setChoicesVisibility();
            setChoicesBackground();
        }        
        
        // Each new question hides the name button and restarts its 15-second timer.
        mNameSoundButtonEnabled = false;
        mQuestionStartTime = System.currentTimeMillis();
        setQuestionNameSoundVisibility();
        
        drawQuestion();
        setActionButton();
    }

    /**
     * Shown only when the timer has enabled it and voice SE is on; otherwise it stays invisible.
     */
    protected void setQuestionNameSoundVisibility() {
        int visibility = View.INVISIBLE;
        
        if(mNameSoundButtonEnabled) {
            if(isEnableVoiceSe()) {
                visibility = View.VISIBLE;
            }
        }
        
        findViewById(R.id.id_quiz_question_name).setVisibility(visibility);
    }
    
    /**
     * World 1 shows the two-choice group, world 2 the three-choice group, and any other world the
     * four-choice group; exactly one container is visible.
     */
    protected void setChoicesVisibility() {
        int choices2Visible = View.INVISIBLE;
        int choices3Visible = View.INVISIBLE;
        int choices4Visible = View.INVISIBLE;
        
        if(mCurrentWorld == 1) {
            choices2Visible = View.VISIBLE;
        } else if(mCurrentWorld == 2) {
            choices3Visible = View.VISIBLE;
        } else {
            choices4Visible = View.VISIBLE;
        }
        
        findViewById(R.id.id_quiz_choices_image_2).setVisibility(choices2Visible);
        findViewById(R.id.id_quiz_choices_image_3).setVisibility(choices3Visible);
        findViewById(R.id.id_quiz_choices_image_4).setVisibility(choices4Visible);
    }

    protected void setChoicesBackground() {
        // The collection's selector image is applied only to the buttons of the group matching
        // mCurrentWorld.
        SharedImageManager.ImageResource imageResource = mG06Constants.getItemImageSelector(mCurrentCollection);
        
        if(mCurrentWorld == 1) {
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_choices_image_2_1), imageResource);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_choices_image_2_2), imageResource);
        } else if(mCurrentWorld == 2) {
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_choices_image_3_1), imageResource);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_choices_image_3_2), imageResource);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_choices_image_3_3), imageResource);
        } else {
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_choices_image_4_1), imageResource);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_choices_image_4_2), imageResource);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_choices_image_4_3), imageResource);
            mSharedImageManager.setBackground(findViewById(R.id.id_quiz_choices_image_4_4), imageResource);
        }
    }

    /**
     * Uses the same world-to-group mapping as setChoicesVisibility; buttons in hidden groups are
     * left untouched.
     */
    protected void setChoicesEnable(boolean enabled) {
        if(mCurrentWorld == 1) {
            findViewById(R.id.id_quiz_choices_image_2_1).setEnabled(enabled);
            findViewById(R.id.id_quiz_choices_image_2_2).setEnabled(enabled);
        } else if(mCurrentWorld == 2) {
            findViewById(R.id.id_quiz_choices_image_3_1).setEnabled(enabled);
            findViewById(R.id.id_quiz_choices_image_3_2).setEnabled(enabled);
            findViewById(R.id.id_quiz_choices_image_3_3).setEnabled(enabled);
        } else {
            findViewById(R.id.id_quiz_choices_image_4_1).setEnabled(enabled);
            findViewById(R.id.id_quiz_choices_image_4_2).setEnabled(enabled);
            findViewById(R.id.id_quiz_choices_image_4_3).setEnabled(enabled);
            findViewById(R.id.id_quiz_choices_image_4_4).setEnabled(enabled);
        }
    }
    
    protected RotateAnimation getSilhouetteRotateAnimation(Random rand, ImageView imageView, int duration) {
        // Coin flip on direction: rotateLeft runs from 360 to 0 degrees, otherwise from 0 to 360,
        // pivoting on the view's centre.
        boolean rotateLeft = (rand.nextInt(2) == 0);
        
        RotateAnimation rotateAnim = new RotateAnimation(
            rotateLeft ? 360.0f : 0.0f,
            rotateLeft ? 0.0f : 360.0f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        // Linear and repeated forever, so the image spins at a constant speed until
        // clearSilhouette clears the animation.
        rotateAnim.setDuration(duration);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatCount(Animation.INFINITE);
        
        return rotateAnim;        
    }
    /**
     * Builds a flip that oscillates: reverse repeat mode plays from and to scales back and forth,
     * and the fill flags keep the current transform in place. Every outcome flips at least one
     * axis.
     */
    protected ScaleAnimation getSilhouetteScaleAnimation(Random rand, ImageView imageView, int duration) {
        float fromXScale = 1.0f;
        float fromYScale = 1.0f;
        float toXScale = 1.0f;
        float toYScale = 1.0f;
        
        // Type 0 leaves X at 1 and always flips Y; types 1 and 2 flip X and then may add a Y flip.
        int type = rand.nextInt(3); // 0:Y only 1:X to flipped 2:X from flipped
        
        if(type == 1 || type == 2) {
            if(type == 1) {
                toXScale = -1.0f;
            } else {
                fromXScale = -1.0f;
            }
            
            // Example: type 1 with ext2 0 gives X 1 to -1 and Y unchanged, a horizontal mirror
            // swinging back and forth.
            int ext2 = rand.nextInt(3); // 0:Nothing, 1:Y to flipped, 2:Y from flipped
            
            if(ext2 == 1) {
                toYScale = -1.0f;
            } else if(ext2 == 2) {
                fromYScale = -1.0f;
            }
        } else {
            // Without an X flip Y is always flipped, either towards or away from -1, so this
            // branch never yields a still image.
            int ext2 = rand.nextInt(2);
            if(ext2 == 1) {
                toYScale = -1.0f;
            } else {
                fromYScale = -1.0f;
            }
        }

        ScaleAnimation scaleAnim = new ScaleAnimation(
            fromXScale,
            toXScale,

            fromYScale,
            toYScale,
            
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        );
        
        scaleAnim.setDuration(duration);        
        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setFillEnabled(true);
        scaleAnim.setFillBefore(true);
        scaleAnim.setFillAfter(true);
        
        return scaleAnim;
    }
    protected AnimationSet getSilhouetteMixAnimation(Random rand, ImageView imageView, int duration) {
        ScaleAnimation scaleAnim = getSilhouetteScaleAnimation(rand, imageView, duration);
        RotateAnimation rotateAnim = getSilhouetteRotateAnimation(rand, imageView, duration);
        
        // false lets each child keep its own linear interpolator; the rotation restarts each cycle
        // while the scale reverses, both at the same duration.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnim);
        animationSet.addAnimation(scaleAnim);

        return animationSet;
    }    
    protected void drawSilhouette() {
        ImageView imageView = (ImageView)findViewById(R.id.id_quiz_question);

        // For game number 1 this image view stays hidden; that game's operator receives
        // mCurrentSilhouetteBitmap directly in drawQuestion.
        if(mCurrentGameNumber == 1) {
            //Stage 1 は非対応
            imageView.setVisibility(View.INVISIBLE);
        } else {
            if(mCurrentSilhouetteBitmap == null) {
                //抜き絵が作成されていない
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setImageBitmap(mCurrentSilhouetteBitmap);

                Random rand = new Random();
                Animation animation = null;

                // World 1 gets no animation, world 2 rotation or scale, world 3 any of the three;
                // any other world value leaves type at -1 and the silhouette still.
                int type = -1; 
                //-1: None, 0: Rotation, 1: Scale, 2: Rotation + Scale
                //World 1 はアニメーション無し
                if(mCurrentWorld == 2) {
                    type = rand.nextInt(2);
                } else if(mCurrentWorld == 3) {
                    type = rand.nextInt(3);
                }
                
                if( type == -1 ) {
                    //nop
                } else if( type == 0 ) {
                    int duration = 4000; // 4000-4400
                    // rand.nextInt(5) * 100 adds 0 to 400 in steps of 100, so a draw of 3 gives
                    // 4300 ms.
                    duration += rand.nextInt(5) * 100;

                    animation = getSilhouetteRotateAnimation(rand, imageView, duration);
                    imageView.startAnimation(animation);
                } else if( type == 1 ) {
                    int duration = 2000; // 2000-2400
                    duration += rand.nextInt(5) * 100;
                    
                    animation = getSilhouetteScaleAnimation(rand, imageView, duration);
                    imageView.startAnimation(animation);
                } else {
                    int duration = 3000; // 3000-3400
                    duration += rand.nextInt(5) * 100;
                    
                    animation = getSilhouetteMixAnimation(rand, imageView, duration);
                    imageView.startAnimation(animation);
                }
                // Made visible only after the animation is started; drawQuestion hid it while the
                // new bitmap was being made.
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }    
    /**
     * Reveals the answer: stops the silhouette animation, puts the item's real picture in the
     * question view and hides the game view so the operator's covering no longer shows.
     */
    protected void clearSilhouette(ItemResource item) {
        ImageView imageView = (ImageView)findViewById(R.id.id_quiz_question);
        
        imageView.clearAnimation();
        item.setPictureImage(imageView, mSharedImageManager);
        imageView.setVisibility(View.VISIBLE);

        mGameView.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Swaps back from the result message image to the text prompt; soundResultMessage reuses this
     * after a wrong answer.
     */
    protected void drawQuestionMessage(Question question) {
        View questionView1 = findViewById(R.id.id_quiz_message);
        View questionView2 = findViewById(R.id.id_quiz_message_1);
        
        questionView1.setVisibility(View.INVISIBLE);
        questionView2.setVisibility(View.VISIBLE);
        
        TextView message = (TextView)findViewById(R.id.id_quiz_message_1_text);
        message.setText(R.string.g06_question_text1);
    }
    /**
     * Resets the choices for the current question, makes its silhouette bitmap and sets up the
     * operator for mCurrentGameNumber; it reads view positions and sizes, so it relies on the
     * layout having been measured.
     */
    protected void drawQuestion() {
        Question question = mQuestions.get(mCurrentQuestionIndex);
        
        drawQuestionMessage(question);
        // Re-enables choices disabled by a wrong tap or by the previous correct answer.
        setChoicesEnable(true);
        if(mCurrentWorld == 1) {
            // mChoices must hold at least as many items as buttons in the world's group (2, 3 or
            // 4), or indexing throws. Overlays are hidden to clear marks from the previous
            // question.
            question.mChoices[0].setPictureImage((ImageView)findViewById(R.id.id_quiz_choices_image_2_1), mSharedImageManager);
            question.mChoices[1].setPictureImage((ImageView)findViewById(R.id.id_quiz_choices_image_2_2), mSharedImageManager);
            findViewById(R.id.id_quiz_choices_image_2_1_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_choices_image_2_2_overlay).setVisibility(View.INVISIBLE);
        } else if(mCurrentWorld == 2) {
            question.mChoices[0].setPictureImage((ImageView)findViewById(R.id.id_quiz_choices_image_3_1), mSharedImageManager);
            question.mChoices[1].setPictureImage((ImageView)findViewById(R.id.id_quiz_choices_image_3_2), mSharedImageManager);
            question.mChoices[2].setPictureImage((ImageView)findViewById(R.id.id_quiz_choices_image_3_3), mSharedImageManager);
            findViewById(R.id.id_quiz_choices_image_3_1_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_choices_image_3_2_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_choices_image_3_3_overlay).setVisibility(View.INVISIBLE);
        } else {
            question.mChoices[0].setPictureImage((ImageView)findViewById(R.id.id_quiz_choices_image_4_1), mSharedImageManager);
            question.mChoices[1].setPictureImage((ImageView)findViewById(R.id.id_quiz_choices_image_4_2), mSharedImageManager);
            question.mChoices[2].setPictureImage((ImageView)findViewById(R.id.id_quiz_choices_image_4_3), mSharedImageManager);
            question.mChoices[3].setPictureImage((ImageView)findViewById(R.id.id_quiz_choices_image_4_4), mSharedImageManager);
            findViewById(R.id.id_quiz_choices_image_4_1_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_choices_image_4_2_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_choices_image_4_3_overlay).setVisibility(View.INVISIBLE);
            findViewById(R.id.id_quiz_choices_image_4_4_overlay).setVisibility(View.INVISIBLE);
        }
        
        setNavigationText();
        
        View questionImageView = findViewById(R.id.id_quiz_question);
        View questionImageFrameView = findViewById(R.id.id_quiz_question_frame);

        //ここでいったん隠す
        questionImageView.setVisibility(View.INVISIBLE);
        
        //Frame のパディング取得
        final Rect padding = new Rect();
        {
            // The nine-patch padding marks the frame's inner area, which becomes the clip
            // rectangle passed to every operator.
            NinePatchDrawable frame9patch = (NinePatchDrawable)getResources().getDrawable(R.drawable.frame);
            frame9patch.getPadding(padding);
        }                
        //抜き絵の位置・サイズとクリップ領域の計算
        final int silhouetteX = questionImageView.getLeft();
        final int silhouetteY = questionImageView.getTop();
        final int silhouetteW = questionImageView.getWidth();
        final int silhouetteH = questionImageView.getHeight();
        // getLeft and getTop are relative to each view's parent. Example: a frame at left 20 and
        // width 300 with padding 10 on each side gives clipX 30 and clipW 280.
        final int clipX = questionImageFrameView.getLeft() + padding.left;
        final int clipY = questionImageFrameView.getTop() + padding.top;
        final int clipW = questionImageFrameView.getWidth() - (padding.left + padding.right);
        final int clipH = questionImageFrameView.getHeight() - (padding.top + padding.bottom);
        
        //原寸の抜き絵画像を作成
        Bitmap fullbitmap = Bitmap.createBitmap(silhouetteW, silhouetteH, Bitmap.Config.ARGB_8888);
        // A zero width or height from an unmeasured view would make createBitmap throw
        // IllegalArgumentException.
        Canvas canvas = new Canvas(fullbitmap);
        Paint bitmapPaint = new Paint();
        // Items with collection code 5 become grayscale by dropping saturation to 0; all others
        // become a solid black shape, since SRC_IN with opaque black keeps the photo's alpha and
        // replaces its colour.
        if(question.mQuestion.getCollectionCode() == 5 ) {
            //グレースケールに変換
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            bitmapPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            //黒一色のシルエットに変換
            bitmapPaint.setColorFilter(new PorterDuffColorFilter(0xff000000, PorterDuff.Mode.SRC_IN));            
        }        
        //元アイテム画像を取得
        Bitmap photo = ((BitmapDrawable)question.mQuestion.getPictureDrawable(mSharedImageManager)).getBitmap();        
        Matrix matrix = new Matrix();
        // The float cast avoids integer division: a 400 px wide photo in a 200 px view gives sx
        // 0.5, where int division would give 0 and draw nothing.
        float sx = ((float) silhouetteW / photo.getWidth());
        float sy = ((float) silhouetteH / photo.getHeight()); //明示的に float キャスト
        matrix.preScale(sx, sy);
        //元アイテム画像を、抜き絵サイズにリサイズして書き込み
        canvas.drawBitmap(photo, matrix, bitmapPaint);
        //現在ゲームで使う元データを切り替え
        mCurrentSilhouetteBitmap = fullbitmap;

        // View Gameとの連携
        GameView.OperatorBuilder builder;
        // Each builder creates the operator only when GameView calls build with its size and
        // stores it in mCurrentOperator. Only game 1 also gets the bitmap and its position; every
        // game number other than 1 to 5 falls through to the Rock operator. The clip and
        // silhouette values are captured as finals at this point.
        if(mCurrentGameNumber == 1) { //かいてん
            builder = new GameView.OperatorBuilder() {
                @Override
                public GameOperator build(int width, int height) {
                    mCurrentOperator = new G06GameOperatorSilhouette(
                        mCurrentSilhouetteBitmap,
                        silhouetteX, silhouetteY, silhouetteW, silhouetteH, 
                        getResources(),
                        mCurrentWorld,
                        width, height, 
                        mHandler,
                        clipX, clipY, clipW, clipH, G06QuizActivity.this);
                    return mCurrentOperator;
                }
            };
        } else if(mCurrentGameNumber == 2) { //めがね
            builder = new GameView.OperatorBuilder() {
                @Override
                public GameOperator build(int width, int height) {
                    mCurrentOperator = new G06GameOperatorLens(
                        getResources(),
                        mCurrentWorld,
                        width, height, 
                        mHandler,
                        clipX, clipY, clipW, clipH, G06QuizActivity.this);
                    return mCurrentOperator;
                }
            };            
        } else if(mCurrentGameNumber == 3) { //なにかな
            builder = new GameView.OperatorBuilder() {
                @Override
                public GameOperator build(int width, int height) {
                    mCurrentOperator = new G06GameOperatorLattice(
                        getResources(),
                        mCurrentWorld,
                        width, height,
                        mHandler, 
                        clipX, clipY, clipW, clipH, G06QuizActivity.this);
                    return mCurrentOperator;
                }
            };
        } else if(mCurrentGameNumber == 4) { //あなあけ
            builder = new GameView.OperatorBuilder() {
                @Override
                public GameOperator build(int width, int height) {
                    mCurrentOperator = new G06GameOperatorCoverGrid(
                        getResources(),
                        mCurrentWorld,
                        width, height,
                        mHandler, 
                        clipX, clipY, clipW, clipH, G06QuizActivity.this);
                    return mCurrentOperator;
                }
            };
        } else if(mCurrentGameNumber == 5) { //すいてき
            builder = new GameView.OperatorBuilder() {
                @Override
                public GameOperator build(int width, int height) {
                    mCurrentOperator = new G06GameOperatorWaterDrop(
                        getResources(),
                        mCurrentWorld,
                        width, height,
                        mHandler, 
                        clipX, clipY, clipW, clipH, G06QuizActivity.this);
                    return mCurrentOperator;
                }
            };
        } else { //Rock
            builder = new GameView.OperatorBuilder() {
                @Override
                public GameOperator build(int width, int height) {
                    mCurrentOperator = new G06GameOperatorRock(
                        getResources(),
                        mCurrentWorld,
                        width, height,
                        mHandler, 
                        clipX, clipY, clipW, clipH, G06QuizActivity.this);
                    return mCurrentOperator;
                }
            };
        }
        
        // Replaces the view's operator source for the new question.
        mGameView.setOperator(builder);
        
        // clearSilhouette hid the view after the previous correct answer, so it is shown again
        // here.
        if(mGameView.getVisibility() != View.VISIBLE) {
            mGameView.setVisibility(View.VISIBLE);
        }
    }

    protected void setNavigationText() {
        TextView numberView = (TextView)findViewById(R.id.id_quiz_number);
        
        // Shown 1-based: index 0 displays as question 1.
        numberView.setText(String.format(getString(R.string.quiz_number_text), mCurrentQuestionIndex + 1));
    }
    
    /**
     * CANCEL shows the quit button, RESULT the result button, any other state the next button; it
     * is re-enabled each time because onClickActionStateResult disables it.
     */
    protected void setActionButton() {
        ImageButton buttonAction = (ImageButton)findViewById(R.id.id_quiz_action_button); 
        
        if(mCurrentActionState == ACTION_STATE_CANCEL) {
            setImageResource(buttonAction, R.drawable.btntypo_game_yameru, R.drawable.quiz_action_cancel_selector);
        } else if(mCurrentActionState == ACTION_STATE_RESULT) {
            setResultImageResource(buttonAction);
        } else {
            setImageResource(buttonAction, R.drawable.btntypo_game_tugihesusumu, R.drawable.quiz_action_next_selector);
        }
        
        buttonAction.setEnabled(true);
        buttonAction.setVisibility(View.VISIBLE);
    }

    protected void setResultImageResource(ImageButton buttonAction) {
        setImageResource(buttonAction, R.drawable.btntypo_game_kekkawomiru, R.drawable.quiz_action_result_selector);
    }

    protected void drawResultImage(ImageView imageView, boolean correct) {
        // Maps a choice button id to its overlay id; an unknown id leaves -1 and no mark is drawn.
        int imageId = -1;
        int viewId = imageView.getId();

        if(viewId == R.id.id_quiz_choices_image_2_1) {
            imageId = R.id.id_quiz_choices_image_2_1_overlay;
        } else if(viewId == R.id.id_quiz_choices_image_2_2) {
            imageId = R.id.id_quiz_choices_image_2_2_overlay;
        } else if(viewId == R.id.id_quiz_choices_image_3_1) {
            imageId = R.id.id_quiz_choices_image_3_1_overlay;
        } else if(viewId == R.id.id_quiz_choices_image_3_2) {
            imageId = R.id.id_quiz_choices_image_3_2_overlay;
        } else if(viewId == R.id.id_quiz_choices_image_3_3) {
            imageId = R.id.id_quiz_choices_image_3_3_overlay;
        } else if(viewId == R.id.id_quiz_choices_image_4_1) {
            imageId = R.id.id_quiz_choices_image_4_1_overlay;
        } else if(viewId == R.id.id_quiz_choices_image_4_2) {
            imageId = R.id.id_quiz_choices_image_4_2_overlay;
        } else if(viewId == R.id.id_quiz_choices_image_4_3) {
            imageId = R.id.id_quiz_choices_image_4_3_overlay;
        } else if(viewId == R.id.id_quiz_choices_image_4_4) {
            imageId = R.id.id_quiz_choices_image_4_4_overlay;
        }
        
        if(imageId != -1) {
            ImageView resultView = (ImageView)findViewById(imageId);
            setImageResource(resultView, correct ? R.drawable.game_a_maru : R.drawable.game_a_batu);
            // Integer alpha on a 0 to 255 scale, so 128 draws the mark about half transparent over
            // the choice.
            resultView.setAlpha(128);
            resultView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the text prompt with the good or bad message image from the constants.
     */
    protected void drawResultMessage(Question question, final int answer, boolean correct) {
        int msgid;

        msgid = correct ? mG06Constants.getGoodMsgImageId() : mG06Constants.getBadMsgImageId(); 
        
        ImageView imageQuizMessage = (ImageView)findViewById(R.id.id_quiz_message);
        setImageResource(imageQuizMessage, msgid);
        imageQuizMessage.setVisibility(View.VISIBLE);
        
        findViewById(R.id.id_quiz_message_1).setVisibility(View.INVISIBLE);
    }
    /**
     * A correct answer leaves its message showing; a wrong one schedules a runnable that restores
     * the text prompt after the bad sound, or after 1000 ms when there is no sound. The check
     * against the captured index and CANCEL state skips the restore if the player has answered
     * correctly or moved on meanwhile.
     */
    protected void soundResultMessage(final Question question, final int answer, boolean correct) {
        SoundManager.AudioResource sound = null;                    
        final int currentQuestionIndex = mCurrentQuestionIndex; 
        
        if(isEnableVoiceSe()) {
            sound = correct ? mG06Constants.getGoodSound() : mG06Constants.getBadSound();            
        }
        
        Runnable runnable = !correct ? new Runnable() {
            @Override
            public void run() {
                if(mCurrentQuestionIndex == currentQuestionIndex && mCurrentActionState == ACTION_STATE_CANCEL) {
                    drawQuestionMessage(question);
                }
            }
        } : null;
        
        // Voice SE on but getBadSound returning null also leaves sound null, which falls back to
        // the delayed post.
        if(sound != null) {
            playSe1(sound, runnable);
        } else if(runnable != null) {
            mHandler.postDelayed(runnable, 1000);
        }
    }
    
    protected void onQuestionClicked(ImageView imageView, final int answer) {
        // A tap counts only for an index in range, a choice state of 0 (untried; 1 marks wrong, 2
        // correct), the answering state and an enabled button, so repeated or late taps are
        // ignored.
        if( mQuestions != null && mCurrentQuestionIndex < mQuestions.size() ) {
            Question question = mQuestions.get(mCurrentQuestionIndex);
            
            if( answer >= 0 && answer < question.mChoices.length && question.mChoicesState[answer] == 0 ) {
                if( mCurrentActionState == ACTION_STATE_CANCEL ) {
                    if( imageView.isEnabled()) {
                        // Correctness is decided by equals between the tapped choice and the
                        // question's answer item.
                        boolean correct = question.mChoices[answer].equals(question.mAnswer);

                        question.mChoicesState[answer] = correct ? 2 : 1;                            
                        
                        drawResultImage(imageView, correct);
                        drawResultMessage(question, answer, correct);
                        soundResultMessage(question, answer, correct);
                        if(correct) {
                            ItemResource currentItem = question.mQuestion;
                            
                            //アイテムを表示するまえにオペレータを完了状態にする
                            mCurrentOperator.setCompleted(false, null);
                            clearSilhouette(currentItem);
                            setChoicesEnable(false);

                            // Example: with 10 questions the correct answer at index 9 gives 10 >=
                            // 10, records the result and moves to RESULT; earlier questions move
                            // to NEXT.
                            if( ( mCurrentQuestionIndex + 1 ) >= mQuestions.size() ) {
                                recordResult();
                                
                                mCurrentActionState = ACTION_STATE_RESULT;
                            } else {
                                mCurrentActionState = ACTION_STATE_NEXT;                                
                            }
                            
                            setActionButton();
                            
                            //名前ボタンひっこめ
                            mQuestionStartTime = -1;
                            mNameSoundButtonEnabled = false; 
                            setQuestionNameSoundVisibility();
                        } else {
                            // Only the wrong button is disabled; the other choices stay tappable.
                            imageView.setEnabled(false);
                        }
                    }
                }
            }
        }
    } 

    @Override
    public void onOperatorInitialized(GameOperator operator) {
        drawSilhouette();
    }

    @Override
    public void onGameMissed() {
    }

    @Override
    public void onGameComplete() {
    }

    @Override
    public GameView getGameView() {
        return mGameView;
    }
    
    /**
     * Plays the question item's name audio when voice SE is on, the index is valid and the item
     * has name audio.
     */
    protected void soundQuestion() {
        if( isEnableVoiceSe() ) {
            if( mQuestions != null && mCurrentQuestionIndex < mQuestions.size() ) {
                Question question = mQuestions.get(mCurrentQuestionIndex);
                
                if(question.mQuestion.hasNameAudio()) {
                    playSe2(question.mQuestion.getNameAudioResource(), null);
                }
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        
        // Dispatches by view id; the base class handles the click first.
        int id = v.getId();
        if(id == R.id.id_quiz_mute) {
            mMuteBgm = !mMuteBgm;
            setupBgm();
        } else if(id == R.id.id_quiz_action_button) {
            if(mCurrentActionState == ACTION_STATE_NEXT) {
                String screen = getScreenName();
                ZukanApplication app = (ZukanApplication)getApplication();
                app.sendScreenView(screen);
                // The state must be back to CANCEL before updateAllWidget, because setActionButton
                // inside it reads the state.
                mCurrentQuestionIndex++;
                mCurrentActionState = ACTION_STATE_CANCEL;
                updateAllWidget();
            } else if(mCurrentActionState == ACTION_STATE_RESULT) {
                String screen = getScreenName();
                ZukanApplication app = (ZukanApplication)getApplication();
                app.sendScreenView(screen);
                onClickActionStateResult(v);
            } else if(mCurrentActionState == ACTION_STATE_CANCEL) {
                // While answering, the action button asks before leaving: the return button just
                // closes the dialog, and the quit button returns to the caller with
                // RESULT_CANCELED.
                PopUpDialog popup = createExitDialog();
                popup.setOkButton(R.drawable.btntypo_gamenimodoru, null);
                popup.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {
                    @Override
                    public void run() {
                        returnToCaller(Activity.RESULT_CANCELED);
                    }
                });
                popup.show(getSupportFragmentManager(), null);
            }
        } else if(id == R.id.id_quiz_question_name) {
            soundQuestion();
        } else if(id == R.id.id_quiz_question) {
            // Tapping the picture plays the name only after the answer is found, so it cannot give
            // the answer away while answering.
            if(mCurrentActionState != ACTION_STATE_CANCEL) {
                soundQuestion();
            }
        } else if(id == R.id.id_quiz_choices_image_2_1 ||
            id == R.id.id_quiz_choices_image_3_1 ||
            id == R.id.id_quiz_choices_image_4_1) {
            // Each id group maps to a choice index: _x_1 to 0, _x_2 to 1, _x_3 to 2 and _4_4 to 3,
            // matching the order drawQuestion filled them in.
            onQuestionClicked((ImageView)v, 0);
        } else if(id == R.id.id_quiz_choices_image_2_2 ||
            id == R.id.id_quiz_choices_image_3_2 ||
            id == R.id.id_quiz_choices_image_4_2) {
            onQuestionClicked((ImageView)v, 1);
        } else if(id == R.id.id_quiz_choices_image_3_3 ||
            id == R.id.id_quiz_choices_image_4_3) {
            onQuestionClicked((ImageView)v, 2);
        } else if(id == R.id.id_quiz_choices_image_4_4) {
            onQuestionClicked((ImageView)v, 3);
        }
    }
    
    /**
     * Skipped once the result activity has been started; disabling the button stops repeat taps
     * while the finish sound plays before startResultActivity.
     */
    protected void onClickActionStateResult(View v) {
        if(!mResultActivityStarted) {
            v.setEnabled(false);
            
            if(isEnableVoiceSe()) {
                SoundManager.AudioResource sound = mG06Constants.getQuizFinishSound();
                
                if(sound != null) {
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
    }

    @Override
    protected String getScreenName() {
        String screen = null;
        
        if(mCurrentGameNumber == 1) {
            screen = "かいてん";
        } else if(mCurrentGameNumber == 2) {
            screen = "ムシめがね";
        } else if(mCurrentGameNumber == 3) {
            screen = "なにかな";
        } else if(mCurrentGameNumber == 4) {
            screen = "あなあけ";
        } else if(mCurrentGameNumber == 5) {
            screen = "すいてき";
        }
        
        return screen;
    } 
}
