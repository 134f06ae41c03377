/*
 * Question generator for the slide puzzle, which only needs a question item. The question count is
 * the QuestionGenerator default, answer and choice gathering is switched off by returning 0 and
 * null, and every item passes both validity checks.
 */
package jp.mideren.kids.happykids09.framework.question;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * クイズ生成クラス。
 */
public class G08Question extends QuestionGenerator {

	// 出題数(問題数)を返す。
	@Override
	protected int getQuestionCount(int _worldNumber, int _collectionNumber, int _gameNumber) {
		// Returns the base class count unchanged.
		return super.getQuestionCount(_worldNumber, _collectionNumber, _gameNumber);
	}

	// 正解を含めて返す選択肢の総数を返す。このクラスでは使用しないため0を返す。
	@Override
	protected int getChoiceGatherCount(int _worldNumber, int _collectionNumber) {
		// With a count of 0, no choice items are requested for this game.
		return 0;
	}

	// 正解を収集して返す。このクラスでは使用しないためnullを返す。
	@Override
	protected final ArrayList<ItemResource> gatherAnswers(Random _rnd, ZukanItemInfo _iteminfo, ArrayList<ItemResource> _targetResources,
																								   ItemResource _questioningItem,
																								   ItemResource _answerItem,
																								   int _worldNumber,
																								   int _collectionNumber,
																								   int _gameNumber) {
		// Declared final, so subclasses cannot supply answers; this generator never builds an
		// answer list.
		return null;
	}

	// 選択肢を収集して返す。このクラスでは使用しないためnullを返す。
	@Override
	protected final ArrayList<ItemResource> gatherChoices(Random _rnd, ZukanItemInfo _iteminfo, ArrayList<ItemResource> _targetResources,
																									ItemResource _questioningItem,
																									ItemResource _answerItem,
																									ArrayList<ItemResource> _choices,
																									int _worldNumber,
																									int _collectionNumber,
																									int _gameNumber,
																									int _choiceNum) {
		// Also final; null means no choice list is produced, matching the zero count above.
		return null;
	}

	// 与えられたアイテムが有効な問題アイテムか否かを返す。
	@Override
	protected boolean isValidQuestion(ZukanItemInfo _iteminfo, int _collectionNumber, int _gameNumber, ItemResource _questionItem) {
		// Accepts every item, so none is filtered out as a question.
		return true;
	}

	// 与えられたアイテムが有効な選択肢アイテムであるか否かを返す。
	@Override
	protected boolean isValidChoices(ZukanItemInfo _iteminfo, int _collectionNumber, int _gameNumber, ItemResource _questionItem, ItemResource _answerItem, ArrayList<ItemResource> _answers, ItemResource _items) {
		// Accepts every item as a choice too; with no choices gathered, this check has nothing to
		// reject.
		return true;
	}
}
