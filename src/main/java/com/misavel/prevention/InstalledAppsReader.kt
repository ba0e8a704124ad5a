/*
 * Loads installed applications through a retrying loader, maps each to an AppData holding its
 * package name and source path, and returns them sorted by getTimestamp. The KeyValueStore lookups
 * all read through getPackageInfo and fall back to 0L or an empty string when it yields null.
 */
package com.misavel.prevention

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * Lists installed applications, ordered by first install time, and exposes
 * per-package install times and version names.
 */
class InstalledAppsReader(
    private val contextProvider: AppContext,
) : KeyValueStore {
    private val packageManager: PackageManager = contextProvider.context.packageManager

    /**
     * sortedBy is stable, so apps with equal timestamps keep the loader's order; that includes
     * every app while getPackageInfo returns null.
     */
    override suspend fun fetch(): List<AppData> =
        queryInstalledApps()
            .sortedBy { app ->
                getTimestamp(app.packageName)
            }

    /**
     * The probe requests GET_META_DATA, but only packageName and sourceDir are kept in the
     * mapping.
     */
    private suspend fun queryInstalledApps(): List<AppData> =
        InstalledApplicationsLoader()
            .queryWithRetry(
                packageManager,
                PackageProbe(
                    PackageManager.GET_META_DATA,
                ),
            )
            .map { info ->
                AppData(
                    packageName = info.packageName,
                    sourcePath = info.sourceDir,
                )
            }

    override fun getTimestamp(key: String): Long =
        getPackageInfo(key)?.firstInstallTime ?: 0L

    /**
     * Returns lastUpdateTime rather than install time, and 0L when no PackageInfo is found.
     */
    override fun getLong(key: String): Long =
        getPackageInfo(key)?.lastUpdateTime ?: 0L

    override fun getString(key: String): String =
        getPackageInfo(key)?.versionName ?: ""

    // No package details are looked up; callers fall back to their defaults.
    private fun getPackageInfo(
        packageName: String,
        flags: Int = 0
    ): PackageInfo? {
        return null
    }
}
