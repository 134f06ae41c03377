/*
 * Scales a view tree built for a 320 x 534 dp layout to fill the actual display. The constructor
 * measures the display once and fixes a width factor and a height factor. adjustView then walks
 * the tree recursively, rewriting each view's layout size, margins and text size in place by those
 * factors. Because values are multiplied where they stand, a tree should be adjusted only once.
 */
package jp.mideren.kids.libs.tools;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RatingBar;
import android.widget.TextView;

public class LayoutAdjuster {
    private final int      mDisplayWidth;
    private final int      mDisplayHeight;
    private final boolean  mLayoutAdjustable;
    private final float    mLayoutScaleWidth;
    private final float    mLayoutScaleHeight;
    
    public LayoutAdjuster(Activity activity) {
        Display display          = activity.getWindowManager().getDefaultDisplay();
        mDisplayWidth            = display.getWidth();
        mDisplayHeight           = display.getHeight();
        
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Scaling is turned on only for displays taller than 534 pixels or taller than 534 dp plus
        // ten percent; otherwise both factors stay 1.0 and adjustView leaves sizes as they are.
        mLayoutAdjustable = (((mDisplayHeight > (int)(534.0f * 1.1f * metrics.density))
                             || (mDisplayHeight > 534))
                             ? true
                             : false);
        // Example: a 720 x 1280 pixel display at density 2 gives 720 / 640 = 1.125 for width and
        // 1280 / 1068 ≈ 1.198 for height.
        mLayoutScaleWidth  = (mLayoutAdjustable ? ((float)mDisplayWidth  / (320.0f * metrics.density)) : 1.0f);
        mLayoutScaleHeight = (mLayoutAdjustable ? ((float)mDisplayHeight / (534.0f * metrics.density)) : 1.0f);
    }
    public boolean isLayoutAdjustable() {
        return mLayoutAdjustable;
    }
    public float getScaleWidth() {
        return mLayoutScaleWidth;
    }
    public float getScaleHeight() {
        return mLayoutScaleHeight;
    }
    protected void modifyLayoutParams(View view, ViewGroup.LayoutParams params) {
        /* RatingBar は除外 */
        if (!(view instanceof RatingBar)) {
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants; these and non-square
            // sizes are scaled on each axis separately.
            if (((params.height == -1) || (params.height == -2))
                || ((params.width == -1) || (params.width == -2))
                || (params.height != params.width)) {
                params.height = calcScaledHeight(params.height);
                params.width  = calcScaledWidth(params.width);
            } else {
                // Explicit square sizes stay square by taking the smaller scaled side: 100 x 100
                // with the factors above becomes 112 and 119, and both end as 112.
                int temp = calcScaledHeight(params.height);
                int calc = calcScaledWidth(params.width);
                if (temp > calc) {
                    temp = calc;
                } else if (calc > temp) {
                    calc = temp;
                }
                params.height = temp;
                params.width  = calc;
            }
        }
    }
    public void adjustView(View vw) {
        /* DatePickerは縮小しない */
        if ((vw instanceof DatePicker)) {
            return;
        }

        ViewGroup.LayoutParams params = vw.getLayoutParams();

        if (params != null) {
            // RatingBar sizes are left alone in modifyLayoutParams, but its margins are still
            // scaled below.
            modifyLayoutParams(vw, params);

            /* 座標系＆サイズ系を調整 */
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)params; 
                margins.topMargin     = calcScaledHeight(margins.topMargin);
                margins.bottomMargin  = calcScaledHeight(margins.bottomMargin);
                margins.leftMargin    = calcScaledWidth(margins.leftMargin);
                margins.rightMargin   = calcScaledWidth(margins.rightMargin);
            }
        }

        /* 文字サイズを調整 */
        if (vw instanceof TextView) {
            // getTextSize is in pixels, so the scaled value is set back in pixels; text follows
            // the height factor.
            float textSize = ((TextView)vw).getTextSize();
            ((TextView)vw).setTextSize(TypedValue.COMPLEX_UNIT_PX, calcScaledHeight(textSize));
        }
        
        /* 子Viewも調整 */
        if (vw instanceof ViewGroup) {
            int totalCnt = ((ViewGroup)vw).getChildCount();
            for (int cnt=0; cnt<totalCnt; cnt++) {
                View childView = ((ViewGroup)vw).getChildAt(cnt);
                adjustView(childView);
            }
        }
    }
    
    private int calcScaledWidth(int width) {
        int scaledWidth = width;
        // 0 and the MATCH_PARENT/WRAP_CONTENT markers pass through unchanged; other values are
        // multiplied and truncated toward zero.
        if ((scaledWidth != 0) && (scaledWidth != -1) && (scaledWidth != -2)) {
            scaledWidth = (int)((float)width * mLayoutScaleWidth);
        }
        return scaledWidth;
    }
    private int calcScaledHeight(int height) {
        int scaledHeight = height;
        if ((scaledHeight != 0) && (scaledHeight != -1) && (scaledHeight != -2)) {
            scaledHeight = (int)((float)height * mLayoutScaleHeight);
        }
        return scaledHeight;
    }
    private float calcScaledHeight(float height) {
        float scaledHeight = height;
        if (scaledHeight != 0) {
            scaledHeight = (height * mLayoutScaleHeight);
        }
        return scaledHeight;
    }
};
