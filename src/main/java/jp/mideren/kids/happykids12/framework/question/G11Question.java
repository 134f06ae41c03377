/*
 * Decides which items may appear in a quiz: a question must have both a related image and related
 * audio, and each other choice must also have both, must differ from the question, and must pass
 * the mismatch-type checks below.
 */
package jp.mideren.kids.happykids12.framework.question;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class G11Question extends QuestionGenerator {

	@Override
	protected boolean isValidQuestion(ZukanItemInfo info, int collectionNumber, int gameNumber, ItemResource item) {
		return item.hasRelatedImage() && item.hasRelatedAudio();//画像と音声を含むアイテムのみ
	}

	@Override
	protected boolean isValidChoices(ZukanItemInfo info, int collectionNumber, int gameNumber, ItemResource question, ItemResource answer, ArrayList<ItemResource> choices, ItemResource item) {
		boolean isValid = false;
		if (!question.equals(item) && item.hasRelatedImage() && item.hasRelatedAudio()) {//問題じゃない、かつ画像と音声を含むアイテムのみ

			// A null mismatch type accepts the item outright. Otherwise bit 1 always rejects, and
			// bit 2 rejects only in games 3 and 4. For example, type 2 is rejected in game 3 but
			// accepted in game 1, and type 3 is rejected in every game.
			Integer type = getMissMatchType(collectionNumber, question, item);//出現条件不一致の種類 ※存在しない場合は出題可
			if (type == null
					|| ((type & 1) != 1//正解と選択肢が同じ図鑑分類にあってはいけない
						&& !((gameNumber == 3 || gameNumber == 4) && ((type & 2) == 2)))//正解と選択肢が同じ鳴き声分類にあってはいけない(3,4のみ)
					) {
				isValid = true;
			}
		}

		return isValid;
	}

}
