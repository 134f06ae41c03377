/*
 * Question generator that keeps items of five genres, codes 1 to 5 of group 6, out of quizzes.
 * isValidQuestion rejects those items as questions and isValidChoices rejects them as answer
 * choices; every other item is judged by the G05Question base rules. genQuestions is passed
 * straight to the base class, and every quiz gets a fixed count of ten questions.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g05;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids06.framework.question.G05Question;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

public class ApkQuestion extends G05Question {
	
	/**
	 * The five excluded genre codes are computed once per instance from group 6 with sub-codes 1
	 * to 5.
	 */
	private final int mHiraganaGenreCode	= ZukanCollectionResources.genreCode( 6, 1 );
	private final int mNumberGenreCode		= ZukanCollectionResources.genreCode( 6, 2 );
	private final int mEngGenereCode		= ZukanCollectionResources.genreCode( 6, 3 );
	private final int mNameGenereCode		= ZukanCollectionResources.genreCode( 6, 4 );
	private final int mColorGenereCode		= ZukanCollectionResources.genreCode( 6, 5 );

    @Override
	protected boolean isValidQuestion( ZukanItemInfo info, int step, int gameId, ItemResource item ) {

    	int currentGenre = item.getGenreId();
    	// An item in any excluded genre returns false without asking the base class; an item in
    	// any other genre gets the base class's answer.
    	if ( currentGenre != mHiraganaGenreCode
    	  && currentGenre != mNumberGenreCode
    	  && currentGenre != mEngGenereCode
    	  && currentGenre != mNameGenereCode
    	  && currentGenre != mColorGenereCode ) {
    		return super.isValidQuestion( info, step, gameId, item );
    	}
    	else {
    		return false;
    	}
    }

    @Override
	protected boolean isValidChoices( ZukanItemInfo info, int step, int gameId, ItemResource questionItem, ItemResource answerItem, ArrayList<ItemResource> gatherChoiceList, ItemResource item ) {

    	int currentGenre = item.getGenreId();
    	// Uses the same exclusion as isValidQuestion, so an excluded genre cannot appear as a
    	// distractor either; only the candidate item's genre is checked.
    	if ( currentGenre != mHiraganaGenreCode
    	  && currentGenre != mNumberGenreCode
    	  && currentGenre != mEngGenereCode
    	  && currentGenre != mNameGenereCode
    	  && currentGenre != mColorGenereCode ) {
    		return super.isValidChoices( info, step, gameId, questionItem, answerItem, gatherChoiceList, item );
    	}
    	else {
    		return false;
    	}
    }

    @Override
	protected ArrayList<Question> genQuestions( Random rand, ZukanConstants constants, ZukanItemInfo info, ArrayList<ItemResource> itemList, int nGroup, int step, int gameId, int qHeadIndex, int qSize ) {
    	// Adds nothing to the base behaviour; the filtering happens through the two validity
    	// overrides above.
    	return super.genQuestions( rand, constants, info, itemList, nGroup, step, gameId, qHeadIndex, qSize );
    }
    
    @Override
	protected int getQuestionCount( int nGroup, int step, int subgroup ) {
    	// Returns 10 for every group, step and subgroup.
    	return 10;
    }
    
}
