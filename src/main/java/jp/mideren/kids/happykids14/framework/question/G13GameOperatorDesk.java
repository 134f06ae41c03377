/*
 * Builds the card game in the same way as the bucket game. The level picks a grid,
 * G13GameDoorCard.lineUp lays it out, and one card door is created per cell, all sharing one
 * bitmap, image manager, answers and choices. The base operator reaches the cards only through the
 * three overrides at the end, in row-major order.
 */
package jp.mideren.kids.happykids14.framework.question;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.util.ArrayList;

import jp.mideren.kids.happykids14.framework.R;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.game.Question;

//
//  カードめくりゲームのオペレータ
//

public class G13GameOperatorDesk extends G13GameOperator {
	//
	//  インスタンス変数
	//
	private final ArrayList<G13GameDoorCard>	mDeskList;	//	カードのデータ群

	//
	//  コンストラクタ
	//

	/**
	 * コンストラクタ
	 * @param resources	リソースを指定する
	 * @param level	レベルの段階を指定する<br>1:２つ、2:３つ、それ以外:５つのカードが登場する。
	 * @param question	問題データを指定する
	 * @param baseFlexibleImages	共通画像マネージャを指定する
	 * @param handler	スレッド呼び出し用のハンドラ
	 * @param w	横幅を指定する
	 * @param h	縦幅を指定する
	 * @param listener	リスナーを指定する
	 */
	public G13GameOperatorDesk(
			Resources resources, int level, Question question,
			SharedImageManager baseFlexibleImages,
			Handler handler, int w, int h, G13GameListener listener){
		// The answer-status array gets one flag per answer in the question.
		super(question.mAnswers.length, handler, w, h, listener);
		
		// カードの配置を算出する
		Bitmap bmDesk = ((BitmapDrawable)resources.getDrawable(R.drawable.sori)).getBitmap();
		RectF[][] deskRects = null;
		Rect[][] itemRects = null;
		float appearanceRate = 0.0f;
		float moveMinDelta = 0.0f;
		float moveMaxDelta = 0.0f;
		// Higher levels lower the share of other items (0.33, 0.2, then 0.1) and widen the
		// movement range (0.05–0.08, 0.1–0.12, 0.15–0.18).
		if(level == 1){
			// カードが２つ登場する
			deskRects = new RectF[][]{{new RectF(), new RectF()}};
			itemRects = new Rect[][]{{new Rect(), new Rect()}};
			appearanceRate = 0.33f;
			moveMinDelta = 0.05f;
			moveMaxDelta = 0.08f;
		} else
		if(level == 2){
			// カードが３つ登場する
			deskRects = new RectF[][]{
					{new RectF()},
					{new RectF(), new RectF()}
				};
			itemRects = new Rect[][]{
				{new Rect()},
				{new Rect(), new Rect()}
			};
			appearanceRate = 0.2f;
			moveMinDelta = 0.1f;
			moveMaxDelta = 0.12f;
		} else {
			// カードが５つ登場する
			deskRects = new RectF[][]{
					{new RectF(), new RectF()},
					{new RectF(), new RectF(), new RectF()}
			};
			itemRects = new Rect[][]{
					{new Rect(), new Rect()},
					{new Rect(), new Rect(), new Rect()}
			};
			appearanceRate = 0.1f;
			moveMinDelta = 0.15f;
			moveMaxDelta = 0.18f;
		}
		// The item overlaps 0.24 of the card height and is 0.5 to 0.7 of the card width, with 5%
		// margins both ways; the rectangle arrays are filled in place.
		G13GameDoorCard.lineUp(
				w, h, bmDesk,
				0.24f, 0.7f, 0.5f, 0.05f, 0.05f,
				deskRects, itemRects);

		// カードの作成
		mDeskList = new ArrayList<G13GameDoorCard>();
		// Cards are added row by row, so index order matches reading order and sets the priority
		// in findHitDoor.
		for(int i = 0; i < deskRects.length; i++){
			for(int j = 0; j < deskRects[i].length; j++){
				// カードの作成
				G13GameDoorCard desk = new G13GameDoorCard(
						bmDesk, deskRects[i][j], itemRects[i][j],
						moveMinDelta, moveMaxDelta,
						baseFlexibleImages,
						question.mAnswers, question.mChoices, appearanceRate);
				mDeskList.add(desk);
			}
		}
	}

	@Override
	protected int getDoorCount(){
		return mDeskList.size();
	}
	@Override
	protected G13GameDoor getDoor(int index){
		return mDeskList.get(index);
	}
	@Override
	protected void clearDoors(){
		// This is called from cleanUp; afterwards the base class sees no cards.
		mDeskList.clear();
	}
}
