// The app's DraneVik binding, written from its callers (MainActivity's getDraneVik, the Router's terms and the main
// module get DraneVik from Koin): it is created by the app's provider, AppModule.provideDraneVik, over the start's
// services.
package ru.renritec.app.di.koin.dranevik

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.app.config.FlavourConfigImpl
import ru.renritec.app.di.AppModule
import ru.renritec.core.koin.userAgentQualifier
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.dranevik.api.DraneVikSettings

/**
 * On first use the provider loads the RuPass modules, whose own DraneVik single then takes this definition's place, so
 * every later lookup gets that one instance. This one is a factory, so it keeps no instance of its own once replaced.
 * No screen tracker is given; the user agent is the app's, when bound.
 */
val draneVikModule = module {
    factory<DraneVik> {
        val userAgent = getOrNull<String>(userAgentQualifier())
        AppModule().provideDraneVik(
            context = androidContext(),
            screenTracker = null,
            settingsProvider = get(),
            draneVikSettings = object : DraneVikSettings { override val userAgent: String? = userAgent },
            deviceIdInterceptor = get(),
            visitorIdInterceptor = get(),
            popupNotificationManager = get(),
            hostProvider = get(),
            flavourConfig = FlavourConfigImpl,
        )
    }
}
