/*
 * Filters question and choice candidates for the G01 games. A question item qualifies only if it
 * has the audio its game plays. A choice qualifies only if it differs from the answer, shares the
 * question item's genre, and its mismatch type has none of the excluded bits set.
 */
package jp.mideren.kids.happykids02.framework.question;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.QuestionGenerator;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class G01Question extends QuestionGenerator{
	@Override
	protected boolean isValidQuestion(ZukanItemInfo info, int aCollection, int aGameNo, ItemResource aQuestionItem) {
		boolean rc = false;
		
		// Games 1, 2, 5 and 6 need name audio, games 3 and 4 need sound audio, and any other game
		// number accepts every item.
		switch (aGameNo) {
		case 1:
		case 2:
		case 5:
		case 6:
			rc = aQuestionItem.hasNameAudio();
			break;
		case 3:
		case 4:
			rc = aQuestionItem.hasSoundAudio();
			break;
		default:
			rc = true;
		}
		
		return rc;
	}

	@Override
	protected boolean isValidChoices(ZukanItemInfo info, int aCollection, int aGameNo, ItemResource aQuestionItem, ItemResource aAnswerItem,
			ArrayList<ItemResource> aGatherAnswerList, ItemResource aChoiceItem) {
		boolean rc = false;
    	if (!aAnswerItem.equals(aChoiceItem)) {
    	    // 出題アイテムと同じジャンルの選択肢のみ使用する
	    	int qG = aQuestionItem.getGenreId();
	    	int cG = aChoiceItem.getGenreId();
	    	if (qG == cG) {
		    	Integer type = getMissMatchType(aCollection, aAnswerItem, aChoiceItem);
		    	// A null mismatch type always passes. Bit 0x01 rejects a choice in every game,
		    	// while bit 0x02 rejects it only in games 3 and 4.
		    	if (type == null	 || 
	    			((type.intValue() & 0x01) != 0x01 &&			//　理不尽な間違いのものを排除(共通パターン)
	    			!(   (aGameNo == 3 ||
	    				 aGameNo == 4) && 
   		    			(type.intValue() & 0x02) == 0x02))) {			//　理不尽な間違いのものを排除(ゲーム3・4用)
		    		rc = true;
	    		} 
	    	}
    	}
    	return rc;
	}

}
