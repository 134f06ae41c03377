/*
 * Builds counting questions. In games 1 to 4 the answer is a number item 1 to 9, and in games 5
 * and 6 it is the question item itself. genAnswer picks the answer, and gatherAnswers adds
 * distractors and shuffles the answer candidates. gatherChoices then builds the grid of repeated
 * items, padded with nulls to 20 cells except in games 3 and 4. The nine number items are loaded
 * once per instance into mNumberItems. Games 2 and 3 swap question and answer when the Question is
 * built.
 */
package jp.mideren.kids.happykids05.framework.question;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class G04Question extends QuestionGenerator {

    /**
     * This is the id of the number 1 item. Ids from the base to base+8 stand for the numbers 1 to
     * 9.
     */
    private static final int NUMBER_ITEM_BASE = 6020001;
    private int mNumberGenreCode;
    private ItemResource[] mNumberItems;

    public G04Question() {
        // isValidQuestion and isValidChoices compare against this genre code, so items in that
        // genre can never be a question or a choice.
        mNumberGenreCode = ZukanCollectionResources.genreCode(6, 2);
        mNumberItems = null;
    }

    /**
     * The array is filled only on the first call. Later calls keep it even if they pass a
     * different ZukanItemInfo.
     */
    private void initNumbers(ZukanItemInfo resource) {
        if (mNumberItems == null) {
            mNumberItems = new ItemResource[9];
            for (int n = 0; n < mNumberItems.length; n++) {
                mNumberItems[n] = resource.getItemResource(NUMBER_ITEM_BASE + n);
            }
        }
    }

    public int getNumber(ItemResource item) {
        // For example, id 6020005 gives 5. An id outside the nine number items gives 0, so such an
        // item counts as zero.
        int number = item.getId() - NUMBER_ITEM_BASE + 1;
        return number < 1 || number > 9 ? 0 : number;
    }

    @Override
    protected int getChoiceGatherCount(int option, int collection) {
        return 0;
    }

    @Override
    protected Question newQuestion(Random rand, int world, int collection, int game, ItemResource question, ItemResource answer, ArrayList<ItemResource> answerChoices, ArrayList<ItemResource> gatherChoices) {
        final ItemResource realQestion;
        final ItemResource realAnswer;
        // In games 2 and 3 the number becomes the question and the item becomes the answer.
        if (game == 2 || game == 3) {
            realQestion = answer;
            realAnswer = question;
        } else {
            realQestion = question;
            realAnswer = answer;
        }
        Question you = new Question(
            collection,
            game,
            realQestion,
            realAnswer,
            answerChoices,
            gatherChoices);
        return you;
    }

    @Override
    protected ItemResource genAnswer(Random rand, ZukanItemInfo resource, ArrayList<ItemResource> array, ItemResource question, ArrayList<ItemResource> answerArray, int world, int collection, int game) {
        if (game != 5 && game != 6) {
            // 答えは数字のアイテム
            initNumbers(resource);
            // World 1 draws from numbers 1 to 5, since nextInt(5) gives an index from 0 to 4.
            // Other worlds draw from 1 to 9.
            int max = 9;
            if (world == 1) {
                max = 5;
            }
            question = mNumberItems[rand.nextInt(max)];
        }
        // Games 5 and 6 keep the question item as the answer.
        return question;
    }

    @Override
    protected ArrayList<ItemResource> gatherAnswers(Random rand, ZukanItemInfo resource, ArrayList<ItemResource> array, ItemResource question, ItemResource answer, int world, int collection, int game) {
        int gatherCount, gatherSum, start, end;
        ArrayList<ItemResource> gather = new ArrayList<ItemResource>();
        // One random item that passes isValidChoices (same genre, not the question, not a number)
        // is picked. If none qualifies, only the answer is returned.
        if (game == 5 || game == 6) {
            ArrayList<ItemResource> test = new ArrayList<ItemResource>();
            for (ItemResource item: array) {

                if (!isValidChoices(resource, collection, game, question, answer, null, item)) {
                    continue;
                }
                test.add(item);
            }
            if (test.size() > 0) {
                gather.add(test.get(rand.nextInt(test.size())));
            }
        } else {
            initNumbers(resource);
            ArrayList<ItemResource> list = new ArrayList<ItemResource>();
            // World 1 gets one distractor from 1 to 5. World 2 gets two from 1 to 9, and other
            // worlds get three.
            if (world == 1) {
                gatherCount = 1;
                start = 1;
                end = 5;
            } else {
                start = 1;
                end = 9;
                if (world == 2) {
                    gatherCount = 2;
                } else {
                    gatherCount = 3;
                }
            }
            // The list holds the numbers in range other than the answer, in ascending order. The
            // retry below relies on this order.
            for (int number = start; number <= end; number++) {
                ItemResource item = mNumberItems[number - 1];
                if (item.getId() != answer.getId()) {
                    list.add(item);
                }
            }

            // The total of the numbers must stay at or below 20 because gatherChoices places that
            // many items in a 20-cell grid for games 1 and 2.
            if (game == 1 || game == 2) {
                // 数字の合計を20以下にする
                final int answerNumber;
                {
                    int number = getNumber(answer);
                    answerNumber = number;
                    gatherSum = number;
                }
                ArrayList<ItemResource> mutable = new ArrayList<ItemResource>();
                mutable.addAll(list);
                while (gather.size() < gatherCount) {
                    int index = rand.nextInt(mutable.size());
                    ItemResource item = mutable.remove(index);
                    int number = getNumber(item);
                    gather.add(item);
                    gatherSum += number;
                }
                // On each pass the largest remaining number is dropped from the list before a
                // fresh draw. For example, answer 9 with distractors 8, 7 and 6 totals 30, so 9 is
                // removed from the candidates and the draw is retried.
                if (gatherSum > 20) {
                    // やり直す
                    boolean ok = false;
                    // The loop stops once only gatherCount numbers remain to draw from.
                    while (list.size() > gatherCount) {
                        list.remove(list.size() - 1);
                        mutable.clear();
                        mutable.addAll(list);
                        // gather をクリア
                        gather.clear();
                        gatherSum = answerNumber;
                        while (gather.size() < gatherCount) {
                            int index = rand.nextInt(mutable.size());
                            ItemResource item = mutable.remove(index);
                            int number = getNumber(item);
                            gather.add(item);
                            gatherSum += number;
                        }
                        if (gatherSum <= 20) {
                            ok = true;
                            break;
                        }
                    }
                    // As a last resort, the smallest numbers other than the answer are taken. For
                    // example, answer 1 with three distractors gives 2, 3 and 4, for a total of
                    // 10.
                    if (!ok) {
                        // 小さい数字から順に取り出す
                        gather.clear();
                        int count = 0;
                        for (int n = 0; n < mNumberItems.length; n++) {
                            if (n + 1 == answerNumber) {
                                continue;
                            }
                            gather.add(mNumberItems[n]);
                            count++;
                            if (count == gatherCount) {
                                break;
                            }
                        }
                    }
                }
            } else {
                // Games 3 and 4 draw distractors with no limit on the total.
                while (gather.size() < gatherCount) {
                    int index = rand.nextInt(list.size());
                    gather.add(list.remove(index));
                }
            }
        }
        // The answer is added last, and the whole list is then shuffled by random removal.
        gather.add(answer);
        ArrayList<ItemResource> answers = new ArrayList<ItemResource>();
        while (gather.size() > 0) {
            answers.add(gather.remove(rand.nextInt(gather.size())));
        }
        return answers;
    }

    @Override
    protected ArrayList<ItemResource> gatherChoices(Random rand, ZukanItemInfo resource, ArrayList<ItemResource> array, ItemResource question, ItemResource answer, ArrayList<ItemResource> gatherAnswer, int world, int collection, int game, int gatherCount) {
        ArrayList<ItemResource> choices = new ArrayList<ItemResource>();
        final int fillCount;
        // A fillCount of 0 turns off null padding for games 3 and 4.
        if (game == 3 || game == 4) {
            fillCount = 0;
        } else {
            fillCount = 20;
        }

        int gather, gatherSum;
        // The grid is `gather` copies of the question plus `gatherSum` copies of one other
        // candidate. In world 1, gather is 5 to 12 and gatherSum is 1 to 2. In world 3, gather is
        // 11 to 13 and gatherSum fills the rest of the 20 cells.
        if (game == 5 || game == 6) {
            if (gatherAnswer.size() > 0) {
                if (world == 1) {
                    gather = rand.nextInt(8) + 5;
                    gatherSum = rand.nextInt(2) + 1;
                } else if (world == 2) {
                    gather = rand.nextInt(fillCount - 2) + 2;
                    gatherSum = rand.nextInt(gather - 1) + 1;
                } else {
                    gather = fillCount / 2 + rand.nextInt(3) + 1;
                    gatherSum = fillCount - gather;
                }
                // These clamps keep the question strictly more frequent than the other item, keep
                // the total at 20 or less, and keep at least one other copy. For example, gather 1
                // with gatherSum 0 becomes a re-rolled gather of 2 to 19 with gatherSum 1.
                if (gather >= fillCount) {
                    gather = fillCount - 1;
                }
                if (gather + gatherSum > fillCount) {
                    gatherSum = fillCount - gather;
                }
                if (gather <= gatherSum) {
                    gatherSum = gather - 1;
                }
                if (gatherSum < 1) {
                    gatherSum = 1;
                    if (gather == 1) {
                        gather = rand.nextInt(fillCount - 2) + 2;
                    }
                }

                for (int n = 0; n < gather; n++) {
                    choices.add(question);
                }
                // Only the first candidate that differs from the question is repeated. If the
                // answers hold just the question, only question copies appear.
                for (int n = 0; n < gatherAnswer.size(); n++) {
                    ItemResource item = gatherAnswer.get(n);
                    if (!item.equals(question)) {
                        for (int g = 0; g < gatherSum; g++) {
                            choices.add(item);
                        }
                        break;
                    }
                }
            }
        } else {
            final int answerNumber = getNumber(answer);
            // One choice is asked for per distractor number, which is the number of answer
            // candidates minus the answer itself.
            ArrayList<ItemResource> gatherList = super.gatherChoices(rand, resource, array, question, answer, gatherAnswer, world, collection, game, gatherAnswer.size() - 1);
            if (game == 4) {
                // 問題と選択肢を一つずつ並べる
                choices.add(question);
                choices.addAll(gatherList);
            } else {
                // 問題を数字の数だけ繰り返す
                for (int n = 0; n < answerNumber; n++) {
                    choices.add(question);
                }
                int index = 0;
                // This walks gatherAnswer alongside gatherList, stepping over the answer, so the
                // n-th gathered item is repeated as many times as the n-th distractor number. For
                // example, answers [3, 7, 2] with answer 7 give the question ×7, the first choice
                // ×3 and the second choice ×2, then 8 nulls.
                for (int n = 0; n < gatherList.size(); n++) {
                    ItemResource item = gatherAnswer.get(index);
                    if (item.equals(answer)) {
                        // The extra step skips the answer's slot. This depends on the answer
                        // appearing only once among the candidates.
                        item = gatherAnswer.get(++index);
                    }
                    int number = getNumber(item);

                    ItemResource choice = gatherList.get(n);
                    for (int g = 0; g < number; g++) {
                        choices.add(choice);
                    }
                    index++;
                }
            }

            if (game == 2 || game == 3) {
                // 答えの候補を問題と選択肢のアイテムに入れ替える
                gatherAnswer.clear();
                ArrayList<ItemResource> mutable = new ArrayList<ItemResource>();
                mutable.add(question);
                mutable.addAll(gatherList);
                while (mutable.size() > 0) {
                    gatherAnswer.add(mutable.remove(rand.nextInt(mutable.size())));
                }
            }
        }
        // Empty cells are null, so readers of the grid must handle null entries.
        if (fillCount > 0) {
            while (choices.size() < fillCount) {
                choices.add(null);
            }
        }
        ArrayList<ItemResource> randomChoices = new ArrayList<ItemResource>();
        while (choices.size() > 0) {
            randomChoices.add(choices.remove(rand.nextInt(choices.size())));
        }
        return randomChoices;
    }


    @Override
    protected boolean isValidQuestion(ZukanItemInfo resource, int collection, int game, ItemResource question) {
        // Number items can never be chosen as the question.
        return question.getGenreId() != mNumberGenreCode;
    }

    @Override
    protected boolean isValidChoices(ZukanItemInfo resource, int collection, int game, ItemResource question, ItemResource answer, ArrayList<ItemResource> gatherAnswer, ItemResource choice) {
        // A choice is valid only when it is not a number item, differs from the question and
        // shares the question's genre. In games 4 and 6, a mismatch setting with bit 0 set also
        // rejects it.
        boolean valid = false;
        if (choice.getGenreId() != mNumberGenreCode) {
            if (!question.equals(choice)) {
                if (question.getGenreId() == choice.getGenreId()) {
                    if (game == 4 || game == 6) {
                        Integer miss = getMissMatchType(collection, question, choice);
                        if (miss != null) {
                            if ((miss & 1) == 1) {
                                return valid;
                            }
                        }
                    }
                    valid = true;
                }
            }
        }
        return valid;
    }

}
