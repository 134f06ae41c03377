/*
 * Generates one batch of questions on the UI thread in onCreate, using the world, collection and
 * game number from the intent (collection 0 selects challenge generation), and lists them.
 * CustomAdapter shows each question as its 1-based position, game number, collection name and
 * question item. Below that it fills up to four choice cells, highlighting the correct answer.
 */
package jp.mideren.kids.happykids02.framework.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.mideren.kids.happykids02.framework.R;
import jp.mideren.kids.libs.tools.LayoutAdjuster;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * 問題表示画面の基底クラス。<br>
 */
public abstract class G01DebugQuestionViewActivity extends G01DebugBaseActivity {

    /*-----------------------------------------------------------------------*
     * 内部クラス
     *-----------------------------------------------------------------------*/

    /**
     * 問題アダプタ<br>
     */
    protected class CustomAdapter extends ArrayAdapter<Question> {

        /**
         * コンストラクタ
         *
         * @param list リスト
         */
        protected CustomAdapter(List<Question> list) {
            // Resource id 0 is passed because getView always inflates debug_question_item itself.
            super(G01DebugQuestionViewActivity.this, 0, list);
        }

        // オーバーライド：View getView(int position, View convertView, ViewGroup parent)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ビュー生成
            View view;
            if (convertView == null) {
                // 新規
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.debug_question_item, parent, false);
                // レイアウトセット
                if (mLayoutAdjuster.isLayoutAdjustable()) {
                    // Adjustment runs only on newly inflated rows; a recycled row was adjusted
                    // when it was first created.
                    mLayoutAdjuster.adjustView(view);
                }
            } else {
                // 再利用
                view = convertView;
            }

            // TextView
            TextView textGame = (TextView) view.findViewById(R.id.id_debug_question_item_game);
            // The row layout has exactly four choice cells, filled in order from
            // question.mChoices.
            TextView[] textChoices = new TextView[4];
            textChoices[0] = (TextView) view.findViewById(R.id.id_debug_question_item_choice1);
            textChoices[1] = (TextView) view.findViewById(R.id.id_debug_question_item_choice2);
            textChoices[2] = (TextView) view.findViewById(R.id.id_debug_question_item_choice3);
            textChoices[3] = (TextView) view.findViewById(R.id.id_debug_question_item_choice4);

            // 問題
            Question question = getItem(position);

            // テキスト設定
            String game = new String("" + (position + 1));
            // Builds multi-line text such as "3\nゲーム 2\n<collection name>\n<question item name>"
            // for the third row.
            game += "\nゲーム " + question.mGameNumber;
            game += "\n" + mG01Constants.getCollectionName(question.mCollection);
            game += "\n" + question.mQuestion.getName();
            textGame.setText(game);

            // 選択肢
            int count = 0;
            for (ItemResource choice : question.mChoices) {
                // The cell matching question.mAnswer gets the pressed drawable and every other
                // choice gets the disabled one, marking the correct answer.
                int backgroundId = choice.equals(question.mAnswer) ? R.drawable.debug_item_pressed : R.drawable.debug_item_disabled;
                textChoices[count].setBackgroundResource(backgroundId);
                textChoices[count].setText(choice.getName());
                ++count;
            }
            // Clears the cells left over when a question has fewer than four choices, since a
            // recycled row may still show the previous question's choices.
            while (count < textChoices.length) {
                textChoices[count].setBackgroundResource(0);
                textChoices[count].setText("");
                ++count;
            }

            return view;
        }

    }

    /*-----------------------------------------------------------------------*
     * 変数
     *-----------------------------------------------------------------------*/

    /** 図鑑アイテム情報 */
    @SuppressWarnings("WeakerAccess")
    protected ZukanItemInfo mZukanItemInfo;

    /** UI調整機 */
    protected LayoutAdjuster mLayoutAdjuster;

    /*-----------------------------------------------------------------------*
     * 内部処理
     *-----------------------------------------------------------------------*/

    // オーバーライド：画面生成時コールバック
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウト選択
        setContentView(R.layout.debug_question_view);

        // The adjuster is created before any rows exist, because getView uses it when inflating
        // each new row.
        mLayoutAdjuster = new LayoutAdjuster(this);

        mZukanItemInfo = mG01Constants.getZukanItemInfo();

        // インテント
        Intent intent = getIntent();

        // ワールド
        int world = intent.getIntExtra("world", 1);

        // コレクション
        int collection = intent.getIntExtra("collection", mG01Constants.getCollectionByPosition(0));

        // ゲーム番号
        int gameNumber = intent.getIntExtra("game_number", 1);

        // ワールド名
        String world_name = intent.getStringExtra("world_name");

        // コレクション名
        String collection_name = intent.getStringExtra("collection_name");

        // ゲーム名
        String game_name = intent.getStringExtra("game_name");

        // ワールド
        TextView textView = (TextView) findViewById(R.id.id_debug_question_world);
        textView.setText(world_name != null ? world_name : "");

        // コレクション
        textView = (TextView) findViewById(R.id.id_debug_question_collection);
        textView.setText(collection_name != null ? collection_name : "");

        // ゲーム
        textView = (TextView) findViewById(R.id.id_debug_question_game);
        textView.setText(game_name != null ? game_name : "");

        // 問題生成
        QuestionGenerator generator = mG01Constants.getQuestionGenerator();
        ArrayList<Question> question;
        // Collection 0 means challenge mode, which ignores gameNumber; otherwise questions come
        // from the chosen collection and game number.
        if (collection == 0) {
            question = generator.generateChallenge(mG01Constants, mZukanItemInfo, world);
        } else {
            question = generator.generateNormal(mG01Constants, mZukanItemInfo, world, collection, gameNumber);
        }

        // リストセット
        CustomAdapter adapter = new CustomAdapter(question);
        ((ListView) findViewById(R.id.id_debug_question_list)).setAdapter(adapter);

    }

}
