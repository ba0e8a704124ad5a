/*
 * Works out once, on the IO dispatcher, whether this launch is a first install, a version update
 * or an ordinary start, and records the current version for the next launch.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import ru.renritec.rutubecore.manager.launch.LaunchStatus as InstallType

class InstallStateChecker
internal constructor(
    scope: CoroutineScope,
    val store: PreferenceKeys,
    val appVersion: Int,
) {
    // The async block starts as soon as the object is built, and its Deferred keeps the result, so
    // repeated awaits return the same value without re-running the check.
    val updateJob = scope.async(Dispatchers.IO) {
        resolveInstallType()
    }

    suspend fun isNewInstallOrUpdate(): Boolean {
        return updateJob.await() == InstallType.FIRST_INSTALL
                || updateJob.await() == InstallType.VERSION_UPDATE
    }

    suspend fun resolveInstallType(): InstallType {
        val storedVersion = store.getStoredAppVersion()
        val result: InstallType =
            when {
                // For example, a stored version of 41 with an appVersion of 42 gives
                // VERSION_UPDATE, while no stored version gives FIRST_INSTALL.
                storedVersion == null ->
                    InstallType.FIRST_INSTALL
                storedVersion != appVersion ->
                    InstallType.VERSION_UPDATE
                else ->
                    InstallType.DEFAULT
            }
        // The current version is written on every run, so the next launch with the same version
        // resolves to DEFAULT.
        writePreference(store.dataStore(), PreferenceKeys.APP_VERSION, appVersion)

        // START_ON_UPDATE is set only on a version change, not on a first install.
        if (result == InstallType.VERSION_UPDATE) {
            writePreference(store.dataStore(), PreferenceKeys.START_ON_UPDATE, true)
        }

        return result
    }
}
