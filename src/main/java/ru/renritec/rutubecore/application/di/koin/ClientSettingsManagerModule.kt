/*
 * Registers with Koin one shared ClientSettingsManager and a ClientSettingsFactory built anew on
 * each lookup, and both take their constructor arguments by type from the container.
 */
package ru.renritec.rutubecore.application.di.koin

import org.koin.dsl.module
import ru.renritec.rutubecore.data.ClientSettingsFactory
import ru.renritec.rutubecore.manager.clientSettings.ClientSettingsManager

val clientSettingsManagerModule = module {
    single {
        ClientSettingsManager(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        ClientSettingsFactory(
            get(),
            get(),
        )
    }
}
