/*
 * Runs the question generator many times on a worker thread and reports how often each item came
 * up as the answer and as a wrong choice. onCreate reads the run settings from the intent and
 * builds the screen. onStart then creates a StatsThread and shows a StatsProgress, whose own
 * onStart starts that thread. The thread counts into its own map and table and posts progress
 * after each batch. It finally posts finishTakeStats, which joins it and fills the list and, in
 * challenge mode (collection 0), the per-collection, per-game table. The dialog's stop button runs
 * cancelTakeStats instead, which joins the thread and finishes the activity.
 */
package jp.mideren.kids.happykids02.framework.debug;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.mideren.kids.happykids02.framework.R;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * 問題統計画面の基底クラス。<br>
 */
public abstract class G01DebugQuestionStatsActivity extends G01DebugBaseActivity {

    /*-----------------------------------------------------------------------*
     * 内部クラス
     *-----------------------------------------------------------------------*/

    /**
     * アイテム出現率構造体<br>
     */
    protected class ItemRate {

        /**
         * 定数
         */

        /** アイテム */
        protected final ItemResource mItem;

        /** コレクションID */
        protected final int mCollection;

        /**
         * 変数
         */

        /** 正解の出現回数 */
        protected volatile int mAnswerAppearCount;

        /** 選択肢に選ばれた出現回数 */
        protected volatile int mChoiceAppearCount;

        /**
         * コンストラクタ
         *
         * @param item       アイテム
         * @param collection コレクションID
         */
        protected ItemRate(ItemResource item, int collection) {
            // Both counts start at zero and are incremented only on the stats thread; the UI reads
            // them after finishTakeStats has joined that thread.
            mItem = item;
            mCollection = collection;
            mAnswerAppearCount = 0;
            mChoiceAppearCount = 0;
        }

    }

    /**
     * アイテム出現率アダプタ<br>
     */
    protected class CustomAdapter extends ArrayAdapter<ItemRate> {

        /**
         * 変数
         */

        /** 正解の総出現回数 */
        final int mTotalAnswerAppearCount;

        /** 選択肢に選ばれた総出現回数 */
        final int mTotalChoiceAppearCount;

        /**
         * コンストラクタ
         *
         * @param list                     リスト
         * @param totalAnswerAppearCount   正解の総出現回数
         * @param totalChoiceAppearCount   選択肢に選ばれた総出現回数
         */
        protected CustomAdapter(List<ItemRate> list, int totalAnswerAppearCount, int totalChoiceAppearCount) {
            // Resource id 0 is passed because getView always inflates debug_question_stats_item
            // itself rather than using ArrayAdapter's default row view.
            super(G01DebugQuestionStatsActivity.this, 0, list);
            mTotalAnswerAppearCount = totalAnswerAppearCount;
            mTotalChoiceAppearCount = totalChoiceAppearCount;
        }

        // オーバーライド：View getView(int position, View convertView, ViewGroup parent)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ビュー生成
            View view;
            // A recycled row already holds the three TextViews, so only a null convertView needs
            // inflating; every field is overwritten below.
            if (convertView == null) {
                // 新規
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.debug_question_stats_item, parent, false);
            } else {
                // 再利用
                view = convertView;
            }

            // アイテム情報
            ItemRate itemRate = getItem(position);

            // ビューセット

            // 問題アイテム
            TextView textView = (TextView) view.findViewById(R.id.id_debug_question_stats_item_name);
            textView.setText(itemRate.mItem.getName());

            // 答え率
            String strAnswerRate = "";
            if (itemRate.mAnswerAppearCount != 0) {
                // Share of all answer appearances, for example 3 of 120 gives 3 / 120 * 100 = 2.5,
                // shown as "2.5%". Because this runs only when the item's count is nonzero, the
                // total is at least that count and is never zero here; items never drawn get a
                // blank cell.
                float answerRate = (float) itemRate.mAnswerAppearCount / (float) mTotalAnswerAppearCount * 100.0f;
                strAnswerRate = String.format(Locale.getDefault(), "%.1f%%", answerRate);
            }
            textView = (TextView) view.findViewById(R.id.id_debug_question_stats_item_answer_rate);
            textView.setText(strAnswerRate);

            // 選択率
            String strChoiceRate = "";
            if (itemRate.mChoiceAppearCount != 0) {
                // Same calculation over wrong-choice appearances only, since StatsThread skips the
                // answer when counting choices; 6 of 300 shows "2.0%".
                float choiceRate = (float) itemRate.mChoiceAppearCount / (float) mTotalChoiceAppearCount * 100.0f;
                strChoiceRate = String.format(Locale.getDefault(), "%.1f%%", choiceRate);
            }
            textView = (TextView) view.findViewById(R.id.id_debug_question_stats_item_choice_rate);
            textView.setText(strChoiceRate);

            return view;
        }

    }

    /**
     * 統計プログレス<br>
     */
    protected class StatsProgress extends ProgressDialog {

        /**
         * コンストラクタ
         *
         * @param context コンテキスト
         */
        protected StatsProgress(Context context) {
            super(context);
            // The maximum equals mGenCount because the thread reports one step per generation
            // batch, not per question.
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            setMessage("けいさんちゅう…");
            setMax(mGenCount);                       // 大きさセット
            setProgress(0);                          // 現在位置セット
            // Back and outside touches cannot close the dialog, so the stop button is the only way
            // to end a run early.
            setCancelable(false);                    // 終了不可
            // Cancelボタンセット
            setButton(BUTTON_NEGATIVE, "やめる",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ダイアログを閉じる
                            dialog.dismiss();
                            // 統計処理停止
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // cancelTakeStats blocks the UI thread in join until the
                                    // worker sees mCanceled at the top of its next batch.
                                    cancelTakeStats();
                                }
                            });
                        }
                    });
        }

        /**
         * コンストラクタ(テーマは使用しない)
         *
         * @param context コンテキスト
         * @param theme   テーマ
         */
        protected StatsProgress(Context context, int theme) {
            // The theme is ignored; this form only delegates so the dialog is set up the same way.
            this(context);
        }

        /**
         * The worker starts only once the dialog is showing, so mStatsThread must already be
         * assigned when show() is called in the activity's onStart.
         */
        @Override
        public void onStart() {
            // ProgressDialog Start
            super.onStart();
            // 統計スレッド スレッド開始
            mStatsThread.start();
        }

    }

    /**
     * 統計スレッド<br>
     */
    @SuppressLint("UseSparseArrays")
    protected class StatsThread extends Thread {

        /**
         * 変数
         */

        /** 正解の総出現回数 */
        protected volatile int mTotalAnswerAppearCount = 0;

        /** 選択肢に選ばれた総出現回数 */
        protected volatile int mTotalChoiceAppearCount = 0;

        /** アイテム出現率リスト */
        protected volatile ArrayList<ItemRate> mAppearList = new ArrayList<>();

        /** アイテム出現率マップ */
        private final Map<Integer, ItemRate> mAppearMap = new HashMap<>();

        /**
         * ゲーム統計表
         *
         * <pre>
         *
         *  コレクション×ゲーム番号の表で表す。
         *  行はコレクション(1行目以降がコレクションの定義順)、列はゲーム番号。
         *  0行目はゲーム番号ごとの総計、0列目はコレクションごとの総計。
         *
         *  ゲーム統計表が使用されるのはチャレンジの時だけ。
         * </pre>
         *
         */
        @SuppressWarnings("WeakerAccess")
        protected volatile int[][] mChallengeStatsTable;

        /**
         * コンストラクタ
         */
        protected StatsThread() {

            // チャレンジモードの時だけ、ゲーム統計表を作成する。
            if (mCollection == 0) {

                // ゲーム統計表を初期化する。
                int[] dimens = {
                        7,                                          // 総計行 + コレクション行
                        mG01Constants.getGameNumberCount() + 1      // 最大ゲーム番号 +1 = ゲーム数 + 1 (スタートが1なので＆総計算用の場所が必要のため)
                };

                // This builds an int[7][n + 1] array. Row 0 holds per-game totals and row k + 1
                // holds mCollections[k]. Game numbers index columns directly because they start at
                // 1, leaving column 0 for per-collection totals.
                mChallengeStatsTable = (int[][]) Array.newInstance(int.class, dimens);
                for (int collectionIdx = 0; collectionIdx < mChallengeStatsTable.length; collectionIdx++) {
                    for (int gameNumberIdx = 0; gameNumberIdx < mChallengeStatsTable[collectionIdx].length; gameNumberIdx++) {
                        mChallengeStatsTable[collectionIdx][gameNumberIdx] = 0;
                    }
                }
            } else {
                // チャレンジモードの時だけ、ゲーム統計表を使う。
                mChallengeStatsTable = null;
            }
        }

        @Override
        public void run() {
            // 集計処理
            int count = 0;
            // count tracks generation batches; one batch can yield many questions, all tallied
            // below.
            while (count < mGenCount) {

                // 中止フラグ
                if (mCanceled) {
                    // 中止終了
                    return;
                }

                // 問題生成
                ArrayList<Question> questionArray;
                // Collection 0 asks for a challenge set across collections; any other value
                // generates for that one collection and mGameNumber.
                if (mCollection == 0) {

                    // チャレンジ問題
                    questionArray = mQuestionGenerator.generateChallenge(mG01Constants, mZukanItemInfo, mWorld);

                } else {

                    // 通常問題
                    questionArray = mQuestionGenerator.generateNormal(mG01Constants, mZukanItemInfo, mWorld,
                            mCollection, mGameNumber);

                }

                // 問題統計
                for (Question question : questionArray) {

                    // 正解
                    ItemRate itemRate = mAppearMap.get(question.mAnswer.getId());
                    // Entries are keyed by item id and created on first sight, so the recorded
                    // collection is the one from the first question that showed the item.
                    if (itemRate == null) {
                        itemRate = new ItemRate(question.mAnswer, question.mCollection);
                        mAppearMap.put(question.mAnswer.getId(), itemRate);
                    }
                    mTotalAnswerAppearCount += 1;
                    itemRate.mAnswerAppearCount += 1;

                    // 選択肢
                    for (ItemResource item : question.mChoices) {
                        // The answer is normally among the choices; this check leaves it out, so a
                        // four-choice question containing its answer adds 3 to the choice total.
                        if (!item.equals(question.mAnswer)) {
                            itemRate = mAppearMap.get(item.getId());
                            if (itemRate == null) {
                                itemRate = new ItemRate(item, question.mCollection);
                                mAppearMap.put(item.getId(), itemRate);
                            }
                            mTotalChoiceAppearCount += 1;
                            itemRate.mChoiceAppearCount += 1;
                        }
                    }

                    // チャレンジモードの時だけ、ゲーム統計表にgenerateされたと統計をとる。
                    if (mCollection == 0) {

                        // This linear search maps the question's collection ID to its table row
                        // (index + 1), and break stops at the first match. A question whose
                        // collection is not in mCollections is still counted in the totals above
                        // but not in the table.
                        for (int collectionIdx = 0; collectionIdx < mCollections.length; collectionIdx++) {
                            // generate結果Questionのコレクションと一致するものを見つけて
                            // それを統計表に数える。
                            if (mCollections[collectionIdx] == question.mCollection) {
                                // ○列目　カウント
                                mChallengeStatsTable[collectionIdx + 1][question.mGameNumber] += 1;
                                // 総計　　カウント
                                mChallengeStatsTable[0][question.mGameNumber] += 1;
                                // 総計　　カウント
                                mChallengeStatsTable[collectionIdx + 1][0] += 1;
                                break;
                            }
                        }
                    }
                }

                // 集計結果セット
                ++count;
                {
                    // ループごとに変わる値なので、UIスレッドに渡す前にコピーしておく。
                    final int progress = count;
                    // Progress is posted rather than set directly, because the dialog may only be
                    // touched on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!mCanceled) {
                                // The field is read once so the null check and the call use the
                                // same reference; cancelTakeStats may already have cleared it.
                                StatsProgress statsProgress = mStatsProgress;
                                if (statsProgress != null) {
                                    statsProgress.setProgress(progress);
                                }
                            }
                        }
                    });
                }
            }

            // アイテム出現率リスト作成
            if (mAppearMap.size() > 0) {

                // Picks which collections' item lists feed the result list: all of them for
                // challenge mode, only the chosen one otherwise.
                int[] cols;
                if (mCollection == 0) {

                    // チャレンジ
                    cols = mG01Constants.getCollections();

                } else {

                    // 通常
                    cols = new int[1];
                    cols[0] = mCollection;
                }

                for (int col : cols) {

                    // Items are walked in ZukanItemInfo order, so the list follows that order. An
                    // item never drawn gets a fresh zero-count ItemRate, which is not stored in
                    // the map, and shows blank rates. A drawn item missing from these lists is not
                    // listed.
                    for (ItemResource item : mZukanItemInfo.getList(col)) {

                        ItemRate rate = mAppearMap.get(item.getId());
                        if (rate == null) {
                            rate = new ItemRate(item, col);
                        }
                        mAppearList.add(rate);
                    }
                }
            }

            // 集計完了
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posting finishTakeStats is the thread's last step, so the join inside it
                    // returns as soon as run() ends.
                    finishTakeStats();
                }
            });
        }

    }

    /*-----------------------------------------------------------------------*
     * 変数
     *-----------------------------------------------------------------------*/

    /** 問題ジェネレータ */
    protected QuestionGenerator mQuestionGenerator;

    /** 図鑑アイテム情報 */
    protected ZukanItemInfo mZukanItemInfo;

    /**
     * 引継値<br>
     */

    /** ワールド */
    protected volatile int mWorld;

    /** コレクションID */
    protected volatile int mCollection;

    /** ゲーム番号(チャレンジの場合は無視) */
    protected volatile int mGameNumber;

    /** 生成回数 */
    protected volatile int mGenCount;

    /** コレクションID(定義順) */
    protected volatile int[] mCollections;

    /**
     * 問題統計<br>
     */

    /** 統計スレッド */
    protected StatsThread mStatsThread;

    /** 統計プログレス */
    protected StatsProgress mStatsProgress;

    /** 中止フラグ */
    protected volatile boolean mCanceled;

    /*-----------------------------------------------------------------------*
     * 内部処理
     *-----------------------------------------------------------------------*/

    // オーバーライド：画面生成時コールバック
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウト選択
        setContentView(R.layout.debug_question_stats);

        // The item info and generator come from the shared constants object, so this screen
        // exercises the same generator as the game.
        mZukanItemInfo = mG01Constants.getZukanItemInfo();
        mQuestionGenerator = mG01Constants.getQuestionGenerator();

        // インテント
        Intent intent = getIntent();

        // 生成回数
        mGenCount = intent.getIntExtra("gen_count", 100);

        // ワールド
        mWorld = intent.getIntExtra("world", 1);

        // コレクション
        mCollection = intent.getIntExtra("collection", mG01Constants.getCollectionByPosition(0));

        // ゲーム番号
        mGameNumber = intent.getIntExtra("game_number", 1);

        // ワールド名
        String world_name = intent.getStringExtra("world_name");

        // コレクション名
        String collection_name = intent.getStringExtra("collection_name");

        // ゲーム名
        String game_name = intent.getStringExtra("game_name");

        // コレクション(定義順)
        mCollections = mG01Constants.getCollections();

        // タイトルセット
        TextView textView = (TextView) findViewById(R.id.id_debug_question_stats_title);
        // Appends the batch count to the layout's title text, for example " （100回）" with the
        // default gen_count of 100.
        textView.setText(textView.getText() + " （" + mGenCount + "回）");

        // ルートレイアウト
        LinearLayout layout = (LinearLayout) findViewById(R.id.id_debug_question_statistics_root);

        // ワールド
        textView = (TextView) findViewById(R.id.id_debug_question_world);
        // A missing extra shows as an empty label rather than the text "null".
        textView.setText(world_name != null ? world_name : "");

        // コレクション
        textView = (TextView) findViewById(R.id.id_debug_question_collection);
        textView.setText(collection_name != null ? collection_name : "");

        // ゲーム
        if (mCollection == 0) {

            // チャレンジ
            layout.removeView(findViewById(R.id.id_debug_question_game));
        } else {

            // ゲーム
            textView = (TextView) findViewById(R.id.id_debug_question_game);
            textView.setText(game_name != null ? game_name : "");
        }

        // The per-game table exists only in challenge mode; in normal mode it is removed from the
        // root layout.
        if(mCollection != 0) {

            // 通常モードではチャレンジモードの時だけ出現するゲーム統計表は不要。
            layout.removeView(findViewById(R.id.id_debug_question_stats_table_1));

        } else {

            LayoutInflater inflator = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            TableLayout tableLayout = (TableLayout) findViewById(R.id.id_debug_question_stats_table_1);
            // These rows go after any rows the layout already holds. finishTakeStats addresses
            // stats row r as table child r + 1 and column c as cell c + 1, leaving cell 0 for the
            // collection name set here.
            for (int row = 0; row < mCollections.length; row++) {
                TableRow tableRow = (TableRow) inflator.inflate(R.layout.debug_question_stats_tablerow, tableLayout, false);
                tableLayout.addView(tableRow);

                // コレクション名
                textView = (TextView) tableRow.getChildAt(0);
                textView.setText(mG01Constants.getCollectionName(mCollections[row]));
            }

        }

        // 中止フラグ
        mCanceled = false;

        // 統計スレッド
        mStatsThread = null;

        // 統計プログレス
        mStatsProgress = null;
    }

    // オーバーライド：画面開始時コールバック
    @Override
    public void onStart() {
        // スーパークラスコール
        super.onStart();

        // 集計中のスレッドがあれば、そのまま継続する
        if (mStatsThread != null) {
            // Returning from the background with a run in progress keeps that thread and dialog
            // instead of starting a second run.
            return;
        }

        // 中止フラグ
        mCanceled = false;

        // スレッド生成(OnStartで)
        mStatsThread = new StatsThread();
        // プログレス生成
        mStatsProgress = new StatsProgress(this);
        // show() triggers StatsProgress.onStart, which starts mStatsThread, so the thread must be
        // created before this line.
        mStatsProgress.show();
    }

    // 集計中止
    protected void cancelTakeStats() {

        // 中止フラグ
        mCanceled = true;

        // スレッドの終了を待つ
        if (mStatsThread != null) {
            try {
                // The wait lasts at most one batch, or the result-list build if the loop has
                // already ended. Interruption and other exceptions are swallowed so the teardown
                // below still runs.
                mStatsThread.join();
            } catch (Exception e) {
            }
        }

        // プログレスダイアログの破棄
        if (mStatsProgress.isShowing()) {
            mStatsProgress.dismiss();
        }
        // Clearing both references makes a later finishTakeStats, already posted by the thread,
        // skip the result display.
        mStatsProgress = null;

        // スレッド破棄
        mStatsThread = null;

        // ActivityFinish
        finish();
    }

    // 集計完了
    protected void finishTakeStats() {

        // スレッドの終了を待つ
        if (mStatsThread != null) {
            try {
                // The thread posted this call as its final step, so the join only waits for run()
                // to return; afterwards its counts and list are visible here.
                mStatsThread.join();
            } catch (Exception e) {
            }

            // 中止されなければ、リストをセットする
            if (!mCanceled) {

                // チャレンジモードの時だけ、ゲーム統計表に結果をセットする
                if (mCollection == 0) {

                    TableLayout tableLayout = (TableLayout) findViewById(R.id.id_debug_question_stats_table_1);
                    // Each nonzero cell shows its count as a share of all answers. With 500
                    // answers, a count of 25 shows "5.0%". Zero cells stay blank, including cell
                    // [0][0], which is never incremented.
                    for (int row = 0; row < mStatsThread.mChallengeStatsTable.length; ++row) {
                        TableRow tableRow = (TableRow) tableLayout.getChildAt(row + 1);
                        for (int col = 0; col < mStatsThread.mChallengeStatsTable[row].length; ++col) {

                            // ０の場合は表示しない。
                            if (mStatsThread.mChallengeStatsTable[row][col] != 0) {

                                // カウントをセットするTextViewを見つける
                                TextView textView = (TextView) tableRow.getChildAt(col + 1);

                                // 正解の総出現回数に対するパーセントを計算して
                                float rate = (float) mStatsThread.mChallengeStatsTable[row][col] / (float) mStatsThread.mTotalAnswerAppearCount * 100.0f;
                                // TextViewに表示用の文字列に変換して表示させる。
                                textView.setText(String.format(Locale.getDefault(), "%.1f%%", rate));
                            }
                        }
                    }
                }

                // リスト
                CustomAdapter adapter = new CustomAdapter(mStatsThread.mAppearList,
                        mStatsThread.mTotalAnswerAppearCount,
                        mStatsThread.mTotalChoiceAppearCount);
                ((ListView) findViewById(R.id.id_debug_question_list)).setAdapter(adapter);

            }
        }

        // プログレスダイアログの破棄
        if (mStatsProgress != null && mStatsProgress.isShowing()) {
            // The null check covers a cancel that already dismissed and cleared the dialog before
            // this posted call ran.
            mStatsProgress.dismiss();
        }
        mStatsProgress = null;

        // スレッド破棄
        mStatsThread = null;
    }

}
