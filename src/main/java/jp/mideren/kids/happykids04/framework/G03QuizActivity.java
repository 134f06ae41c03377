/*
 * Runs a pairing game: the player taps two tiles and the game checks whether both refer to the
 * same item id. Tiles sit six to a page in a ViewPager whose CustomAdapter inflates each page and
 * tags every view on it with its page number, so a tapped view maps back to an index into
 * mQuestions. Each Question keeps its display state in the low four bits of mState: 0 plain, 1
 * covered by the game_a_hatena image, 2 selected, 3 matched. Taps go from onClick to
 * onQuestionItemClicked, which may first flip a covered tile and then calls updateItemOnSelected
 * or updateItemOnMatched. Matches lead to checkComplete, which turns the action button into a
 * result button, and each miss adds to mMissedCount, which becomes the score. Delayed hints and
 * result messages are posted through mMessageEventQueue, which receives the activity's resume,
 * pause and finish calls.
 */
package jp.mideren.kids.happykids04.framework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.G01QuizBaseActivity;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.libs.tools.LayoutAdjuster;
import jp.mideren.kids.libs.tools.MessageEventQueue;
import jp.mideren.kids.libs.tools.SoundManager;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * Abstract base for the matching quiz screen. onCreate casts the base class's constants to
 * G03Constants, so a subclass must supply that type. It listens to its own pager to show or hide
 * the arrow buttons.
 */
public abstract class G03QuizActivity extends G01QuizBaseActivity implements ViewPager.OnPageChangeListener {
    
    /** アニメーションのキープ時間 */
    protected static final int ANIMATE_KEEP_TIME = 500;
    
    /** メッセージを表示する時間 */
    protected static final int MESSAGE_KEEP_TIME = 2000;
    
    /**
     * Length of each half of a tile flip. The scale animation runs 300 ms to shrink, then repeats
     * once in reverse, so a whole flip takes 600 ms.
     */
    protected static final int HATENA_OPEN_DURATION = 300; 
    
    /** ゲーム定数 */
    protected G03Constants mG03Constants;

    /** ゲーム定数の取得 */
    public G03Constants getG03Constants() { return mG03Constants; }
    
    /** ビューページアダプタ */
    protected CustomAdapter mAdapter;

    /** 選択中の問題番号 */
    protected int mSelectedQuestionIndex;
    
    /** まちがいかず */
    protected int mMissedCount;
    
    /** メッセージイベントキュー */
    protected MessageEventQueue mMessageEventQueue;

    /** Ｈａｎｄｌｅｒ */
    protected Handler mHandler;
    
    /**
     * Sets the selection to -1, meaning none, and zeroes the miss count. The adapter stays null,
     * so the first updateAllWidget call creates it. Tile listeners are not set here;
     * instantiateItem sets them on each page as it is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.g03_quiz, R.id.id_quiz_screen);

        // This cast throws ClassCastException unless the constants object held by the base class
        // is a G03Constants.
        mG03Constants = (G03Constants)getG01Constants();
        
        mAdapter = null;
        mSelectedQuestionIndex = -1;
        mMissedCount = 0;
        
        mMessageEventQueue = new MessageEventQueue();
        mHandler = new Handler();
        
        setTouchButtonListener(R.id.id_quiz_action_button);
        
        setTouchButtonListener(R.id.id_quiz_left);
        setTouchButtonListener(R.id.id_quiz_right);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes lifecycle calls on to the queue so its pending tasks follow the activity; onPause
        // and onFinish below do the same.
        mMessageEventQueue.onResume();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        mMessageEventQueue.onPause();
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
        mMessageEventQueue.onFinish();
    }
    
    /**
     * Starts the quiz background music when the base class reports that the user resumed, but only
     * when BGM is enabled.
     */
    @Override
    protected void userController_onResumeUserCallback() {
        super.userController_onResumeUserCallback();
        
        if (isEnableBGM()) 
            playBGM(mG03Constants.getQuizBgmSound());
    }
    
    /**
     * Starts the quiz music again after a restart, under the same BGM setting.
     */
    @Override
    protected void restartAgainCallback() {
        super.restartAgainCallback();
        
        if (isEnableBGM()) 
            playBGM(mG03Constants.getQuizBgmSound());
    }
    
    /**
     * Rebuilds the board for the current mQuestions. On later calls every page is first marked
     * POSITION_NONE so that notifyDataSetChanged makes ViewPager destroy and re-inflate each page
     * with fresh images, instead of keeping the old views.
     */
    @Override
    protected void updateAllWidget() {   
        ViewPager pager = (ViewPager)findViewById(R.id.id_quiz_pager);
        
        if (mAdapter == null) {
            pager.setOnPageChangeListener(this);
            
            mAdapter = new CustomAdapter();
            pager.setAdapter(mAdapter);
        } else {
            mAdapter.markDataSetChanged();
            mAdapter.notifyDataSetChanged();
        }
        
        // Calling setCurrentItem(0) while already on page 0 fires no page-selected callback, so
        // onPageSelected is called directly to set the arrow visibility.
        if (pager.getCurrentItem() != 0)
            pager.setCurrentItem(0);
        else
            onPageSelected(0);
        
        setActionButton();
        clearResultMessage();
        
        drawNavigationText(1);
        
        // Also clears the flip flag, so a flip cut short by a rebuild does not leave taps blocked.
        mSelectedQuestionIndex = -1;
        mMissedCount = 0;
        mOpenHatenaInProgress = false;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    /**
     * Shows the right arrow only when a later page exists, and the left arrow only after page 0.
     * With 3 pages, position 0 shows right only, 1 shows both, and 2 shows left only. Does nothing
     * before the adapter exists.
     */
    @Override
    public void onPageSelected(int position) {
        if (mAdapter != null) {
            if ((position + 1) < mAdapter.getCount())
                findViewById(R.id.id_quiz_right).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.id_quiz_right).setVisibility(View.INVISIBLE);
            
            if (position > 0)
                findViewById(R.id.id_quiz_left).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.id_quiz_left).setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * 指定のゲーム番号の場合テキストを表示するかどうか
     * 
     * @param gameNumber ゲーム番号
     * @return true…テキスト false…写真
     */
    protected boolean isQuestionUseText(int gameNumber) {
        // Game numbers 3 through 6 draw the item's name image on a tile; every other game number
        // draws its picture.
        switch (gameNumber) {
        case 3:
        case 4:
        case 5:
        case 6:
            return true;
        default:
            return false;
        }
    }
    
    /**
     * テキスト表示が使用されるか（チャレンジモードはすべてテキスト）
     */
    protected boolean isQuestionUseTextView(int gameNumber) {
        // In challenge mode the tile always goes in the text view slot, but which image goes into
        // it still follows isQuestionUseText.
        return mChallengeMode ? true : isQuestionUseText(gameNumber);
    }
    
    /**
     * 問題のイメージビューを取得
     * 
     * @param questionIndex 問題インデックス
     * @return ImageView
     */
    protected ImageView getQuestionImageView(int questionIndex) {
        ImageView imageView = null;
        
        if (mQuestions != null) {
            // Six tiles per page, so question 13 lives on page 13 / 6 = 2. The result is null when
            // that page is not instantiated, because destroyItem cleared its slot; callers then
            // update state only.
            int itemIndex = questionIndex / 6;
            ViewGroup item = mAdapter.getContainerView(itemIndex);
            
            if (item != null)
                imageView = drawQuestionImage(item, questionIndex, false, false);
        }
        
        return imageView;
    }
    
    /**
     * 問題オブジェクトの画像を描画
     * 
     * @param item コンテンツビュー
     * @param questionIndex 問題インデックス
     * @param doDraw 描画を行う場合のみtrue
     * @param doVisible visibility変更を行う場合のみtrue
     * @return ImageView
     */
    protected ImageView drawQuestionImage(ViewGroup item, int questionIndex, boolean doDraw, boolean doVisible) {
        // Picks the pair of views for slot questionIndex % 6. viewId1 is the one used (text or
        // picture, per isQuestionUseTextView) and viewId2 is its twin. Returns null when
        // mQuestions is null or the index is past its end; such slots keep their inflated look.
        // With both flags false it only looks the view up.
        ImageView imageView = null;
        
        if (mQuestions != null && questionIndex < mQuestions.size()) {
            Question question = mQuestions.get(questionIndex);
                       
            boolean useText = isQuestionUseTextView(question.mGameNumber);
            int viewId1;
            int viewId2;
            
            switch (questionIndex % 6) {
            case 0:
                viewId1 = useText ? R.id.id_quiz_text_1 : R.id.id_quiz_picture_1;
                viewId2 = useText ? R.id.id_quiz_picture_1 : R.id.id_quiz_text_1;
                break;
            case 1:
                viewId1 = useText ? R.id.id_quiz_text_2 : R.id.id_quiz_picture_2;
                viewId2 = useText ? R.id.id_quiz_picture_2 : R.id.id_quiz_text_2;
                break;
            case 2:
                viewId1 = useText ? R.id.id_quiz_text_3 : R.id.id_quiz_picture_3;
                viewId2 = useText ? R.id.id_quiz_picture_3 : R.id.id_quiz_text_3;
                break;
            case 3:
                viewId1 = useText ? R.id.id_quiz_text_4 : R.id.id_quiz_picture_4;
                viewId2 = useText ? R.id.id_quiz_picture_4 : R.id.id_quiz_text_4;
                break;
            case 4:
                viewId1 = useText ? R.id.id_quiz_text_5 : R.id.id_quiz_picture_5;
                viewId2 = useText ? R.id.id_quiz_picture_5 : R.id.id_quiz_text_5;
                break;
            case 5:
                viewId1 = useText ? R.id.id_quiz_text_6 : R.id.id_quiz_picture_6;
                viewId2 = useText ? R.id.id_quiz_picture_6 : R.id.id_quiz_text_6;
                break;
            default:
                return imageView;
            }
            
            imageView = (ImageView)item.findViewById(viewId1);  

            if (doDraw) {
                // State 1 draws the placeholder whatever the game; every other state draws the
                // item's own image.
                if ((question.mState & 0x0f) == 1) {
                    setImageResource(imageView, R.drawable.game_a_hatena);
                } else {
                    if (isQuestionUseText(question.mGameNumber)) {
                        switch (question.mGameNumber) {
                        case 5:
                        case 6:
                            // For games 5 and 6, bit 0x10 of mState chooses the related image over
                            // the name image. The same bit picks the hint bitmap and the voice
                            // elsewhere.
                            if ((question.mState & 0x10) == 16) 
                                question.mQuestion.setRelatedImage(imageView, mSharedImageManager);                                
                            else
                                question.mQuestion.setNameImage(imageView, mSharedImageManager);
                            break;
                        default:
                            question.mQuestion.setNameImage(imageView, mSharedImageManager);
                            break;
                        } 
                        
                        // Matched tiles (state 3) are drawn at alpha 128 of 255; all others are
                        // fully opaque.
                        imageView.setAlpha((question.mState & 0x0f) == 3 ? 128 : 255);
                    } else {
                        question.mQuestion.setPictureImage(imageView, mSharedImageManager);
                        imageView.setAlpha((question.mState & 0x0f) == 3 ? 128 : 255);
                    }
                }
                
                // Background follows state: selected, matched, or the default for states 0 and 1.
                if ((question.mState & 0x0f) == 2) 
                    setBackgroundResource(imageView, R.drawable.item_selected_selector);
                else if ((question.mState & 0x0f) == 3)                 
                    setBackgroundResource(imageView, R.drawable.item_matched_selector);
                else 
                    setBackgroundResource(imageView, R.drawable.item_default_selector);
                
                
                // Only states 0 and 1 leave the view enabled; selected and matched tiles are
                // disabled.
                imageView.setEnabled((question.mState & 0x0f) == 1 || (question.mState & 0x0f) == 0);
            }
            
            // Shows the chosen view and hides its twin, so each slot shows only one of its
            // text/picture pair.
            if (doVisible) {
                ImageView visible = imageView;
                ImageView invisible = (ImageView)item.findViewById(viewId2);   
                
                visible.setVisibility(View.VISIBLE);
                invisible.setVisibility(View.INVISIBLE);
            }
        }
            
        return imageView;
    }
    
    /**
     * イメージビューから問題インデックス番号を割り出す
     * 
     * @param view イメージビュー
     * @return 問題インデックス番号　エラーは-1
     */
    protected int getQuestionIndex(View view) {
        // The slot comes from which of the twelve tile ids was tapped, and the page from the
        // Integer tag that setItemTag put on every view. Tag 1 with id_quiz_picture_3 gives 1 * 6
        // + 2 = 8. Returns -1 for any other id or for an index past the end of mQuestions.
        int viewId = view.getId();
        int index;
        
        if (viewId == R.id.id_quiz_text_1 || viewId == R.id.id_quiz_picture_1) {
            index = 0;
        } else if (viewId == R.id.id_quiz_text_2 || viewId == R.id.id_quiz_picture_2) {
            index = 1;
        } else if (viewId == R.id.id_quiz_text_3 || viewId == R.id.id_quiz_picture_3) {
            index = 2;
        } else if (viewId == R.id.id_quiz_text_4 || viewId == R.id.id_quiz_picture_4) {
            index = 3;
        } else if (viewId == R.id.id_quiz_text_5 || viewId == R.id.id_quiz_picture_5) {
            index = 4;
        } else if (viewId == R.id.id_quiz_text_6 || viewId == R.id.id_quiz_picture_6) {
            index = 5;
        } else {
            return -1;
        }

        int tag = (Integer)view.getTag();
        int questionIndex = (tag * 6) + index;
     
        if (mQuestions != null && questionIndex < mQuestions.size()) {            
            return questionIndex;
        }
        
        return -1;
    }
    
    /**
     * アクションボタンの画像・背景セット
     */
    protected void setActionButton() {
        // Shows the quit label in cancel state and the see-result label in result state. Either
        // way it re-enables the button, undoing the disable in onClickActionStateResult when the
        // board is rebuilt.
        ImageButton buttonAction = (ImageButton)findViewById(R.id.id_quiz_action_button);

        if (mCurrentActionState == ACTION_STATE_CANCEL) {
            setImageResource(
                    buttonAction, 
                    R.drawable.btntypo_game_yameru, 
                    R.drawable.quiz_action_cancel_selector);
        } else if (mCurrentActionState == ACTION_STATE_RESULT) {
            setResultImageResource(buttonAction);
        }
        
        buttonAction.setEnabled(true);
    }
    
    /** 結果ボタンの画像セット */
    protected void setResultImageResource(ImageButton buttonAction) {
        // Hook used by setActionButton for the result state; subclasses can override it to change
        // the label image.
        setImageResource(
                buttonAction, 
                R.drawable.btntypo_game_kekkawomiru, 
                R.drawable.quiz_action_result_selector);
    }
    
    /**
     * ナビゲーションテキストを描画
     * 
     * @param number 選択数 1…ひとつめ 2…ふたつめ それ以外…終了
     */
    protected void drawNavigationText(int number) {
        int resId;
        
        // 1 asks for the first pick and 2 for the second; any other value, such as the 0 that
        // checkComplete passes, shows the finish text.
        if (number == 1)
            resId = R.string.g03_quiz_do_first;
        else if (number == 2)
            resId = R.string.g03_quiz_do_second;
        else
            resId = R.string.g03_quiz_do_finish;
        
        setNavigationText(resId);
    }
    
    /**
     * ナビゲーションテキストをセット
     * 
     * @param resId 文字列リソースID
     */
    protected void setNavigationText(int resId) {
        TextView numberView = (TextView)findViewById(R.id.id_quiz_number);
        numberView.setText(resId);
    }
    
    /**
     * 合否判定メッセージの描画
     * 
     * @param question1 問題アイテム１
     * @param question2 問題アイテム２
     * @param isMatched 一致の場合true
     */
    protected void drawResultMessage(Question question1, Question question2, boolean isMatched) {
        // Clears first, so a running hint animation and its bitmap are removed before the good or
        // bad message image from the constants takes the shared view.
        clearResultMessage();
        
        int resId = isMatched ? mG03Constants.getGoodMsgImageId() : mG03Constants.getBadMsgImageId();

        ImageView imageQuizMessage = (ImageView)findViewById(R.id.id_quiz_message);
        setImageResource(imageQuizMessage, resId);
        imageQuizMessage.setVisibility(View.VISIBLE);
    }
    
    /**
     * 合否判定メッセージのクリア
     */
    protected void clearResultMessage() {
        ImageView imageQuizMessage = (ImageView)findViewById(R.id.id_quiz_message);        
        // Acts only when the view is visible. Clearing the animation matters because the hint
        // animations repeat forever, and setting resource 0 drops the shown image.
        if (imageQuizMessage.getVisibility() == View.VISIBLE) {
            imageQuizMessage.setVisibility(View.INVISIBLE);
            setImageResource(imageQuizMessage, 0);
            imageQuizMessage.clearAnimation();
        }
    }

    /**
     * 合否判定音声の再生
     * 
     * @param question1 問題アイテム１
     * @param question2 問題アイテム２
     * @param isMatched 一致の場合true
     */
    protected void soundResultMessage(Question question1, Question question2, boolean isMatched) {
        // Plays the good or bad voice only when voice SE is enabled and the constants supply a
        // sound for that outcome.
        if (isEnableVoiceSe()) {
            SoundManager.AudioResource ar = null;            
                    
            if (isMatched)
                ar = mG03Constants.getGoodSound();
            else
                ar = mG03Constants.getBadSound();
        
            if (ar != null)
                playSe1(ar, null);
        }
    }
    
    /**
     * Fetches, as a Bitmap, the same image the tile shows (related, name or picture) and puts it
     * in the shared message view with an endlessly repeating hint animation: text images slide,
     * pictures rock. Any exception, such as a drawable that is not a BitmapDrawable, is swallowed
     * and leaves icon null, so no hint is shown.
     */
    protected void animateSelectedItem(Question question) {
        ItemResource item = question.mQuestion;
        boolean isText = isQuestionUseText(question.mGameNumber);
        Bitmap icon = null;
        
        try {
            BitmapDrawable bm;

            if (isText) {
                switch (question.mGameNumber) {
                case 5:
                case 6:
                    if ((question.mState & 0x10) == 16) 
                        bm = (BitmapDrawable)item.getRelatedDrawable(mSharedImageManager);                                
                    else
                        bm = (BitmapDrawable)item.getNameDrawable(mSharedImageManager);
                    break;
                default:
                    bm = (BitmapDrawable)item.getNameDrawable(mSharedImageManager);
                    break;
                } 
            } else {
                bm = (BitmapDrawable)item.getPictureDrawable(mSharedImageManager);
            }
            
            icon = bm.getBitmap();
        } catch (Exception e) {
        }
        
        // The message view is shared with drawResultMessage, so showing a hint replaces any result
        // message, and a later result message replaces the hint.
        if (icon != null) {
            clearResultMessage();
            
            ImageView imageQuizMessage = (ImageView)findViewById(R.id.id_quiz_message);
            imageQuizMessage.setVisibility(View.VISIBLE);
            setImageBitmap(imageQuizMessage, icon);
            imageQuizMessage.startAnimation(isText ? getAnimationHintText() : getAnimationHintPicture());
        }
    }
    
    /**
     * 問題アイテムを選択状態にする
     * 
     * @param questionIndex 問題インデックス
     */
    protected void updateItemOnSelected(final int questionIndex) {
        // Marks the tile selected and gives the feedback: a shake if its page is on screen, the
        // voice, the second-pick prompt and a queued hint.
        Question question = mQuestions.get(questionIndex);
        // Replaces only the low nibble and keeps the flag bits: 0x11 becomes 0x12.
        question.mState = (question.mState & ~0x0f) | 2;
        
        final ImageView itemView = getQuestionImageView(questionIndex);   
        
        if (itemView != null) {
            Animation anim = getAnimationSelected();

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Looks the view up again when the shake ends, because paging may have
                    // destroyed or re-inflated the page meanwhile; the selected background is set
                    // only if the view still exists.
                    ImageView itemView = getQuestionImageView(questionIndex);
                    if (itemView != null) {
                        itemView.clearAnimation();
                        setBackgroundResource(itemView, R.drawable.item_selected_selector);                    
                    }
                }
            });
            
            itemView.startAnimation(anim);
        }
        
        if (isEnableVoiceSe()) {
            SoundManager.AudioResource ar = question.mQuestion.getNameOneAudioResource();
            
            // For games 5 and 6 with flag 0x10 set, the related audio replaces the name audio, but
            // only if the item has related audio.
            if (question.mGameNumber == 5 || 
                    question.mGameNumber == 6) {
                if ((question.mState & 0x10) == 16 && 
                        question.mQuestion.hasRelatedAudio()) {
                    ar = question.mQuestion.getRelatedAudioResource();
                }
            }
            
            if (ar != null)
                playSe2(ar, null);
        }
        
        drawNavigationText(2);
        
        // Queued through mMessageEventQueue with ANIMATE_KEEP_TIME (500 ms) rather than run
        // directly. The lifecycle methods forward to that queue and startResultActivityCallback
        // clears it.
        mMessageEventQueue.add(new Runnable() {
            public void run() {
                animateSelectedItem(question);
            }
        }, 0, ANIMATE_KEEP_TIME, true);
    }
    
    /**
     * True while a tile flip runs. onQuestionItemClicked ignores every tap meanwhile; the flip's
     * end handler and updateAllWidget reset it.
     */
    protected boolean mOpenHatenaInProgress;
    
    /**
     * マッチング判定処理
     * 
     * @param questionIndex1 問題インデックス１
     * @param questionIndex2 問題インデックス２
     * @param isMatched 一致の場合true
     */
    protected void updateItemOnMatched(int questionIndex1, int questionIndex2, boolean isMatched) {
        // Judges a pair of tiles. On a match both low nibbles become 3, with flag bits kept. On a
        // miss both drop to 0, so a tile that had been covered stays uncovered afterwards;
        // mChoicesState[0] is set to 1 on both and mMissedCount grows. Feedback animates the
        // second tile, and its end handler styles both.
        final Question question1 = mQuestions.get(questionIndex1);
        final Question question2 = mQuestions.get(questionIndex2);

        if (isMatched) {
            question1.mState = (question1.mState & ~0x0f) | 3;
            question2.mState = (question2.mState & ~0x0f) | 3;
        } else {            
            question1.mState &= ~0x0f;
            question2.mState &= ~0x0f;
            question1.mChoicesState[0] = 1;
            question2.mChoicesState[0] = 1;
            mMissedCount++;
        }
        
        final int questionIndex = questionIndex2;
        final ImageView itemView2 = getQuestionImageView(questionIndex);    

        if (itemView2 != null) {
            Animation anim;
            
            if (isMatched) {
                anim = getAnimationMatched();
            } else {
                anim = getAnimationUnmatched();
            }
            
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Views are fetched again at animation end, since paging may have replaced
                    // them during the roughly 1 s animation.
                    ImageView itemView = getQuestionImageView(questionIndex);     
                    if (itemView != null) {
                        itemView.clearAnimation();   
                        
                        if (isMatched) {
                            itemView.setAlpha(128);
                            setBackgroundResource(itemView, R.drawable.item_matched_selector);                        
                        } else {
                            // Both tiles were disabled when tapped in onQuestionItemClicked, so a
                            // miss re-enables them and restores the default background.
                            itemView.setEnabled(true);
                            setBackgroundResource(itemView, R.drawable.item_default_selector);                        
                        }
                    }
                    
                    ImageView itemView1 = getQuestionImageView(questionIndex1);  
                    if (itemView1 != null) {
                        if (isMatched) {
                            itemView1.setAlpha(128);
                            setBackgroundResource(itemView1, R.drawable.item_matched_selector);                        
                        } else {
                            itemView1.setEnabled(true);
                            setBackgroundResource(itemView1, R.drawable.item_default_selector);                        
                        }
                    }

                    // checkComplete runs only after the feedback animation, so the result button
                    // appears once the last match has finished blinking.
                    if (isMatched)
                        checkComplete();
                }
            });
            
            itemView2.startAnimation(anim);
        } else {
            ImageView itemView1 = getQuestionImageView(questionIndex1);  
            if (itemView1 != null) {
                if (isMatched) {
                    itemView1.setAlpha(128);
                    setBackgroundResource(itemView1, R.drawable.item_matched_selector);                        
                } else {
                    itemView1.setEnabled(true);
                    setBackgroundResource(itemView1, R.drawable.item_default_selector);                        
                }
            }
                
            if (isMatched) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkComplete();
                    }
                });
            }
        }
                
        // The prompt goes back to the first pick. The good or bad message and its voice are queued
        // with MESSAGE_KEEP_TIME (2000 ms).
        drawNavigationText(1);

        mMessageEventQueue.add(new Runnable() {
            public void run() {
                drawResultMessage(question1, question2, isMatched);
                soundResultMessage(question1, question2, isMatched);
            }
        }, 0, MESSAGE_KEEP_TIME, true);
    }
    
    /**
     * すべて正解になったかチェック
     */
    protected void checkComplete() {
        // Acts only in cancel state, so calls after completion do nothing. The game counts as
        // complete when every question's low nibble is 3 (an empty list also counts). It then
        // records the result, switches to the result button and shows the finish text.
        if (mCurrentActionState == ACTION_STATE_CANCEL) {
            boolean isCompleted = true;
            
            for (Question question : mQuestions) {
                if ((question.mState & 0x0f) != 3) {
                    isCompleted = false;
                    break;
                }
            }
            
            if (isCompleted) {
                recordResult();
                
                mCurrentActionState = ACTION_STATE_RESULT;
                setActionButton();
                
                drawNavigationText(0);
            }
        }
    }
    
    /** 問題用アイテム等がクリックされたとき */
    protected void onQuestionItemClicked(final ImageView view) {
        
        // Taps that arrive during a flip are dropped. Otherwise the tapped view is disabled before
        // anything else.
        if (mOpenHatenaInProgress)
            return;
        
        view.setEnabled(false);
        
        final int questionIndex = getQuestionIndex(view);

        if (questionIndex != -1) {
            // Normalizes the pending selection. Tapping the selected tile again clears it. A
            // selection whose tile is no longer in state 2 is also dropped, so the tap counts as a
            // first pick.
            if (mSelectedQuestionIndex == questionIndex) {
                mSelectedQuestionIndex = -1;
            } else if (mSelectedQuestionIndex != -1) {
                Question question1 = mQuestions.get(mSelectedQuestionIndex);
                            
                if ((question1.mState & 0x0f) != 2) {
                    mSelectedQuestionIndex = -1;
                }
            }
            
            if (mSelectedQuestionIndex == -1) {
                final Question question = mQuestions.get(questionIndex);
                    
                // First pick: a tile in state 0 or 1 becomes the selection, and a covered tile is
                // flipped first.
                if ((question.mState & 0x0f) == 0 || (question.mState & 0x0f) == 1) {
                    mSelectedQuestionIndex = questionIndex;
                    
                    if ((question.mState & 0x0f) == 1) {
                        // Flip: scale X from 1 to 0 around the center over 300 ms, then once in
                        // reverse back to 1. onAnimationRepeat fires while the tile is edge-on and
                        // swaps in the real image; onAnimationEnd clears the flag and selects the
                        // tile.
                        ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(HATENA_OPEN_DURATION);
                        anim.setInterpolator(new LinearInterpolator());
                        anim.setRepeatCount(1);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mOpenHatenaInProgress = false;
                                updateItemOnSelected(questionIndex);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                                if (isQuestionUseText(question.mGameNumber)) {
                                    switch (question.mGameNumber) {
                                    case 5:
                                    case 6:
                                        if ((question.mState & 0x10) == 16) 
                                            question.mQuestion.setRelatedImage(view, mSharedImageManager);                                
                                        else
                                            question.mQuestion.setNameImage(view, mSharedImageManager);
                                        break;
                                    default:
                                        question.mQuestion.setNameImage(view, mSharedImageManager);
                                        break;
                                    } 
                                } else {
                                    question.mQuestion.setPictureImage(view, mSharedImageManager);
                                }                            
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {                            
                            }
                            
                        });
                        view.startAnimation(anim);
                        // Set here and cleared in onAnimationEnd, so taps on any tile wait out the
                        // 600 ms flip.
                        mOpenHatenaInProgress = true;
                    } else {
                        updateItemOnSelected(questionIndex);
                    }
                } else if ((question.mState & 0x0f) == 3) {
                    mSelectedQuestionIndex = -1;
                } else if ((question.mState & 0x0f) == 2) {
                    mSelectedQuestionIndex = questionIndex;
                    
                    updateItemOnSelected(questionIndex);
                } 
            } else {
                // Second pick: nothing happens if this tile is already matched. Otherwise the
                // selection is used up, and the two tiles match when their mQuestion objects
                // report the same getId().
                Question question1 = mQuestions.get(mSelectedQuestionIndex);
                final Question question2 = mQuestions.get(questionIndex);
                
                if ((question2.mState & 0x0f) != 3) {   
                    final int questionIndex1 = mSelectedQuestionIndex;
                    mSelectedQuestionIndex = -1;
                    
                    final boolean isMatched = question1.mQuestion.getId() == question2.mQuestion.getId();
                    // A covered second tile gets the same flip, and is judged only when the flip
                    // ends.
                    if ((question2.mState & 0x0f) == 1) {
                        ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(HATENA_OPEN_DURATION);
                        anim.setInterpolator(new LinearInterpolator());
                        anim.setRepeatCount(1);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mOpenHatenaInProgress = false;
                                updateItemOnMatched(questionIndex1, questionIndex, isMatched);   
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                                if (isQuestionUseText(question2.mGameNumber)) {
                                    switch (question2.mGameNumber) {
                                    case 5:
                                    case 6:
                                        if ((question2.mState & 0x10) == 16) 
                                            question2.mQuestion.setRelatedImage(view, mSharedImageManager);                                
                                        else
                                            question2.mQuestion.setNameImage(view, mSharedImageManager);
                                        break;
                                    default:
                                        question2.mQuestion.setNameImage(view, mSharedImageManager);
                                        break;
                                    } 
                                } else {
                                    question2.mQuestion.setPictureImage(view, mSharedImageManager);
                                }                            
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {                            
                            }
                            
                        });                        
                        view.startAnimation(anim);
                        mOpenHatenaInProgress = true;
                    } else {
                        updateItemOnMatched(questionIndex1, questionIndex, isMatched);               
                    }
                }
            }
        }
    }

    /** まちがい数を記録 */
    @Override
    protected void setResultGoodCount() {
        // Stores the miss count in the base class's good-count field, so a lower number is better
        // for this game.
        mResultGoodCount = mMissedCount;
    }
    
    /** 結果を設定 */
    @Override
    protected void setResultState() {
        // Rating: 0 misses gives 4, 1 to 3 give 3, 4 to 9 give 2, and 10 or more keep 1. For
        // example, 5 misses give 2.
        mResultState = 1;
        
        if (mMissedCount == 0)
            mResultState = 4;
        else if (mMissedCount <= 3)
            mResultState = 3;
        else if (mMissedCount <= 9)
            mResultState = 2;       
    }
    
    /** ハイスコアか判定 */
    @Override
    protected boolean isMaxGoodCountUpdated(boolean isFirstPlay, int oldGoodCount, int newGoodCount) {
        // Because the stored count is misses, it is a new best on the first play or when the new
        // count is strictly lower: old 4, new 2 gives true, while a tie gives false.
        return isFirstPlay || oldGoodCount > newGoodCount;
    }
    
    /** リザルトアクティビティをスタートするとき */
    @Override
    protected void startResultActivityCallback(Intent intent) {
        // Passes the miss count to the result screen under "missed_count" and clears the queued
        // hints and messages.
        intent.putExtra("missed_count", mMissedCount);
        
        mMessageEventQueue.clear();
    }
    
    /** クリック */
    @Override
    public void onClick(View view) {
        // Arrows move one page and wrap: with 4 pages, left on page 0 jumps to page 3 and right on
        // page 3 jumps to page 0, both without smooth scrolling. Taps on the twelve tile ids go to
        // onQuestionItemClicked. The action button opens results or asks before quitting.
        super.onClick(view);
        
        int id = view.getId();
        
        if (id == R.id.id_quiz_left || id == R.id.id_quiz_right) {
            ViewPager pager = (ViewPager)findViewById(R.id.id_quiz_pager);
            
            int maximum = mAdapter.getCount();
            int current = pager.getCurrentItem();
            
            if (id == R.id.id_quiz_left) {
                if (current > 0) 
                    pager.setCurrentItem(current - 1, true);
                else
                    pager.setCurrentItem(maximum - 1);
            } else {
                if ((current + 1) < maximum)
                    pager.setCurrentItem(current + 1, true);
                else
                    pager.setCurrentItem(0);
            }
        } else if (
                id == R.id.id_quiz_text_1 || id == R.id.id_quiz_picture_1 || 
                id == R.id.id_quiz_text_2 || id == R.id.id_quiz_picture_2 || 
                id == R.id.id_quiz_text_3 || id == R.id.id_quiz_picture_3 || 
                id == R.id.id_quiz_text_4 || id == R.id.id_quiz_picture_4 || 
                id == R.id.id_quiz_text_5 || id == R.id.id_quiz_picture_5 || 
                id == R.id.id_quiz_text_6 || id == R.id.id_quiz_picture_6) {
            onQuestionItemClicked((ImageView)view);
        } else if (id == R.id.id_quiz_action_button) {
            // In result state the screen view is sent through the application before the results
            // open.
            if (mCurrentActionState == ACTION_STATE_RESULT) {

                ((ZukanApplication)getApplication()).sendScreenView(this.getScreenName());
                
                onClickActionStateResult(view);
            } else if (mCurrentActionState == ACTION_STATE_CANCEL) {
                // Cancel state asks first: the OK button has no action attached, and the cancel
                // button returns to the caller with RESULT_CANCELED.
                PopUpDialog dialog = createExitDialog();
                dialog.setOkButton(R.drawable.btntypo_gamenimodoru, null);
                dialog.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {
                    @Override
                    public void run() {
                        returnToCaller(RESULT_CANCELED);
                    }
                });
                dialog.show(getSupportFragmentManager(), null);
            }
        }
    }
    
    /** ゲーム画面でリザルトをクリックしたとき */
    protected void onClickActionStateResult(View view) {
        // Runs only while mResultActivityStarted is false, and disables the button first. With
        // voice on and a finish sound supplied, the result screen starts from the sound's
        // completion callback; otherwise it starts at once.
        if (!mResultActivityStarted) {
            view.setEnabled(false);

            if (isEnableVoiceSe()) {
                SoundManager.AudioResource ar = mG03Constants.getQuizFinishSound();
                
                if (ar != null) {
                    playSe1(ar, new Runnable() {
                        @Override
                        public void run() {
                            startResultActivity();
                        }
                    });
                } else
                    startResultActivity();
            } else
                startResultActivity();
        }
    }
    
    /**
     * ていし問合せダイアログの生成
     * 
     * @return 生成されたダイアログ
     */
    @Override
    protected PopUpDialog createExitDialog() {
        // The quit confirmation uses the interruption popup background; onClick adds its buttons.
        PopUpDialog dialog = createPopUpDialog(R.drawable.popup_bg_cyuudan);
        
        return dialog;
    }
    
    /**
     * Picture hint: a ±3° rock every 200 ms with overshoot, plus a 1 s fade between 50% and 100%
     * alpha, both repeating forever until clearResultMessage clears them. AnimationSet(false) lets
     * each child keep its own interpolator.
     */
    protected Animation getAnimationHintPicture() {
        RotateAnimation rot = new RotateAnimation(-3, 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rot.setDuration(200);
        rot.setInterpolator(new OvershootInterpolator());
        rot.setRepeatCount(Animation.INFINITE);
        rot.setRepeatMode(Animation.REVERSE);
        
        AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);
        alpha.setDuration(1000);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setRepeatCount(1);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);
        
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(rot);
        set.addAnimation(alpha);
        
        return set;
    }
    
    /**
     * Text hint: slides 2% of its own width left and right over 600 ms, with the same endless fade
     * as the picture hint.
     */
    protected Animation getAnimationHintText() {
        TranslateAnimation trans = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -0.02f, TranslateAnimation.RELATIVE_TO_SELF, 0.02f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        trans.setDuration(600);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        trans.setRepeatCount(Animation.INFINITE);
        trans.setRepeatMode(Animation.REVERSE);

        AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);
        alpha.setDuration(1000);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setRepeatCount(1);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);
        
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(trans);
        set.addAnimation(alpha);
        
        return set;
    }
    
    /**
     * Selection shake: a diagonal jitter of 1% of the view's size, 200 ms per pass, repeated 4
     * times in reverse. That makes 5 passes, about 1 s, before the end handler sets the selected
     * background.
     */
    protected Animation getAnimationSelected() {
        TranslateAnimation trans = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -0.01f, TranslateAnimation.RELATIVE_TO_SELF, 0.01f, TranslateAnimation.RELATIVE_TO_SELF, -0.01f, TranslateAnimation.RELATIVE_TO_SELF, 0.01f);
        trans.setDuration(200);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        trans.setRepeatMode(Animation.REVERSE);
        trans.setRepeatCount(4);
         
        return trans;
    }

    /**
     * Match blink: alpha from 0.8 to 1 over 200 ms, restarted 4 times, giving 5 blinks in about 1
     * s.
     */
    protected Animation getAnimationMatched() {
        AlphaAnimation alpha = new AlphaAnimation(0.8f, 1.0f);
        alpha.setDuration(200);
        alpha.setInterpolator(new AccelerateInterpolator());
        alpha.setRepeatCount(4);
        alpha.setRepeatMode(Animation.RESTART);
        
        return alpha;
    }
    
    /**
     * Miss wobble: a ±3° rotation of 200 ms, repeated 4 times in reverse, giving 5 passes in about
     * 1 s.
     */
    protected Animation getAnimationUnmatched() {
        RotateAnimation rot = new RotateAnimation(-3, 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rot.setDuration(200);
        rot.setInterpolator(new AccelerateDecelerateInterpolator());
        rot.setRepeatCount(4);
        rot.setRepeatMode(Animation.REVERSE);
        
        return rot;
    }

    /**
     * ゲーム名を返す（アナリティクス用）
     */
    @Override
    protected String getScreenName() {
        // Fixed name that onClick sends with the screen-view event.
        return "えあわせ";
    }
    
    /**
     * ゲーム画面のビューページアダプタクラス
     */
    protected class CustomAdapter extends PagerAdapter {
        
        protected final G03Constants mG03Constants;
        
        /**
         * Number of pages, fixed for the adapter's lifetime by mCurrentWorld.
         */
        protected final int mPageCount;
        
        protected final LayoutInflater mInflater;

        /**
         * Applied to each inflated page only when the activity reports its layout as adjusted.
         */
        protected final LayoutAdjuster mLayoutAdjuster;
        
        /**
         * Page views by position. An entry is null while that page is not instantiated, which is
         * how getQuestionImageView detects tiles that are off screen.
         */
        protected final ViewGroup[] mContainerViewList;
        
        /**
         * What getItemPosition reports for each page: POSITION_NONE until the page is built or
         * rebuilt, POSITION_UNCHANGED afterwards.
         */
        protected final int[] mChangedList;
        
        /**
         * Takes a page index, not a question index; getQuestionImageView divides by six first.
         */
        protected ViewGroup getContainerView(int itemIndex) { return mContainerViewList[itemIndex]; }
        
        protected CustomAdapter() {
            mG03Constants = G03QuizActivity.this.mG03Constants;
            // World 1 gives 2 pages (12 tiles), world 2 gives 3 (18), and any other world gives 4
            // (24).
            mPageCount = (G03QuizActivity.this.mCurrentWorld != 1) ? ((G03QuizActivity.this.mCurrentWorld != 2) ? 4 : 3) : 2;
            mInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            mLayoutAdjuster = getLayoutAdjuster();
            mContainerViewList = new ViewGroup[mPageCount];
            mChangedList = new int[mPageCount];
            
            for (int index = 0; index < mPageCount; index++) {
                mContainerViewList[index] = null;
                mChangedList[index] = POSITION_NONE;
            }
        }
        
        /**
         * Resets every page to POSITION_NONE, so the next notifyDataSetChanged makes ViewPager
         * destroy and re-instantiate all of them.
         */
        public void markDataSetChanged() {
            for (int index = 0; index < mPageCount; index++) {
                mChangedList[index] = POSITION_NONE;
            }
        }
        
        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page view and its key match when their tags match; instantiateItem returns the
            // container itself as the key.
            return ((View)object).getTag() == view.getTag();
        }
        
        @Override
        public int getItemPosition(Object object){
            // The tag is the page index set by setItemTag, which also indexes mChangedList.
            int index = (Integer)((View)object).getTag();
            int changed = mChangedList[index];

            return changed;
        }
        
        @Override
        public void destroyItem(ViewGroup collection, int position, Object object) {
            // タグのページ位置が一致する場合のみ削除する
            ViewGroup cnt = (ViewGroup)object;
            int index = (Integer)cnt.getTag();
            if (index == position) {
                collection.removeView(cnt);
                // Clearing the slot makes later tile lookups for this page return null until it is
                // instantiated again.
                mContainerViewList[position] = null;
            }
        }
    
        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // Inflated without attaching, then scaled, tagged and added by hand, and remembered in
            // mContainerViewList.
            ViewGroup container = (ViewGroup)mInflater.inflate(R.layout.g03_quiz_pager_content, collection, false);
            if (mLayoutAdjusted) {
                mLayoutAdjuster.adjustView(container);
            }
            
            setItemTag(container, position);
            
            collection.addView(container);
            mContainerViewList[position] = container;
            
            //イメージボタンのタッチイベントセット
            setFingerButtonListener(container.findViewById(R.id.id_quiz_text_1));
            setFingerButtonListener(container.findViewById(R.id.id_quiz_text_2));
            setFingerButtonListener(container.findViewById(R.id.id_quiz_text_3));
            setFingerButtonListener(container.findViewById(R.id.id_quiz_text_4));
            setFingerButtonListener(container.findViewById(R.id.id_quiz_text_5));
            setFingerButtonListener(container.findViewById(R.id.id_quiz_text_6));
            setFingerButtonListener(container.findViewById(R.id.id_quiz_picture_1));
            setFingerButtonListener(container.findViewById(R.id.id_quiz_picture_2));
            setFingerButtonListener(container.findViewById(R.id.id_quiz_picture_3));
            setFingerButtonListener(container.findViewById(R.id.id_quiz_picture_4));
            setFingerButtonListener(container.findViewById(R.id.id_quiz_picture_5));
            setFingerButtonListener(container.findViewById(R.id.id_quiz_picture_6));
            
            // Page p shows questions p * 6 through p * 6 + 5; page 2 draws 12 to 17, with both
            // drawing and visibility applied.
            int quetionIndex = position * 6;
            
            for (int index = 0; index < 6; index++) {
                drawQuestionImage(container, quetionIndex++, true, true);
            }

            // Marked unchanged only after drawing, so this page survives later
            // notifyDataSetChanged calls until markDataSetChanged resets it.
            mChangedList[position] = PagerAdapter.POSITION_UNCHANGED;
            
            return container;
        }

        /**
         * Tags the view and, recursively, every descendant with the same page number, so any tile
         * view can report its page to getQuestionIndex.
         */
        protected void setItemTag(View view, Integer position) {
            view.setTag(position);
            
            if (view instanceof ViewGroup) {
                int count = ((ViewGroup)view).getChildCount();
                for (int index = 0; index < count; index++) {
                    setItemTag(((ViewGroup)view).getChildAt(index), position);
                }
            }
        }
    }
    
}
