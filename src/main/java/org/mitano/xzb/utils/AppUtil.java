/*
 * Looks up this app's own PackageInfo with flags 0 on every call and returns its versionName or
 * versionCode.
 */
package org.mitano.xzb.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 读取应用自身的版本信息
 */
public class AppUtil {
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is not expected to be missing. Rethrowing unchecked
            // keeps the checked exception out of the public methods.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getAPPVersionCodeFromAPP(Context context) {
        return getPackageInfo(context).versionCode;
    }
}
