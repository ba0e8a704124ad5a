/*
 * Registers a Koin factory that builds a new OtpViewModel on each request. Values specific to one
 * screen come from the call parameters, and services come from the container.
 */
package ru.renritec.dranevik.screen.otp.tv

import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.screen.otp.api.OtpDestinationRouter
import ru.renritec.dranevik.screen.otp.api.OtpScreenLogger

val screenOtpModule = module {
    // Parameters are read by position, so callers must pass login, availableLogins, router,
    // otpMode, timeLeft, blockingMessage, isPromoAgreed and isContinuous at indexes 0 to 7. The
    // logger and the notification manager come from the scope with id RuPassFragment, which
    // getOrCreateScope creates if it does not exist yet. The other services come from the root
    // container through get().
    factory { params ->
        OtpViewModel(
            login = params.elementAt(0, String::class),
            availableLogins = params.elementAt(1, AvailableLogins::class),
            router = params.elementAt(2, OtpDestinationRouter::class),
            otpMode = params.elementAt(3, OtpDestinationMode::class),
            timeLeft = params.elementAt(4, Int::class),
            blockingMessage = params.elementAt(5, String::class),
            ruPassApi = get(),
            loginHelper = get(),
            screenLogger = KoinJavaComponent.getKoin().getOrCreateScope(
                "RuPassFragment",
                named("RuPassFragment"),
            ).get<OtpScreenLogger>(),
            resourcesProvider = get(),
            errorMessageResolver = get(),
            tokenRepository = get(),
            authNotificationManager = KoinJavaComponent.getKoin().getOrCreateScope(
                "RuPassFragment",
                named("RuPassFragment"),
            ).get<AuthNotificationManager>(),
            authScreenResultDispatcher = get(),
            isPromoAgreed = params.elementAt(6, Boolean::class),
            isContinuous = params.elementAt(7, Boolean::class)
        )
    }
}
