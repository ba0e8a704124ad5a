/*
 * Holds one lazily created ConfigDBService and hands it out as a read-only ConfigDB or as a
 * ConfigDBMutable, so reads and writes use the same state.
 */
package ru.renritec.adsdk.di.module

import kotlinx.coroutines.Dispatchers
import ru.renritec.adsdk.backend.service.config.ConfigDB
import ru.renritec.adsdk.backend.service.config.ConfigDBMutable
import ru.renritec.adsdk.backend.service.config.ConfigDBService

internal class ConfigModule {
    private val configDBService: ConfigDBService by lazy {
        ConfigDBService(
            updateStateDispatcher = Dispatchers.Default,
        )
    }

    val configDB: ConfigDB
        get() = configDBService

    val configDBMutable: ConfigDBMutable
        get() = configDBService
}
