/*
 * Audio resource set whose synchronous load hook does nothing; it loads instead on a background
 * thread through its own AsyncLoader, reusing the parent's provider query as the RealLoader.
 */
package jp.mideren.kids.zukan.libs.sharedloader;

import android.content.Context;

import jp.mideren.kids.zukan.libs.ZukanConst;

public class SharedAsyncAudioLoader extends SharedAudioLoader implements ZukanConst {

    // ----------------------------------------------------------------
    // public method
    // ----------------------------------------------------------------

    public SharedAsyncAudioLoader(Context context) {
        super(context);
    }

    @Override
    public void onFinish() {
        // Interrupts a running audio load and releases any requests waiting on it.
        mAsyncLoader.onFinish();
    }

        // ----------------------------------------------------------------
    // synchronized method
    // ----------------------------------------------------------------

    @Override
    protected void loadResources(Context context) {
        /* do nothing */
    }

    // ----------------------------------------------------------------
    // asychronized method
    // ----------------------------------------------------------------

    public AsyncLoader.AsyncRequest loadResourcesAsync(final Context context) {

        // Calls the parent's query-based loadResources, bypassing this class's no-op override;
        // exceptions are absorbed here.
        AsyncLoader.RealLoader realLoader = new AsyncLoader.RealLoader() {
            @Override
            public void load(int collectionID) {
                try {
                    SharedAsyncAudioLoader.super.loadResources(context);
                } catch (Exception e) {
                    return;
                }
            }
        };

        // Filed under -1, so it wakes every waiter when done; the caller must still call start()
        // on the returned request.
        return mAsyncLoader.load(realLoader, -1);
    }

    // ----------------------------------------------------------------
    // protected variables
    // ----------------------------------------------------------------

    protected final AsyncLoader mAsyncLoader = new AsyncLoader("Audio");
}
