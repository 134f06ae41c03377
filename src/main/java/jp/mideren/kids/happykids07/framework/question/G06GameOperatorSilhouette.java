/*
 * Shows a silhouette bitmap in a fixed rectangle, distorted at random, and lets the player drag to
 * restore it. World 1 only rotates it, world 2 only squashes it horizontally and vertically, and
 * other worlds do both. setFingerDown saves the current angle and squash values and the finger's
 * angle about the silhouette centre. redrawSurfaceView turns the finger position, clamped to the
 * silhouette rectangle, into new values relative to that start. It draws the bitmap through a
 * Matrix and stores the values for the next frame. Squash values run 0..180 and map to scale
 * (90-round)/90, so 0 is full size, 90 is flat and 180 is mirrored.
 */
package jp.mideren.kids.happykids07.framework.question;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Random;

import jp.mideren.kids.zukan.libs.touchgame.GameListener;
import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public class G06GameOperatorSilhouette extends G06GameOperator {
	public static final int		MODE_SILHOUETTE_ROTATE	= 1;
	public static final int		MODE_SILHOUETTE_ROUND	= 2;
	public static final int		MODE_SILHOUETTE_ROUND2	= 3;

	private final int			mMode;

	private final Bitmap		mBmSilhouette;
	private final int			mSilhouetteX;
	private final int			mSilhouetteY;
	private final int			mSilhouetteW;
	private final int			mSilhouetteH;

	/**
	 * Current rotation in degrees and squash values; the OnTouchDown copies hold them at drag
	 * start, so each frame is computed from the start rather than built up step by step.
	 */
	private int					mSilhouetteDegrees;
	private int					mSilhouetteRoundX;
	private int					mSilhouetteRoundY;
	private int					mSilhouetteDegreesOnTouchDown;
	private int					mSilhouetteRoundXOnTouchDown;
	private int					mSilhouetteRoundYOnTouchDown;
	private int					mTouchStartX;
	private int					mTouchStartY;
	private int					mTouchStartDegrees;

	public G06GameOperatorSilhouette(Bitmap bmSilhouette, int x, int y, int w, int h, Resources res, int world, int gridW, int gridH, Handler handler, int clipX, int clipY, int clipW, int clipH, GameListener listener) {
		super(handler, clipX, clipY, clipW, clipH, listener);

		// 指定世代に合わせてモードを決める
		Random r = new Random();

		if (world == 1)
			mMode = MODE_SILHOUETTE_ROTATE;
		else if (world == 2)
			mMode = MODE_SILHOUETTE_ROUND;
		else
			mMode = MODE_SILHOUETTE_ROUND2;

		int degrees = 0;
		// In rotate mode these stay -1; drawing in that mode does not read them.
		int roundX = -1;
		int roundY = -1;

		if (mMode == MODE_SILHOUETTE_ROTATE) {
			degrees = r.nextInt(360);
		} else if (mMode == MODE_SILHOUETTE_ROUND) {
			// nextInt(181) yields 0..180 inclusive, the full range the squash fold-back below
			// keeps.
			roundX = r.nextInt(181);
			roundY = r.nextInt(181);
		} else if (mMode == MODE_SILHOUETTE_ROUND2) {
			roundX = r.nextInt(181);
			roundY = r.nextInt(181);
			degrees = new Random().nextInt(360);
		}

		// 90 度付近は画像が潰れて見えなくなるので避ける
		if (85 < roundX && roundX < 95)
			roundX = 85;
		// At 90 the scale is (90-90)/90 = 0; capping 86..94 at 85 leaves a scale of at least 5/90,
		// about 0.056.
		if (85 < roundY && roundY < 95)
			roundY = 85;

		mBmSilhouette = bmSilhouette;
		mSilhouetteX = x;
		mSilhouetteY = y;
		mSilhouetteW = w;
		mSilhouetteH = h;
		mSilhouetteDegrees = degrees;
		mSilhouetteRoundX = roundX;
		mSilhouetteRoundY = roundY;
		mSilhouetteDegreesOnTouchDown = 0;
		mSilhouetteRoundXOnTouchDown = -1;
		mSilhouetteRoundYOnTouchDown = -1;
		mTouchStartX = -1;
		mTouchStartY = -1;
		mTouchStartDegrees = 0;
	}

	@Override
	public void setFingerUp() {
		super.setFingerUp();

		mTouchStartX = -1;
		mTouchStartY = -1;
		mTouchStartDegrees = 0;
	}

	@Override
	public void setFingerDown(int x, int y) {
		super.setFingerDown(x, y);

		// The start angle uses the touch point clamped into the silhouette rectangle, the same
		// clamping redrawSurfaceView applies, so both angles are measured the same way.
		if (mMode == MODE_SILHOUETTE_ROTATE || mMode == MODE_SILHOUETTE_ROUND2) {
			float centerX = (float)mSilhouetteX + (float)mSilhouetteW / 2.0f;
			float centerY = (float)mSilhouetteY + (float)mSilhouetteH / 2.0f;
			mSilhouetteDegreesOnTouchDown = mSilhouetteDegrees;
			float sx = Math.max(mSilhouetteX, Math.min(x, mSilhouetteX + mSilhouetteW - 1));
			float sy = Math.max(mSilhouetteY, Math.min(y, mSilhouetteY + mSilhouetteH - 1));
			// atan2 gives -180..180 degrees; screen y grows downward, so a growing angle turns
			// clockwise on screen.
			mTouchStartDegrees = (int)(Math.atan2(sy - centerY, sx - centerX) * (180 / Math.PI));
		}

		if (mMode == MODE_SILHOUETTE_ROUND || mMode == MODE_SILHOUETTE_ROUND2) {
			mSilhouetteRoundXOnTouchDown = mSilhouetteRoundX;
			mSilhouetteRoundYOnTouchDown = mSilhouetteRoundY;
		}

		// The raw point is stored; redrawSurfaceView clamps it each frame.
		mTouchStartX = x;
		mTouchStartY = y;
	}

	@Override
	protected void redrawSurfaceView(Canvas canvas, ArrayList<TouchPoint> readEvents) {
		TouchPoint tp = readEvents.get(0);

		// Starts from the stored values, so an action-4 event redraws the silhouette unchanged.
		int degrees = mSilhouetteDegrees;
		int roundX = mSilhouetteRoundX;
		int roundY = mSilhouetteRoundY;

		if (tp.getAction() != 4) {
			int x = tp.getX();
			int y = tp.getY();

			float centerX = (float)mSilhouetteX + (float)mSilhouetteW / 2.0f;
			float centerY = (float)mSilhouetteY + (float)mSilhouetteH / 2.0f;

			// タッチ位置をシルエット範囲内に収める
			if (x < mSilhouetteX)
				x = mSilhouetteX;
			else if (x >= mSilhouetteX + mSilhouetteW)
				x = mSilhouetteX + mSilhouetteW - 1;

			float fx = x;

			if (y < mSilhouetteY)
				y = mSilhouetteY;
			else if (y >= mSilhouetteY + mSilhouetteH)
				y = mSilhouetteY + mSilhouetteH - 1;

			float fy = y;

			// The start point is clamped like the current point, so the offsets below compare
			// positions in the same rectangle.
			int tsx = mTouchStartX;
			if (tsx < mSilhouetteX)
				tsx = mSilhouetteX;
			else if (tsx >= mSilhouetteX + mSilhouetteW)
				tsx = mSilhouetteX + mSilhouetteW - 1;

			float starx = tsx;

			int tsy = mTouchStartY;
			if (tsy < mSilhouetteY)
				tsy = mSilhouetteY;
			else if (tsy >= mSilhouetteY + mSilhouetteH)
				tsy = mSilhouetteY + mSilhouetteH - 1;

			float stary = tsy;

			if (mMode == MODE_SILHOUETTE_ROTATE || mMode == MODE_SILHOUETTE_ROUND2) {
				degrees = (int)(Math.atan2(fy - centerY, fx - centerX) * (180 / Math.PI));
				int angle = degrees - mTouchStartDegrees;
				// Angle at touch-down plus the finger's angular change about the centre; e.g.
				// stored 350, start angle 10, now 40: 350 + 30 = 380, and % 360 gives 20. Java's %
				// keeps the sign, so results stay within -359..359.
				degrees = (mSilhouetteDegreesOnTouchDown + angle) % 360;
			}

			// 中心を基準に差を出す
			if (mMode == MODE_SILHOUETTE_ROUND || mMode == MODE_SILHOUETTE_ROUND2) {
				// An offset of half the width maps to 90; e.g. W = 200, drag from the centre to 50
				// px right: xdegree 45, zdegreeX 0, so roundX grows by 45.
				int xdegree = (int)(((fx - centerX) / mSilhouetteW) * 180.0f);
				int ydegree = (int)(((fy - centerY) / mSilhouetteH) * 180.0f);
				int zdegreeX = (int)(((starx - centerX) / mSilhouetteW) * 180.0f);
				int zdegreeY = (int)(((stary - centerY) / mSilhouetteH) * 180.0f);

				roundX = xdegree - zdegreeX;
				roundY = ydegree - zdegreeY;

				// abs reflects negatives back up; e.g. 10 at touch-down and a change of -30 gives
				// 20.
				roundX = Math.abs(mSilhouetteRoundXOnTouchDown + roundX);
				roundY = Math.abs(mSilhouetteRoundYOnTouchDown + roundY);

				// 180 を超えたときは逆順に戻っていく
				if (roundX > 180) {
					// Values past 180 fold back: 200 -> 20 -> 160, so the squash retraces toward
					// full size.
					roundX = (roundX % 180);
					roundX = 180 - roundX;
				}
				if (roundY > 180) {
					roundY = (roundY % 180);
					roundY = 180 - roundY;
				}
			}

			if (mMode == MODE_SILHOUETTE_ROUND2) {

				// タッチ開始位置の領域で、回転と拡縮のどちらを更新するか決める
				boolean updateRotate = false;
				boolean updateRound = false;

				// Splits the silhouette into a 5x5 grid to classify where the drag started.
				float deltaX = mSilhouetteW / 5.0f;
				float deltaY = mSilhouetteH / 5.0f;

				float left1 =  mSilhouetteX + deltaX;
				float left2 =  mSilhouetteX + deltaX * 2;
				float left3 =  mSilhouetteX + deltaX * 3;
				float left4 =  mSilhouetteX + deltaX * 4;

				float top1 =  mSilhouetteY + deltaY;
				float top2 =  mSilhouetteY + deltaY * 2;
				float top3 =  mSilhouetteY + deltaY * 3;
				float top4 =  mSilhouetteY + deltaY * 4;

				// 四隅は回転のみ、中央の帯は拡縮のみ、それ以外は両方
				if ((starx < left1 || starx >= left4) && (stary < top1 || stary >= top4)) {
					updateRotate = true;
				} else if ((starx >= left2 && starx < left3) || (stary >= top2 && stary < top3)) {
					updateRound = true;
				} else {
					updateRotate = true;
					updateRound = true;
				}

				// Puts back the stored value for whichever part this drag does not change.
				if (!updateRotate)
					degrees = mSilhouetteDegrees;
				if (!updateRound) {
					roundX = mSilhouetteRoundX;
					roundY = mSilhouetteRoundY;
				}
			}
		}

		if (mMode == MODE_SILHOUETTE_ROTATE) {
			Matrix matrix = new Matrix();
			// Rotates about the bitmap's own centre in bitmap coordinates, then moves it to the
			// silhouette position.
			matrix.preRotate(degrees, (float)mSilhouetteW/2.0f, (float)mSilhouetteH/2.0f);
			matrix.postTranslate(mSilhouetteX, mSilhouetteY);

			// Limits both the clear and the draw to mClipRect.
			canvas.clipRect(mClipRect);
			canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			canvas.drawBitmap(mBmSilhouette, matrix, null);

			// 回転後の角度を記憶
			mSilhouetteDegrees = degrees;
		} else if (mMode == MODE_SILHOUETTE_ROUND) {
			float alignX = 90.0f;
			float alignY = 90.0f;

			// E.g. round 0 -> 1.0, 45 -> 0.5, 180 -> -1.0 (mirrored).
			float scaleX = (alignX - roundX) / alignX;
			float scaleY = (alignY - roundY) / alignY;

			Matrix matrix = new Matrix();
			matrix.preScale(scaleX, scaleY, (float)mSilhouetteW/2.0f, (float)mSilhouetteH/2.0f);
			matrix.postTranslate(mSilhouetteX, mSilhouetteY);

			canvas.clipRect(mClipRect);
			canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			canvas.drawBitmap(mBmSilhouette, matrix, null);

			mSilhouetteRoundX = roundX;
			mSilhouetteRoundY = roundY;
		} else if (mMode == MODE_SILHOUETTE_ROUND2) {

			float alignX = 90.0f;
			float alignY = 90.0f;

			float scaleX = (alignX - roundX) / alignX;
			float scaleY = (alignY - roundY) / alignY;

			Matrix matrix = new Matrix();
			matrix.preRotate(degrees, (float)mSilhouetteW/2.0f, (float)mSilhouetteH/2.0f);
			// preScale after preRotate means each bitmap point is scaled first, then rotated, then
			// translated.
			matrix.preScale(scaleX, scaleY, (float)mSilhouetteW/2.0f, (float)mSilhouetteH/2.0f);
			matrix.postTranslate(mSilhouetteX, mSilhouetteY);

			canvas.clipRect(mClipRect);
			canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			canvas.drawBitmap(mBmSilhouette, matrix, null);

			// 回転後の角度を記憶
			mSilhouetteDegrees = degrees;
			mSilhouetteRoundX = roundX;
			mSilhouetteRoundY = roundY;
		}

		// Any action other than 3 ends the drag and resets the touch-start fields.
		if (tp.getAction() != 3)
			setFingerUp();
	}
}
