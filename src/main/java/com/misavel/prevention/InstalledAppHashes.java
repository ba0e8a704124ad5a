/*
 * Value object holding an installed package's name together with its MD5 and SHA-256 digest
 * strings, all required non-null, with field-wise equality, hashing and text form.
 */
package com.misavel.prevention;

import unnamed.jh6;
import unnamed.FloatHasher;

public final class InstalledAppHashes {
    public final String packageName;
    public final String md5;
    public final String sha256;

    public InstalledAppHashes(String packageName, String md5, String sha256) {
        packageName.getClass();
        md5.getClass();
        sha256.getClass();
        this.packageName = packageName;
        this.md5 = md5;
        this.sha256 = sha256;
    }

    public final String getMd5() {
        return md5;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getSha256() {
        return sha256;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InstalledAppHashes)) {
            return false;
        }
        InstalledAppHashes that = (InstalledAppHashes) other;
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (!jh6.g(packageName, that.packageName)) {
            return false;
        }
        if (!jh6.g(md5, that.md5)) {
            return false;
        }
        if (!jh6.g(sha256, that.sha256)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // packageName's hash times 31 is folded with md5, then sha256's hash is added last, so all
        // three fields affect the result.
        int hash = FloatHasher.hashObject(md5, packageName.hashCode() * 31, 31);
        return sha256.hashCode() + hash;
    }

    @Override
    public String toString() {
        // The printed label is InstalledApplicationHashesItem, not the class name, which matters
        // when matching log output.
        return FloatHasher.appendAndClose(new StringBuilder("InstalledApplicationHashesItem(packageName=").append(packageName).append(", md5=")
                .append(md5).append(", sha256="), sha256, ')');
    }
}
