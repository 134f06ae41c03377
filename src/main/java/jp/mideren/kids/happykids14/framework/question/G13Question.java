/*
 * Generates questions whose answer is the chosen item alone and whose other choices are the
 * remaining items of the same genre that pass the mismatch check. Every item is accepted as a
 * question, no wrong-choice count is requested, and newQuestion wraps the results into a Question.
 */
package jp.mideren.kids.happykids14.framework.question;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

//
//  G13 対応 問題生成クラス
//

/**
 * G13 対応 問題作成クラス
 */
public class G13Question extends QuestionGenerator {

	// QuestionGeneratorの抽象メソッド実装

	@Override
	protected Question newQuestion(Random rand, int world, int collection, int gameNumber, ItemResource item, ItemResource items, ArrayList<ItemResource> itemsA, ArrayList<ItemResource> itemsB){
		return new Question(collection, gameNumber, item, items, itemsA, itemsB);
	}

	// 不正解数を取得
	@Override
	protected int getChoiceGatherCount(int component, int game){

		// gatherChoices does not read its size argument; it keeps every valid choice.
		return 0;	//	不正解は０
	}
	

	// 回答収集用メソッド

	@Override
	protected ArrayList<ItemResource> gatherAnswers(Random rand, ZukanItemInfo info, ArrayList<ItemResource> items, ItemResource item, ItemResource exclude, int world, int collection, int gameNumber){
		ArrayList<ItemResource> outItems = new ArrayList<ItemResource>();	//	答えグループ
		// The answer group is always just the question item, whatever rand or exclude hold.
		outItems.add(item);

		return outItems;
	}
	

	// 選択肢収集用メソッド

	@Override
	protected ArrayList<ItemResource> gatherChoices(Random rand, ZukanItemInfo info, ArrayList<ItemResource> items, ItemResource item, ItemResource exclude, ArrayList<ItemResource> answers, int world, int collection, int gameNumber, int size){
		ArrayList<ItemResource> result = new ArrayList<ItemResource>();

		//	判定
		for(ItemResource select : items){
			// Choices keep the order of items, and each is tested by isValidChoices.
			if(isValidChoices(info, collection, gameNumber, item, exclude, answers, select) == true){
				result.add(select);
			}
		}
		
		return result;
	}

	@Override
	protected boolean isValidQuestion(ZukanItemInfo info, int component, int game, ItemResource item){

		return true;
	}

	@Override
	protected boolean isValidChoices(ZukanItemInfo info, int componentId, int gameMode, ItemResource item, ItemResource exclude, ArrayList<ItemResource> answers, ItemResource choice){
		// The question item and every answer are compared with equals, so a choice equal to any of
		// them is dropped.
		if(item.equals(choice)) return false;	//	答えは不適合
		if(answers != null){
			for(ItemResource answer : answers){
				if(answer.equals(choice)) return false;
			}
		}
		
		//	同じジャンルでなければ排除
		int ig1 = item.getGenreId();
		int ig2 = choice.getGenreId();
		// An item and a choice from different genres never pair.
		if(ig1 != ig2) return false;
		
		//	見分けがつかないものは不適合
		Integer ig = getMissMatchType(componentId, item, choice);
		// A null mismatch type counts as a match; only the lowest bit of a non-null type rejects
		// the choice.
		if((ig != null) && ((ig & 1) == 1)) return false;

		return true;
	}
	
	
}
