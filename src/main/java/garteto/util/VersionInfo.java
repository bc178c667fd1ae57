package garteto.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the app's own version from the package manager, as the manifest declares it.
 */
public final class VersionInfo {
    private static final Logger logger = LoggerFactory.getLogger(VersionInfo.class);

    private VersionInfo() {
    }

    /**
     * The versionName of this package. Returns "" when the package manager has no entry for it or
     * the manifest declares no versionName, so the caller always gets a non-null string.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("cant read version of package [{}]", context.getPackageName(), e);
            return "";
        }
    }
}
