/*
 * Filters and shapes quiz questions on top of G08Question. Five genre codes, built by genreCode
 * with first argument 6 and second argument 1 to 5, are excluded both as questions and as answer
 * choices before the base checks run. Question generation forces the preset to 1, and the question
 * count is fixed at 10.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g08;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids09.framework.question.G08Question;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class ApkQuestion extends G08Question {

	/**
	 * The five genres excluded from quizzes; both validity checks below compare against each of
	 * them.
	 */
	private final int mHiraganaGenreCode = ZukanCollectionResources.genreCode(6, 1);
	private final int mNumberGenreCode = ZukanCollectionResources.genreCode(6, 2);
	private final int mEngGenereCode = ZukanCollectionResources.genreCode(6, 3);
	private final int mNameGenereCode = ZukanCollectionResources.genreCode(6, 4);
	private final int mColorGenereCode = ZukanCollectionResources.genreCode(6, 5);

	/**
	 * Any question whose genre matches one of the five codes is rejected at once; only the rest
	 * reach the base class check.
	 */
	@Override
	protected boolean isValidQuestion(ZukanItemInfo zukan, int world, int collection, ItemResource question) {
		int genre = question.getGenreId();
		if(genre == mHiraganaGenreCode) return false;
		if(genre == mNumberGenreCode) return false;
		if(genre == mEngGenereCode) return false;
		if(genre == mNameGenereCode) return false;
		if(genre == mColorGenereCode) return false;
		return super.isValidQuestion(zukan, world, collection, question);
	}

	/**
	 * The same five-genre filter, applied to each candidate choice rather than to the question, so
	 * these items cannot appear as distractors either.
	 */
	@Override
	protected boolean isValidChoices(ZukanItemInfo zukan, int world, int collection,
			ItemResource question, ItemResource answer, ArrayList<ItemResource> list, ItemResource choices) {
		int genre = choices.getGenreId();
		if(genre == mHiraganaGenreCode) return false;
		if(genre == mNumberGenreCode) return false;
		if(genre == mEngGenereCode) return false;
		if(genre == mNameGenereCode) return false;
		if(genre == mColorGenereCode) return false;
		return super.isValidChoices(zukan, world, collection, question, answer, list, choices);
	}

	/**
	 * The preset argument is ignored and 1 is always passed on. For example, a call with preset 3
	 * generates questions exactly as a call with preset 1 would.
	 */
	@Override
	protected ArrayList<Question> genQuestions(Random random,
			ZukanConstants constants, ZukanItemInfo zukan,
			ArrayList<ItemResource> list, int world, int unit, int preset,
			int choiceCount, int count) {
		return super.genQuestions(random, constants, zukan, list, world, unit,
				1,
				choiceCount, count);
	}

	/**
	 * Every world, unit and preset gets 10 questions.
	 */
	@Override
	protected int getQuestionCount(int world, int unit, int questionsPresetId) {
		return 10;
	}
}
