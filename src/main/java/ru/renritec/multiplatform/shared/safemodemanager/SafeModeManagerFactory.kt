/*
 * Public entry point that assembles a safe mode manager: it wraps the settings provider in the
 * settings-backed repository and passes that, with the resources and popup providers, to the
 * internal implementation.
 */
@file:JvmName("SafeModeManagerKt")

package ru.renritec.multiplatform.shared.safemodemanager

import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.safemodemanager.data.SafeModeSettingsRepository
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

public fun SafeModeManager(
    settingsProvider: SettingsProvider,
    resourcesProvider: ResourcesProvider,
    popupNotificationManager: PopupNotificationManager,
) : SafeModeManager {
    // Callers get only the interface type, so the implementation can stay internal.
    return SafeModeManagerImpl(
        safeModeRepository = SafeModeSettingsRepository(settingsProvider),
        resourcesProvider = resourcesProvider,
        popupNotificationManager = popupNotificationManager,
    )
}
