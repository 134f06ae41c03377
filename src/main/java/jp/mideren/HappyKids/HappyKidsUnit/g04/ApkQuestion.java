/*
 * Filters which item entries a quiz may use. Any entry whose genre id equals one of five genre
 * codes is rejected, both as a question and as a choice. Every other entry is judged by the
 * inherited G04Question rules. The question count is fixed at ten whatever the world, collection
 * and game number.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g04;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids05.framework.question.G04Question;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class ApkQuestion extends G04Question {

    /**
     * Genre codes built by ZukanCollectionResources.genreCode from the pairs (6, 1) to (6, 5).
     * Both filters below compare an entry's genre id against all five.
     */
    private final int mHiraganaGenreCode = ZukanCollectionResources.genreCode(6, 1);
    private final int mNumberGenreCode = ZukanCollectionResources.genreCode(6, 2);
    private final int mEngGenereCode = ZukanCollectionResources.genreCode(6, 3);
    private final int mNameGenereCode = ZukanCollectionResources.genreCode(6, 4);
    private final int mColorGenereCode = ZukanCollectionResources.genreCode(6, 5);

    @Override
    protected boolean isValidQuestion(
            ZukanItemInfo itemInfo,
            int collection,
            int gameNumber,
            ItemResource entryItem) {
        // An entry in one of the five genres is refused here before the parent rules are
        // consulted, so super.isValidQuestion never sees it.
        int genreCode = entryItem.getGenreId();
        if (genreCode == mHiraganaGenreCode ||
                genreCode == mNumberGenreCode ||
                genreCode == mEngGenereCode ||
                genreCode == mNameGenereCode ||
                genreCode == mColorGenereCode)	{

            return false;
        }
        else	{
            return super.isValidQuestion(itemInfo,collection,gameNumber,entryItem);
        }
    }

    @Override
    protected boolean isValidChoices(
            ZukanItemInfo itemInfo,
            int collection,
            int gameNumber,
            ItemResource question, ItemResource answer,
            ArrayList<ItemResource> usedEntry,
            ItemResource entry)  {
        // Applies the same five-genre test as isValidQuestion, but to each candidate choice entry,
        // so an entry from those genres is never accepted as a choice. The question, answer and
        // usedEntry arguments are only passed through to the parent check.
        int genreCode = entry.getGenreId();
        if (genreCode == mHiraganaGenreCode ||
                genreCode == mNumberGenreCode ||
                genreCode == mEngGenereCode ||
                genreCode == mNameGenereCode ||
                genreCode == mColorGenereCode)	{

            return false;
        }
        else	{
            return super.isValidChoices(itemInfo,collection,gameNumber,question,answer,usedEntry,entry);
        }
    }

    @Override
    protected ArrayList<Question> genQuestions(
            Random random,
            ZukanConstants constants,
            ZukanItemInfo itemInfo,
            ArrayList<ItemResource> originalEntryList,
            int world,
            int collection,
            int gameNumber,
            int choiceGatherCount,
            int questionCount) {

        return super.genQuestions(random,constants,itemInfo,originalEntryList,world,collection,gameNumber,choiceGatherCount,questionCount);
    }

    @Override
    protected int getQuestionCount(
            int world, int collection, int gameNumber) {
        // Ignores its arguments, so every game asks ten questions.
        return 10;
    }
}
