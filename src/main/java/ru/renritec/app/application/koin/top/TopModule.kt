/*
 * Pairs the shared top module with app-side bindings for its storage and client settings, built
 * from preferences and the client settings manager.
 */
package ru.renritec.app.application.koin.top

import top.ClientSettingsProvider
import top.TopStorage
import preferences.AppPreferences
import org.koin.dsl.module
import ru.renritec.app.provider.ClientSettingsProviderImpl
import ru.renritec.multiplatform.shared.video.top.getTopModule
import ru.renritec.rutubecore.manager.clientSettings.ClientSettingsManager
import storage.TopStorageImpl

private val topModules = listOf(
    getTopModule(),
    module {
        // As a factory, each request builds a new TopStorageImpl around AppPreferences.
        factory<TopStorage> { TopStorageImpl(get<AppPreferences>()) }
        factory<ClientSettingsProvider> { ClientSettingsProviderImpl(get<ClientSettingsManager>()) }
    },
)

fun getTopModules() = topModules
