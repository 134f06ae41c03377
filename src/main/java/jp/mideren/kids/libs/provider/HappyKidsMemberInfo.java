/*
 * Holds a package's ApplicationInfo and its first-install time, both read once from a PackageInfo
 * at construction. The time comes from PackageInfo.firstInstallTime where the platform has it,
 * otherwise from the APK file's modification time.
 */
package jp.mideren.kids.libs.provider;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Field;

public class HappyKidsMemberInfo {

    protected final ApplicationInfo mApplicationInfo;
    protected final long mFirstInstalledTime;

    protected HappyKidsMemberInfo(PackageInfo packageInfo) {
        mApplicationInfo = packageInfo.applicationInfo;
        mFirstInstalledTime = getFirstInstalledTime(packageInfo);
    }

    public String getPackageName() {
        return mApplicationInfo.packageName;
    }

    public ApplicationInfo getApplicationInfo() {
        return mApplicationInfo;
    }

    public long getFirstInstalledTime() {
        return mFirstInstalledTime;
    }

    /**
     * Reads the field by reflection so the code still runs below API 9, where the field is absent.
     * Any failure falls through to the file time, and the result is 0 when neither source works.
     */
    protected long getFirstInstalledTime(PackageInfo pInfo) {
        if (Build.VERSION.SDK_INT >= 9) {
            try {
                Field f = pInfo.getClass().getField("firstInstallTime");
                return f.getLong(pInfo);
            } catch (Exception e) {
            }
        }
        // for < Android 2.3
        long time = 0;
        try {
            File apkfile = new File(pInfo.applicationInfo.publicSourceDir);
            time = apkfile.lastModified();
        } catch (Exception e) {
        }
        return time;
    }

}
