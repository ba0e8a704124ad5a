package ru.renritec.rutubecore.manager.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AppPreferences

class LaunchTracker : KoinComponent {
    private val storage: AppPreferences by inject()
    private val launchStatus: LaunchStatus

    init {
        // Read before the save below, so launchStatus compares against the previous launch's code
        // rather than the one just written.
        val appVersionCode = storage.getSavedVersionCode()
        // 3002002 is the version code of this build
        if (appVersionCode == null || appVersionCode != 3002002) {
            storage.saveCurrentVersionCode()
        }
        launchStatus = when {
            appVersionCode == null -> LaunchStatus.FIRST_INSTALL
            appVersionCode != 3002002 -> {
                // Runs only when a different code was saved, never on first install.
                storage.onVersionUpdated()
                LaunchStatus.VERSION_UPDATE
            }

            else -> LaunchStatus.DEFAULT
        }
    }

    fun getLaunchStatus() = launchStatus

}
