/*
 * Finds the installed apps that share this app's sharedUserId, carry the fixed package prefix and
 * expose a provider. ProviderCollector walks the installed applications, filters them, and lets
 * its subclass's getInfo turn each qualifying package into a result. The three public getters
 * differ only in the result type and in whether this app is included. hasMainProviderService
 * separately checks whether this app is the main package and declares a service.
 */
package jp.mideren.kids.libs.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.ArrayList;
import java.util.List;

public class ProviderTools {

    protected static abstract class ProviderCollector<T> {
        /**
         * Results accumulate across calls on one collector; each public getter uses a new
         * collector, so each returned list holds exactly one scan.
         */
        private final ArrayList<T> mList = new ArrayList<T>();

        protected abstract T getInfo(PackageInfo packageInfo, ProviderInfo providerInfo);

        protected ArrayList<T> getList(Context context, boolean incl_self) {
            PackageManager pm = context.getPackageManager();
            String my_package_name = context.getPackageName();
            // If this app has no sharedUserId, or its own PackageInfo can't be read, the scan is
            // skipped and an empty list is returned.
            String my_shared_userid = null;
            try {
                PackageInfo pInfo = pm.getPackageInfo(my_package_name, 0);
                my_shared_userid = pInfo.sharedUserId;
            } catch (Exception e) {}
            if (my_shared_userid != null) {
                List<ApplicationInfo> list = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                for (ApplicationInfo info : list) {
                    // System apps, this app when incl_self is false, and packages without the
                    // prefix are skipped before getPackageInfo is called for them.
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) continue;
                    if (!(incl_self) && info.packageName.compareTo(my_package_name) == 0) continue;
                    if (!(info.packageName.startsWith("jp.mideren.HappyKids"))) continue;

                    try {
                        PackageInfo packageInfo = pm.getPackageInfo(info.packageName, PackageManager.GET_PROVIDERS);
                        // Only packages whose sharedUserId string equals this app's are
                        // considered.
                        if (packageInfo.sharedUserId != null && my_shared_userid.compareTo(packageInfo.sharedUserId) == 0) {
                            if (packageInfo.providers != null) {
                                for (ProviderInfo pInfo : packageInfo.providers) {
                                    // Takes the first provider whose authority starts with the
                                    // prefix plus a dot and for which getInfo returns non-null.
                                    // The break leaves at most one entry per package.
                                    if (pInfo.authority.startsWith("jp.mideren.HappyKids.")) {
                                        T data = getInfo(packageInfo, pInfo);

                                        if (data != null) {
                                            mList.add(data);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {}
                }
            }
            return mList;
        }
    }

    protected static class HappyKidsProviderInfoCollector extends ProviderCollector<HappyKidsProviderInfo> {
        @Override
        protected HappyKidsProviderInfo getInfo(PackageInfo packageInfo, ProviderInfo pInfo) {
            return new HappyKidsProviderInfo(packageInfo, pInfo);
        }
    }

    protected static class ApplicationInfoCollector extends ProviderCollector<ApplicationInfo> {
        @Override
        protected ApplicationInfo getInfo(PackageInfo packageInfo, ProviderInfo pInfo) {
            return packageInfo.applicationInfo;
        }
    }

    protected static class HappyKidsMemberInfoCollector extends ProviderCollector<HappyKidsMemberInfo> {
        @Override
        protected HappyKidsMemberInfo getInfo(PackageInfo packageInfo, ProviderInfo pInfo) {
            return new HappyKidsMemberInfo(packageInfo);
        }
    }

    public static ArrayList<HappyKidsProviderInfo> getHappyKidsProviders(Context context) {
        // Leaves this app out; the other two getters include it.
        return new HappyKidsProviderInfoCollector().getList(context, false);
    }

    public static ArrayList<ApplicationInfo> getHappyKidsMembers(Context context) {
        return new ApplicationInfoCollector().getList(context, true);
    }

    public static ArrayList<HappyKidsMemberInfo> getHappyKidsMembersEx(Context context) {
        return new HappyKidsMemberInfoCollector().getList(context, true);
    }

    /**
     * True only when this app is itself the main package and declares at least one service; any
     * lookup error leaves false.
     */
    public static boolean hasMainProviderService(Context context) {
        boolean has = false;
        String my_package_name = context.getPackageName();
        if (my_package_name.compareTo(HappyKidsProvider.getMainPackageName(context)) == 0) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo packageInfo = pm.getPackageInfo(my_package_name, PackageManager.GET_SERVICES);
                if (packageInfo.services != null && packageInfo.services.length > 0) {
                    has = true;
                }
            } catch (Exception e) {}
        }
        return has;
    }

}
