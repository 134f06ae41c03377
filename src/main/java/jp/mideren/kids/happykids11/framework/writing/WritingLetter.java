/*
 * Holds one letter's id, image resource and navi resources, and fills its stroke patterns from a
 * WritingDataLoader on demand. Each pattern is an array of WritingLine. load asks the loader once,
 * and the callback appends either one pattern or each row of a two-dimensional array as its own
 * pattern. getPatternCount and the getters therefore report only what the loader has delivered.
 */
package jp.mideren.kids.happykids11.framework.writing;

import java.util.ArrayList;

public class WritingLetter {
    private final int mId;
    private final int mResId;
    private boolean mLoaded;
    private final ArrayList<WritingLine[]> mLines;
    private final int[] mResNaviIds;

    public WritingLetter(int id, int resId, int resNaviId) {
        mId = id;
        mResId = resId;
        mLoaded = false;
        mLines = new ArrayList<WritingLine[]>();
        mResNaviIds = new int[]{resNaviId};
    }

    public WritingLetter(int id, int resId, int[] resNaviIds) {
        mId = id;
        mResId = resId;
        mLoaded = false;
        mLines = new ArrayList<WritingLine[]>();
        mResNaviIds = resNaviIds;
    }

    public void load(int viewWidth, int viewHeight, WritingDataLoader loader) {
        if (!mLoaded) {
            // The flag is set before the loader runs, so a second load call does nothing, even
            // with a different view size or loader.
            mLoaded = true;

            // Widthが基準として、縮尺を計算
            float ratio_w = ((float) viewWidth) / 220.0f;
            // Example: a 440 by 330 view gives ratio_w 2.0 and ratio_h 1.5, so each axis is scaled
            // on its own.
            float ratio_h = ((float) viewHeight) / 220.0f;
            loader.loadWritingData(mId, ratio_w, ratio_h, new LoadCallback() {
                @Override
                public void callback(WritingLine[] lines) {
                    mLines.add(lines);
                }

                @Override
                public void callback(WritingLine[][] multiLines) {
                    for (int i = 0; i < multiLines.length; i++) {
                        mLines.add(multiLines[i]);
                    }
                }
            });
        }
    }

    protected int getId() {
        return mId;
    }

    protected int getResId() {
        return mResId;
    }

    protected int getResNaviId(int index) {
        // Indexes past the end give 0. A letter built with one navi id answers index 0 with that
        // id and every higher index with 0.
        if (mResNaviIds.length != 0 && mResNaviIds.length >= (index + 1)) {
            return mResNaviIds[index];
        } else {
            return 0;
        }
    }

    public boolean isDataLoaded() {
        return mLoaded;
    }

    public int getPatternCount() {
        return mLines.size();
    }

    public int getLineCount(int index) {
        // Indexes at or past the end give 0 instead of throwing.
        return (index < mLines.size()) ? mLines.get(index).length : 0;
    }

    public WritingLine getLine(int patternIndex, int lineIndex) {
        if (patternIndex >= 0 && patternIndex < mLines.size()) {
            WritingLine lineArray[] = mLines.get(patternIndex);
            if (lineIndex >= 0 && lineIndex < lineArray.length) {
                return lineArray[lineIndex];
            }
        }
        return null;
    }

    /**
     * No bounds check: index must be below getPatternCount(), or ArrayList.get throws.
     */
    public WritingLine[] getLines(int index) {
        return mLines.get(index);
    }

    public interface WritingDataLoader {
        void loadWritingData(int code, float ratio_w, float ratio_h, LoadCallback callback);
    }

    public interface LoadCallback {
        void callback(WritingLine lines[]);

        void callback(WritingLine multiLines[][]);
    }

}
