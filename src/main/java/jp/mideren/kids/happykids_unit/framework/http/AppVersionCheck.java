/*
 * Base for asynchronous app-version checks. Subclasses implement doVersionCheck and report through
 * responseToListener. That method delivers a result code and an optional URL to the listener on
 * the constructing thread, after the onFinish hook has run.
 */
package jp.mideren.kids.happykids_unit.framework.http;

import android.os.Handler;

public abstract class AppVersionCheck {

    /**
     * Bound to the looper of the thread that creates the object, so it must be built on a looper
     * thread and results arrive there.
     */
    protected final Handler mHandler = new Handler();

    /* 子ども用へのアップデート要求チェックインターフェース */
    public static interface AppVersionCheckListener {
        public void onVersionCheckStarted();
        /**
         * result is one of the constants below; url may be null.
         */
        public void onVersionChecked(int result, String url);
    }

    protected void responseToListener(final AppVersionCheckListener listener, int result, final String url) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFinish();
                listener.onVersionChecked(result, url);
            }
        });
    }

    /**
     * Hook run on the handler thread just before each listener callback.
     */
    protected void onFinish() {}

    public abstract void doVersionCheck(AppVersionCheckListener listener);


    public static final int APP_VERSION_NEW = 1;
    public static final int APP_VERSION_OLD = 2;
    public static final int VERSION_CHECK_ERROR = 3;
    public static final int DEVICE_UNSUPPORTED = 4;

}
