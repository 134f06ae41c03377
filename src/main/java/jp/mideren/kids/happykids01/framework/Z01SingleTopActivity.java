/*
 * Combined top screen built on the genre activity. It starts on the first collection in the
 * constants' order. When it is re-launched with a new intent, it keeps the current user, restarts
 * the screen and scrolls every attached genre page back to its top.
 */
package jp.mideren.kids.happykids01.framework;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

//----------------------------------------------------------------------
/**
 * <pre>
 * アプリ統合アクティビティ
 * </pre>
 */
public abstract class Z01SingleTopActivity extends Z01GenreActivity {

    // ------------------------------------------------------------------
    // インターフェースメソッド（Z01BaseActivity）
    // ------------------------------------------------------------------

    /**
     * スタートコレクションIDを返します
     * @return コレクションID
     */
    @Override
    protected int getStartCollection() {
        // Position 0 means the first collection in the order kept by mZ01Constants.
        int startCollection = mZ01Constants.getCollectionByPosition(0);
        return startCollection;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A missing "user" extra reads as -1. In that case the current user is written into the
        // intent, so restartAgain keeps the same user.
        int user = intent.getIntExtra("user", -1);
        if (user == -1) {
            intent.putExtra("user", mCurrentUser);
        }
        restartAgain(intent);

        // 各ページのスクロール位置を先頭に戻す
        ViewPager view = (ViewPager)findViewById(R.id.id_genre_pager);
        // Only the pages the pager currently holds as child views are visited, and each is reset
        // in turn.
        int count = view.getChildCount();
        for(int i = 0;  i < count; i++) {
            View child = view.getChildAt(i);
            if (child instanceof ViewGroup) {
                child = ((ViewGroup)child).findViewById(R.id.id_genre_scrollview);
                // The scroll view is looked up by id inside each page, and pages without one are
                // skipped.
                if (child != null && child instanceof ScrollView) {
                    ((ScrollView)child).fullScroll(View.FOCUS_UP);
                }
            }
        }
    }

}
