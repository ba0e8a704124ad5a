// The TV RuPass modules, written from their callers: RuPassInstanceProvider's loadRuPassModules and the
// "RuPassFragment" scope that RuPassFragmentFullscreen/RuPassFragmentInjected and the QR screen's module read.
package ru.renritec.dranevik.impl.tv

import android.content.Context
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.dranevik.api.DraneVikSettings
import ru.renritec.dranevik.api.RuPassVisitorIdProvider
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.ruPassCommonModule
import ru.renritec.dranevik.common.utils.SCOPE_UI_NAME
import ru.renritec.dranevik.impl.core.ruPassImplCoreModule
import ru.renritec.dranevik.impl.tv.logger.RuPassScreenLogger
import ru.renritec.dranevik.network.interceptors.RuPassDeviceIdInterceptor
import ru.renritec.dranevik.screen.qr.api.QrScreenLogger
import ru.renritec.dranevik.screen.qr.tv.screenQrModule

/**
 * What the sign-in fragments resolve from their scope: one router and one auth view model per opened screen (the
 * view model's result dispatcher comes from the root).
 */
val ruPassTvFragmentModule: Module = module {
    scope(named(SCOPE_UI_NAME)) {
        scoped { DraneVikRouter() }
        scoped { AuthViewModel(get()) }
    }
}

/**
 * The TV sign-in graph over the app's services: the RuPass API and token store, the common helpers and result
 * dispatcher, the QR screen's view model and the fragment scope, where the notification manager and the screen
 * logger are the ones handed in. The TV entry point passes no app metric id and signs in through RuPass, not OAuth.
 */
fun RuPassImplModule(
    applicationContext: Context,
    settingsProvider: SettingsProvider,
    draneVikSettings: DraneVikSettings?,
    ruPassScreenLogger: RuPassScreenLogger?,
    deviceIdInterceptor: RuPassDeviceIdInterceptor,
    visitorIdProvider: RuPassVisitorIdProvider,
    authNotificationManager: AuthNotificationManager,
    hostProvider: RenritecHostProvider,
    defaultParameters: Map<String, String>,
): List<Module> = listOf(
    ruPassImplCoreModule(
        settingsProvider, draneVikSettings, deviceIdInterceptor, visitorIdProvider, hostProvider,
        appMetricIdProvider = null, isOauth = false, defaultParameters = defaultParameters,
    ),
    ruPassCommonModule(applicationContext),
    screenQrModule,
    ruPassTvFragmentModule,
    module {
        scope(named(SCOPE_UI_NAME)) {
            scoped { authNotificationManager }
            scoped<QrScreenLogger> { QrScreenLoggerAdapter(ruPassScreenLogger) }
        }
        single<DraneVik> { DraneVikImpl(get(), get()) }
    },
)

/** The QR screen's events as the TV screen logger takes them; without a logger nothing is reported. */
private class QrScreenLoggerAdapter(private val logger: RuPassScreenLogger?) : QrScreenLogger {
    override fun onPhoneSignInClick(isDifferentTitle: Boolean) { logger?.onPhoneMailSignInClick(isDifferentTitle) }
    override fun setFromAnalyticsParam(from: String?) { logger?.setFromAnalyticsParam(from) }
    override fun onQrScreenShowed() { logger?.onQrScreenShowed() }
    override fun onQrCodeUpdated() { logger?.onQrCodeUpdated() }
    override fun onQrScreenVerificationSucceed() {
        logger?.onSignInScreenSubmitSuccess(RuPassScreenLogger.LoginType.QR, RuPassScreenLogger.UserType.EXISTS)
    }
    override fun onUserAgreementClick() { logger?.onUserAgreementClick() }
}
