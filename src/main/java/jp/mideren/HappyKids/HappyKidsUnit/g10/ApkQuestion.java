/*
 * Filters which items the quiz may draw questions from and fixes two generation settings, on top
 * of G10Question. The constructor stores the writing data and computes three genre codes once.
 * isValidQuestion combines those codes with the category number and a loader-method check to
 * accept or reject each item. genQuestions forwards to the base with the choice count forced to 1,
 * and getQuestionCount always asks for 10 questions. Constants.getQuestionGenerator creates a new
 * instance on each call, and every instance shares one writing-data object.
 */
package jp.mideren.HappyKids.HappyKidsUnit.g10;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids11.framework.question.G10Question;
import jp.mideren.kids.happykids11.framework.writing.AbstractWritingData;
import jp.mideren.kids.zukan.libs.ZukanCollectionResources;
import jp.mideren.kids.zukan.libs.ZukanConstants;
import jp.mideren.kids.zukan.libs.ZukanItemInfo;
import jp.mideren.kids.zukan.libs.game.Question;
import jp.mideren.kids.zukan.libs.resources.ItemResource;

/**
 * @brief クイズ出題を扱うクラス。
 */
public class ApkQuestion extends G10Question
{
    /**
     * @brief コンストラクタ。
     * 
     * @param aWritingData  このゲームのデータ管理クラス。
     */
    public ApkQuestion(AbstractWritingData aWritingData)
    {
        // Kept for isValidQuestion, which asks it whether a loader method exists for each item id.
        mWritingData = aWritingData;
        // All three genre codes use first argument 6 and differ only in the second.
        // isValidQuestion compares them by value against each item's genre id.
        mNumberGenreCode    = ZukanCollectionResources.genreCode(6, 2);//数の問題
        mHiraganaGenreCode  = ZukanCollectionResources.genreCode(6, 1);//ひらがなの問題
        mKatakanaGenreCode  = ZukanCollectionResources.genreCode(6, 6);//かたかなの問題
    }
    
    //------------------------------------------------------------------
    // from super
    //------------------------------------------------------------------
    
    @Override
    protected ArrayList<Question> genQuestions(Random aRandom, ZukanConstants aConst, ZukanItemInfo aInfo, 
                                            ArrayList<ItemResource> aOriginalList, int aStopScore, int aDoneCount, 
                                            int aChoiceNum, int aCategory, int aQuestionNum)
    {
        // The caller's aChoiceNum is ignored and 1 is passed in its place; every other argument
        // reaches the base unchanged.
        return super.genQuestions(aRandom, aConst, aInfo, aOriginalList, aStopScore, aDoneCount, 
                                    1, aCategory, aQuestionNum);//ゲーム番号は常に1として出題
    }
    
    /**
     * Returns true only when the item has a loader method and its genre fits the category. For
     * example, an item in the katakana genre passes for category 0 or 7 but fails for any category
     * from 1 to 6.
     */
    @Override
    protected boolean isValidQuestion(ZukanItemInfo aInfo, int aStopScore, int aCategory, ItemResource aItem)
    {
        boolean ret = false;
        
        //システムに出題対応していないものは除外:つまり＝アイテムに紐づくリソースを読み込むはずのローダクラスで指定されていないもの
        if(mWritingData.isLoaderMethodExists(aItem.getId()))
        {
            //出題対象
            int    genre    = aItem.getGenreId();
            // Cases 1 to 6 each accept a single genre, so katakana items can only pass through the
            // default branch.
            switch(aCategory)
            {
            case 1://ひらがなの問題
            case 2://ひらがなの問題
            case 3://ひらがなの問題
            case 4://ひらがなの問題
            case 5://ひらがなの問題
                if(genre == mHiraganaGenreCode)
                {
                ret = true;
                }
                break;
            case 6://数の問題
                if(genre == mNumberGenreCode){//数だったら出題対象
                    ret = true;
                }
                break;
            default://ひらがな・かたかな・数のいずれも対象
                if(genre == mHiraganaGenreCode    ||
                   genre == mKatakanaGenreCode    ||
                   genre == mNumberGenreCode)
                {
                    ret = true;
                }
                break;
            }
        }
        
        // An item without a loader method reaches here with ret still false, whatever the
        // category.
        return ret;
    }
    
    @Override
    protected int getQuestionCount(int aStopScore, int aDoneCount, int aCategory)
    {
		// Fixed at 10 for every stop score, done count and category, since none of the parameters
		// is read.
		return 10;
    }
    
    //------------------------------------------------------------------
    // private declare
    //------------------------------------------------------------------
    
    private final AbstractWritingData    mWritingData;                    ///< このゲームのデータ管理クラス
    private final int                    mNumberGenreCode;                ///< 数のジャンルコード
    private final int                    mHiraganaGenreCode;                ///< ひらがなのジャンルコード
    private final int                    mKatakanaGenreCode;                ///< かたかなのジャンルコード
}
