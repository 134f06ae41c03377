/*
 * Shows a rock image that the player drags around inside the clip rectangle. The constructor
 * scales the rock to a share of the clip set by the world value and centres it. setFingerDown
 * records where the finger landed and where the rock was at that moment. redrawSurfaceView moves
 * the rock by the finger's offset from that start, keeps it inside mClipRect, redraws it and
 * stores the new position. Unless the event action is 3, it then calls setFingerUp, which resets
 * the start fields to -1.
 */
package jp.mideren.kids.happykids07.framework.question;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.util.ArrayList;

import jp.mideren.kids.happykids07.framework.R;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public class G06GameOperatorRock extends G06GameOperator {
	private final Bitmap	mBmRock;
	private final int		mRockW;
	private final int		mRockH;
	
	private int				mRockX;
	private int				mRockY;
	
	private int				mTouchStartX;
	private int				mTouchStartY;
	private int				mTouchStartRockX;
	private int				mTouchStartRockY;

	public G06GameOperatorRock(Resources res, int world, int gridW, int gridH, Handler handler, int clipX, int clipY, int clipW, int clipH, GameListener listener) {
		super(handler, clipX, clipY, clipW, clipH, listener);
		
		// 指定世代でいろいろ変化させる
		float reduction;
		// World 1 gives the smallest rock (60% of the clip), world 2 gives 75%, and any other
		// value 90%.
		if (world == 1)
			reduction = 0.6f;
		else if (world == 2)
			reduction = 0.75f;
		else {
			reduction = 0.9f;
		}
		
		// 拡大縮小済み岩画像を作る
		Bitmap bmRock = ((BitmapDrawable)res.getDrawable(R.drawable.rock)).getBitmap();
		int w = bmRock.getWidth();
		int h = bmRock.getHeight();
		
		float scale1 = (clipW*reduction)/w;
		float scale2 = (clipH*reduction)/h;
		// The smaller of the two scales keeps the aspect ratio and fits both sides; e.g. clip
		// 400x300, image 200x100, reduction 0.6: scale1 = 1.2, scale2 = 1.8, so scale 1.2 and the
		// rock becomes 240x120.
		float scale = (scale1<scale2)?scale1:scale2;

		Matrix mat = new Matrix();
		mat.postScale(scale, scale);
		
		mBmRock = Bitmap.createBitmap(bmRock, 0, 0, w, h, mat, false);
		
		mRockW = mBmRock.getWidth();
		mRockH = mBmRock.getHeight();

		// Centres the rock in the clip; with the sizes above, x = (400-240)/2 + clipX = 80 +
		// clipX.
		mRockX = (clipW-mRockW)/2+clipX;
		mRockY = (clipH-mRockH)/2+clipY;
		
		mTouchStartX = -1;
		mTouchStartY = -1;
		
		mTouchStartRockX = -1;
		mTouchStartRockY = -1;
	}
	
	@Override
	public void setFingerUp() {
		super.setFingerUp();

		mTouchStartX = -1;
		mTouchStartY = -1;
		
		mTouchStartRockX = -1;
		mTouchStartRockY = -1;
	}
	
	@Override
	public void setFingerDown(int x, int y) {
		super.setFingerDown(x, y);

		mTouchStartX = x;
		mTouchStartY = y;
		
		mTouchStartRockX = mRockX;
		mTouchStartRockY = mRockY;
	}

	@Override
	protected void redrawSurfaceView(Canvas canvas, ArrayList<TouchPoint> readEvents) {
		TouchPoint tp = readEvents.get(0);
		
		int x, y;
		// Action 4 carries no drag, so the rock is redrawn where it already is.
		if (tp.getAction() == 4) {
			x = mRockX;
			y = mRockY;
		} else {
			// New position = rock position at touch-down + finger displacement since touch-down;
			// e.g. rock at 80, finger from 100 to 130, so x = 110.
			x = tp.getX()-mTouchStartX+mTouchStartRockX;
			y = tp.getY()-mTouchStartY+mTouchStartRockY;
		}
		
		// 画像範囲を切り抜き矩形内で抑える
		if (x < this.mClipRect.left)
			x = this.mClipRect.left;
		if (mRockW+x > this.mClipRect.right)
			x = this.mClipRect.right-mRockW;

		if (y < this.mClipRect.top)
			y = this.mClipRect.top;
		if (mRockH+y > this.mClipRect.bottom)
			y = this.mClipRect.bottom-mRockH;
		
		// Clears to transparent so the rock's previous position leaves no trace.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(mBmRock, x, y, null);
		
		// 移動後の点を記憶
		mRockX = x;
		mRockY = y;
		
		// Any action other than 3 ends the drag, so the next drag must start again through
		// setFingerDown.
		if (tp.getAction() != 3)
			setFingerUp();
	}
}
