/*
 * Question generator that keeps items of five genres out of both questions and answer choices and
 * leaves all other items to the base checks. Every round has 10 questions, whatever the stage,
 * world or game number.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g09;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids10.framework.question.G09Question;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class ApkQuestion extends G09Question {

	/**
	 * The five codes come from genreCode with group 6 and subcodes 1 to 5, and are computed once
	 * per instance.
	 */
	private final int mHiraganaGenreCode = ZukanCollectionResources.genreCode(6, 1);
	private final int mNumberGenreCode = ZukanCollectionResources.genreCode(6, 2);
	private final int mEngGenereCode = ZukanCollectionResources.genreCode(6, 3);
	private final int mNameGenereCode = ZukanCollectionResources.genreCode(6, 4);
	private final int mColorGenereCode = ZukanCollectionResources.genreCode(6, 5);

	@Override
	protected boolean isValidQuestion(ZukanItemInfo debugInfo, int world, int gameNumber, ItemResource item) {
		int code = item.getGenreId();
		// A matching genre is rejected before the base class sees it; for example an item whose
		// genre equals genreCode(6, 3) is never a question.
		if (code == mHiraganaGenreCode
				|| code == mNumberGenreCode
				|| code == mEngGenereCode
				|| code == mNameGenereCode
				|| code == mColorGenereCode) {
			
			return false;
		}
		
		return super.isValidQuestion(debugInfo, world, gameNumber, item);
	}

	@Override
	protected boolean isValidChoices(ZukanItemInfo debugInfo, int world, int gameNumber, ItemResource question, ItemResource answer, ArrayList<ItemResource> gatherAnswerList, ItemResource item) {
		int code = item.getGenreId();
		// Same five-genre filter as isValidQuestion, so an excluded item can be neither a question
		// nor a choice.
		if (code == mHiraganaGenreCode
				|| code == mNumberGenreCode
				|| code == mEngGenereCode
				|| code == mNameGenereCode
				|| code == mColorGenereCode) {
			
			return false;
		}
		
		return super.isValidChoices(debugInfo, world, gameNumber, question, answer, gatherAnswerList, item);
	}

	@Override
	protected ArrayList<Question> genQuestions(Random rand, ZukanConstants constants, ZukanItemInfo info, ArrayList<ItemResource> items, int stage, int world, int gameNumber, int itemCount, int choiceCount) {
		// Adds nothing of its own and passes every argument on unchanged.
		return super.genQuestions(rand, constants, info, items, stage, world, gameNumber, itemCount, choiceCount);
	}

	@Override
	protected int getQuestionCount(int stage, int world, int gameNumber) {
		// Fixed at 10 for every stage, world and game number.
		return 10;
	}

}
