/*
 * Static helpers that read the running app's own package information (version name, label, icon)
 * and build a User-Agent string. Each package lookup swallows failures and returns a fallback
 * value. The User-Agent base is held in one static field that one of the setupOriginalUserAgent
 * overloads must fill before getUserAgent is called.
 */
package jp.mideren.kids.libs.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

public class AppTools {
    /**
     * デバッグ機能利用可否判定
     * 
     * @param str バージョン名
     * @return デバッグ機能が利用可能であればtrue
     */
    public static boolean isDebugFunctionAvailable(String str) {
        boolean isAvailable = false;
        
        if (str != null) {
            // Debug functions are enabled only by a version name whose last character is "t" or
            // "x"; null gives false.
            if ((str.endsWith("t")) || (str.endsWith("x"))) {
                isAvailable = true;
            }
        }
        
        return isAvailable;
    }

    /**
     * バージョン名取得
     * 
     * @param context コンテキスト
     * @return バージョン名
     */
    public static String getVersionName(Context context) {
        // Returned unchanged when the package lookup or the copy of its version name fails.
        String versionName = "unknown.0.0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = new String(packageInfo.versionName);
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * アプリケーション名取得
     * 
     * @param context コンテキスト
     * @return アプリケーション名
     */
    public static String getApplicationName(Context context) {
        // Stays null when the lookup fails, so callers must handle a null name.
        String applicationName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            applicationName = new String(context.getResources().getString(packageInfo.applicationInfo.labelRes));
        } catch (Exception e) {
        }
        return applicationName;
    }

    /**
     * アプリケーションアイコン取得
     * 
     * @param context コンテキスト
     * @return アイコンリソースID
     */
    public static int getApplicationIconId(Context context) {
        // Stays 0 when the package info cannot be read.
        int iconId = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            iconId = packageInfo.applicationInfo.icon;
        } catch (Exception e) {
        }
        return iconId;
    }
    
    private static String mOriginalUserAgent = null;
    
    /**
     * オリジナルUserAgent構築：Androidバージョン
     */
    public static void setupOriginalUserAgent() {
        mOriginalUserAgent = "HappyKids"
                           + " (Android " + Build.VERSION.RELEASE
                           + "; " + Build.MODEL
                           + "; " + Build.DISPLAY
                           + ")";
    }
    /**
     * オリジナルUserAgent構築：WebView有りバージョン
     */
    public static void setupOriginalUserAgent(Context context) {
        try {
            // Takes the platform WebView's default agent string; if creating the WebView fails,
            // the hand-built form from the no-argument overload is used instead.
            mOriginalUserAgent = new WebView(context).getSettings().getUserAgentString();
        } catch (Exception e) {
            setupOriginalUserAgent();
        }
    }
    /**
     * UserAgent取得
     */
    public static String getUserAgent(String name, String version) {
        String myName = name + "/" + version;
        // Replaces the trailing "Mobile Safari..." part with name/version. When the stored agent
        // has no such part, the string comes back unchanged and the pair is appended instead, e.g.
        // name App and version 2 give "<agent> App/2".
        String userAgent = mOriginalUserAgent.replaceFirst("Mobile\\s+Safari.*$", myName);
        if (userAgent.equals(mOriginalUserAgent)) {
            userAgent = mOriginalUserAgent + " " + myName;
        }
        return userAgent;
    }
}
