/*
 * Loads drawables by resource id from this app or another installed package and applies them to
 * views. getResources resolves a package name to its Resources: null or this app's own name map to
 * its own Resources, and any other name goes through the PackageManager. Each resolved Resources
 * is cached per name. The getImageDrawable, setBackground and setImage overloads for other
 * packages all funnel through it.
 */
package jp.mideren.kids.libs.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class SharedImageManager {
    public static class ImageResource {
        public final String mResourcePackageName;
        public final int mResourceId;
        public ImageResource(String resPackageName, int resId) {
            mResourcePackageName = resPackageName;
            mResourceId          = resId;
        }
        
        public boolean equals(ImageResource imgRes) {
            boolean eq = true;
            // Two null package names count as equal and a null against a non-null name does not;
            // otherwise the names are compared as strings, and then the ids must match too.
            if (((mResourcePackageName == null) && (imgRes.mResourcePackageName != null))
                || ((mResourcePackageName != null) && (imgRes.mResourcePackageName == null))) {
                eq = false;
            }
            else if ((mResourcePackageName != null) && (imgRes.mResourcePackageName != null)) {
                if (mResourcePackageName.compareTo(imgRes.mResourcePackageName) != 0) {
                    eq = false;
                }
            }
            if ((eq) && (mResourceId != imgRes.mResourceId)) {
                eq = false;
            }
            return eq;
        }
    };

    protected final Context mContext;
    protected final PackageManager mPackageManager;
    protected final String mMyPackageName;
    protected final Map<String, Resources> mResourcesMap;
    
    public SharedImageManager(Context context) {
        mContext        = context;
        mPackageManager = context.getPackageManager();
        mMyPackageName  = context.getPackageName();
        mResourcesMap   = new HashMap<String, Resources>();
    }
    protected Resources getResources(String resPackageName) {
        Resources resources = null;
        if (resPackageName == null) {
            resources = mContext.getResources();
        } else {
            // Each package's Resources is looked up once and then served from the map.
            resources = mResourcesMap.get(resPackageName);
            if (resources == null) {
                if (mMyPackageName.compareTo(resPackageName) == 0) {
                    resources = mContext.getResources();
                }
                else {
                    try {
                        resources = mPackageManager.getResourcesForApplication(resPackageName);
                    } catch (Exception e) {
                        // A package that cannot be resolved returns null and is not cached, so the
                        // next call tries the lookup again.
                        return resources;
                    }
                }
                mResourcesMap.put(resPackageName, resources);
            }
        }
        return resources;
    }
    public Drawable getImageDrawable(ImageResource imgRes) {
        return getImageDrawable(imgRes.mResourcePackageName, imgRes.mResourceId);
    }
    public Drawable getImageDrawable(String packageName, int resId) {
        Drawable drawable = null;
        Resources resources = getResources(packageName);
        if (resources != null) {
            drawable = getImageDrawable(resources, resId);
        }
        return drawable;
    }
    public Drawable getImageDrawable(Resources res, int resId) {
        Drawable drawable = null;
        try {
            // Any failure to load the id, such as an unknown resource, yields null instead of an
            // exception.
            drawable = res.getDrawable(resId);
        } catch (Exception e) {
            drawable = null;
        }
        return drawable;
    }
    public void setBackground(View view, ImageResource imgRes) {
        setBackground(view, imgRes.mResourcePackageName, imgRes.mResourceId);
    }
    public void setBackground(View view, String packageName, int resId) {
        // Resources of this app can be applied by id directly. Another package's id only has
        // meaning in that package's own Resources, so it goes through a loaded Drawable, and the
        // view is left untouched when that load fails.
        if ((packageName == null) || (mMyPackageName.compareTo(packageName) == 0)) {
            view.setBackgroundResource(resId);
        } else {
            Drawable drawable = null;
            if ((drawable = getImageDrawable(packageName, resId)) != null) {
                view.setBackgroundDrawable(drawable);
            }
        }
    }
    public void setImage(ImageView view, ImageResource imgRes) {
        setImage(view, imgRes.mResourcePackageName, imgRes.mResourceId);
    }
    public void setImage(ImageView view, String packageName, int resId) {
        if ((packageName == null) || (mMyPackageName.compareTo(packageName) == 0)) {
            view.setImageResource(resId);
        } else {
            Drawable drawable = null;
            if ((drawable = getImageDrawable(packageName, resId)) != null) {
                view.setImageDrawable(drawable);
            }
        }
    }
    /**
     * Sets the foreground image first and then the background, each resolved from its own package.
     */
    public void setImage(ImageView view, ImageResource contentsRes, ImageResource bgContentsRes) {
        setImage(view, contentsRes);
        setBackground(view, bgContentsRes);
    }
}
