/*
 * Runs the version check over HTTP. doVersionCheck stores the listener, reports the start and
 * launches the wrapped HTTP task. The task's onReceived parses the tab-separated reply into a
 * result code and an optional update URL, then delivers both through responseToListener.
 * mVersionCheckListener is the state shared between that call and the asynchronous reply.
 */
package jp.mideren.kids.happykids_unit.framework.http;

import android.content.Context;
import android.util.Log;

import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.http.HappyKidsDefaultHttpTask;

import org.apache.http.client.methods.HttpRequestBase;

public class AppVersionCheckRequest extends AppVersionCheck {
    private static final String LOG_TAG = "AppVersionCheckRequest";

    protected AppVersionCheckListener mVersionCheckListener;

    protected final HappyKidsDefaultHttpTask mHttpTask;

    public AppVersionCheckRequest(
            final Context context,
            final String hostName,
            final AppVersionCheckWebUrl buAppVersionCheckWebUrl,
            final HappyKidsAccount account) {


        // The anonymous task captures hostName and account, so the x-sim header carries the
        // account ID for this host.
        mHttpTask = new HappyKidsDefaultHttpTask(
                context,
                hostName,
                buAppVersionCheckWebUrl,
                account) {
            @Override
            protected HttpRequestBase setRequestHeader(HttpRequestBase httpRequest) {
                httpRequest.setHeader("User-Agent", mUserAgent);
                httpRequest.setHeader("x-sim", account.getAccountId(hostName));
                return httpRequest;
            }

            @Override
            protected void onReceived(String response) {

                // Defaults to an error, so a null response reports VERSION_CHECK_ERROR with a null
                // URL.
                int result = VERSION_CHECK_ERROR;
                String redirectUrl = null;
                String[] splitBase = null;

                if (response != null) {

                        // split always yields at least one element, so index 0 exists. "NG\t<url>"
                        // gives APP_VERSION_OLD with that URL, while a reply with three or more
                        // fields leaves the URL null.
                        splitBase = response.trim().split("\t");

                        final String appVersionPhpResponse = splitBase[0];

                        // app_version_unitはレスポンスにアップデートURLを返す
                        if(splitBase.length == 2){
                            redirectUrl = splitBase[1];
                        }

                        // Status words are matched ignoring case.
                        if(appVersionPhpResponse.equalsIgnoreCase("OK")){
                            result = APP_VERSION_NEW;
                        }
                        else if(appVersionPhpResponse.equalsIgnoreCase("NG")) {
                            result = APP_VERSION_OLD;
                            Log.d(LOG_TAG, "response update URL : " + redirectUrl);
                        }
                        else if(appVersionPhpResponse.equalsIgnoreCase("UNSUPPORTED")) {
                            result = DEVICE_UNSUPPORTED;
                        }
                        else {
                            result = VERSION_CHECK_ERROR;
                        }
                }

                // The listener is read at reply time, so it is the one stored by the latest
                // doVersionCheck.
                responseToListener(getSmartPassListener(), result, redirectUrl);

            }
        };


        mVersionCheckListener = null;
    }

    private AppVersionCheckListener getSmartPassListener() {
        return mVersionCheckListener;
    }

    @Override
    protected void responseToListener(final AppVersionCheckListener listener, int result, final String url) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFinish();
                listener.onVersionChecked(result, url);
            }
        });
    }

    @Override
    public void doVersionCheck(AppVersionCheckListener listener) {

        // Stored before the task starts so onReceived can find it; the start callback runs
        // synchronously on the caller's thread.
        mVersionCheckListener = listener;
        mVersionCheckListener.onVersionCheckStarted();
        mHttpTask.start();

    }
}
