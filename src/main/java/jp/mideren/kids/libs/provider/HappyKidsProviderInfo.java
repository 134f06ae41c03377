/*
 * Keeps one provider's package name and authority and turns the authority into content URLs.
 */
package jp.mideren.kids.libs.provider;

import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;

public class HappyKidsProviderInfo {

    protected final String mPackageName;
    protected final String mAuthority;

    protected HappyKidsProviderInfo(PackageInfo packageInfo, ProviderInfo providerInfo) {
        mPackageName = new String(packageInfo.packageName);
        mAuthority = new String(providerInfo.authority);
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getAuthority() {
        return mAuthority;
    }

    public String getContentUrl(String content_name) {
        String url = "content://" + mAuthority + "/";
        if (content_name != null) {
            url = new StringBuilder(url).append(content_name).toString();
        }
        return url;
    }

    public Uri getContentUri(String content_name) {
        return Uri.parse(getContentUrl(content_name));
    }

}
