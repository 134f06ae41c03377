/*
 * Shared collection resource set whose load hook does nothing, so no provider rows are added here;
 * it still reports itself as shared and ignores onFinish.
 */
package jp.mideren.kids.zukan.libs.sharedloader;

import android.content.Context;

import jp.mideren.kids.zukan.libs.ZukanCollectionResources;

public class SharedCollectionNoLoader extends ZukanCollectionResources {

    // ----------------------------------------------------------------
    // public method
    // ----------------------------------------------------------------

    public SharedCollectionNoLoader(Context context, int loadFlag, int requiredApp, int requiredCollection) {
        super(context, loadFlag, requiredApp, requiredCollection);
    }

    /**
     * Not final, unlike the other shared loaders, so a subclass may change the result.
     */
    @Override
    public boolean isShared() {
        return true;
    }

    @Override
    public void onFinish() {
        /* do nothing */
    }

        // ----------------------------------------------------------------
    // synchronized method
    // ----------------------------------------------------------------

    @Override
    protected void loadResources(Context context, long now,
                                 int loadFlag, int requiredApp, int requiredCollection) {
        /* do nothing */
    }
}
