/*
 * Builds a Koin module that binds the interactor as an application-wide singleton and, inside the
 * "RuPassFragment" scope, exposes one logger delegate under six screen interfaces. The
 * notification manager and logger come from the caller and are returned as given, not constructed.
 */
package ru.renritec.dranevik.impl.main

import analytics.RuPassAnalytics
import interactor.RuPassInteractor
import unnamed.RuPassErrorMapper
import navigation.RuPassNavigator
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import otp.OtpNavigationHelper
import result.RuPassResultHandler
import ru.renritec.dranevik.impl.main.logger.RuPassScreenLogger
import ru.renritec.dranevik.impl.main.logger.RuPassScreenLoggerDelegate
import ru.renritec.dranevik.screen.auth.main.declareScreenAuthDependencies
import state.RuPassStateHolder

fun RuPassImplModule(
    authNotificationManager: AuthNotificationManager,
    ruPassScreenLogger: RuPassScreenLogger
): Module = module {
    // Created once per Koin application; its four constructor arguments must resolve from other
    // loaded modules.
    single<RuPassInteractor> {
        Playlistable(
            tokenRepository = get(),
            authScreenResultDispatcher = get(),
            ruPassApi = get(),
            loginHelper = get()
        )
    }

    // Definitions here resolve only through a scope opened with this qualifier and live as long as
    // that scope.
    scope(named("RuPassFragment")) {
        declareScreenAuthDependencies()

        scoped<AuthNotificationManager> {
            authNotificationManager
        }

        // One delegate per scope instance, so all six interfaces below share one object within a
        // scope.
        scoped {
            RuPassScreenLoggerDelegate(ruPassScreenLogger)
        }

        // The scoped logger delegate serves each of the screen interfaces below.
        factory<OtpNavigationHelper> {
            // This compiles only because the delegate implements the requested interface; each
            // factory returns the scoped object rather than a new one.
            get<RuPassScreenLoggerDelegate>()
        }

        factory<RuPassAnalytics> {
            get<RuPassScreenLoggerDelegate>()
        }

        factory<RuPassNavigator> {
            get<RuPassScreenLoggerDelegate>()
        }

        factory<RuPassStateHolder> {
            get<RuPassScreenLoggerDelegate>()
        }

        factory<RuPassErrorMapper> {
            get<RuPassScreenLoggerDelegate>()
        }

        factory<RuPassResultHandler> {
            get<RuPassScreenLoggerDelegate>()
        }
    }
}
