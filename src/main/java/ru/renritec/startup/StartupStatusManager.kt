/*
 * Works out once, on an IO coroutine started at construction, whether this launch is a first
 * install or a version update. It does this by comparing the saved version with the current one,
 * then stores the current version and records updates. Callers suspend until that single result is
 * ready.
 */
package ru.renritec.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import ru.renritec.multiplatform.shared.appprefs.AppPrefs

class StartupStatusManager(
    applicationScope: CoroutineScope,
    private val appPrefs: AppPrefs,
    private val currentVersionCode: Int,
) {

    /**
     * async starts at once in the application scope, so prefs are read and written once per
     * instance, and every await shares the result.
     */
    private val startupStatusAsync: Deferred<StartupStatus> = applicationScope.async(Dispatchers.IO) {
        resolveLaunchStatus()
    }

    suspend fun startupStatus(): StartupStatus = startupStatusAsync.await()

    suspend fun isFirstInstallOrVersionUpdate(): Boolean {
        // The second await returns at once because the Deferred has already completed.
        return startupStatus() == StartupStatus.FIRST_INSTALL || startupStatus() == StartupStatus.VERSION_UPDATE
    }

    private fun resolveLaunchStatus(): StartupStatus {
        val lastSavedVersion = appPrefs.loadVersion()
        val status = StartupStatus.resolve(lastSavedVersion, currentVersionCode)
        // Saved only after resolving, so the comparison uses the previous version and the next
        // launch sees this one.
        appPrefs.saveVersion(currentVersionCode)

        if (status == StartupStatus.VERSION_UPDATE) {
            appPrefs.saveAppUpdated()
        }

        return status
    }
}
