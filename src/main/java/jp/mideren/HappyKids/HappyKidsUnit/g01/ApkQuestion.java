/*
 * Filters quiz generation so that items in five genres are never used as a question or as an
 * answer choice, and leaves every other check to G01Question. The genre codes are computed once
 * per instance. Generation always runs as game number 6 with ten questions, whatever the caller
 * passes.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g01;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids02.framework.question.G01Question;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * 数字・アルファベット・文字・色系カテゴリを除外した問題生成
 */
public class ApkQuestion extends G01Question {
    /**
     * The five excluded genre codes, all built by genreCode with first argument 6 and second
     * arguments 1 to 5.
     */
    private final int mHiraganaGenreCode = ZukanCollectionResources.genreCode(6, 1);
    private final int mNumberGenreCode = ZukanCollectionResources.genreCode(6, 2);
    private final int mEngGenereCode = ZukanCollectionResources.genreCode(6, 3);
    private final int mNameGenereCode = ZukanCollectionResources.genreCode(6, 4);
    private final int mColorGenereCode = ZukanCollectionResources.genreCode(6, 5);

    @Override
    protected boolean isValidQuestion(final ZukanItemInfo itemInfo, final int world, final int collection,
            final ItemResource question) {
        final int genre = question.getGenreId();
        // A question in any excluded genre is rejected before the superclass checks run.
        if (genre == mHiraganaGenreCode
         || genre == mNumberGenreCode
         || genre == mEngGenereCode
         || genre == mNameGenereCode
         || genre == mColorGenereCode) {
            return false;
        }
        return super.isValidQuestion(itemInfo, world, collection, question);
    }

    @Override
    protected boolean isValidChoices(final ZukanItemInfo itemInfo, final int world, final int collection,
            final ItemResource question, final ItemResource answer,
            final ArrayList<ItemResource> choiceCandidates, final ItemResource candidate) {
        final int genre = candidate.getGenreId();
        // The same test applied to each choice candidate keeps excluded-genre items out of the
        // wrong answers as well.
        if (genre == mHiraganaGenreCode
         || genre == mNumberGenreCode
         || genre == mEngGenereCode
         || genre == mNameGenereCode
         || genre == mColorGenereCode) {
            return false;
        }
        return super.isValidChoices(itemInfo, world, collection, question, answer, choiceCandidates, candidate);
    }

    @Override
    protected ArrayList<Question> genQuestions(final Random rand,
            final ZukanConstants constants, final ZukanItemInfo itemInfo,
            final ArrayList<ItemResource> items,
            final int world, final int collectionNo, final int gameNo, final int choiceCount, final int questionCount) {
        // The gameNo argument is ignored and generation is always done as game 6, e.g. a call with
        // gameNo 2 still passes 6.
        return super.genQuestions(rand, constants, itemInfo, items, world, collectionNo, 6, choiceCount, questionCount);
    }

    @Override
    protected int getQuestionCount(final int world, final int collectionNo, final int gameNo) {
        // Ten for every world, collection and game.
        return 10;
    }
}
