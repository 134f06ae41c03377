/*
 * Generates quiz questions for app 5's six games on a nine-cell grid. Every item may be asked. A
 * distractor candidate must differ from the question, share its genre, and have no mismatch type
 * or one with bit 0 clear. gatherAnswers returns nothing, because gatherChoices fills the caller's
 * answer list itself while it lays out the grid. The grid layout depends on the game pair and on
 * the world. The grid is padded with nulls to nine cells and shuffled, and newQuestion marks the
 * null cells hidden.
 */
package jp.mideren.kids.happykids06.framework.question;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * クイズ生成クラス.
 */
public class G05Question extends QuestionGenerator {

	/**
	 * No item is excluded from being asked.
	 */
	@Override
	protected boolean isValidQuestion(ZukanItemInfo zukanItemInfo, int collection, int gameNumber, ItemResource item)
	{
		// 全問題有効
		return true;
	}

	@Override
	protected boolean isValidChoices(ZukanItemInfo zukanItemInfo, int collection, int gameNumber,
			ItemResource question, ItemResource answer, ArrayList<ItemResource> gatherAnswer,
			ItemResource choiceCandidate)
	{
		// 候補がある場合は真を返す
		boolean isMatch = false;

		// The question itself is never accepted as a candidate; gatherChoices adds it explicitly
		// where it is needed.
		if(!question.equals(choiceCandidate) ){												// 出題と候補が違う
			if(question.getGenreId() == choiceCandidate.getGenreId() ){						// 同じ分野
				Integer missMatchType = getMissMatchType(collection, question, choiceCandidate);
				// Only bit 0 of the mismatch type matters: null, 0 or 2 allow the candidate, while
				// 1 or 3 reject it.
				if(missMatchType == null || (missMatchType.intValue() & 1) != 1){		// 表示
					isMatch = true;
				}
			}
		}

		return isMatch ;
	}

	/**
	 * Returns 0; gatherChoices below sets its own counts from game and world and never reads its
	 * gatherCount argument.
	 */
	@Override
	protected int getChoiceGatherCount(int world, int collection) {
		// 空の値を返す
		return 0;
	}

	@Override
	protected Question newQuestion(Random rand, int world, int collection, int gameNumber,
								   ItemResource question, ItemResource answer,
								   ArrayList<ItemResource> gatherAnswerList, ArrayList<ItemResource> gatherChoiceList) {
		final Question q = new Question (collection, gameNumber, question, answer, gatherAnswerList, gatherChoiceList);

		// 選択コンテンツにnullを設ける場合は非表示状態(-1)にする
		for(int i = 0; i < q.mChoicesState.length; i++ )
		{
			// Null cells, such as the padding added by gatherChoices, get state -1 so they stay
			// hidden.
			if(q.mChoices[i] == null)
			{
				q.mChoicesState[i] = -1;
			}
		}

		return q;
	}

	/**
	 * Returns a fresh empty list, because gatherChoices adds the answers to the caller's list
	 * directly.
	 */
	@Override
	protected ArrayList<ItemResource> gatherAnswers(Random rand, ZukanItemInfo zukanItemInfo,
													ArrayList<ItemResource> originalList, ItemResource question,
													ItemResource answer, int world, int collection, int gameNumber) {
		// 空の値を返す
		return new ArrayList<ItemResource>();
	}

	/**
	 * 選択結果ガッチャリ(ゲーム1-6、共通処理).
	 * @param rand 乱数値.
	 * @param zukanItemInfo 図鑑リソースリスト.
	 * @param originalList 図鑑リソースリスト.
	 * @param question 出題対象.
	 * @param answer 解答対象.
	 * @param gatherAnswerList 解答リスト.
	 * @param world ワールド種別.
	 * @param collection 図鑑種別.
	 * @param gameNumber ゲーム番号.
	 * @param gatherCount 収集数.
	 * @return 選択結果リスト(9マス、空きはnull).
	 */
	@Override
	protected ArrayList<ItemResource> gatherChoices(Random rand, ZukanItemInfo zukanItemInfo, ArrayList<ItemResource> originalList,
			ItemResource question, ItemResource answer, ArrayList<ItemResource> gatherAnswerList,
			int world, int collection, int gameNumber, int gatherCount){

			ArrayList<ItemResource> p = null;

			// Games 1 and 2 fetch 1 distractor in world 1, 2 or 3 in world 2, and 4 or 5
			// otherwise, then add the question. That gives 2, 3–4 or 5–6 filled cells, and the
			// question is the only answer.
			if (gameNumber == 1 || gameNumber == 2) {
				// 出題1つ + ワールドに応じた数の不正解
				p = super.gatherChoices(rand, zukanItemInfo, originalList, question, answer, gatherAnswerList, world, collection, gameNumber, (world == 1) ? 1 : (world == 2) ? (rand.nextInt(2) + 2) : (rand.nextInt(2) + 4));
				p.add(question);
				gatherAnswerList.add(question);
			} else 	if (gameNumber == 3 || gameNumber == 4) {
				if (world == 1) {
					// 出題と不正解2種を2つずつ
					p = super.gatherChoices(rand, zukanItemInfo, originalList, question, answer, gatherAnswerList, world, collection, gameNumber, 2);
					// Needs at least two distractors from the base; the world 1 grid is Q, Q, s1,
					// s1, s2, s2, which is six cells with three blanks.
					ItemResource sift1 = p.get(0);
					ItemResource sift2 = p.get(1);

					p = new ArrayList<ItemResource>();
					p.add(question);
					p.add(question);
					p.add(sift1);
					p.add(sift1);
					p.add(sift2);
					p.add(sift2);
					gatherAnswerList.add(question);
				} else if (world == 2) {
					// 出題と不正解2種を3つずつ
					p = super.gatherChoices(rand, zukanItemInfo, originalList, question, answer, gatherAnswerList, world, collection, gameNumber, 2);
					ItemResource sift1 = p.get(0);
					ItemResource sift2 = p.get(1);

					p = new ArrayList<ItemResource>();
					p.add(question);
					p.add(question);
					p.add(sift1);
					p.add(sift1);
					p.add(sift2);
					p.add(sift2);

					// A third copy of each item fills all nine cells, so world 2 has no blanks.
					p.add(question);
					p.add(sift1);
					p.add(sift2);

					gatherAnswerList.add(question);
				} else {
					// 正解2種(出題とsift1)と不正解3種
					p = super.gatherChoices(rand, zukanItemInfo, originalList, question, answer, gatherAnswerList, world, collection, gameNumber, 4);
					ItemResource sift1 = p.get(0);
					ItemResource sift2 = p.get(1);
					ItemResource sift3 = p.get(2);
					ItemResource sift4 = p.get(3);

					p = new ArrayList<ItemResource>();

					switch (rand.nextInt(3)) {
						case 0:
							p.add(question);
							p.add(sift1);
							p.add(sift1);
							p.add(sift1);
							break;
						case 1:
							p.add(question);
							p.add(question);
							p.add(sift1);
							p.add(sift1);
							break;
						default:
							p.add(question);
							p.add(question);
							p.add(question);
							p.add(sift1);
							break;
					}
					p.add(sift2);
					p.add(sift3);
					p.add(sift4);
					// Cases 0 and 2 add the same pair, so the extra pair is sift3 and sift4 with
					// odds 2 in 6; each other outcome has odds 1 in 6.
					switch (rand.nextInt(6)) {
						case 0:
							p.add(sift3);
							p.add(sift4);
							break;
						case 1:
							p.add(sift2);
							p.add(sift4);
							break;
						case 2:
							p.add(sift3);
							p.add(sift4);
							break;
						case 3:
							p.add(sift2);
							p.add(sift2);
							break;
						case 4:
							p.add(sift3);
							p.add(sift3);
							break;
						default:
							p.add(sift4);
							p.add(sift4);
							break;
					}
					gatherAnswerList.add(question);
					gatherAnswerList.add(sift1);
				}
			}else if (gameNumber == 5 || gameNumber == 6) {

				int maxChoice;

				// The base gathers maxChoice + maxAnswer items, which is 3, 7 or 10 for world 1,
				// world 2 and other worlds. After the answers are taken out and the question is
				// added, the grid holds 3, 6 or 9 cells with 2, 3 or 3 correct items.
				if(world == 1){
					maxChoice = 2;
				} else if (world == 2) {
					maxChoice = 5;
				} else {
				 maxChoice = 8;
				}
				int maxAnswer;
				if(world == 1){
					maxAnswer = 1;
				} else {
					maxAnswer = 2;
				}

				p = super.gatherChoices(rand, zukanItemInfo, originalList, question, answer, gatherAnswerList, world, collection, gameNumber, maxChoice + maxAnswer);

				// 先頭から取り出した分を解答に加える
				gatherAnswerList.add(question);
				for(int i = 0; i < maxAnswer; i++) {
					// The extra answers are taken from the front of the same gathered list, so
					// they also passed isValidChoices; removing them leaves only distractors in p
					// before the question is added.
					gatherAnswerList.add(p.remove(0));
				}
				p.add(question);
			}

		// A single answer needs no shuffling. Otherwise a copy is drained in random order back
		// into the same list object, so the caller's reference sees the shuffled order.
		if (gatherAnswerList.size() > 1) {
			ArrayList<ItemResource> extList = new ArrayList<ItemResource>();
			extList.addAll(gatherAnswerList);
			gatherAnswerList.clear();

			while (extList.size() > 0) {
				gatherAnswerList.add(extList.remove(rand.nextInt(extList.size())));
			}
		}

		// 9マスに満たない分は空き
		while(p.size() < 9){
			p.add(null);
		}

		// Random removal without replacement gives a uniform permutation of all nine cells, so
		// blank null cells can land anywhere in the grid.
		ArrayList<ItemResource> shuffle = new ArrayList<ItemResource>();
		while(p.size() > 0) {
			shuffle.add(p.remove(rand.nextInt(p.size())));
		}
		return shuffle;
	}
}
