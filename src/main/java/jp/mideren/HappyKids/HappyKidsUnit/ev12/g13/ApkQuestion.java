/*
 * Narrows the shared G13 quiz generator to world 91. Questions and choice sets from any other
 * world are rejected before the inherited checks run. Each quiz has ten questions, and challenge
 * mode gives weight 100 to collection 91 and 0 to every other collection.
 * Constants.getQuestionGenerator returns a new instance of this class.
 */
package jp.mideren.HappyKids.HappyKidsUnit.ev12.g13;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids14.framework.question.G13Question;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class ApkQuestion extends G13Question
{
	@Override
	protected boolean isValidQuestion(ZukanItemInfo inItems, int world, int game,
			ItemResource item)
	{
		// The world test comes before the parent call, so the parent's checks never see items from
		// another world; the item itself is not inspected here.
		if (world != 91) return false;
		return super.isValidQuestion(inItems, world, game, item);
	}

	@Override
	protected boolean isValidChoices(ZukanItemInfo inItems, int world, int game,
			ItemResource question, ItemResource answer,
			ArrayList<ItemResource> choiceList, ItemResource exclusionItem)
	{
		if (world != 91) return false;
		return super.isValidChoices(inItems, world, game, question, answer, choiceList, exclusionItem);
	}

	@Override
	protected ArrayList<Question> genQuestions(Random rand, ZukanConstants inConstants, ZukanItemInfo inItems,
			ArrayList<ItemResource> inQuestionList, int inCategory, int inWorld, int inGame,
			int choiceCount, int questionCount)
	{
		ArrayList<Question> retList = super.genQuestions(rand, inConstants, inItems, inQuestionList,
				inCategory, inWorld, inGame, choiceCount, questionCount);
		return retList;
	}

	@Override
	protected int getQuestionCount(int world, int category, int game)
	{
		int questionCount = 10;
		return questionCount;
	}

	@Override
	protected int[] getCollectionWeightForChallenge(ZukanConstants constants)
	{
		int[] collections = constants.getCollections();
		int weights[] = new int[collections.length];
		for (int i=0;  i<collections.length;  i++) {
			// Weights line up index for index with constants.getCollections(), so collections {91,
			// 92} give {100, 0}. If 91 is absent, every weight is 0.
			weights[i] = (collections[i] == 91) ? 100 : 0;
		}
		return weights;
	}
}
