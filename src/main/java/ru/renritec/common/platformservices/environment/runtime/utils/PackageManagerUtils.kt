/*
 * Looks up the package name of whatever installed this app, which getPreferredServices matches
 * against store package names.
 */
package ru.renritec.common.platformservices.environment.runtime.utils

import android.content.Context
import android.os.Build

fun getInstallerPackageName(context: Context): String? {
    val packageManager = context.packageManager

    // On API 30 and up the initiating package from the install source info is used; older releases
    // use the deprecated call, and any exception it throws becomes null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        packageManager.getInstallSourceInfo(context.packageName).initiatingPackageName
    } else {
        runCatching {
            @Suppress("DEPRECATION")
            packageManager.getInstallerPackageName(context.packageName)
        }.getOrNull()
    }
}
