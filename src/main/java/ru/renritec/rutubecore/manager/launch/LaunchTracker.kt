/*
 * Classifies the launch once, at construction, by comparing the version code stored in AppPrefs
 * with this build's, and saves the build's code whenever the two differ.
 */
package ru.renritec.rutubecore.manager.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.appprefs.AppPrefs

class LaunchTracker : KoinComponent {
    private val storage: AppPrefs by inject()
    private val launchStatus: LaunchStatus

    init {
        val appVersionCode = storage.loadVersion()
        // 3002002 is the version code of this build
        if (appVersionCode == null || appVersionCode != 3002002) {
            storage.saveVersion(3002002)
        }
        launchStatus = when {
            appVersionCode == null -> LaunchStatus.FIRST_INSTALL
            // Only a stored, differing code lands here, and this branch also records the update in
            // storage.
            appVersionCode != 3002002 -> {
                storage.saveAppUpdated()
                LaunchStatus.VERSION_UPDATE
            }

            else -> LaunchStatus.DEFAULT
        }
    }

    fun getLaunchStatus() = launchStatus

}
