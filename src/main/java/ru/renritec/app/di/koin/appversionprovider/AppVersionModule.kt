package ru.renritec.app.di.koin.appversionprovider

import org.koin.dsl.module
import ru.renritec.core.buildconfig.AppVersionProvider

/**
 * Koin-модуль для предоставления [AppVersionProvider].
 *
 * Для TV-приложения версия задана строкой `"31.3.5.TV"`.
 */
val appVersionModule = module {
    // Returns the same fixed literal on every call; edit it here when the TV version changes.
    single<AppVersionProvider> {
        AppVersionProvider { "31.3.5.TV" }
    }
}
