@file:JvmName("SafeModeRepositoryKt")

package ru.renritec.multiplatform.shared.safemodemanager.data

import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

/**
 * Фабрика для получения экземпляра репозитория для хранения настроек Безопасного режима
 */
public fun SafeModeSettingsRepository(
    settingsProvider: SettingsProvider,
) : SafeModeRepository {
    // Callers get only the interface type, keeping the implementation internal.
    return SafeModeRepositoryImpl(
        settingsProvider = settingsProvider,
    )
}
