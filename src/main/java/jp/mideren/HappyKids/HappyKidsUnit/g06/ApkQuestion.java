/*
 * Filters which items the G06Question generator may use: any item whose genre id equals one of
 * five codes, built in the constructor from ZukanCollectionResources.genreCode(6, 1) through
 * genreCode(6, 5), is rejected before the superclass rules run. This applies both to the question
 * item and to each candidate choice. Building the questions is left to the superclass. Every set
 * asks for 10 questions whatever the world, collection or game, and Constants.getQuestionGenerator
 * creates a new instance on each call.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g06;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids07.framework.question.G06Question;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class ApkQuestion extends G06Question{

	
	/**
	 * Genre ids are computed once per instance; both filters below compare against all five.
	 */
	private final int mHiraganaGenreCode;
	private final int mNumberGenreCode;
	private final int mEngGenereCode;
	private final int mNameGenereCode;
	private final int mColorGenereCode;
	
	public ApkQuestion() {
		super();
		mHiraganaGenreCode = ZukanCollectionResources.genreCode(6, 1);
		mNumberGenreCode = ZukanCollectionResources.genreCode(6, 2);
		mEngGenereCode = ZukanCollectionResources.genreCode(6, 3);
		mNameGenereCode = ZukanCollectionResources.genreCode(6, 4);
		mColorGenereCode = ZukanCollectionResources.genreCode(6, 5);
	}
	
	@Override
	protected boolean isValidQuestion(ZukanItemInfo zukanItemInfo, int worldIndex, int gameNumber, ItemResource question)
	{
		// Example: an item whose genre equals genreCode(6, 3) fails at the second branch and never
		// reaches the superclass check; only items outside all five genres get that far.
		final int genre = question.getGenreId();
		if (genre == mHiraganaGenreCode || genre == mNumberGenreCode) {
			return false;
		} else if (genre == mEngGenereCode || genre == mNameGenereCode) {
			return false;
		} else if (genre == mColorGenereCode) {
			return false;
		}
		return super.isValidQuestion(zukanItemInfo, worldIndex, gameNumber, question);
	}

	@Override
	protected boolean isValidChoices(ZukanItemInfo zukanItemInfo, int worldIndex, int gameNumber,
			ItemResource question, ItemResource answer,
			ArrayList<ItemResource> gatherAnswerList, ItemResource item) {
		// Applies the same five-genre exclusion as isValidQuestion, but to each candidate choice,
		// so an excluded genre cannot appear as a wrong answer either.
		final int genre = item.getGenreId();
		if (genre == mHiraganaGenreCode || genre == mNumberGenreCode) {
			return false;
		} else if (genre == mEngGenereCode || genre == mNameGenereCode) {
			return false;
		} else if (genre == mColorGenereCode) {
			return false;
		}
		return super.isValidChoices(zukanItemInfo, worldIndex, gameNumber, question, answer, gatherAnswerList, item);
	}

	@Override
	protected ArrayList<Question> genQuestions(Random rand, ZukanConstants constants,
			ZukanItemInfo zukanItemInfo, ArrayList<ItemResource> originalChoiceList,
			int worldIndex, int collectionIndex, int gameNumber,
			int choiceGatherCount, int nQuestions) {
		// Passes every argument through unchanged, so the superclass alone decides how choices are
		// gathered and ordered.
		return super.genQuestions(rand, constants, zukanItemInfo, originalChoiceList, worldIndex, collectionIndex, gameNumber,
				choiceGatherCount, nQuestions);
	}

	@Override
	protected int getQuestionCount(int worldIndex, int collectionIndex, int gameNumber) {
		// Fixed at 10; the world, collection and game arguments are ignored.
		return 10;
	}
	
}
