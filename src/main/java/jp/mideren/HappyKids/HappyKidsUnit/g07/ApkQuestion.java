/*
 * Builds quizzes on top of G07Question, always passing game number 3 to the parent generator and
 * fixing one answer line, 12 choices and 10 questions. generateAnswers turns the answer string
 * into kana items through the shared Kana helper, using a choice genre code picked from the game
 * number. generateChoices drops null answer items, gathers extra kana items according to the
 * world, pads with nulls to 12 and shuffles the result. isValidQuestion filters out one item id,
 * five genres and, in some games, items whose name is null or contains "ヴ", and then defers to the
 * parent.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g07;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids08.framework.question.G07Question;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * クイズの作成・管理を行うクラス
 */
public class ApkQuestion extends G07Question {

    /**
     * Genre codes 1 to 5 under the first argument 6, computed once per instance; getItemName and
     * isValidQuestion compare item genre ids against them.
     */
    private int mHiraganaGenreCode = ZukanCollectionResources.genreCode(6, 1);
    private int mNumberGenreCode = ZukanCollectionResources.genreCode(6, 2);
    private int mAlphabetGenreCode = ZukanCollectionResources.genreCode(6, 3);
    private final int mNameGenereCode = ZukanCollectionResources.genreCode(6, 4);
    private final int mColorGenereCode = ZukanCollectionResources.genreCode(6, 5);

    /**
     * クイズを作成する
     * ：ゲーム番号は常に3として作成する
     *
     * @param rand                ランダムクラス
     * @param zukanConstants      図鑑の定数
     * @param zukanItemInfo       item情報
     * @param originalList        クイズの基になるアイテムリスト
     * @param world               ワールドID
     * @param genre               ジャンルID
     * @param gameNumber          ゲーム番号（使用しない）
     * @param choiceGenreSelfRate 選択肢の収集数
     * @param questionNum         作成する問題数
     * @return 作成した問題のリスト
     */
    @Override
    protected ArrayList<Question> genQuestions(Random rand,
                                               ZukanConstants zukanConstants,
                                               ZukanItemInfo zukanItemInfo,
                                               ArrayList<ItemResource> originalList,
                                               int world,
                                               int genre,
                                               int gameNumber,
                                               int choiceGenreSelfRate,
                                               int questionNum) {
        // The incoming gameNumber is ignored; 3 is always forwarded, so the parent generates as
        // game 3 whatever the caller asked for.
        return super.genQuestions(rand, zukanConstants, zukanItemInfo, originalList, world, genre, 3, choiceGenreSelfRate, questionNum);
    }

    /**
     * クイズの解答欄の行数を取得する
     *
     * @return 行数
     */
    @Override
    public int getQuizAnswerLineCount() {
        return 1;
    }

    /**
     * クイズの選択肢の最大数を取得する
     *
     * @return 選択肢の最大数
     */
    @Override
    public int getQuizMaxChoiceCount() {
        return 12;
    }

    /**
     * 引数のitemの名前を取得する
     * 数字のジャンルは読み(かな)を返す
     *
     * @param item アイテム
     * @return 名前
     */
    @Override
    public String getItemName(ItemResource item) {
        int genreId = item.getGenreId();
        // Items in the number genre are named by their kana reading, so quiz text and validity
        // checks see the reading rather than the display name.
        if (genreId == mNumberGenreCode) {
            return item.getKana();
        }

        return item.getName();
    }

    /**
     * Shared by generateAnswers and generateChoices, so answer items and gathered choices come
     * from the same helper.
     */
    private Kana mKana = new Kana();

    /**
     * クイズの解答を生成する
     *
     * @param answer     解答文字列
     * @param world      ワールドID
     * @param genre      ジャンルID
     * @param gameNumber ゲーム番号
     * @return 解答のアイテムリスト
     */
    @Override
    public ArrayList<ItemResource> generateAnswers(String answer, int world, int genre, int gameNumber) {
        // Games 1 and 3 use 9998, games 2 and 4 use 9999, and any other game number leaves 0; for
        // example, gameNumber 3 asks Kana for items with code 9998.
        int choiceGenreCode = 0;
        if ((gameNumber == 1) || (gameNumber == 3)) {
            choiceGenreCode = 9998;
        } else if ((gameNumber == 2) || (gameNumber == 4)) {
            choiceGenreCode = 9999;
        }
        ArrayList<ItemResource> dipAnswerItems = mKana.getKanaItemResources(answer, choiceGenreCode);
        return dipAnswerItems;
    }

    /**
     * 解答のアイテムに足りない数の選択肢を加え、シャッフルした選択肢リストを生成する
     *
     * @param rand            ランダムクラス
     * @param answers         答えとなる文字列の配列
     * @param answerItemList  答えとなるアイテムの配列
     * @param world           ワールドID
     * @param genre           ジャンルID
     * @param gameNumber      ゲーム番号
     * @return 選択肢リスト
     */
    @Override
    public ArrayList<ItemResource> generateChoices(Random rand, String[] answers, ArrayList<ItemResource> answerItemList, int world, int genre, int gameNumber) {
        ArrayList<ItemResource> choices = new ArrayList<ItemResource>();

        // ダミーを削除
        for (ItemResource item : answerItemList) {
            // Null answer items are dropped first, so the size compared with 12 below counts real
            // answers only.
            if (item != null) {
                choices.add(item);
            }
        }

        int choiceMaxCount = this.getQuizMaxChoiceCount();
        if (choices.size() < choiceMaxCount) {

            int remainingGatherNum = 0;
            // World 1 gathers nothing and world 2 gathers exactly one; any other world fills up to
            // the maximum. For example, with 4 answers world 3 gathers 8 items, while world 2
            // gathers 1 and leaves 7 slots for nulls.
            if (world == 1) {
                remainingGatherNum = 0;
            } else if (world == 2) {
                remainingGatherNum = 1;
            } else {
                remainingGatherNum = choiceMaxCount - choices.size(); //足りない数
            }

            // Skips the Kana call when nothing is needed, as in world 1 or when world 2 already
            // needs no more.
            if(remainingGatherNum>0) {
                ArrayList<ItemResource> gatherChoices = mKana.getGatherItemResources(rand, choices, remainingGatherNum);
                choices.addAll(gatherChoices);
            }
        }

        // キーが足りない場合にダミーを追加
        while (choices.size() < choiceMaxCount) {
            choices.add(null);
        }

        // シャッフル
        ArrayList<ItemResource> shuffleChoices = new ArrayList<ItemResource>();
        // Removes a random index from what remains on each pass, so every order is possible and
        // the null blanks end up scattered; with 12 entries the first draw is rand.nextInt(12),
        // then nextInt(11), and so on.
        while (choices.size() > 0) {
            ItemResource item = choices.remove(rand.nextInt(choices.size()));
            shuffleChoices.add(item);
        }

        return shuffleChoices;
    }

    /**
     * クイズとして有効かどうかを判定する
     * 親クラスの判別に加えて、アプリ独自のクイズ問題除外ルールを入れる
     *
     * @param zukanItemInfo item情報
     * @param genre ジャンルID
     * @param gameNumber ゲーム番号
     * @param item アイテム
     * @return true:有効 / false:無効
     */
    @Override
    protected boolean isValidQuestion(ZukanItemInfo zukanItemInfo, int genre, int gameNumber, ItemResource item) {
        // Item 1040010 is always rejected before any genre or name check.
        if(item.getId()==1040010){
            // 特定のアイテムは除外
            return false;
        }

        int genreId = item.getGenreId();
        // Items in any of the five genres set up in the fields are never used as questions,
        // whatever the game number.
        if (genreId == mAlphabetGenreCode || //ローマ字は除く
            genreId == mHiraganaGenreCode || //ひらがなは除く
            genreId == mNameGenereCode ||
            genreId == mColorGenereCode ||
            genreId == mNumberGenreCode ) { //数字は除く
            return false;
        }

        // ゲーム番号1,3,5では、名前が無いものと「ヴ」を含むものは除外
        if ((gameNumber == 1) ||
            (gameNumber == 3) ||
            (gameNumber == 5)) {
            // Uses getItemName, so the name checked is the same one the quiz shows; a null name or
            // one containing "ヴ" rejects the item in games 1, 3 and 5.
            String kanaStr = getItemName(item);
            if ((kanaStr == null) || kanaStr.contains("ヴ")) {
                return false;
            }
        }

        // Only items that pass every local rule reach the parent's own validity check.
        return super.isValidQuestion(zukanItemInfo, genre, gameNumber, item);
    }

    /**
     * 問題数を指定する
     */
    @Override
    protected int getQuestionCount(int world, int genre, int gameNumber) {
        // 問題数は10問
        return 10;
    }
}
