/*
 * Base for stroke data sources that pick a loader method by reflection. loadWritingData looks up a
 * public method named loadData_ followed by the letter id, taking two floats and a LoadCallback,
 * and invokes it with the scale ratios. A subclass writes one such method per letter, builds its
 * strokes from raw int arrays with the newWritingLine and newWritingLines helpers, and hands them
 * to the callback helpers as one pattern or several. Each coordinate passed through the helpers is
 * scaled by the ratios the letter supplied.
 */
package jp.mideren.kids.happykids11.framework.writing;

import android.util.Log;

import java.lang.reflect.Method;

import jp.mideren.kids.happykids11.framework.writing.WritingLetter.LoadCallback;
import jp.mideren.kids.happykids11.framework.writing.WritingLetter.WritingDataLoader;

public abstract class AbstractWritingData implements WritingDataLoader {

    public AbstractWritingData() {
    }

    /**
     * Passes one pattern of lines to the callback; the two-dimensional overload below passes
     * several patterns at once.
     */
    protected void callback(LoadCallback callback, WritingLine lines[]) {
        callback.callback(lines);
    }

    protected void callback(LoadCallback callback, WritingLine lines[][]) {
        callback.callback(lines);
    }

    @Override
    public void loadWritingData(int code, float ratio_w, float ratio_h, LoadCallback callback) {
        // A missing loader method is logged by findLoaderMethod and then ignored, so the callback
        // is never called and the letter gets no patterns.
        Method methodLoader = findLoaderMethod(code, true);
        if (methodLoader != null) {
            try {
                // The floats are boxed into the argument array and unboxed by Method.invoke. Any
                // exception, including one thrown inside the loader, is logged and ends the call
                // before the success log.
                Object[] params = {ratio_w, ratio_h, callback};
                methodLoader.invoke(this, params);
            } catch (Exception e) {
                Log.e("WritingData", "calling error: id=" + code, e);
                return;
            }
            Log.v("WritingData", "data loaded: id=" + code);
        }
    }

    /**
     * For id 12 this looks for a method named loadData_12 with the parameters (float, float,
     * LoadCallback). Class.getMethod sees only public methods, inherited ones included. The flag
     * only decides whether a failure is logged; the method returns null either way and never
     * throws.
     */
    private Method findLoaderMethod(int id, boolean throwError) {
        Method methodLoader;
        try {
            String methodLoaderName = "loadData_" + id;
            Class<?>[] methodLoaderParams = {float.class, float.class, LoadCallback.class};
            methodLoader = getClass().getMethod(methodLoaderName, methodLoaderParams);
        } catch (Exception e) {
            methodLoader = null;
            if (throwError) {
                Log.e("WritingData", "no method: id=" + id, e);
            }
        }
        return methodLoader;
    }

    public boolean isLoaderMethodExists(int id) {
        return (findLoaderMethod(id, false) != null);
    }

    /**
     * pt holds two triples: pt[0..2] build the down point and pt[3..5] the up point, so it needs
     * at least six ints; further entries are ignored.
     */
    protected WritingLine newWritingLine(float ratio_w, float ratio_h, int pt[], int naviLineId) {
        return new WritingLine(
                new WritingPoint(pt[0], pt[1], pt[2], ratio_w, ratio_h),
                new WritingPoint(pt[3], pt[4], pt[5], ratio_w, ratio_h),
                naviLineId);
    }

    protected WritingLine newWritingLine(float ratio_w, float ratio_h, int pt[], int naviLineId, int[] drawNaviPoint) {
        // drawNaviPoint is a flat x,y list, and an odd last value is dropped by the division. For
        // {10, 20, 30, 40} this builds two points, (10, 20) and (30, 40), each scaled by the
        // ratios.
        int count_drawNaviPoint = drawNaviPoint.length / 2;
        WritingPoint wpDrawNaviPoint[] = new WritingPoint[count_drawNaviPoint];
        for (int i = 0; i < count_drawNaviPoint; i++) {
            wpDrawNaviPoint[i] = new WritingPoint(drawNaviPoint[i * 2], drawNaviPoint[i * 2 + 1], ratio_w, ratio_h);
        }
        return new WritingLine(
                new WritingPoint(pt[0], pt[1], pt[2], ratio_w, ratio_h),
                new WritingPoint(pt[3], pt[4], pt[5], ratio_w, ratio_h),
                naviLineId, wpDrawNaviPoint);
    }

    protected WritingLine newWritingLine(float ratio_w, float ratio_h, int pt[], int check[],
                                         int naviLineId) {
        // check uses the same flat x,y pairing; an empty array gives a zero-length check point
        // array, not null.
        int count_check = check.length / 2;
        WritingPoint centerCheck[] = new WritingPoint[count_check];
        for (int j = 0; j < count_check; j++) {
            centerCheck[j] = new WritingPoint(check[j * 2], check[j * 2 + 1], ratio_w, ratio_h);
        }

        return new WritingLine(
                new WritingPoint(pt[0], pt[1], pt[2], ratio_w, ratio_h),
                new WritingPoint(pt[3], pt[4], pt[5], ratio_w, ratio_h),
                centerCheck, naviLineId);
    }

    protected WritingLine newWritingLine(float ratio_w, float ratio_h, int pt[], int check[],
                                         int naviLineId, int[] drawNaviPoint) {
        int count_check = check.length / 2;
        WritingPoint centerCheck[] = new WritingPoint[count_check];
        for (int j = 0; j < count_check; j++) {
            centerCheck[j] = new WritingPoint(check[j * 2], check[j * 2 + 1], ratio_w, ratio_h);
        }

        int count_drawNaviPoint = drawNaviPoint.length / 2;
        WritingPoint wpDrawNaviPoint[] = new WritingPoint[count_drawNaviPoint];
        for (int i = 0; i < count_drawNaviPoint; i++) {
            wpDrawNaviPoint[i] = new WritingPoint(drawNaviPoint[i * 2], drawNaviPoint[i * 2 + 1], ratio_w, ratio_h);
        }

        return new WritingLine(
                new WritingPoint(pt[0], pt[1], pt[2], ratio_w, ratio_h),
                new WritingPoint(pt[3], pt[4], pt[5], ratio_w, ratio_h),
                centerCheck, naviLineId, wpDrawNaviPoint);
    }

    /**
     * Each row of lines becomes one WritingLine with navi id 0 and no check or draw points, in row
     * order.
     */
    protected WritingLine[] newWritingLines(float ratio_w, float ratio_h, int[][] lines) {
        WritingLine writingLines[] = new WritingLine[lines.length];
        for (int i = 0; i < writingLines.length; i++) {
            writingLines[i] = newWritingLine(ratio_w, ratio_h, lines[i], 0);
        }

        return writingLines;
    }

    protected WritingLine[] newWritingLines(float ratio_w, float ratio_h, int[][] lines,
                                            int[] naviLineIds) {
        // naviLineIds is read in step with lines, so it needs at least lines.length entries or an
        // ArrayIndexOutOfBoundsException is thrown.
        WritingLine writingLines[] = new WritingLine[lines.length];
        for (int i = 0; i < writingLines.length; i++) {
            writingLines[i] = newWritingLine(ratio_w, ratio_h, lines[i], naviLineIds[i]);
        }
        return writingLines;
    }

    protected WritingLine[] newWritingLines(float ratio_w, float ratio_h, int[][] lines,
                                            int[] naviLineIds, int[][] drawNaviPoint) {
        // drawNaviPoint is parallel to lines as well, with one flat pair list per line.
        WritingLine writingLines[] = new WritingLine[lines.length];
        for (int i = 0; i < writingLines.length; i++) {
            writingLines[i] = newWritingLine(ratio_w, ratio_h, lines[i], naviLineIds[i], drawNaviPoint[i]);
        }
        return writingLines;
    }

    protected WritingLine[] newWritingLines(float ratio_w, float ratio_h, int[][] lines, int[][] checks) {
        WritingLine writingLines[] = new WritingLine[lines.length];
        for (int i = 0; i < writingLines.length; i++) {
            if (i < checks.length && checks[i].length > 0) {
                writingLines[i] = newWritingLine(ratio_w, ratio_h, lines[i], checks[i], 0);
            } else {
                writingLines[i] = newWritingLine(ratio_w, ratio_h, lines[i], 0);
            }
        }

        return writingLines;
    }

    protected WritingLine[] newWritingLines(float ratio_w, float ratio_h, int[][] lines, int[][] checks,
                                            int[] naviLineIds) {
        WritingLine writingLines[] = new WritingLine[lines.length];
        for (int i = 0; i < writingLines.length; i++) {
            // Same fallback as above, with the navi id taken from naviLineIds in both branches.
            if (i < checks.length && checks[i].length > 0) {
                writingLines[i] = newWritingLine(ratio_w, ratio_h, lines[i], checks[i], naviLineIds[i]);
            } else {
                writingLines[i] = newWritingLine(ratio_w, ratio_h, lines[i], naviLineIds[i]);
            }
        }
        return writingLines;
    }

    protected WritingLine[] newWritingLines(float ratio_w, float ratio_h, int[][] lines, int[][] checks,
                                            int[] naviLineIds, int[][] drawNaviPoint) {
        WritingLine writingLines[] = new WritingLine[lines.length];
        for (int i = 0; i < writingLines.length; i++) {
            // Both branches keep the line's draw navi points; only the check points depend on
            // checks.
            if (i < checks.length && checks[i].length > 0) {
                writingLines[i] = newWritingLine(ratio_w, ratio_h, lines[i], checks[i], naviLineIds[i], drawNaviPoint[i]);
            } else {
                writingLines[i] = newWritingLine(ratio_w, ratio_h, lines[i], naviLineIds[i], drawNaviPoint[i]);
            }
        }
        return writingLines;
    }

}
