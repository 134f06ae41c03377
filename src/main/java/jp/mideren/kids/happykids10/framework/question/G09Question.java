/*
 * Supplies this game's rules to the shared QuestionGenerator. The question item is always an
 * answer, and in world 3 a second answer is drawn from the remaining items. Choices are all
 * remaining items that pass isValidChoices, which keeps only items of the question's genre that
 * are neither the question nor an answer and whose miss-match type lacks bit 1.
 */
package jp.mideren.kids.happykids10.framework.question;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * 問題生成.
 */
public class G09Question extends QuestionGenerator {

    /**
     * [override] 正解設定.
     */
    @Override
    protected ArrayList<ItemResource> gatherAnswers(final Random rand, final ZukanItemInfo zukanItemInfo, final ArrayList<ItemResource> remainItems, final ItemResource questionItem, final ItemResource dummyItem, final int world, final int collection, final int mode) {
        // まず、問題(回答)を追加しておく
        ArrayList<ItemResource> answerItems = new ArrayList<ItemResource>();
        // The question item is always the first answer.
        answerItems.add(questionItem);
        // ワールド3では正解をもう一つ追加する
        if (world == 3) {
            // dummy item
            ItemResource src = null;
            {
                // 有効な選択肢を選ぶには、アイテムを選択 -> このアイテムが選択肢に入れるかチェック -> 入れないばあいにはその選択肢は使わない
                ArrayList<ItemResource> wrk = new ArrayList<ItemResource>(remainItems);
                // Items are tried in random order until one passes isValidChoices. answers is
                // passed as null, so only the equality, genre and miss-match checks apply.
                while (wrk.size() > 0) {
                    ItemResource item = wrk.remove(rand.nextInt(wrk.size()));
                    if (isValidChoices(zukanItemInfo, collection, mode, questionItem, dummyItem, null, item)) {
                        // OK
                        src = item;
                        break;
                    }
                }
                // With no valid candidate the question item is added a second time, so world 3
                // still gets two answer entries.
                if (src == null) {
                    // dummy が作れない場合は、検索条件のもので置き換えてしまう
                    src = questionItem;
                }
                answerItems.add(src);
            }
        }
        return answerItems;
    }

    /**
     * [override] 選択肢設定.
     */
    @Override
    protected ArrayList<ItemResource> gatherChoices(final Random rand, final ZukanItemInfo zukanItemInfo, final ArrayList<ItemResource> remainItems, final ItemResource questionItem, final ItemResource dummyItem, final ArrayList<ItemResource> answerList, final int world, final int collection, final int mode, final int choiceGatherCount) {
        // 有効な選択肢のみ集めリスト化
        ArrayList<ItemResource> choiceList = new ArrayList<ItemResource>();
        // アイテムを選択 -> このアイテムが選択肢に入れるかチェック -> 入れないばあいにはその選択肢は使わない
        for (ItemResource item : remainItems) {
            // Every passing remaining item is kept; the list length does not depend on
            // choiceGatherCount.
            if (isValidChoices(zukanItemInfo, collection, mode, questionItem, dummyItem, answerList, item)) {
                // OK
                choiceList.add(item);
            }
        }
        return choiceList;
    }

    /**
     * インスタンス生成.
     */
    @Override
    protected Question newQuestion(final Random rand, final int world, final int collection, final int mode, final ItemResource question, final ItemResource grouping, final ArrayList<ItemResource> answers, final ArrayList<ItemResource> selection) {
        Question instance = new Question(collection, mode, question, grouping, answers, selection);
        return instance;
    }

    /**
     * [override] 問題設定チェック.
     */
    @Override
    protected boolean isValidQuestion(final ZukanItemInfo zukanItemInfo, final int collection, final int mode, final ItemResource question) {
        // チェック不要
        return true;
    }

    /**
     * [override] 問題選択肢チェック.
     */
    @Override
    protected boolean isValidChoices(final ZukanItemInfo zukanItemInfo, final int collection, final int mode, final ItemResource question, final ItemResource grouping, final ArrayList<ItemResource> answers, final ItemResource choice) {
        // Starts false, so each early exit and each unmet condition rejects the choice.
        boolean valid = false;
        if (!question.equals(choice)) {
            if (answers != null) {
                for (ItemResource a : answers) {
                    // Uses equals, so an item equal to an answer is excluded wherever it appears
                    // in the remaining items.
                    if (a.equals(choice)) {
                        // 回答そのものは、選択肢としては重複しているが選択肢には入れない
                        return valid;
                    }
                }
            }
            // 同じジャンルのアイテムのみ、問題のアイテムとの「関連」をチェックする
            int a = question.getGenreId();
            int b = choice.getGenreId();
            // Items of another genre are always rejected.
            if (a == b) {
                // コレクションごとのミスマッチ種別 (ビット1) をチェック
                Integer missMatch = getMissMatchType(collection, question, choice);
                // A null type means no recorded mismatch and is accepted; otherwise the choice is
                // rejected when bit 1 is set. Example: type 3 rejects, type 2 accepts.
                if (missMatch == null || (missMatch.intValue() & 1) != 1) {
                    valid = true;
                }
            }
        }
        return valid;
    }

    /**
     * [override] 選択肢用意数指定.
     * コレクションごとの問題形式に合わせて、独自の選択肢の数を返す
     */
    @Override
    protected int getChoiceGatherCount(final int world, final int collection) {
        // 未使用
        return 0;
    }

}
