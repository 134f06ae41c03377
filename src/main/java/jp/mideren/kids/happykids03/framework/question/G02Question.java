/*
 * Builds questions in which the answer must begin with the character that the question item ends
 * with. genAnswer picks that answer at random from the item pool. isValidQuestion accepts a
 * question item only if the shared item loader reports some item beginning with its end character.
 * isValidChoices admits a distractor only if it cannot be confused with the answer by begin
 * character or by mismatch type. zukanItemInfo must be a G02SharedItemLoader, because
 * isValidQuestion casts it.
 */
package jp.mideren.kids.happykids03.framework.question;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids03.framework.resources.G02SharedItemLoader;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * 問題の「おわり」文字で始まるアイテムを回答とし、
 * その回答と選択肢を返す問題クラス
 *
 */
public class G02Question extends QuestionGenerator {

	/**
	 * No item whose end character equals this value is ever used as a question or an answer.
	 */
	protected static final String CHAR_N = "\u3093";

	/**
	 * Items of this genre are excluded from questions, answers and choices alike.
	 */
	protected final int mLetterGenre = ZukanCollectionResources.genreCode(6, 1);

	@Override
	protected ItemResource genAnswer(Random rand, ZukanItemInfo zukanItemInfo, ArrayList<ItemResource> originalList,
			ItemResource questionItem, ArrayList<ItemResource> anotherAnswerList,
			int world, int collection, int gameNumber) {

		ArrayList<ItemResource> baseList = new ArrayList<ItemResource>();

		// A candidate must pass four checks: it is not in the letter genre, it is not the question
		// item, it does not end in CHAR_N, and it begins with the question's end character. For
		// example, a question ending in "か" keeps only items beginning with "か".
		for (ItemResource r : originalList) {
			if (r.getGenreId() != mLetterGenre && !r.equals(questionItem)){
				if (r.getEnd().compareTo(CHAR_N) != 0) {
					// 問題の「おわり」文字と同じ文字でそろえる
					if (questionItem.getEnd().compareTo(r.getBegin()) == 0) {
						baseList.add(r);
					}
				}
			}

		}

		// If no candidate passes, answer stays null and the caller receives null.
		ItemResource answer = null;;

		if (baseList.size() > 0) {
			// Works on a copy so that removing items does not change baseList. Each draw removes
			// one item, so no item is tried twice. The last item drawn is returned even if it is
			// already in anotherAnswerList: with three candidates that are all in it, the third
			// one drawn comes back.
			ArrayList<ItemResource> dinamicList = new ArrayList<ItemResource>(baseList);

			do {
				// 条件が一致するリストからランダムに選択
				answer = dinamicList.remove(rand.nextInt(dinamicList.size()));
			} while (dinamicList.size() > 0 && contain(anotherAnswerList, answer));
		}

		return answer;
	}

	@Override
	protected boolean isValidQuestion(ZukanItemInfo zukanItemInfo, final int collection, final int gameNumber, ItemResource item) {
		return item.getGenreId() != mLetterGenre &&
				item.hasNameAudio() &&
				item.getEnd().compareTo(CHAR_N) != 0 &&
				((G02SharedItemLoader)zukanItemInfo).exists(item.getEnd());
	}

	@Override
	protected boolean isValidChoices(ZukanItemInfo zukanItemInfo, final int collection, final int gameNumber,
			final ItemResource questionItem, final ItemResource answerItem, final ArrayList<ItemResource> gatherAnswerList, ItemResource item) {

		boolean isValid = false;

		// 文字ジャンルのアイテムや、問題・回答と同じアイテムなら選択しない
		if(item.getGenreId() != mLetterGenre &&
				!questionItem.equals(item) &&
				!answerItem.equals(item) &&

				// 回答の「はじめ」文字と同じだと選択しない
				answerItem.getBegin().compareTo(item.getBegin()) != 0 &&

				// 問題の「おわり」文字があいまい文字の場合、そのあいまい文字と同じだと選択しない
				(questionItem.getVague() == null || questionItem.getVague().compareTo(item.getBegin()) != 0)) {

			// find miss type
			Integer type = getMissMatchType(collection, answerItem, item);
			// && binds tighter than ||, and the null test comes first, so type is never unboxed
			// when it is null. Traced through: null is valid; 2 is valid in game 3 but rejected in
			// games 5 and 6; 1 and 3 are always rejected.
			if (type == null
					|| (type & 1) != 1 // Type1が指定されていない
					&& // かつ
					!((gameNumber == 5 || gameNumber == 6) &&
							(type & 2) == 2 // Game5,6でType2が指定されている
							)
							) {

				isValid = true;
			}
		}

		return isValid;
	}

}
