package jp.mideren.kids.happykids07.framework.question;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class G06Question extends QuestionGenerator {

	private int mColorGenreCode = ZukanCollectionResources
			.genreCode(6, 5);

	@Override
	protected int getChoiceGatherCount(int grade, int diff) {
		int count;
		if (grade == 1)
			count = 1;
		else if (grade == 2)
			count = 2;
		else
			count = 3;
		return count;
	}

	@Override
	protected boolean isValidQuestion(ZukanItemInfo zukaItem, int grade, int diff,
			ItemResource resource) {
		int genre = resource.getGenreId();
		// Items in the genre from genreCode(6, 5) never become questions.
		return genre != mColorGenreCode;
	}

	@Override
	protected boolean isValidChoices(ZukanItemInfo zukaiItem, int grade, int diff,
			ItemResource resource, ItemResource correctResource,
			ArrayList<ItemResource> incorrectResources, ItemResource itemResource) {

		// A choice is rejected if it is the same item, belongs to another genre, or has a mismatch
		// type with the lowest bit set. A null type passes.
		if (resource.equals(itemResource))
			return false;
		if (resource.getGenreId() != itemResource.getGenreId())
			return false;
		Integer mismattchtype = getMissMatchType(grade, resource, itemResource);
		if (mismattchtype != null && (mismattchtype.intValue() & 1) == 1)
			return false;
		return true;
	}
}
