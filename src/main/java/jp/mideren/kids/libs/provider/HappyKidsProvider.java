package jp.mideren.kids.libs.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.lang.reflect.Constructor;

public abstract class HappyKidsProvider extends ContentProvider {

    /**
     * Process-wide cache filled by getMainPackageName on first use; the shown code only sets it
     * while it is null.
     */
    private static volatile String __MAIN_PACKAGE_NAME = null;
    private static final String MAIN_PACKAGE_NAME_LOADER_CLASS = "MainPackageNameLoader";
    public static final String _LAUNCHER_ACTIVITY_CLASS_NAME = ".LauncherActivity";
    public static final String _RECORD_TOP_ACTIVITY_CLASS_NAME = ".RecordTopActivity";
    public static final String _RECORD_ACTIVITY_CLASS_NAME = ".RecordActivity";
    public static final String _USER_ACTIVITY_CLASS_NAME = ".UserActivity";

    protected static final int UM_X_USER_ID = 1;
    protected UriMatcher mUriMatcher;
    protected String mContentTypeItem;
    protected String mContentTypeDir;

    /**
     * Builds "<own package>.MainPackageNameLoader" and creates it through its public no-argument
     * constructor. If the class is missing or can't be constructed, the result is null.
     */
    private static AbstractMainPackageNameLoader getMainPackageNameLoader(Context context) {
        AbstractMainPackageNameLoader loader = null;
        try {
            String package_name = context.getPackageName();
            String class_name = new StringBuilder(package_name).append(".").append(MAIN_PACKAGE_NAME_LOADER_CLASS).toString();
            @SuppressWarnings("unchecked")
            Class<? extends AbstractMainPackageNameLoader> loader_class = (Class<? extends AbstractMainPackageNameLoader>)Class.forName(class_name);
            Constructor<? extends AbstractMainPackageNameLoader> constructor = loader_class.getConstructor();
            loader = constructor.newInstance();
        } catch (Exception e) {}
        return loader;
    }

    public static String getMainPackageName(Context context) {
        if (__MAIN_PACKAGE_NAME == null) {
            AbstractMainPackageNameLoader loader = getMainPackageNameLoader(context);
            // Without a loader class the fixed package name is cached. The cached value then
            // answers every later call, whichever Context is passed.
            __MAIN_PACKAGE_NAME = new String(loader != null ? loader.getMainPackageName() : "jp.mideren.HappyKids.HappyKids01");
        }
        return __MAIN_PACKAGE_NAME;
    }

    public static final String BASE_AUTHORITY = "jp.mideren.HappyKids";
    public static String getContentAuthority(String package_name) { return package_name; }
    public static String getContentAuthority(Context context) { return getContentAuthority(context.getPackageName()); }

    public static String getContentAuthorityUrl(String package_name) {
        return "content://" + getContentAuthority(package_name) + "/";
    }
    public static String getContentAuthorityUrl(Context context) { return getContentAuthorityUrl(context.getPackageName()); }

    public static String getProviderContentUrl(String package_name, String content_name) {
        return new StringBuilder(getContentAuthorityUrl(package_name)).append(content_name).toString();
    }

    public static Uri getProviderContentUri(String package_name, String content_name) {
        return Uri.parse(new StringBuilder(getContentAuthorityUrl(package_name)).append(content_name).toString());
    }

    public static String getProviderContentUrl(String package_name, String content_name, long id) {
        return getProviderContentUri(package_name, content_name, id).toString();
    }

    public static Uri getProviderContentUri(String package_name, String content_name, long id) {
        return ContentUris.withAppendedId(Uri.parse(getProviderContentUrl(package_name, content_name)), id);
    }

    /**
     * User URLs always point at the main package's provider, not the caller's own.
     */
    public static String getUserContentUrl(Context context) {
        return getProviderContentUrl(getMainPackageName(context), "user");
    }

    public static Uri getUserContentUri(Context context) {
        return Uri.parse(getUserContentUrl(context));
    }

    public static String getUserContentUrl(int user_id, Context context) {
        return getProviderContentUrl(getMainPackageName(context), "user", user_id);
    }

    public static Uri getUserContentUri(int user_id, Context context) {
        return Uri.parse(getUserContentUrl(user_id, context));
    }

    /**
     * Registers "user/#" as UM_X_USER_ID only when is_happykids01 is false; otherwise the matcher
     * returns NO_MATCH for every URI. The MIME type strings are derived from the authority in both
     * cases.
     */
    protected void initUriMatcher(String authority, boolean is_happykids01) {
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        if (!is_happykids01) {
            mUriMatcher.addURI(authority, "user/#",    UM_X_USER_ID  );
        }
        mContentTypeItem = new String("vnd.android.cursor.item/vnd." + authority);
        mContentTypeDir  = new String("vnd.android.cursor.dir/vnd."  + authority);
    }

    public static boolean isUserDataProviderInstalled(Context context, PackageManager pm) {
        return isPackageNameAuthorityProviderInstalled(pm, getMainPackageName(context));
    }

    public static boolean hasPackageAuthorityProvider(Context context, PackageManager pm) {
        return isPackageNameAuthorityProviderInstalled(pm, context.getPackageName());
    }

    /**
     * True only when the package declares a provider whose authority equals its package name
     * exactly; a package that isn't installed gives false.
     */
    private static boolean isPackageNameAuthorityProviderInstalled(PackageManager pm, String package_name) {
        boolean res = false;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(package_name, PackageManager.GET_PROVIDERS);
            if (packageInfo.providers != null) {
                for (ProviderInfo pInfo : packageInfo.providers) {
                    if (pInfo.authority.compareTo(package_name) == 0) {
                        res = true;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return res;
    }

    /**
     * Implemented by the class that getMainPackageNameLoader finds by name, which needs a public
     * no-argument constructor.
     */
    public abstract static class AbstractMainPackageNameLoader {
        public abstract String getMainPackageName();
    }

}
