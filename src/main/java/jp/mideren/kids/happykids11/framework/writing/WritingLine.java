/*
 * Describes one stroke of a letter and judges a traced touch path against it. A stroke has a start
 * and an end point, an optional ordered list of check points, and optional navi data (a line id
 * and draw points) that it only stores. isValidLine checks the path's first and last touches and
 * that every touch lies on a nonzero pixel of the mask bitmap. checkPointsCheck separately checks
 * that the touches pass through the check points in order.
 */
package jp.mideren.kids.happykids11.framework.writing;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;

import jp.mideren.kids.zukan.libs.touchgame.event.TouchPoint;

public class WritingLine {
    /**
     * Check rectangles use 75% of the pen size: with a 40 by 40 pen, each check point's rectangle
     * is requested at 30 by 30.
     */
    public static final float CHECK_POINT_R_RATIO = 0.75f;

    private final WritingPoint mDown;
    private final WritingPoint mUp;
    private final WritingPoint[] mCheckPoints;
    private final int mNaviLineId;
    private final WritingPoint[] mNaviDrawPoints;

    /**
     * checkPoints and drawPoints may be null; the shorter constructors pass null for whichever
     * they omit.
     */
    public WritingLine(WritingPoint down, WritingPoint up, WritingPoint[] checkPoints, int naviLineId, WritingPoint[] drawPoints) {
        mDown = down;
        mUp = up;
        mCheckPoints = checkPoints;
        mNaviLineId = naviLineId;
        mNaviDrawPoints = drawPoints;
    }

    public WritingLine(WritingPoint down, WritingPoint up, WritingPoint[] checkPoints, int naviLineId) {
        this(down, up, checkPoints, naviLineId, null);
    }

    public WritingLine(WritingPoint down, WritingPoint up, int naviLineId, WritingPoint[] drawPoints) {
        this(down, up, null, naviLineId, drawPoints);
    }

    public WritingLine(WritingPoint down, WritingPoint up, int naviLineId) {
        this(down, up, null, naviLineId);
    }

    public WritingPoint getPointDown() {
        return mDown;
    }

    public WritingPoint getPointUp() {
        return mUp;
    }

    public WritingPoint[] getCheckPoints() {
        return mCheckPoints;
    }

    public int getResNaviLineId() {
        return mNaviLineId;
    }

    public WritingPoint[] getDrawNavipoints() {
        return mNaviDrawPoints;
    }

    public WritingPoint getDrawNaviPoint(int index) {
        return mNaviDrawPoints[index];
    }

    public boolean isValidLine(ArrayList<TouchPoint> touchLinePoints, Bitmap bitmapMask) {
        Log.v("WritingLine", "isValidLine Start");

        // 始点チェック
        TouchPoint firstPoint = touchLinePoints.get(0);
        // The path must hold at least one touch, since get(0) is read first. Only the first touch
        // is tested against the down point, and only the last against the up point.
        if (!mDown.contains(firstPoint)) {
            Log.v("WritingLine", "isValidLine Fail [1]: x=" + firstPoint.getX() + " y=" + firstPoint.getY());
            return false;
        }

        // 終点チェック
        TouchPoint lastPoint = touchLinePoints.get(touchLinePoints.size() - 1);
        if (!mUp.contains(lastPoint)) {
            Log.v("WritingLine", "isValidLine Fail [2]: x=" + lastPoint.getX() + " y=" + lastPoint.getY());
            return false;
        }

        // マスクの範囲チュック
        Rect rectMaskBmp = new Rect(0, 0, bitmapMask.getWidth(), bitmapMask.getHeight());
        // Every touch, start and end included, must pass the mask test; one failure rejects the
        // path.
        for (TouchPoint point : touchLinePoints) {
            if (!isValidPoint(point, bitmapMask, rectMaskBmp)) {
                return false;
            }
        }

        Log.v("WritingLine", "isValidLine Success: tp#" + touchLinePoints.size());
        return true;
    }

    protected boolean isValidPoint(TouchPoint point, Bitmap bitmapMask, Rect rectMaskBmp) {
        int x = point.getX();
        int y = point.getY();
        // Bounds are tested first because Bitmap.getPixel throws for coordinates outside the
        // bitmap. A pixel value of 0, with every channel zero, counts as off the stroke.
        if (!rectMaskBmp.contains(x, y)) {
            Log.v("WritingLine", "isValidPoint Fail [1]: x=" + x + " y=" + y);
            return false;
        }
        if (bitmapMask.getPixel(x, y) == 0) {
            Log.v("WritingLine", "isValidPoint Fail [2]: x=" + x + " y=" + y);
            return false;
        }
        return true;
    }

    protected boolean checkPointsCheck(int penDrawPosX, int penDrawPosY, int penWidth, int penHeight, ArrayList<TouchPoint> touchLinePoints) {
        // A stroke without check points always passes.
        if (mCheckPoints != null) {
            Log.v("WritingLine", "checkPointsCheck Start");

            // スタートからターゲットポイントへの通過確認
            Rect[] rectTargetBmp = new Rect[mCheckPoints.length];
            int penCheckPointW = (int) (penWidth * CHECK_POINT_R_RATIO);
            int penCheckPointH = (int) (penHeight * CHECK_POINT_R_RATIO);
            for (int i = 0; i < mCheckPoints.length; i++) {
                rectTargetBmp[i] = mCheckPoints[i].getRect(penCheckPointW, penCheckPointH, penDrawPosX, penDrawPosY);
            }

            // チェック済みのポイント
            int passPoint = -1;

            int tp = 0, hitCheckTest = 0, continuously = 0, hitCheckPoint = 0;
            for (TouchPoint point : touchLinePoints) {
                // Touches with any other action value are skipped and not counted in tp.
                if (point.getAction() != 3) continue;

                // ターゲット範囲のポイントに、チェック済みまたは次のポイントにHitチェック
                for (int i = 0; i < mCheckPoints.length; i++) {
                    Rect rect = rectTargetBmp[i];
                    hitCheckTest++;
                    if (rect.contains(point.getX(), point.getY())) {
                        // passPoint starts at -1, so the first hit must be point 0. With three
                        // check points, hits 0, 0, 1, 2 pass, and the repeated 0 only raises
                        // continuously. Hits 0, 2 fail at 2 because 2 > 0 + 1, and hits 0, 1, 0
                        // fail because 0 < 1. Touches inside no rectangle leave passPoint
                        // unchanged.
                        if (i == passPoint) {
                            // 同じ範囲をチェックする場合
                            continuously++;
                        } else if (i < passPoint) {
                            // 既に通過済みのポイント又はそのターゲット外の場合、NG
                            Log.v("WritingLine", "checkPointsCheck Fail [1]: x=" + point.getX()
                                    + " y=" + point.getY() + " cp#=" + i + " pp#=" + passPoint);
                            return false;
                        } else if (i > passPoint + 1) {
                            // 途中の範囲をチェックせずに次のポイントにジャッピング
                            Log.v("WritingLine", "checkPointsCheck Fail [2]: x=" + point.getX()
                                    + " y=" + point.getY() + " cp#=" + i + " pp#=" + passPoint);
                            return false;
                        } else {
                            // Hit次のポイント
                            passPoint = i;
                        }
                        hitCheckPoint++;
                        break;
                    }
                }

                tp++;
            }

            // 終了のポイントにHitしたかチェック
            if ((passPoint + 1) != mCheckPoints.length) {
                Log.v("WritingLine", "checkPointsCheck Fail [3]: cp#=" + mCheckPoints.length + " pp#=" + passPoint);
                return false;
            }

            Log.v("WritingLine", "checkPointsCheck Success: tp#" + tp
                    + " test=" + hitCheckTest + " hit=" + hitCheckPoint + " continuously=" + continuously);
        }

        return true;
    }
}
