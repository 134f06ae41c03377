/*
 * Covers the clip area with water-drop images and removes each drop the player touches. The
 * constructor scales the drop to a quarter of the clip in each direction. It places n*n jittered
 * grid points, (n-1)*(n-1) jittered shifted points and n*10 random points, with n set by the
 * world, then shuffles them into mWaterDropState. prepareTouchEvents nulls at most one hit drop
 * per touch event. redrawSurfaceView draws every drop still present. shrinkTouchEvents returns the
 * list as is.
 */
package jp.mideren.kids.happykids07.framework.question;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.happykids07.framework.R;
import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public class G06GameOperatorWaterDrop extends G06GameOperator {
	private final Bitmap		mBmWaterDrop;

	private final Point[]		mWaterDropState;
	private final int			mWaterDropCount;
	private final int			mWaterDropW;
	private final int			mWaterDropH;

	public G06GameOperatorWaterDrop(Resources res, int world, int gridW, int gridH, Handler handler, int clipX, int clipY, int clipW, int clipH, GameListener listener) {
		super(handler, clipX, clipY, clipW, clipH, listener);

		// 指定世代に合わせて n を決める
		int n;
		// Drop counts: world 1 gives 16+9+40 = 65, world 2 gives 25+16+50 = 91, others 36+25+60 =
		// 121.
		if (world == 1)
			n = 4;
		else if (world == 2)
			n = 5;
		else
			n = 6;

		// 格子点 n * n 個と、その間の (n-1) * (n-1) 個に配置する
		float deltaX = (float)clipW / (float)n;
		float deltaY = (float)clipH / (float)n;

		Bitmap bm = ((BitmapDrawable)res.getDrawable(R.drawable.waterdrop)).getBitmap();
		int w = bm.getWidth();
		int h = bm.getHeight();

		// The drop size ignores n; e.g. a 400-wide clip gives drops 100 wide.
		float scaleX = ((float)clipW / 4.0f) / w;
		float scaleY = ((float)clipH / 4.0f) / h;

		Matrix mat = new Matrix();
		mat.postScale(scaleX, scaleY);

		mBmWaterDrop = Bitmap.createBitmap(bm, 0, 0, w, h, mat, false);

		Random r = new Random();
		ArrayList<Point> points = new ArrayList<Point>();

		// 出現可能領域を取り出す
		int hDeltaX = (int)deltaX / 4 + 1;
		int hDeltaY = (int)deltaY / 4 + 1;

		// n * n
		for (int i = 0; i < n; i++) {
			int posY = (int)((float)i * deltaY);
			for (int j = 0; j < n; j++) {
				int posX = (int)((float)j * deltaX);
				int x = posX + r.nextInt(hDeltaX) * (r.nextInt(2) == 0 ? -1 : 1);
				int y = posY + r.nextInt(hDeltaY) * (r.nextInt(2) == 0 ? -1 : 1);
				points.add(new Point(x + clipX, y + clipY));
			}
		}

		// (n-1) * (n-1)
		for (int i = 0; i < n - 1; i++) {
			// These rows sit hDeltaX/hDeltaY past each grid point, one jitter bound rather than
			// half a cell.
			int posY = (int)((float)i * deltaY + hDeltaY);
			for (int j = 0; j < n - 1; j++) {
				int posX = (int)((float)j * deltaX + hDeltaX);
				int x = posX + r.nextInt(hDeltaX) * (r.nextInt(2) == 0 ? -1 : 1);
				int y = posY + r.nextInt(hDeltaY) * (r.nextInt(2) == 0 ? -1 : 1);
				points.add(new Point(x + clipX, y + clipY));
			}
		}

		// 適当にさらに n * 10
		for (int i = 0; i < n * 10; i++) {
			// E.g. clip 400, n = 4: x = nextInt(300) + 50, so 50..349 before adding clipX.
			int x = r.nextInt(clipW - (int)deltaX) + (int)(deltaX / 2f);
			int y = r.nextInt(clipH - (int)deltaY) + (int)(deltaY / 2f);

			points.add(new Point(x + clipX, y + clipY));
		}

		int size = points.size();
		mWaterDropState = new Point[size];
		// Removing a random element each time shuffles the points, so drawing order and array
		// order are random.
		for (int i = 0; i < size; i++)
			mWaterDropState[i] = points.remove(r.nextInt(points.size()));

		mWaterDropCount = size;
		mWaterDropW = mBmWaterDrop.getWidth();
		mWaterDropH = mBmWaterDrop.getHeight();
	}

	@Override
	protected void redrawSurfaceView(Canvas canvas, ArrayList<TouchPoint> readEvents) {
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);

		canvas.clipRect(mClipRect);

		for (int i = 0; i < mWaterDropCount; i++) {
			Point p = mWaterDropState[i];
			// Touched drops are null and are skipped.
			if (p == null)
				continue;

			canvas.drawBitmap(mBmWaterDrop, p.x, p.y, null);
		}
	}

	@Override
	protected boolean prepareTouchEvents(ArrayList<TouchPoint> readEvents) {

		boolean flag = false;

		for (TouchPoint tp : readEvents) {

			// Action 4 reports a change with no hit test.
			if (tp.getAction() == 4) {
				flag = true;
				continue;
			}

			int x = tp.getX();
			int y = tp.getY();

			// 1つ目に当たった Point を抜き取る
			for (int i = 0; i < mWaterDropCount; i++) {
				if (mWaterDropState[i] == null)
					continue;
				int dx = mWaterDropState[i].x;
				int dy = mWaterDropState[i].y;
				// A hit needs dx <= x < dx+W and dy <= y < dy+H; the break keeps it to the first
				// hit drop in array order.
				if (x < dx || y < dy)
					;
				else if (x >= dx + mWaterDropW || y >= dy + mWaterDropH)
					;
				else {
					mWaterDropState[i] = null;
					flag = true;
					break;
				}
			}
		}

		return flag;
	}

	@Override
	protected ArrayList<TouchPoint> shrinkTouchEvents(ArrayList<TouchPoint> readEvents) {
		return readEvents;
	}
}
