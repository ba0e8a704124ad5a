package ru.renritec.dranevik.impl.tv

import android.content.Context

import org.koin.core.context.GlobalContext

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.dranevik.api.DraneVikNotificationManager
import ru.renritec.dranevik.api.DraneVikSettings
import ru.renritec.dranevik.api.RuPassVisitorIdProvider
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.impl.tv.logger.RuPassScreenLogger
import ru.renritec.dranevik.network.interceptors.RuPassDeviceIdInterceptor

/**
 * Public entry point. It adapts the public DraneVikNotificationManager to the internal
 * AuthNotificationManager and returns the shared DraneVik from Koin.
 */
public fun getRuPassInstance(
    applicationContext: Context,
    settingsProvider: SettingsProvider,
    draneVikSettings: DraneVikSettings?,
    ruPassScreenLogger: RuPassScreenLogger?,
    deviceIdInterceptor: RuPassDeviceIdInterceptor,
    visitorIdProvider: RuPassVisitorIdProvider,
    authNotificationManager: DraneVikNotificationManager,
    hostProvider: RenritecHostProvider,
    defaultParameters: Map<String, String>,
): DraneVik {
    return createOrGetInstance(
        applicationContext = applicationContext,
        settingsProvider = settingsProvider,
        draneVikSettings = draneVikSettings,
        ruPassScreenLogger = ruPassScreenLogger,
        deviceIdInterceptor = deviceIdInterceptor,
        visitorIdProvider = visitorIdProvider,
        // Adapts the public notification manager; all messages are shown as alerts
        authNotificationManager = object : AuthNotificationManager {
            override fun showAlertNotification(message: String) {
                authNotificationManager.showAlertNotification(message)
            }

            override fun showInternetConnectionErrorNotification(message: String) {
                authNotificationManager.showAlertNotification(message)
            }
        },
        hostProvider = hostProvider,
        defaultParameters = defaultParameters
    )
}

/**
 * Loads the module built from these arguments on every call, then resolves DraneVik from the
 * global Koin context, so Koin must already be started.
 */
public fun createOrGetInstance(
    applicationContext: Context,
    settingsProvider: SettingsProvider,
    draneVikSettings: DraneVikSettings?,
    ruPassScreenLogger: RuPassScreenLogger?,
    deviceIdInterceptor: RuPassDeviceIdInterceptor,
    visitorIdProvider: RuPassVisitorIdProvider,
    authNotificationManager: AuthNotificationManager,
    hostProvider: RenritecHostProvider,
    defaultParameters: Map<String, String>,
): DraneVik {
    loadRuPassModules(
        applicationContext = applicationContext,
        settingsProvider = settingsProvider,
        draneVikSettings = draneVikSettings,
        ruPassScreenLogger = ruPassScreenLogger,
        deviceIdInterceptor = deviceIdInterceptor,
        visitorIdProvider = visitorIdProvider,
        authNotificationManager = authNotificationManager,
        hostProvider = hostProvider,
        defaultParameters = defaultParameters
    )
    // The type to resolve is inferred from the DraneVik return type. This only works because
    // loadRuPassModules ran just before and registered the definitions.
    return GlobalContext.get().get()
}

public fun loadRuPassModules(
    applicationContext: Context,
    settingsProvider: SettingsProvider,
    draneVikSettings: DraneVikSettings?,
    ruPassScreenLogger: RuPassScreenLogger?,
    deviceIdInterceptor: RuPassDeviceIdInterceptor,
    visitorIdProvider: RuPassVisitorIdProvider,
    authNotificationManager: AuthNotificationManager,
    hostProvider: RenritecHostProvider,
    defaultParameters: Map<String, String>,
) {
    // GlobalContext.get() throws if Koin has not been started. Modules are added to the already
    // running global container rather than creating a new one.
    GlobalContext.get().loadModules(
        RuPassImplModule(
            applicationContext,
            settingsProvider,
            draneVikSettings,
            ruPassScreenLogger,
            deviceIdInterceptor,
            visitorIdProvider,
            authNotificationManager,
            hostProvider,
            defaultParameters
        )
    )
}
