/*
 * Builds the door game. A framed door bitmap and its mirror image are prepared, the level picks a
 * grid with a per-cell flip flag, and G13GameDoorDoor.lineUp lays the doors out. One door is then
 * created per cell, using the flipped bitmap where the flag is set. The base operator reaches the
 * doors only through the three overrides at the end, in row-major order.
 */
package jp.mideren.kids.happykids14.framework.question;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;

import java.util.ArrayList;

import jp.mideren.kids.happykids14.framework.R;
import jp.mideren.kids.libs.tools.SharedImageManager;
import jp.mideren.kids.zukan.libs.game.Question;

//
//  扉ゲームのオペレータ
//

public class G13GameOperatorDoor extends G13GameOperator {
	//
	//  インスタンス変数
	//
	private final ArrayList<G13GameDoorDoor>	mDoorList;	//	扉のデータ群

	//
	//  コンストラクタ
	//

	/**
	 * コンストラクタ
	 * @param resources	リソースを指定する
	 * @param level	レベルの段階を指定する<br>1:２つ、それ以外:４つの扉が登場する。
	 * @param question	問題データを指定する
	 * @param baseFlexibleImages	共通画像マネージャを指定する
	 * @param handler	スレッド呼び出し用のハンドラ
	 * @param w	横幅を指定する
	 * @param h	縦幅を指定する
	 * @param listener	リスナーを指定する
	 */
	public G13GameOperatorDoor(
			Resources resources, int level, Question question,
			SharedImageManager baseFlexibleImages,
			Handler handler, int w, int h, G13GameListener listener){
		// The answer-status array gets one flag per answer in the question.
		super(question.mAnswers.length, handler, w, h, listener);
		
		// 扉の配置を算出する
		NinePatchDrawable ninepatchDoor
				= (NinePatchDrawable)resources.getDrawable(R.drawable.door_frame);
		Bitmap bmDoor = ((BitmapDrawable)resources.getDrawable(R.drawable.door)).getBitmap();
		Bitmap bmDoorRev = null;
		Matrix matrix = new Matrix();
		// A horizontal scale of -1 mirrors the door, so paired doors open toward each other.
		matrix.postScale(-1.0f, 1.0f);
		bmDoorRev = Bitmap.createBitmap(
				bmDoor,
				0, 0, bmDoor.getWidth(), bmDoor.getHeight(),
				matrix, false);

		RectF[][] doorRects = null;
		Rect[][] itemRects = null;
		boolean[][] doorFlipHorizontal = null;
		float appearanceRate = 0.0f;
		float moveMinDelta = 0.0f;
		float moveMaxDelta = 0.0f;
		// In every layout the left column uses the plain door and the right column the mirrored
		// one. Levels 2 and higher share the same 2x2 grid and differ only in rate and movement
		// values.
		if(level == 1){
			// 扉が２つ登場する
			doorRects = new RectF[][]{
					{new RectF(), new RectF()}
			};
			itemRects = new Rect[][]{
					{new Rect(), new Rect()}
			};
			doorFlipHorizontal = new boolean[][]{
					{false, true}
			};
			appearanceRate = 0.33f;
			moveMinDelta = 0.05f;
			moveMaxDelta = 0.08f;
		} else
		if(level == 2){
			// 扉が４つ登場する
			doorRects = new RectF[][]{
					{new RectF(), new RectF()},
					{new RectF(), new RectF()}
			};
			itemRects = new Rect[][]{
					{new Rect(), new Rect()},
					{new Rect(), new Rect()}
			};
			doorFlipHorizontal = new boolean[][]{
					{false, true},
					{false, true}
			};
			// Level 2 uses a lower other-item rate (0.07) than the higher levels (0.1), but a
			// smaller movement range.
			appearanceRate = 0.07f;
			moveMinDelta = 0.1f;
			moveMaxDelta = 0.12f;
		} else {
			// 扉が４つ登場する
			doorRects = new RectF[][]{
					{new RectF(), new RectF()},
					{new RectF(), new RectF()}
			};
			itemRects = new Rect[][]{
					{new Rect(), new Rect()},
					{new Rect(), new Rect()}
			};
			doorFlipHorizontal = new boolean[][]{
					{false, true},
					{false, true}
			};
			appearanceRate = 0.1f;
			moveMinDelta = 0.15f;
			moveMaxDelta = 0.18f;
		}
		// The item overlaps 0.5 of the door, is 0.7 to 0.95 of its width and has 5% margins. The
		// flip flags are passed here too, so the layout and the doors agree.
		G13GameDoorDoor.lineUp(
				w, h, bmDoor, ninepatchDoor,
				0.5f, 0.95f, 0.7f, 0.05f, 0.05f,
				doorFlipHorizontal,
				doorRects, itemRects);

		// 扉の作成
		mDoorList = new ArrayList<G13GameDoorDoor>();
		for(int i = 0; i < doorRects.length; i++){
			for(int j = 0; j < doorRects[i].length; j++){
				// 扉の作成
				Bitmap bmDrawDoor = doorFlipHorizontal[i][j] ? bmDoorRev : bmDoor;
				G13GameDoorDoor door = new G13GameDoorDoor(
						bmDrawDoor,
						ninepatchDoor,
						doorFlipHorizontal[i][j],
						doorRects[i][j], itemRects[i][j],
						moveMinDelta, moveMaxDelta,
						baseFlexibleImages,
						question.mAnswers, question.mChoices, appearanceRate);
				// Doors are added row by row, which sets the index and hit-test order.
				mDoorList.add(door);
			}
		}
	}

	@Override
	protected int getDoorCount(){
		return mDoorList.size();
	}
	@Override
	protected G13GameDoor getDoor(int index){
		return mDoorList.get(index);
	}
	@Override
	protected void clearDoors(){
		// This is called from cleanUp; afterwards the base class sees no doors.
		mDoorList.clear();
	}
}
