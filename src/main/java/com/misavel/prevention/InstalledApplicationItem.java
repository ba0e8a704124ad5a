/*
 * Value object for one installed application: package name, version, last update timestamp and
 * installation timestamp, with field-by-field equality, a matching hash and a readable toString.
 */
package com.misavel.prevention;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

import unnamed.CommonUtils2;
import unnamed.Objects2;

public final class InstalledApplicationItem {
    public final String packageName;
    public final String version;
    public final long lastUpdateTimestamp;
    public final long installationTimestamp;

    public InstalledApplicationItem(String packageName, String version, long lastUpdateTimestamp, long installationTimestamp) {
        this.packageName = packageName;
        this.version = version;
        this.lastUpdateTimestamp = lastUpdateTimestamp;
        this.installationTimestamp = installationTimestamp;
    }

    public final long getInstallationTimestamp() {
        return installationTimestamp;
    }

    public final long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getVersion() {
        return version;
    }

    /**
     * All four fields must match; the strings go through Objects2.areEqual and the timestamps are
     * compared with ==.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstalledApplicationItem)) {
            return false;
        }
        InstalledApplicationItem other = (InstalledApplicationItem) obj;
        if (!Objects2.areEqual(packageName, other.packageName)) {
            return false;
        }
        if (!Objects2.areEqual(version, other.version)) {
            return false;
        }
        if (lastUpdateTimestamp != other.lastUpdateTimestamp) {
            return false;
        }
        return installationTimestamp == other.installationTimestamp;
    }

    @Override
    public int hashCode() {
        // Combines the fields in order: packageName.hashCode() * 31 and version go to
        // CommonUtils2.hashWithString, the last update hash is added and the sum is multiplied by
        // 31, then the installation hash is added. packageName.hashCode() is called directly, so
        // the hash needs a non-null package name. For example, Long.hashCode(5) is 5.
        return Long.hashCode(installationTimestamp) + (Long.hashCode(lastUpdateTimestamp) + CommonUtils2.hashWithString(packageName.hashCode() * 31, 31, version)) * 31;
    }

    @NonNull
    @Override
    public String toString() {
        // The label reads InstalledApplicationListItem, not the class name.
        return new StringBuilder("InstalledApplicationListItem(packageName=").append(packageName).append(", version=").append(version).append(", lastUpdateTimestamp=").append(lastUpdateTimestamp).append(", installationTimestamp=").append(this.installationTimestamp).append(')').toString();
    }
}
