/*
 * Builds the bucket game. The level picks a grid and difficulty values, G13GameDoorHole.lineUp
 * lays the grid out, and one hole door is then created per cell. Every door shares the same
 * bitmap, image manager, answers and choices. The base operator reaches the doors only through the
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
//  バケツゲームのオペレータ
//

public class G13GameOperatorBucket extends G13GameOperator {
	//
	//  インスタンス変数
	//
	private final ArrayList<G13GameDoorHole>	mBucketList;	//	穴のデータ群

	//
	//  コンストラクタ
	//

	/**
	 * コンストラクタ
	 * @param resources	リソースを指定する
	 * @param level	レベルの段階を指定する<br>1:２つ、2:３つ、それ以外:５つの穴が登場する。
	 * @param question	問題データを指定する
	 * @param baseFlexibleImages	共通画像マネージャを指定する
	 * @param handler	スレッド呼び出し用のハンドラ
	 * @param w	横幅を指定する
	 * @param h	縦幅を指定する
	 * @param listener	リスナーを指定する
	 */
	public G13GameOperatorBucket(
			Resources resources, int level, Question question,
			SharedImageManager baseFlexibleImages,
			Handler handler, int w, int h, G13GameListener listener){
		// The answer-status array gets one flag per answer in the question.
		super(question.mAnswers.length, handler, w, h, listener);
		
		// バケツの配置を算出する
		Bitmap bmBucket = ((BitmapDrawable)resources.getDrawable(R.drawable.entotsu)).getBitmap();
		RectF[][] bucketRects = null;
		Rect[][] itemRects = null;
		float appearanceRate = 0.0f;
		float moveMinDelta = 0.0f;
		float moveMaxDelta = 0.0f;
		// Higher levels lower the share of other items (0.33, 0.2, 0.04) and widen the movement
		// range (0.05–0.08, 0.1–0.12, 0.15–0.18).
		if(level == 1){
			// 穴が２つ登場する
			bucketRects = new RectF[][]{{new RectF(), new RectF()}};
			itemRects = new Rect[][]{{new Rect(), new Rect()}};
			appearanceRate = 0.33f;
			moveMinDelta = 0.05f;
			moveMaxDelta = 0.08f;
		} else
		if(level == 2){
			// 穴が３つ登場する
			bucketRects = new RectF[][]{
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
			// 穴が５つ登場する
			bucketRects = new RectF[][]{
					{new RectF(), new RectF()},
					{new RectF(), new RectF(), new RectF()}
			};
			itemRects = new Rect[][]{
					{new Rect(), new Rect()},
					{new Rect(), new Rect(), new Rect()}
			};
			appearanceRate = 0.04f;
			moveMinDelta = 0.15f;
			moveMaxDelta = 0.18f;
		}
		// The item overlaps 0.17 of the hole height and is 0.5 to 0.75 of the hole width, with 5%
		// margins both ways. The rectangles are filled in place.
		G13GameDoorHole.lineUp(
				w, h, bmBucket,
				0.17f, 0.75f, 0.5f, 0.05f, 0.05f,
				bucketRects, itemRects);

		// バケツの作成
		mBucketList = new ArrayList<G13GameDoorHole>();
		// Cells are added row by row, so index 0 is the top row's left bucket; this order also
		// decides which door findHitDoor picks when items overlap.
		for(int i = 0; i < bucketRects.length; i++){
			for(int j = 0; j < bucketRects[i].length; j++){
				// バケツの作成
				G13GameDoorHole bucket = new G13GameDoorHole(
						bmBucket, bucketRects[i][j], itemRects[i][j],
						moveMinDelta, moveMaxDelta,
						baseFlexibleImages,
						question.mAnswers, question.mChoices, appearanceRate);
				mBucketList.add(bucket);
			}
		}
	}

	@Override
	protected int getDoorCount(){
		return mBucketList.size();
	}
	@Override
	protected G13GameDoor getDoor(int index){
		return mBucketList.get(index);
	}
	@Override
	protected void clearDoors(){
		// This is called from cleanUp; afterwards the base class sees no doors.
		mBucketList.clear();
	}
}
