/*
 * Question generator that hands the work to the parent but always passes 1 as the game number. It
 * fixes the question count at 10 for every world, collection and game.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g11;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids12.framework.question.G11Question;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class ApkQuestion extends G11Question
{
	@Override
	protected ArrayList<Question> genQuestions(Random         rand,
											   ZukanConstants zukanConstants,
											   ZukanItemInfo  zukanItemInfo,
											   ArrayList<ItemResource> originalList,
											   int world, int collection, int gameNumber,
											   int choiceGatherCount, int questionCount)
	{
		// The gameNumber argument is ignored. For example, a call for game 5 builds questions
		// exactly as for game 1, using the given choice gather count and question count.
		return super.genQuestions(rand, zukanConstants, zukanItemInfo, originalList, world, collection, 1, choiceGatherCount, questionCount);
	}

	@Override
	protected int getQuestionCount(int world, int collection, int gameNumber)
	{
		return 10;
	}
}
