/*
 * Turns each question from the base generator into two entries that share its question and answer
 * items, marks some entries with the hatena state, and returns them in shuffled order. Both the
 * challenge path and the normal path first take the base list and then hand it to their matching
 * G03 helper, which doubles and shuffles that same list. A state value keeps its kind in the low
 * four bits and can carry the related-image flag 0x10. The answer is the question item itself
 * unless a mismatch setting rejects it, and no choice list is built.
 */
package jp.mideren.kids.happykids04.framework.question;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class G03Question extends QuestionGenerator {

    /** 通常 */
    public static final int G03_ITEM_DEFAULT = 0x0;
    /** ハテナ */
    public static final int G03_ITEM_HATENA = 0x1;
    /** 選択済み */
    public static final int G03_ITEM_SELECTED = 0x2;
    /** 一致済み */
    public static final int G03_ITEM_MATCHED = 0x3;

    /** 状態の下位4ビットを抜き出す */
    public static final int G03_ITEM_STATE_MASK = 0xf;

    /** 関連画像で表示する項目 */
    public static final int G03_ITEM_M_RELATED = 0x10;

    /**
     * Collection and game are ignored here. World 1 gives 6 questions, world 2 gives 9, and any
     * other world gives 12.
     */
    @Override
    protected int getQuestionCount(int world, int collection, int game) {
        int count = 12;
        if (world == 1) {
            count = 6;
        } else if (world == 2) {
            count = 9;
        }
        return count;
    }

    /**
     * The option argument is used as the world. Each pair starts as games 1 and 3. While the
     * hatena budget lasts (3 for world 1, 6 for world 2, otherwise 12), one member of the pair
     * moves to game 2 or game 4 and becomes hatena, so a pair never has two hatena entries.
     */
    protected ArrayList<Question> generateChallengeSyncG03(ZukanConstants constants, ZukanItemInfo info, int option, ArrayList<Question> temp) {
        ArrayList<Question> questionList = new ArrayList<Question>();
        int hatenaCount = 12;
        int world = option;
        if (world == 1) {
            hatenaCount = 3;
        } else if (world == 2) {
            hatenaCount = 6;
        }
        Random rand = new Random();
        for (Question question: temp) {
            int game1, game2;
            game1 = 1;
            game2 = 3;
            {
                if (hatenaCount > 0) {
                    // This is a coin flip. A result of 0 moves the first entry to game 2, and 1
                    // moves the second entry to game 4.
                    if (rand.nextInt(2) % 2 == 0) {
                        game1 = 2;
                    } else {
                        game2 = 4;
                    }
                    hatenaCount--;
                }
            }
            Question action1 = newQuestion(rand, world, question.mCollection, game1, question.mQuestion, question.mAnswer, null, null);
            Question action2 = newQuestion(rand, world, question.mCollection, game2, question.mQuestion, question.mAnswer, null, null);
            // The state comes from the game that was chosen. An entry still on game 1 or 3 keeps
            // the default state, and the moved entry becomes hatena.
            action1.mState = game1 == 1 ? G03_ITEM_DEFAULT : G03_ITEM_HATENA;
            action2.mState = game2 == 3 ? G03_ITEM_DEFAULT : G03_ITEM_HATENA;
            questionList.add(action1);
            questionList.add(action2);
        }
        // The temp list is emptied and refilled by removing random entries from the doubled list,
        // which shuffles it. The caller gets its own list object back holding twice as many items,
        // so 6 questions become 12 entries.
        temp.clear();
        while (questionList.size() > 0) {
            temp.add(questionList.remove(rand.nextInt(questionList.size())));
        }
        return temp;
    }

    @Override
    protected ArrayList<Question> generateChallengeSync(ZukanConstants constants, ZukanItemInfo info, int option, int unused) {
        // The base generator builds the plain list first, and the G03 step then doubles and
        // shuffles it in place.
        ArrayList<Question> temp = super.generateChallengeSync(constants, info, option, unused);
        return generateChallengeSyncG03(constants, info, option, temp);
    }

    /**
     * This differs from the challenge path. The original question object is kept as one member of
     * the pair and reset to default, and only the new copy can become hatena. The budget applies
     * only to games 2, 4 and 6. For example, in world 1, game 2, the first 3 copies in list order
     * before the shuffle are hatena.
     */
    protected ArrayList<Question> generateNormalSyncG03(ZukanConstants constants, ZukanItemInfo info, int option, int collection, int game, ArrayList<Question> temp) {
        ArrayList<Question>	questionList = new ArrayList<Question>();
        int hatenaCount;
        if (game == 2 || game == 4 || game == 6) {
            if (option == 1) {
                hatenaCount = 3;
            } else if (option == 2) {
                hatenaCount = 6;
            } else {
                hatenaCount = 12;
            }
        } else {
            hatenaCount = 0;
        }
        Random rand = new Random();
        for (Question question: temp) {
            question.mState = G03_ITEM_DEFAULT;
            Question another = newQuestion(rand, option, collection, game, question.mQuestion, question.mAnswer, null, null);
            if (hatenaCount > 0) {
                another.mState = G03_ITEM_HATENA;
                hatenaCount--;
            } else {
                another.mState = G03_ITEM_DEFAULT;
            }
            if (game == 5 || game == 6) {
                // The flag is ORed into the copy only, so the kind stays readable through
                // G03_ITEM_STATE_MASK. For example, hatena with related is 0x11, and masking it
                // gives 0x1.
                another.mState |= G03_ITEM_M_RELATED;
            }
            questionList.add(question);
            questionList.add(another);
        }
        temp.clear();
        while (questionList.size() > 0) {
            temp.add(questionList.remove(rand.nextInt(questionList.size())));
        }
        return temp;
    }

    @Override
    protected ArrayList<Question> generateNormalSync(ZukanConstants constants, ZukanItemInfo info, int option, int collection,	int game) {
        ArrayList<Question> temp = super.generateNormalSync(constants, info, option, collection, game);
        return generateNormalSyncG03(constants, info, option, collection, game, temp);
    }

    @Override
    protected ItemResource genAnswer(Random rand, ZukanItemInfo info, ArrayList<ItemResource> array, ItemResource question, ArrayList<ItemResource> answerArray, int option, int collection, int game) {
        // ミスマッチ指定のある組み合わせなら問題にしない
        for (ItemResource item: answerArray) {
            // A null result means no mismatch setting for this pair. When bit 0 is set, the
            // pairing is rejected and null is returned instead of the question.
            final Integer miss = getMissMatchType(collection, question, item);
            if (miss == null) {
                continue;
            }
            if ((miss & 1) == 1) {
                question = null;
                break;
            }
        }
        // When no candidate is rejected, the answer is the question item itself.
        return question;
    }

    @Override
    protected ArrayList<ItemResource> gatherChoices(Random rand, ZukanItemInfo info, ArrayList<ItemResource> array, ItemResource question, ItemResource answer, ArrayList<ItemResource> causeExcludes, int option, int collection, int game, int gatherCount) {
        // 選択肢は使わない
        return null;
    }

    @Override
    protected boolean isValidQuestion(ZukanItemInfo info, int collection, int game, ItemResource question) {
        // 名前の音声が必要、ゲーム5・6は関連画像も必要
        return question.hasNameAudio() && (!(game == 5 || game == 6) || question.hasRelatedImage());
    }

    @Override
    protected boolean isValidChoices(ZukanItemInfo info, int collection, int game, ItemResource question, ItemResource answer, ArrayList<ItemResource> causeExcludes, ItemResource exclude) {
        // Any item other than the question is accepted, whatever its genre.
        return !question.equals(exclude);
    }
}
