/*
 * A debug screen for choosing a world, a question collection (or challenge) and a game number,
 * then opening either a question view screen or a statistics screen that gets a repeat count.
 * onCreate attaches this activity as the click listener for every control and builds the
 * collection radio buttons two per row from the inherited mG01Constants. It then clears all
 * selections and calls adjustWidgetByRadio. Each radio click first fixes the checked state with
 * clearCollectionRadio or clearGameRadio, then calls adjustWidgetByRadio, which rebuilds the
 * status texts and the enabled state of the game radios and action buttons. Throughout, -1 means
 * nothing is selected and a collection value of 0 means challenge.
 */
package jp.mideren.kids.happykids02.framework.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.mideren.kids.happykids02.framework.R;

/**
 * デバッグ用出題設定画面のベースとなるクラスです。
 *
 */
public abstract class G01DebugQuestionActivity extends G01DebugBaseActivity implements View.OnClickListener {

    /**
     * Parallel to WORLD_RADIO_ID_LIST: the radio at index ii stands for the world at the same
     * index, so world_normal maps to 2. Both arrays must keep the same length and order.
     */
    protected static final int[] WORLD_LIST = { 1, 2, 3 };
    /**
     * Parallel to GAME_RADIO_ID_LIST, so game_3 maps to game number 3. getSelectedGame and
     * getGameNumberFromRadioId look numbers up by this shared index.
     */
    protected static final int[] GAME_NUMBER_LIST = { 1, 2, 3, 4, 5, 6 };

    protected static final int[] WORLD_RADIO_ID_LIST = {
        R.id.id_debug_question_radio_world_easy,
        R.id.id_debug_question_radio_world_normal,
        R.id.id_debug_question_radio_world_difficult
    };

    protected static final int[] GAME_RADIO_ID_LIST = {
        R.id.id_debug_question_radio_game_1,
        R.id.id_debug_question_radio_game_2,
        R.id.id_debug_question_radio_game_3,
        R.id.id_debug_question_radio_game_4,
        R.id.id_debug_question_radio_game_5,
        R.id.id_debug_question_radio_game_6
    };

    // 動的生成したコレクションのラジオボタン
    protected RadioButton[] mCollectionRadioButtonList;


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.debug_question);

        Button button;

        // ボタンイベントアタッチ
        button = (Button)findViewById(R.id.id_debug_question_go);
        // All five action buttons share this activity as their listener, and onClick tells them
        // apart by view id.
        button.setOnClickListener(this);

        button = (Button)findViewById(R.id.id_debug_question_stats_1);
        button.setOnClickListener(this);

        button = (Button)findViewById(R.id.id_debug_question_stats_10);
        button.setOnClickListener(this);

        button = (Button)findViewById(R.id.id_debug_question_stats_50);
        button.setOnClickListener(this);

        button = (Button)findViewById(R.id.id_debug_question_stats_100);
        button.setOnClickListener(this);

        // ワールドのラジオボタンアタッチ
        for (int ii = 0; ii < WORLD_LIST.length; ii++) {

            RadioButton radio = (RadioButton)findViewById(WORLD_RADIO_ID_LIST[ii]);

            // A world that is not enabled gets no listener, is disabled and shows no label, so
            // only enabled worlds can become checked.
            if (mG01Constants.isWorldEnable(WORLD_LIST[ii])) {

                // 有効な場合
                radio.setOnClickListener(this);
            } else {

                // 無効な場合
                radio.setEnabled(false);
                radio.setText("");
            }
        }

        LayoutInflater inflator = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The order of this array sets the button order: left then right in each row, row by row.
        int[] collectionIdList = mG01Constants.getCollections();
        int collectionIdCount = collectionIdList.length;

        mCollectionRadioButtonList = new RadioButton[collectionIdCount];

        // Rounds up so that an odd count still gets a row for its last item. For 5 collections
        // this gives 2 + 1 = 3 rows, for 4 it gives 2 rows, and for 0 it gives no rows and an
        // empty button array.
        int rowCount = collectionIdCount / 2 + ((collectionIdCount % 2 != 0) ? 1 : 0);

        // 出題コレクションの数だけラジオボタンを動的生成する（1行に2つ）
        ViewGroup collectionRadioGroup = (ViewGroup)findViewById(R.id.id_debug_question_radio_collection_container);

        int collectionIdIndex = 0;
        for (int row = 0; row < rowCount; row++) {

            // Inflated without attaching so that the parent supplies layout params; the next line
            // adds the row exactly once.
            ViewGroup rowRadio = (ViewGroup)inflator.inflate(R.layout.debug_question_collection_radio2, collectionRadioGroup, false);

            collectionRadioGroup.addView(rowRadio);

            RadioButton[] rowRadioButtons = new RadioButton[] {
                    (RadioButton)rowRadio.findViewById(R.id.id_debug_question_radio_collection_left),
                    (RadioButton)rowRadio.findViewById(R.id.id_debug_question_radio_collection_right)
            };

            for (RadioButton rowRadioButton : rowRadioButtons) {

                // With an odd count, the right button of the last row is left over and goes to the
                // else branch.
                if (collectionIdIndex < collectionIdCount) {

                    int collectionId = collectionIdList[collectionIdIndex];
                    rowRadioButton.setOnClickListener(this);
                    // The tag carries the collection id, which getSelectedCollection,
                    // clearCollectionRadio and onClick read back as an Integer.
                    rowRadioButton.setTag(collectionId);
                    rowRadioButton.setText(mG01Constants.getCollectionName(collectionId));

                    // The buttons are consumed in collection order, so every index from 0 to
                    // collectionIdCount - 1 is filled before any button is hidden.
                    mCollectionRadioButtonList[collectionIdIndex] = rowRadioButton;

                    collectionIdIndex++;

                } else {

                    // 余ったラジオボタンは場所を確保したまま非表示にする
                    rowRadioButton.setVisibility(View.INVISIBLE);
                }
            }
        }

        RadioButton collectionCsRadioButton = (RadioButton)findViewById(R.id.id_debug_question_radio_collection_cs);

        if (mG01Constants.isEnableChallengeMode()) {

            collectionCsRadioButton.setOnClickListener(this);
        } else {

            // Without challenge mode the button gets no listener, is disabled and its label is
            // emptied.
            collectionCsRadioButton.setEnabled(false);
            collectionCsRadioButton.setText("");
        }

        // ゲームのラジオボタンアタッチ
        for (int ii = 0; ii < GAME_RADIO_ID_LIST.length; ii++) {
            ((RadioButton)findViewById(GAME_RADIO_ID_LIST[ii])).setOnClickListener(this);
        }

        // ワールドはまだ未選択
        ((RadioGroup)findViewById(R.id.id_debug_question_radiogroup_world)).clearCheck();

        // コレクションとゲームも未選択にする
        clearCollectionRadio(-1);
        // Passing -1 to both clear methods matches no tag or radio id and is not the challenge
        // value 0, so every collection, challenge and game radio ends up unchecked.
        clearGameRadio(-1);

        // With nothing selected, the executable check fails, so all action buttons start disabled.
        adjustWidgetByRadio();
    }


    /**
     * 選択されたワールドのIDを取得します。
     * @return ワールドID
     */
    protected int getSelectedWorld() {

        int selectedWorld = -1;

        RadioGroup worldRadioGroup = (RadioGroup)findViewById(R.id.id_debug_question_radiogroup_world);

        // When no radio is checked, the id returned matches no entry in WORLD_RADIO_ID_LIST, so
        // the result stays -1.
        int checkedWorldRadioId = worldRadioGroup.getCheckedRadioButtonId();

        for (int ii = 0; ii < WORLD_RADIO_ID_LIST.length; ii++) {

            if (checkedWorldRadioId == WORLD_RADIO_ID_LIST[ii]) {

                selectedWorld = WORLD_LIST[ii];
                break;
            }
        }

        return selectedWorld;
    }


    /**
     * 選択されたコレクションのIDを取得します。またチャレンジを選択した場合コレクションIDは<code>0</code>になります。
     * @return コレクションID（チャレンジを選択した場合<code>0</code>）
     */
    protected int getSelectedCollection() {

        int selectedCollection = -1;

        RadioButton csRadioButton = (RadioButton)findViewById(R.id.id_debug_question_radio_collection_cs);

        // The challenge button is checked first, so when it is checked the result is 0 whatever
        // the collection buttons show.
        if (csRadioButton.isChecked()) {

            selectedCollection = 0;
        } else {

            for (RadioButton rb : mCollectionRadioButtonList) {

                if (rb.isEnabled() && rb.isChecked()) {

                    // The tag holds the collection id stored in onCreate; the first checked button
                    // in array order wins.
                    int collectionId = (Integer)rb.getTag();
                    selectedCollection = collectionId;
                    break;
                }
            }
        }

        return selectedCollection;
    }


    /**
     * 選択されたゲームの番号を取得します。
     * @return ゲーム番号
     */
    protected int getSelectedGame() {

        int selectedGame = -1;

        // The first checked game radio in list order decides the result, and -1 means none is
        // checked.
        for (int ii = 0; ii < GAME_RADIO_ID_LIST.length; ii++) {

            RadioButton radio = (RadioButton)findViewById(GAME_RADIO_ID_LIST[ii]);

            if (radio.isChecked()) {

                selectedGame = GAME_NUMBER_LIST[ii];
                break;
            }
        }

        return selectedGame;
    }


    /**
     * ゲーム体験ラジオボタンのIDからゲーム番号を逆引きします。
     * @param radioId ゲーム体験ラジオボタンのID
     * @return ゲーム番号
     */
    protected int getGameNumberFromRadioId(int radioId) {

        int gameNumber = -1;

        // An id that is not one of the game radio ids gives -1.
        for (int ii = 0; ii < GAME_RADIO_ID_LIST.length; ii++) {

            if (radioId == GAME_RADIO_ID_LIST[ii]) {

                gameNumber = GAME_NUMBER_LIST[ii];
                break;
            }
        }

        return gameNumber;
    }


    /**
     * 指定されたコレクションとゲームの組み合わせが有効かどうかを返します。
     * @param collectionId コレクションID
     * @param gameNumber ゲーム番号
     * @return 有効な場合true
     */
    protected boolean isValidGame(int collectionId, int gameNumber) {

        boolean rc = false;

        // The result is true only when gameNumber is in the collection's game list. For a list {1,
        // 3}, game 3 gives true, while game 2 or -1 gives false.
        int[] gameNumberList = mG01Constants.getCollectionGames(collectionId);

        for (int gameNumberListGameNumber : gameNumberList) {

            if (gameNumber == gameNumberListGameNumber) {

                rc = true;
                break;
            }
        }

        return rc;
    }


    /**
     * 選択可能なコレクションのラジオボタンを変更します。
     * @param radioTag ラジオボタンのタグ
     */
    protected void clearCollectionRadio(int radioTag) {

        // radioTag chooses the single collection button to check, and every other one is
        // unchecked. A value of 0 checks only the challenge button, and -1 unchecks all. State is
        // written only where it differs.
        for (RadioButton rb : mCollectionRadioButtonList) {

            int tag = (Integer)rb.getTag();

            if (tag == radioTag) {

                if (!rb.isChecked()) {

                    rb.setChecked(true);
                }
            } else {

                if (rb.isChecked()) {

                    rb.setChecked(false);
                }
            }
        }

        RadioButton csRadioButton = (RadioButton)findViewById(R.id.id_debug_question_radio_collection_cs);

        if (radioTag == 0) {

            if (!csRadioButton.isChecked()) {

                csRadioButton.setChecked(true);
            }
        } else {

            if (csRadioButton.isChecked()) {

                csRadioButton.setChecked(false);
            }
        }
    }


    /**
     * 選択可能な各ゲームのラジオボタンをクリアします。
     * @param radioId ラジオボタンのID
     */
    protected void clearGameRadio(int radioId) {

        // The radio whose id equals radioId ends up checked and all others unchecked; -1 unchecks
        // every game radio.
        for (int radioRadioId : GAME_RADIO_ID_LIST) {

            RadioButton radio = (RadioButton)findViewById(radioRadioId);

            if (radioRadioId == radioId) {

                if (!radio.isChecked()) {

                    radio.setChecked(true);
                }
            } else {

                if (radio.isChecked()) {

                    radio.setChecked(false);
                }
            }
        }
    }


    /**
     * ゲーム選択の有効無効を変更します。
     * @param enable 有効な場合true
     */
    protected void enableGameRadio(boolean enable) {

        // Sets every game radio to the same enabled state, writing only where the state differs.
        for (int radioId : GAME_RADIO_ID_LIST) {

            RadioButton radio = (RadioButton)findViewById(radioId);

            if (radio.isEnabled() != enable) {

                radio.setEnabled(enable);
            }
        }
    }


    /**
     * ラジオボタンの選択状況に応じて全体のモード切り替えボタンの有効無効を変更します。
     * また中段の選択状況全体に反映させます。
     */
    protected void adjustWidgetByRadio() {

        // Rebuilds the whole screen from the current checked states: status texts, which game
        // radios are enabled, and which action buttons are enabled.
        int selectedWorld = getSelectedWorld();
        int selectedCollection = getSelectedCollection();
        int selectedGame = getSelectedGame();

        String worldText;
        String collectionText;
        String gameText = "";

        worldText = getWorldName(selectedWorld);

        TextView worldStatusTextView = (TextView)findViewById(R.id.id_debug_question_world);

        // Text is written only when it differs from what is shown; the same pattern is used for
        // the collection and game texts.
        if (!worldStatusTextView.getText().equals(worldText)) {

            worldStatusTextView.setText(worldText);
        }

        switch (selectedCollection) {

        // 何もない
        case -1:
            collectionText = "";
            // With no collection chosen, every game radio is selectable.
            enableGameRadio(true);
            break;

        // チャレンジ
        case 0:
            collectionText = "チャレンジ";
            // A challenge needs no game, so game selection is switched off.
            enableGameRadio(false);
            break;

        // コレクション選択済
        default:
            collectionText = mG01Constants.getCollectionName(selectedCollection);

            // Each game radio is enabled only if its game belongs to the chosen collection, and a
            // radio that becomes disabled is unchecked. For example, if the collection's games are
            // {1, 2} and game 4 was checked, game 4 is disabled and unchecked and selectedGame
            // drops to -1.
            for (int radioId : GAME_RADIO_ID_LIST) {

                int gameNumber = getGameNumberFromRadioId(radioId);
                boolean enable = isValidGame(selectedCollection, gameNumber);
                RadioButton radioButton = (RadioButton)findViewById(radioId);

                if (radioButton.isEnabled() != enable) {

                    radioButton.setEnabled(enable);
                }

                if (!enable && radioButton.isChecked()) {

                    radioButton.setChecked(false);
                }

                if (!enable && gameNumber == selectedGame) {

                    selectedGame = -1;
                }
            }

            break;
        }

        TextView collectionStatusTextView = (TextView)findViewById(R.id.id_debug_question_collection);

        if (!collectionStatusTextView.getText().equals(collectionText)) {

            collectionStatusTextView.setText(collectionText);
        }

        // If a real collection is chosen but the selected game is not in its list, the game
        // selection is dropped and all game radios are unchecked.
        if (selectedGame != -1 && selectedCollection != -1 && selectedCollection != 0
                && !isValidGame(selectedCollection, selectedGame)) {

            selectedGame = -1;

            clearGameRadio(-1);
        }

        // For a challenge, any checked game is cleared and the game text stays empty. Otherwise
        // the name comes from getGameName, which receives -1 when no game is checked.
        if (selectedCollection == 0) {

            if (selectedGame != -1) {

                clearGameRadio(-1);
                selectedGame = -1;
            }

            enableGameRadio(false);
        } else {

            gameText = mG01Constants.getGameName(selectedGame);
        }

        TextView gameStatusTextView = (TextView)findViewById(R.id.id_debug_question_game);
        if (!gameStatusTextView.getText().equals(gameText)) {

            gameStatusTextView.setText(gameText);
        }

        // World 2 with collection 5 and game -1 gives false; world 2 with a challenge and game -1
        // gives true, because a challenge needs no game.
        boolean executable = ((selectedWorld != -1 && selectedCollection != -1) && (selectedCollection == 0 || selectedGame != -1));

        int[] buttonList = {
            R.id.id_debug_question_go,
            R.id.id_debug_question_stats_1,
            R.id.id_debug_question_stats_10,
            R.id.id_debug_question_stats_50,
            R.id.id_debug_question_stats_100
        };

        for (int buttonId : buttonList) {

            Button button = (Button)findViewById(buttonId);

            if (button.isEnabled() != executable) {

                button.setEnabled(executable);
            }
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {

        // Action buttons launch a screen, and every radio click ends in adjustWidgetByRadio.
        int viewId = v.getId();

        if (viewId == R.id.id_debug_question_go
                || viewId == R.id.id_debug_question_stats_1
                || viewId == R.id.id_debug_question_stats_10
                || viewId == R.id.id_debug_question_stats_50
                || viewId == R.id.id_debug_question_stats_100) {

            int selectedWorld = getSelectedWorld();
            int selectedCollection = getSelectedCollection();
            int selectedGame = getSelectedGame();

            // Validity is checked again at click time with the same rule as adjustWidgetByRadio,
            // so an invalid game is cleared before the launch decision.
            if (selectedGame != -1 && selectedCollection != -1 && selectedCollection != 0 && !isValidGame(selectedCollection, selectedGame)) {

                selectedGame = -1;

                clearGameRadio(-1);
            }

            // Same condition as executable in adjustWidgetByRadio: a world and a collection are
            // required, and a game is required unless the collection is a challenge.
            if (selectedWorld != -1 && selectedCollection != -1 && (selectedCollection == 0 || selectedGame != -1)) {

                Intent intent;

                if (viewId == R.id.id_debug_question_go) {

                    // The go button opens the view screen, and the stats buttons open the stats
                    // screen with a gen_count extra.
                    intent = new Intent(this, mG01Constants.getDebugQuestionViewActivityClass());
                } else {

                    intent = new Intent(this, mG01Constants.getDebugQuestionStatsActivityClass());

                    // Stays at 1 for the stats_1 button; the other three buttons set 10, 50 or
                    // 100.
                    int genCount = 1;

                    if (viewId == R.id.id_debug_question_stats_10) {

                        genCount = 10;
                    } else if (viewId == R.id.id_debug_question_stats_50) {

                        genCount = 50;
                    } else if (viewId == R.id.id_debug_question_stats_100) {

                        genCount = 100;
                    }

                    intent.putExtra("gen_count", genCount);
                }

                // collection is 0 for a challenge, and game_number is then -1.
                intent.putExtra("world", selectedWorld);
                intent.putExtra("collection", selectedCollection);
                intent.putExtra("game_number", selectedGame);

                // The names are taken from the status TextViews that adjustWidgetByRadio filled,
                // and they are passed as CharSequence extras.
                intent.putExtra("world_name", ((TextView)findViewById(R.id.id_debug_question_world)).getText());
                intent.putExtra("collection_name", ((TextView)findViewById(R.id.id_debug_question_collection)).getText());
                intent.putExtra("game_name", ((TextView)findViewById(R.id.id_debug_question_game)).getText());

                startActivity(intent);

            } else {

                // When the selection is incomplete, the clicked button is disabled; the next
                // adjustWidgetByRadio call enables it again once the condition holds.
                v.setEnabled(false);
            }

        } else if (viewId == R.id.id_debug_question_radio_world_easy
                || viewId == R.id.id_debug_question_radio_world_normal
                || viewId == R.id.id_debug_question_radio_world_difficult) {

            adjustWidgetByRadio();

        } else if (viewId == R.id.id_debug_question_radio_collection_left
                || viewId == R.id.id_debug_question_radio_collection_right) {

            // Every row reuses the same left and right ids, so the tag identifies which collection
            // was clicked.
            clearCollectionRadio((Integer)v.getTag());

            adjustWidgetByRadio();

        } else if (viewId == R.id.id_debug_question_radio_collection_cs) {

            // 0 checks the challenge button and unchecks every collection button.
            clearCollectionRadio(0);

            adjustWidgetByRadio();

        } else if (viewId == R.id.id_debug_question_radio_game_1
                || viewId == R.id.id_debug_question_radio_game_2
                || viewId == R.id.id_debug_question_radio_game_3
                || viewId == R.id.id_debug_question_radio_game_4
                || viewId == R.id.id_debug_question_radio_game_5
                || viewId == R.id.id_debug_question_radio_game_6) {

            // The clicked game radio stays checked and all others are unchecked.
            clearGameRadio(viewId);

            adjustWidgetByRadio();
        }
    }
}
