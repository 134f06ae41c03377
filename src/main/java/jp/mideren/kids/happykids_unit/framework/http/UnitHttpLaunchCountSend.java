/*
 * Sends the stored game-launch history and, after a non-null reply, removes the sent entries from
 * the shared preference. What is sent and later removed is the snapshot taken when the
 * UnitWebUrlLaunchCount was built. Lines that UnitUtil.createLaunchCountGameCode appends meanwhile
 * are therefore kept for the next send.
 */
package jp.mideren.kids.happykids_unit.framework.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import jp.mideren.kids.libs.account.HappyKidsAccount;
import jp.mideren.kids.libs.http.HappyKidsDefaultHttpTask;

import org.apache.http.client.methods.HttpRequestBase;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 * 種目起動履歴を送信するクラス
 *
 */

public class UnitHttpLaunchCountSend extends HappyKidsDefaultHttpTask {

    protected final Handler mHandler;
    protected final Context mContext;
    private SharedPreferences mPreference;

    private String mHostName;
    private final String mSentGameCode;

    /**
     * These must match the literal file and key names used by UnitWebUrlLaunchCount and UnitUtil
     * for the same history.
     */
    public static final String LAUNCH_GAME_CODE = "launchGame";
    public static final String KEY_LAUNCH_GAME_CODE = "launchGameCode";

    public UnitHttpLaunchCountSend(
            Context context,
            String appUaName,
            String hostName,
            UnitWebUrlLaunchCount url,
            HappyKidsAccount account) {

        super(context, appUaName, url, account);

        mContext = context;
        mHandler = new Handler();
        mPreference = mContext.getSharedPreferences(LAUNCH_GAME_CODE, Context.MODE_PRIVATE);
        mHostName = hostName;
        // Snapshot of the history as it stood when the URL object was built.
        mSentGameCode = url.getLaunchGameCode();

    }

    @Override
    protected HttpRequestBase setRequestHeader(HttpRequestBase httpRequest) {
        httpRequest.setHeader("User-Agent", mUserAgent);
        httpRequest.setHeader("x-sim", mAccount.getAccountId(mHostName));
        return httpRequest;
    }

    @Override
    protected void onReceived(String response) {
        // A null response leaves the history untouched, so those lines are sent again later.
        if(response != null){

            // Only the launches this request sent are removed; one stored while it was in flight stays.
            final ArrayList<String> launches = new ArrayList<String>(Arrays.asList(mPreference.getString(KEY_LAUNCH_GAME_CODE, "").split("\r\n")));
            // removeAll drops every equal line: stored "A\r\nB\r\nC" with sent "A\r\nB" leaves
            // "C". An empty history splits to one empty string and joins back to "".
            launches.removeAll(Arrays.asList(mSentGameCode.split("\r\n")));
            final SharedPreferences.Editor e = mPreference.edit();
            e.putString(KEY_LAUNCH_GAME_CODE, TextUtils.join("\r\n", launches));
            e.commit();
        }
        // join() runs on the handler thread; any exception from posting is swallowed.
        try {
            mHandler.post( new Runnable() {
                @Override
                public void run() {
                    join();
                }
            });
        }catch (Exception e) {}
    }

}
