/*
 * Builds quiz questions by extending G03Question. Both validity checks pass straight through to
 * the base class. genQuestions always uses game number 1, whatever it is given.
 * generateChallengeSyncG03 turns each stored record into two fresh questions and shuffles them.
 * The records list passed in is cleared and refilled, so the caller's list is the list returned.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g03;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids04.framework.question.G03Question;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class ApkQuestion extends G03Question {
	
	@Override
	protected boolean isValidQuestion(ZukanItemInfo itemInfo, int world, int gameNumber, ItemResource question) {
		return super.isValidQuestion(itemInfo, world, gameNumber, question);
	}
	
	@Override
	protected boolean isValidChoices(ZukanItemInfo itemInfo, int world, int gameNumber, ItemResource question, ItemResource choice, ArrayList<ItemResource> choiceList, ItemResource answer) {
		return super.isValidChoices(itemInfo, world, gameNumber, question, choice, choiceList, answer);
	}
	
	@Override
	protected ArrayList<Question> generateChallengeSyncG03(ZukanConstants gameConstants, ZukanItemInfo itemInfo, int world, ArrayList<Question> records) {
		final ArrayList<Question> retQuestions = new ArrayList<Question>();
		Random rand = new Random();
		// Each record yields two questions with the same collection, question and answer; with
		// both game numbers at 1, each question gets mState 0.
		for(Question record : records) {
			int gameNumberQ1 = 1;
			int gameNumberQ2 = 1;
			Question q1 = newQuestion(rand, world, record.mCollection, gameNumberQ1, record.mQuestion, record.mAnswer, null, null);
			Question q2 = newQuestion(rand, world, record.mCollection, gameNumberQ2, record.mQuestion, record.mAnswer, null, null);
			q1.mState = (gameNumberQ1 == 1 ? 0 : 1);
			q2.mState = (gameNumberQ2 == 1 ? 0 : 1);
			retQuestions.add(q1);
			retQuestions.add(q2);
		}
		//出題順をシャッフル
		records.clear();
		// Takes a random remaining element on each pass, which gives a uniform shuffle: for 3
		// records, the 6 questions are taken at indexes drawn from nextInt(6), then nextInt(5),
		// and so on down to nextInt(1).
		while(retQuestions.size() > 0) {
			records.add(retQuestions.remove(rand.nextInt(retQuestions.size())));
		}
		return records;
	}
	
	@Override
	protected ArrayList<Question> genQuestions(Random rand, ZukanConstants gameConstants, ZukanItemInfo itemInfo, ArrayList<ItemResource> choiceGatherList, int choiceGatherCount, int collection, int gameNumber, int questionCount, int choiceCount) {
		// The gameNumber argument is not used; 1 is passed in its place, so every generated set is
		// for game 1.
		return super.genQuestions(rand, gameConstants, itemInfo, choiceGatherList, choiceGatherCount, collection, 1, questionCount, choiceCount);
	}
	
}
