/*
 * Runs a quiz screen from a short intro, through asynchronous question generation, to saving the
 * result and opening the result screen. onCreate takes the item info and the question generator
 * from mG01Constants. showContentViewOnStart passes the launching intent to restartAgain, which
 * resets all result fields, starts the generation request and begins the intro sequence. The intro
 * shows a panel, shows a caption after 1 s and may play a voice after another 1 s; finishIntro
 * then calls startQuiz, and the generator hands its questions to onQuestionGenerateCompleted. When
 * play ends, recordResult turns the answered questions into a count, a rating and flags, writes
 * them to the database, and startResultActivity passes them on as intent extras.
 */
package jp.mideren.kids.happykids02.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.mideren.kids.happykids02.framework.record.ChampionData;
import jp.mideren.kids.happykids02.framework.record.CollectionItems;
import jp.mideren.kids.happykids02.framework.record.DatabaseHelper;
import jp.mideren.kids.happykids02.framework.record.ItemData;
import jp.mideren.kids.happykids02.framework.usercontroller.G01QuizUserController;
import jp.mideren.kids.libs.AbstractHappyKidsUserController;
import jp.mideren.kids.libs.popup.PopUpDialog;
import jp.mideren.kids.zukan.libs.ZukanApplication;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.sharedloader.AsyncLoader;

/**
 * クイズ画面用アクティビティ基底．<br/>
 * <p/>
 * クイズ画面の動作を実装します．<br/>
 */
public abstract class G01QuizBaseActivity extends G01DbBaseActivity implements QuestionGenerator.OnQuestionGenerateCompletedListener {

    /** ZukanItem情報 */
    protected ZukanItemInfo mZukanItemInfo;
    /** 問題生成 */
    protected QuestionGenerator mQuestionGenerator;
    /** 問題生成非同期リクエスト */
    protected AsyncLoader.AsyncRequest mQuestionRequest;
    /** 生成された問題のリスト */
    protected ArrayList<Question> mQuestions;

    /**
     * Filled from the intent extras "challenge", "world" and "collection" in restartAgain; world 3
     * is treated as the last world, so it never checks for a next world to unlock.
     */
    protected boolean mChallengeMode;
    protected int mCurrentWorld;
    protected int mCurrentCollection;
    /** ゲーム番号 */
    protected int mCurrentGameNumber;
    /**
     * mStartTime is set in restartAgain before the intro runs, so the measured play time includes
     * the intro; mFinishTime stays 0 until recordResult sets it.
     */
    protected long mStartTime;
    protected long mFinishTime;

    /**
     * Outputs of recordResult: mResultTime in whole seconds, mResultState as a rating from 1 to 4,
     * and flags that are true only when a record or unlock is new in this play. All of them are
     * sent as extras by startResultActivity.
     */
    protected int mResultTime;
    protected int mResultGoodCount;
    protected int mResultState;
    protected boolean mResultUpdateMaxCount;
    protected boolean mResultUpdateFastest;
    protected boolean mResultFirstGold;
    protected boolean mResultFirstSilver;
    protected boolean mResultFirstBronze;
    protected boolean mResultGetChallenge;
    protected boolean mResultGetNextWorld;
    protected boolean mResultGoldComp;
    protected boolean mResultSilverComp;
    protected boolean mResultBronzeComp;
    /**
     * Set once the result activity is launched; it blocks a second launch and makes
     * userController_onResumeUser leave the screen instead of resuming play.
     */
    protected boolean mResultActivityStarted;

    /**
     * mInIntro is true from startIntroTop until startQuiz; mInIntroWaitVoice is true only while
     * the intro sound plays with finishIntro as its completion callback.
     */
    protected boolean mInIntro;
    protected boolean mInIntroWaitVoice;

    /** アクションボタン：中断 */
    protected static final int ACTION_STATE_CANCEL = 0;
    /** アクションボタン：次へ */
    protected static final int ACTION_STATE_NEXT = 1;
    /** アクションボタン：結果へ */
    protected static final int ACTION_STATE_RESULT = 2;
    /** アクションボタンの状態 */
    protected int mCurrentActionState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects are fetched once here and reused by every restartAgain on this activity.
        mZukanItemInfo = mG01Constants.getZukanItemInfo();
        mQuestionGenerator = mG01Constants.getQuestionGenerator();
    }

    @Override
    public void showContentViewOnStart() {
        super.showContentViewOnStart();
        // 呼出元からのintentで表示内容を初期化
        Intent data = getIntent();
        // The launching intent is the source of mode, world, collection and game number for the
        // first round.
        restartAgain(data);
    }

    @Override
    protected void onFinish() {
        // ジェネレータの状態リセット
        mQuestionGenerator.onFinish();

        // The generator is reset before the base class finishes, so its state does not leak into
        // the next quiz.
        super.onFinish();
    }

    @Override
    protected AbstractHappyKidsUserController getUserController() {
        return new G01QuizUserController(this);
    }

    /**
     * Once the result screen has opened, resuming only returns RESULT_CANCELED to the caller. If
     * the user was switched while the intro voice was waiting, finishIntro is called directly
     * instead of waiting for the sound's callback.
     */
    public void userController_onResumeUser() {
        if (mCurrentActionState == ACTION_STATE_RESULT && mResultActivityStarted) {
            // 結果画面へ遷移済み
            returnToCaller(Activity.RESULT_CANCELED);
            return;
        }

        userController_onResumeUserCallback();

        if (mInIntro && mInIntroWaitVoice) {
            // 音声再生中のユーザ切り替え後の復帰：次の状態へ復帰
            finishIntro();
        }
    }

    /**
     * Empty hook for subclasses that runs on resume, after the result-screen check and before the
     * intro check.
     */
    protected void userController_onResumeUserCallback() {
    }

    /**
     * intentの内容で画面を初期化する．
     */
    @Override
    protected void restartAgain(Intent data) {
        super.restartAgain(data);

        // intent
        mChallengeMode = data.getBooleanExtra("challenge", false);
        // Defaults if an extra is missing: world 1, the collection at position 0 and game number
        // 1.
        mCurrentWorld = data.getIntExtra("world", 1);
        mCurrentCollection = data.getIntExtra("collection", mG01Constants.getCollectionByPosition(0));
        mCurrentGameNumber = data.getIntExtra("game_number", 1);

        // 変数初期化
        mCurrentActionState = ACTION_STATE_CANCEL;
        mResultActivityStarted = false;
        // The clock starts at reset; recordResult later subtracts this from the finish time.
        mStartTime = System.currentTimeMillis();
        mFinishTime = 0;
        mResultTime = 0;
        mResultGoodCount = 0;
        // 1 is the lowest rating, which is what setResultState gives when no question is fully
        // correct.
        mResultState = 1;
        mResultUpdateMaxCount = false;
        mResultUpdateFastest = false;
        mResultFirstGold = false;
        mResultFirstSilver = false;
        mResultFirstBronze = false;
        mResultGetNextWorld = false;
        mResultGetChallenge = false;
        mResultGoldComp = false;
        mResultSilverComp = false;
        mResultBronzeComp = false;

        // 問題生成
        mQuestions = null;
        // The request must exist before startIntroTop runs, because the intro's tap handler and
        // startQuiz both use mQuestionRequest.
        generateQuestion();

        // 画面タイトル設定
        setTitleResource();

        restartAgainCallback();

        // Cleared here and set again at once by startIntroTop, so a subclass callback cannot leave
        // a stale intro state behind.
        mInIntro = false;
        mInIntroWaitVoice = false;

        startIntroTop();
    }

    protected void setTitleResource() {
        // Challenge mode always uses index 0 for both the title image and its background; normal
        // mode uses the game number.
        int titleResId = mG01Constants.getQuizTitleImageId(mChallengeMode ? 0 : mCurrentGameNumber);
        int titleBgResId = mG01Constants.getQuizTitleBackgroundId(!mChallengeMode ? mCurrentGameNumber : 0);

        setImageResource(R.id.id_quiz_title, titleResId, titleBgResId);
    }

    /**
     * 問題生成要求
     */
    protected void generateQuestion() {
        // Replaces any earlier request; startQuiz later reads questions only from the request
        // stored here.
        if (mChallengeMode) {
            mQuestionRequest = getChallengeAsyncRequest();
        } else {
            mQuestionRequest = getNormalAsyncRequest();
        }
    }

    protected AsyncLoader.AsyncRequest getChallengeAsyncRequest() {
        // The challenge request is keyed by world only and passes 0 in the last argument, while
        // the normal request also passes collection and game number.
        return mQuestionGenerator.generateChallengeAsync(mG01Constants, mZukanItemInfo, mCurrentWorld, 0);
    }

    protected AsyncLoader.AsyncRequest getNormalAsyncRequest() {
        return mQuestionGenerator.generateNormalAsync(mG01Constants, mZukanItemInfo, mCurrentWorld, mCurrentCollection,
                                                      mCurrentGameNumber);
    }

    /**
     * 変数初期化後，問題生成要求後の処理．
     */
    protected void restartAgainCallback() {
    }

    /**
     * 導入画面の表示開始．
     */
    protected void startIntroTop() {
        // mInIntroWaitVoice starts false; startIntroAudio sets it only if the voice is actually
        // played.
        mInIntro = true;
        mInIntroWaitVoice = false;

        // 導入画面表示
        findViewById(R.id.id_quiz_intro).setVisibility(View.VISIBLE);
        findViewById(R.id.id_quiz_scrollview).setVisibility(View.INVISIBLE);
        findViewById(R.id.id_quiz_intro_message).setVisibility(View.INVISIBLE);
        setBackgroundResource(R.id.id_quiz_screen, mG01Constants.getScreenBackgroundQuizIntro());

        // 一定時間後にテロップ表示
        startTimerRunnable(1000L, new Runnable() {
            @Override public void run() {
                startIntroMessage();
            }
        });

        // クリック時の終了処理（問題生成完了後のみ）
        findViewById(R.id.id_quiz_intro).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Taps end the intro only after the generation request has finished; earlier taps
                // are ignored while the timed sequence goes on.
                if (mInIntro && mQuestionRequest != null && !mQuestionRequest.isRunning()) {
                    finishIntro();
                }
            }
        });

        // 解析関係送信
        ZukanApplication app = (ZukanApplication) getApplication();
        String screenName = "ゲームスプラッシュ";
        app.sendScreenView(screenName);
    }

    /**
     * 導入画面：テロップ表示．
     */
    protected void startIntroMessage() {
        // Each timed step checks mInIntro after joining the timer, because a tap may already have
        // run finishIntro and started the quiz.
        joinTimerThread();

        if (mInIntro) {
            // 導入画面：テロップ表示．
            ImageView view = (ImageView) findViewById(R.id.id_quiz_intro_message);
            setIntroImage(view);
            view.setVisibility(View.VISIBLE);

            startTimerRunnable(1000L, new Runnable() {
                @Override public void run() {
                    startIntroAudio();
                }
            });
        }
    }

    protected void setIntroImage(ImageView view) {
        setBackgroundResource(view, R.drawable.game_intro);
    }

    /**
     * 導入画面：音声再生．
     */
    protected void startIntroAudio() {
        joinTimerThread();

        if (mInIntro) {
            // 音声再生
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The preference defaults to true. Every branch ends the intro, but only the voice
            // branch waits for the sound to end before calling finishIntro.
            if (preferences.getBoolean("pref_game_intro", true)) {
                if (isEnableVoiceSe()) {
                    // 再生終了後に自動で終了する
                    mInIntroWaitVoice = true;
                    playSe1(mG01Constants.getQuizIntroSound(), new Runnable() {
                        @Override public void run() {
                            finishIntro();
                        }
                    });
                } else {
                    finishIntro();
                }
            } else {
                finishIntro();
            }
        }
    }

    /**
     * 導入画面を終了する．
     */
    protected void finishIntro() {
        // クリック終了無効化
        findViewById(R.id.id_quiz_intro).setOnClickListener(null);

        // The sound is released only if it was still playing, which happens when a tap or a resume
        // ends the intro early.
        if (mInIntroWaitVoice) {
            releaseSe1();
        }
        mInIntroWaitVoice = false;

        // クイズ開始
        startQuiz();

        // 解析関係送信
        String screenName = getScreenName();
        ZukanApplication app = (ZukanApplication) getApplication();
        app.sendScreenView(screenName);
    }

    protected abstract String getScreenName();

    /**
     * クイズ開始．
     * 問題生成要求後に呼ばれる．
     */
    protected void startQuiz() {
        // Clearing mInIntro here makes any pending intro timer callbacks do nothing. Challenge
        // mode asks for questions with collection -1.
        mInIntro = false;

        // ロード終了後，画面初期化＋音声再生
        mQuestionGenerator.getGeneratedQuestions(mQuestionRequest,
                                                 mChallengeMode ? -1 : mCurrentCollection,
                                                 this);
    }

    @Override
    public void onQuestionGenerateCompleted(ArrayList<Question> questions) {
        // On null or empty results the intro panel stays visible and the quiz never starts on this
        // path.
        if (questions == null || questions.size() == 0) {
            // 問題生成失敗時，ここでは何もしない．
            return;
        }

        // 画面初期化
        mQuestions = questions;

        findViewById(R.id.id_quiz_intro).setVisibility(View.INVISIBLE);
        findViewById(R.id.id_quiz_scrollview).setVisibility(View.VISIBLE);

        if (mChallengeMode) {
            setBackgroundResource(R.id.id_quiz_screen, mG01Constants.getScreenBackgroundQuizCs());
        } else {
            setBackgroundResource(R.id.id_quiz_screen, mG01Constants.getScreenBackgroundQuiz());
        }

        // 各View更新
        updateAllWidget();

        // 音声関係の設定で分岐
        if (isEnableVoiceSe()) {
            playStartQuizVoice();
        }
    }

    protected abstract void updateAllWidget();

    /**
     * クイズ開始の音声を再生．
     */
    protected void playStartQuizVoice() {
        // The start voice plays 500 ms after the screen switches to the questions.
        startTimerRunnable(500L, new Runnable() {
            @Override public void run() {
                playSe1(mG01Constants.getQuizStartSound(), null);
            }
        });
    }

    /**
     * 全問正解の問題数を計算し，結果にセットする．
     */
    protected void setResultGoodCount() {
        // A question counts as correct when none of its choice states is 1; for example, states
        // {0,2,0} count and {2,1} do not, and an empty state array also counts. Needs mQuestions
        // to be non-null.
        mResultGoodCount = 0;
        for (Question question : mQuestions) {
            boolean good = true;
            int[] choicesState = question.mChoicesState;
            for (int state : choicesState) {
                // 1：誤答あり
                if (state == 1) {
                    good = false;
                    break;
                }
            }
            if (good) {
                mResultGoodCount++;
            }
        }
    }

    /**
     * 全問数から評価を割りあてる．
     */
    protected void setResultState() {
        // Uses mResultGoodCount from setResultGoodCount, so that must run first. Example with 10
        // questions in normal mode (margin 3): 10 gives 4, 7 to 9 give 3, 1 to 6 give 2, and 0
        // gives 1. Challenge mode uses a margin of 6. If the list has no more questions than the
        // margin, every nonzero count below a full score gives 3.
        mResultState = 1;
        if (mResultGoodCount > 0) {
            if (mResultGoodCount >= mQuestions.size()) {
                mResultState = 4;
            } else if (mResultGoodCount >= mQuestions.size() - (mChallengeMode ? 6 : 3)) {
                mResultState = 3;
            } else if (mResultGoodCount >= 1) {
                mResultState = 2;
            }
        }
    }

    /**
     * 全問正解数が更新されたかどうかを判定する．
     *
     * @param isFirstPlay 初プレイかどうか
     * @param oldValue    更新前の全問正解数
     * @param newValue    更新後の全問正解数
     * @return 更新があったらtrue，なければfalse．
     */
    protected boolean isMaxGoodCountUpdated(boolean isFirstPlay, int oldValue, int newValue) {
        // isFirstPlay is not used; only a strictly higher count counts as an update, so a tie is
        // not a new record.
        return oldValue < newValue;
    }

    /**
     * 今回のプレイ結果をデータベースに記録する．
     */
    protected void recordResult() {
        // 終了時間セット
        mFinishTime = System.currentTimeMillis();

        // 全問正解数セット
        setResultGoodCount();

        // 結果のレベル分けセット
        setResultState();

        // 所要クリア時間セット
        mResultTime = (int) ((mFinishTime - mStartTime) / 1000);

        // Time is whole seconds, truncated; for example 65,900 ms gives 65.
        if (mChallengeMode) {
            // チャレンジ結果記録
            ChampionData championData = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
            // The first-play check reads getFirstPlay before it is set below, so a first play is
            // seen as 0 here.
            if (isMaxGoodCountUpdated(championData.getFirstPlay() == 0, championData.getMaxGoodCount(),
                                      mResultGoodCount)) {
                // 全問正解数更新
                mResultUpdateMaxCount = true;
                championData.setMaxGoodCount(mResultGoodCount);
            }

            if (championData.getFirstPlay() == 0) {
                // 初プレイ
                championData.setFirstPlay(mStartTime);
            }

            // A fastest time of 0 means none has been recorded, so any clear time replaces it.
            if (mResultState == 4) {
                championData.setClear(true);

                if (championData.getFirstClear() == 0) {
                    // 初金（クリア）
                    mResultFirstGold = true;
                    championData.setFirstClear(mFinishTime);
                }

                if (championData.getFastestTime() == 0 || championData.getFastestTime() > mResultTime) {
                    // 最速更新
                    mResultUpdateFastest = true;
                    championData.setFastestTime(mResultTime);
                }
            }

            // 全問正解＋次の世界を解除
            if (mResultState == 4 && mCurrentWorld != 3) {
                // The next world's state is read before the champion entry is saved. A false here
                // sets the unlock flag without checking again after saving.
                boolean nextWorldEnable = CollectionItems.isWorldEnable(mG01Constants, mOpenHelper, mCurrentUser,
                                                                        mCurrentWorld + 1, true);
                // エントリ追加
                DatabaseHelper.addChampionData(mOpenHelper, championData);

                if (!nextWorldEnable) {
                    // 次の世界が解放された
                    mResultGetNextWorld = true;
                }
            } else {
                // エントリ追加
                DatabaseHelper.addChampionData(mOpenHelper, championData);
            }
        } else {
            // アイテム結果記録
            ItemData itemData = ItemData.getItemData(mOpenHelper, mCurrentUser, mCurrentWorld, mCurrentCollection,
                                                     mCurrentGameNumber);
            // In the item path, the same max-count and first-play rules apply to the per-game
            // record.
            if (isMaxGoodCountUpdated(itemData.getFirstPlay() == 0, itemData.getMaxGoodCount(), mResultGoodCount)) {
                // 全問正解数更新
                mResultUpdateMaxCount = true;
                itemData.setMaxGoodCount(mResultGoodCount);
            }

            if (itemData.getFirstPlay() == 0) {
                // 初プレイ
                itemData.setFirstPlay(mStartTime);
            }

            // The medal checks are nested, so rating 3 can set first-bronze and first-silver, and
            // rating 4 can also set first-gold and the fastest time; each acquisition time is
            // written only while it is still 0.
            if (mResultState >= 2) {
                if (itemData.getBronzeAcquisition() == 0) {
                    // 初銅
                    mResultFirstBronze = true;
                    itemData.setBronzeAcquisition(mFinishTime);
                }

                if (mResultState >= 3) {
                    if (itemData.getSilverAcquisition() == 0) {
                        // 初銀
                        mResultFirstSilver = true;
                        itemData.setSilverAcquisition(mFinishTime);
                    }

                    if (mResultState >= 4) {
                        if (itemData.getGoldAcquisition() == 0) {
                            // 初金（クリア）
                            mResultFirstGold = true;
                            itemData.setGoldAcquisition(mFinishTime);
                        }

                        if (itemData.getFastestTime() == 0 || itemData.getFastestTime() > mResultTime) {
                            // 最速
                            mResultUpdateFastest = true;
                            itemData.setFastestTime(mResultTime);
                        }
                    }
                }
            }

            // These default to true, so when a snapshot below is skipped, the before/after
            // comparisons cannot report a new achievement.
            boolean isGoldComp = true;
            boolean isSilverComp = true;
            boolean isBronzeComp = true;
            boolean challengeEnable = true;
            boolean nextWorldEnable = true;

            // 記録更新前の所持情報取得
            if (mResultState != 1) {
                // A snapshot of the collection state taken before this result is saved; ratings 2
                // to 4 compare it with the state after saving.
                CollectionItems collectionItems = new CollectionItems(mG01Constants);
                collectionItems.loadItems(mOpenHelper, mCurrentUser, mCurrentWorld, mCurrentCollection);
                int state = collectionItems.getState();
                isGoldComp = state >= 4;
                isSilverComp = state >= 3;
                isBronzeComp = state >= 2;
            }

            // 記録更新前のチャレンジ解放状態取得
            // 記録更新前の次ワールド開放状態取得
            if (mResultState == 4 || mResultState == 3) {
                // The challenge unlock state is sampled before saving only for ratings 3 and 4;
                // lower ratings keep true, so they never report a challenge unlock.
                challengeEnable = CollectionItems.isChalengeEnable(mG01Constants, mOpenHelper, mCurrentUser,
                                                                   mCurrentWorld);
            }
            // The next world is sampled before saving only on a full score outside world 3.
            if (mResultState == 4 && mCurrentWorld != 3) {
                nextWorldEnable = CollectionItems.isWorldEnable(mG01Constants, mOpenHelper, mCurrentUser,
                                                                mCurrentWorld + 1, true);
            }

            // エントリ追加
            DatabaseHelper.addItemData(mOpenHelper, itemData);

            // Reloads the collection after addItemData and sets a completion flag only for a level
            // that was missing before; for example, state going from 2 to 4 sets the silver and
            // gold flags but not the bronze flag.
            if (mResultState != 1) {
                CollectionItems collectionItems = new CollectionItems(mG01Constants);
                collectionItems.loadItems(mOpenHelper, mCurrentUser, mCurrentWorld, mCurrentCollection);
                int state = collectionItems.getState();
                if (state >= 2) {
                    if (!isBronzeComp) {
                        mResultBronzeComp = true;
                    }
                    if (state >= 3) {
                        if (!isSilverComp) {
                            mResultSilverComp = true;
                        }
                        if (state >= 4) {
                            if (!isGoldComp) {
                                mResultGoldComp = true;
                            }
                        }
                    }
                }
            }

            // チャレンジ開放
            if (!challengeEnable && CollectionItems.isChalengeEnable(mG01Constants, mOpenHelper, mCurrentUser,
                                                                     mCurrentWorld)) {
                // True only when the challenge was locked before saving and unlocked after it.
                mResultGetChallenge = true;
            }

            // 次の世界を解除
            if (!nextWorldEnable && CollectionItems.isWorldEnable(
                    mG01Constants, mOpenHelper, mCurrentUser, mCurrentWorld + 1, true)) {
                // Same before/after rule as the challenge: set only if saving this item made the
                // next world available.
                mResultGetNextWorld = true;
            }

            // The first time the collection reaches state 4, the finish time is written to the
            // world's champion entry as its first gold completion; later completions leave it
            // unchanged.
            if (mResultState == 4) {
                // 初コンプ判定のため記録更新後のコレクション有効状態取得
                ChampionData championData = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
                if (championData.getFirstGoldComp() == 0) {
                    CollectionItems collectionItems = new CollectionItems(mG01Constants);
                    collectionItems.loadItems(mOpenHelper, mCurrentUser, mCurrentWorld, mCurrentCollection);
                    if (collectionItems.getState() == 4) {
                        championData.setFirstGoldComp(mFinishTime);
                        DatabaseHelper.addChampionData(mOpenHelper, championData);
                    }
                }
            }
        }
    }

    /**
     * Empty hook that lets subclasses add extras before the result activity starts.
     */
    protected void startResultActivityCallback(Intent intent) {
    }

    /**
     * 結果画面へ遷移する．
     */
    protected void startResultActivity() {
        // Only the first call launches the activity; the flag stays set until restartAgain clears
        // it.
        if (!mResultActivityStarted) {
            mResultActivityStarted = true;

            Intent intent = new Intent(this, mG01Constants.getResultActivityClass());
            intent.putExtra("challenge", mChallengeMode);
            intent.putExtra("user", mCurrentUser);
            intent.putExtra("world", mCurrentWorld);
            intent.putExtra("collection", mCurrentCollection);
            intent.putExtra("game_number", mCurrentGameNumber);
            intent.putExtra("time", mResultTime);
            intent.putExtra("good_count", mResultGoodCount);
            intent.putExtra("state", mResultState);
            intent.putExtra("update_max_count", mResultUpdateMaxCount);
            intent.putExtra("update_fastest", mResultUpdateFastest);
            intent.putExtra("first_gold", mResultFirstGold);
            intent.putExtra("first_silver", mResultFirstSilver);
            intent.putExtra("first_bronze", mResultFirstBronze);
            intent.putExtra("get_challenge", mResultGetChallenge);
            intent.putExtra("get_next_world", mResultGetNextWorld);
            intent.putExtra("gold_comp", mResultGoldComp);
            intent.putExtra("silver_comp", mResultSilverComp);
            intent.putExtra("bronze_comp", mResultBronzeComp);

            // The hook runs after the standard extras are set, so a subclass can overwrite any of
            // them.
            startResultActivityCallback(intent);

            // 結果画面からの通知待ち
            startActivityForResult(intent, INTENT_REQUEST_CODE_HAPPYKIDS);
        }
    }

    /**
     * アクション実行確認ダイアログ作成．
     */
    protected PopUpDialog createExitDialog() {
        // Builds only the dialog; onBackPressed sets its buttons.
        PopUpDialog popup = createPopUpDialog(R.drawable.popup_bg_unit_cyuudan);

        return popup;
    }

    @Override
    public void onBackPressed() {
        // The OK button has no action and keeps the quiz open; the cancel button returns
        // RESULT_CANCELED to the caller.
        PopUpDialog popup = createExitDialog();

        // ok
        popup.setOkButton(R.drawable.btntypo_gamenimodoru, null);

        // cancel
        popup.setCancelButton(R.drawable.btntypo_yameru, new Runnable() {
            @Override public void run() {
                returnToCaller(Activity.RESULT_CANCELED);
            }
        });

        popup.show(getSupportFragmentManager(), null);
    }

}
