/*
 * Question rules: items in the genre built from (6, 5) never become questions, and the world value
 * sets the choice gather count to 1, 2 or 3. A choice is kept only if it differs from the
 * question, shares its genre and has no mismatch type with bit 0 set.
 */
package jp.mideren.kids.happykids07.framework.question;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class G06Question extends QuestionGenerator {

	/**
	 * Computed once per instance and compared against each candidate's genre id.
	 */
	private int mColorGenreCode = ZukanCollectionResources
			.genreCode(6, 5);

	@Override
	protected int getChoiceGatherCount(int world, int collection) {
		int count;
		if (world == 1)
			count = 1;
		else if (world == 2)
			count = 2;
		else
			count = 3;
		return count;
	}

	@Override
	protected boolean isValidQuestion(ZukanItemInfo zukanItemInfo, int collection, int gameNumber,
			ItemResource item) {
		int genre = item.getGenreId();
		return genre != mColorGenreCode;
	}

	@Override
	protected boolean isValidChoices(ZukanItemInfo zukanItemInfo, int collection, int gameNumber,
			ItemResource question, ItemResource answer,
			ArrayList<ItemResource> answers, ItemResource item) {

		if (question.equals(item))
			return false;
		if (question.getGenreId() != item.getGenreId())
			return false;
		Integer mismattchtype = getMissMatchType(collection, question, item);
		// A null mismatch type accepts the item; odd values reject it, e.g. 3 rejects and 2
		// passes.
		if (mismattchtype != null && (mismattchtype.intValue() & 1) == 1)
			return false;
		return true;
	}
}
