/*
 * Registers with Koin how to build the QR screen's view model, so each request yields a new
 * instance. Caller-supplied values (router, source title, analytics name, start destination) are
 * combined with dependencies resolved from the container. The screen logger is fetched through the
 * global Koin instance from a named scope, not through this definition's own resolution context.
 */
package ru.renritec.dranevik.screen.qr.tv

import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.koin.core.qualifier.named

import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.screen.qr.api.QrDestinationRouter
import ru.renritec.dranevik.screen.qr.api.QrScreenLogger
import ru.renritec.dranevik.token.TokenRepository

val screenQrModule = module {
    // The four parameters are destructured by position, so callers must pass them in exactly this
    // order; a missing or wrongly typed one fails at resolution time. The source title and
    // analytics name may be null.
    factory<QrViewModel> { (
            qrDestinationRouter: QrDestinationRouter,
            sourceTitle: String?,
            sourceAnalyticsName: String?,
            startDestination: StartDestination
        ) ->
        QrViewModel(
            ruPassApi = get<RuPassApi>(),
            safeModeRouter = get<SafeModeRouter>(),
            tokenRepository = get<TokenRepository>(),
            // The logger lives in the RuPassFragment scope, created on demand
            screenLogger = KoinJavaComponent.getKoin()
                .getOrCreateScope("RuPassFragment", named("RuPassFragment"))
                .get<QrScreenLogger>(),
            authScreenResultDispatcher = get<AuthScreenResultDispatcher>(),
            appVersionProvider = get<AppVersionProvider>(),
            router = qrDestinationRouter,
            startDestination = startDestination,
            safeModeManager = get<SafeModeManager>(),
            safeModeAnalyticsTracker = get<SafeModeAnalyticsTracker>(),
            performanceManager = get<PerformanceManager>(),
            sourceTitle = sourceTitle,
            sourceAnalyticsName = sourceAnalyticsName,
        )
    }
}
