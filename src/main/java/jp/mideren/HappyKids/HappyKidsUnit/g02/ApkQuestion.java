/*
 * Keeps items from five genre codes out of quiz questions and answer choices, then applies the
 * parent G02Question rules to whatever is left. Both filters use the same five codes, so an item
 * in those genres can be neither asked about nor offered as a wrong answer. Question generation is
 * passed to the parent with the s argument pinned to 1, and the question count is fixed at 10.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g02;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids03.framework.question.G02Question;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class ApkQuestion extends G02Question {

	/**
	 * Each of the five codes is computed once per instance from genreCode(6, n) for n = 1 to 5,
	 * and any item whose genre id equals one of them is rejected.
	 */
	private final int	mHiraganaGenreCode	= ZukanCollectionResources.genreCode(	6, 1	);
	private final int	mNumberGenreCode	= ZukanCollectionResources.genreCode(	6, 2	);
	private final int	mEngGenereCode		= ZukanCollectionResources.genreCode(	6, 3	);
	private final int	mNameGenereCode		= ZukanCollectionResources.genreCode(	6, 4	);
	private final int	mColorGenereCode	= ZukanCollectionResources.genreCode(	6, 5	);

	@Override
	protected boolean isValidQuestion( ZukanItemInfo info, int c,int s, ItemResource pickEl ) {
		int genreId = pickEl.getGenreId();

		// ジャンルコードを確認して設問にならないものを除外
		if (	genreId == mHiraganaGenreCode ||
				genreId == mNumberGenreCode ||
				genreId == mEngGenereCode ||
				genreId == mNameGenereCode ||
				genreId == mColorGenereCode ) {
			// Returning false here skips the parent check, so super.isValidQuestion only ever sees
			// items outside the five genres.
			return false;
		}

		return super.isValidQuestion(info,c,s,pickEl);
	}

	@Override
	protected boolean isValidChoices(
			ZukanItemInfo info,
			int c,
			int s,
			ItemResource question,
			ItemResource answer,
			final ArrayList<ItemResource> choices,
			ItemResource el) {

		// Only the candidate el is checked against the codes; question, answer and the choices
		// already gathered are not re-checked here.
		int genreId = el.getGenreId();

		// ジャンルコードを確認して選択肢にならないものを除外
		if (	genreId == mHiraganaGenreCode ||
				genreId == mNumberGenreCode ||
				genreId == mEngGenereCode ||
				genreId == mNameGenereCode ||
				genreId == mColorGenereCode ) {
			return false;
		}

		return super.isValidChoices(info, c, s, question, answer, choices, el);
	}

	/**
	 * 設問の作成
	 * HappyKidsUnitでは常にゲーム番号1として設問を作成する
	 */
	@Override
	protected ArrayList<Question> genQuestions(
			final Random rand,
			final ZukanConstants sharedLoader,
			final ZukanItemInfo cacheLoader,
			final ArrayList<ItemResource> originalList,
			final int c,
			final int p,
			int s,
			int choiceGatherCount,
			int simularGatherCount) {
		// The incoming s is discarded and 1 is passed in its place, while c and p go through
		// unchanged; for example, a call with s = 3 reaches the parent with s = 1.
		return super.genQuestions(rand, sharedLoader, cacheLoader, originalList, c, p, 1, choiceGatherCount, simularGatherCount);
	}

	/**
	 * 設問数を戻す
	 * HappyKidsUnitでは常に１０問
	 */
	@Override
	protected int getQuestionCount(int c, int s, int p) {
		// Returns 10 for every c, s and p.
		return 10;
	}
}
