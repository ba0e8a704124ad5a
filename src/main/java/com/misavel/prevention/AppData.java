/*
 * Immutable pair of a package name and its source directory, compared as a value over both fields.
 */
package com.misavel.prevention;

import unnamed.jh6;

public final class AppData {
    public final String packageName;
    public final String sourceDir;

    public AppData(String packageName, String sourceDir) {
        this.packageName = packageName;
        this.sourceDir = sourceDir;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getSourceDir() {
        return this.sourceDir;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppData)) {
            return false;
        }
        AppData data = (AppData) other;
        // Equality needs both fields to match through jh6.g, checking the package name first.
        if (!jh6.g(this.packageName, data.packageName)) {
            return false;
        }
        return jh6.g(this.sourceDir, data.sourceDir);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as packageName.hashCode() * 31 + sourceDir.hashCode(); both
        // fields are dereferenced directly, so a null field throws NullPointerException here.
        return this.packageName.hashCode() * 31 + this.sourceDir.hashCode();
    }

    @Override
    public String toString() {
        return "AppData(packageName=" + this.packageName + ", sourceDir=" + this.sourceDir + ')';
    }
}
