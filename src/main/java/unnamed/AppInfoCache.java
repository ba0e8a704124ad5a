/*
 * Caches package facts about the running app and probes Google Play services for messaging
 * support. Version strings are read lazily from the package manager the first time getVersionCode
 * finds them unset. hasGmsSupport works out a registration type and keeps it in state guarded by
 * the instance lock, which loadPackageInfo and getVersionCode also hold. getSenderId is static and
 * works from a FirebaseApp's options alone.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public final class AppInfoCache {
    public final Context context;
    public String versionCode;
    public String versionName;
    public int versionNumber;
    public byte registrationType = 0;

    public AppInfoCache(Context context2) {
        this.context = context2;
    }

    /**
     * Prefers the explicit GCM sender id and otherwise falls back to the application id. An id not
     * starting with "1:" is returned whole. One that does yields its second colon-separated field,
     * so "1:123:android:ab" gives "123". Returns null when that field is missing or empty, as for
     * "1:" alone.
     */
    public static String getSenderId(com.google.firebase.FirebaseApp app) {
        String str = app.getOptions().getGcmSenderId();
        if (str != null) {
            return str;
        }
        String str2 = app.getOptions().getApplicationId();
        if (!str2.startsWith("1:")) {
            return str2;
        }
        String[] split = str2.split(":");
        if (split.length >= 2) {
            String str3 = split[1];
            if (!str3.isEmpty()) {
                return str3;
            }
        }
        return null;
    }

    /**
     * Loads package info only while versionCode is null, so a failed lookup is tried again on the
     * next call.
     */
    public final synchronized String getVersionCode() {
        String str;
        if (this.versionCode == null) {
            loadPackageInfo();
        }
        str = this.versionCode;
        return str;
    }

    /**
     * Fills versionCode, as decimal text, and versionName from this app's own package. If the
     * package is not found, both keep their previous values.
     */
    public final synchronized void loadPackageInfo() {
        PackageInfo packageInfo;
        String packageName = this.context.getPackageName();
        try {
            packageInfo = this.context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
            packageInfo = null;
        }
        if (packageInfo != null) {
            this.versionCode = Integer.toString(packageInfo.versionCode);
            this.versionName = packageInfo.versionName;
        }
    }

    /**
     * Type 0 means not yet determined, and 1 and 2 are the two outcomes cached in
     * registrationType; the method answers true for either of them.
     */
    public final boolean hasGmsSupport() {
        byte type;
        synchronized (this) {
            type = this.registrationType;
            if (type == 0) {
                PackageManager packageManager = this.context.getPackageManager();
                // Proceeds only when the Play services package holds the C2DM send permission,
                // since checkPermission returns -1 when it is denied. Otherwise the type stays 0,
                // false is returned and the probe runs again on the next call.
                if (packageManager.checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") != -1) {
                    // On Android O and later the REGISTER service query is skipped, so the
                    // decision falls to the token-request receivers below.
                    List queryIntentServices = com.google.android.gms.common.util.PlatformVersion.isAtLeastO() ? null : packageManager.queryIntentServices(new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms"), 0);
                    if (queryIntentServices == null || queryIntentServices.size() <= 0) {
                        List queryBroadcastReceivers = packageManager.queryBroadcastReceivers(new Intent("com.google.iid.TOKEN_REQUEST").setPackage("com.google.android.gms"), 0);
                        // With no receivers found, O and later still gets type 2 and earlier
                        // versions get type 1. Finding receivers gives 2 on any version, and
                        // finding REGISTER services gives 1.
                        if (queryBroadcastReceivers == null || queryBroadcastReceivers.size() <= 0) {
                            if (com.google.android.gms.common.util.PlatformVersion.isAtLeastO()) {
                                this.registrationType = 2;
                            } else {
                                this.registrationType = 1;
                            }
                        } else {
                            this.registrationType = 2;
                        }
                    } else {
                        this.registrationType = 1;
                    }
                    type = this.registrationType;
                }
            }
        }
        return type != 0;
    }
}
