/*
 * Narrows the inherited question generator so that items from five genre codes, each built as
 * genreCode(6, n) for n from 1 to 5, never become questions or answer choices, and fixes every
 * game at ten questions. Each filter compares the item's genre id against the five cached codes
 * first. Only when none of them match does it defer to the base-class check, so the base rules
 * still apply on top of the exclusion. genQuestions passes straight through.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g13;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids14.framework.question.G13Question;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * 問題の生成.
 */
public class ApkQuestion extends G13Question {

	/**
	 * The five codes are computed once per instance at construction. isValidQuestion and
	 * isValidChoices both test against this same set, so a genre added here must be added to both
	 * conditions.
	 */
	private final int mHiraganaGenreCode = ZukanCollectionResources.genreCode(6, 1);
	private final int mNumberGenreCode = ZukanCollectionResources.genreCode(6, 2);
	private final int mEngGenereCode = ZukanCollectionResources.genreCode(6, 3);
	private final int mNameGenereCode = ZukanCollectionResources.genreCode(6, 4);
	private final int mColorGenereCode = ZukanCollectionResources.genreCode(6, 5);

	@Override
	protected boolean isValidQuestion(ZukanItemInfo itemInfo, int collection, int gameNumber, ItemResource item) {
		final int genreId = item.getGenreId();
		// 上記のジャンルは問題に含めない
		return (genreId != mHiraganaGenreCode && genreId != mNumberGenreCode && genreId != mEngGenereCode
		        && genreId != mNameGenereCode && genreId != mColorGenereCode)
		        ? super.isValidQuestion(itemInfo, collection, gameNumber, item) : false;
	}

	@Override
	protected boolean isValidChoices(ZukanItemInfo itemInfo, int collection, int gameNumber, ItemResource questionItem,
	        ItemResource answerItem, ArrayList<ItemResource> addedList, ItemResource item) {
		final int genreId = item.getGenreId();
		// 上記のジャンルは選択肢に含めない
		return (genreId != mHiraganaGenreCode && genreId != mNumberGenreCode && genreId != mEngGenereCode
		        && genreId != mNameGenereCode && genreId != mColorGenereCode)
		        ? super.isValidChoices(itemInfo, collection, gameNumber, questionItem, answerItem, addedList, item) : false;
	}

	/**
	 * Returns 10 whatever the world, collection or game number, so every normal game has the same
	 * length.
	 */
	@Override
	protected int getQuestionCount(int world, int collection, int gameNumber) {
		// 10問固定
		return 10;
	}

	@Override
	protected ArrayList<Question> genQuestions(Random rand, ZukanConstants consts, ZukanItemInfo itemInfo,
			ArrayList<ItemResource> questionSource, int world, int collection, int gameNumber, int wrongCountAll,
			int questionCount) {
		// Forwards every argument to the base generator and returns its list unchanged.
		final ArrayList<Question> questions = super.genQuestions(rand, consts, itemInfo, questionSource, world, collection,
		        gameNumber, wrongCountAll, questionCount);
		return questions;
	}
}
