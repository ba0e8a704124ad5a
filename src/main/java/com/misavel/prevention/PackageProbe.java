/*
 * Stores a minSdk value and answers listPackages with defaultPackages, which is an empty list; the
 * PackageManager passed in is only checked for null.
 */
package com.misavel.prevention;

import android.content.pm.PackageManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PackageProbe {

    public final int minSdk;

    public PackageProbe(int i) {
        this.minSdk = i;
    }

    public final List<String> listPackages(PackageManager packageManager) {
        packageManager.getClass();
        return defaultPackages();
    }

    public final List<String> defaultPackages() {
        return CollectionsKt.emptyList();
    }
}
