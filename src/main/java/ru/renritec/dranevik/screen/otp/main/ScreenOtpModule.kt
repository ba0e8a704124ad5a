/*
 * Registers a Koin module that builds the OTP view model from seven positional parameters supplied
 * by the caller and from services resolved in the container. The parameters are read by index, so
 * callers must pass them in exactly this order: login, available logins, router, mode, time left,
 * blocking message and promo flag. Most services come from the current scope through get(), but
 * the logger and the notification manager come from the global context.
 */
package ru.renritec.dranevik.screen.otp.main

import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.dranevik.screen.otp.api.OtpScreenLogger
import ru.renritec.dranevik.screen.otp.api.OtpDestinationRouter
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.token.TokenRepository

val screenOtpModule: Module = module {
    viewModel { params ->
        val login: String = params.elementAt(0, String::class)
        val availableLogins: AvailableLogins? = params.elementAt(1, AvailableLogins::class)
        val router: OtpDestinationRouter = params.elementAt(2, OtpDestinationRouter::class)
        val otpMode: OtpDestinationMode = params.elementAt(3, OtpDestinationMode::class)
        // Index 4 is read as Int, so the caller must hand over an already parsed number rather
        // than the string navigation argument.
        val otpTimeLeft: Int? = params.elementAt(4, Int::class)
        val blockingMessage: String? = params.elementAt(5, String::class)
        val promoAgreementChecked: Boolean = params.elementAt(6, Boolean::class)
        val ruPassApi: RuPassApi = get()
        val loginHelper: LoginHelper = get()
        // Resolved from the global Koin context rather than the current scope.
        val otpNavigationHelper: OtpScreenLogger = GlobalContext.get().get()
        val resourcesProvider: ResourcesProvider = get()
        val errorMessageResolver: ErrorMessageResolver = get()
        val tokenRepository: TokenRepository = get()
        val authScreenResultDispatcher: AuthScreenResultDispatcher = get()
        val authNotificationManager: AuthNotificationManager = GlobalContext.get().get()
        // The constructor takes its values in a different order from the parameter indices above,
        // and several share a type, such as login and blockingMessage, so a swap here would still
        // compile.
        OtpViewModel(
            otpTimeLeft,
            login,
            blockingMessage,
            authScreenResultDispatcher,
            availableLogins,
            loginHelper,
            authNotificationManager,
            errorMessageResolver,
            resourcesProvider,
            ruPassApi,
            otpMode,
            router,
            otpNavigationHelper,
            tokenRepository,
            promoAgreementChecked,
        )
    }
}
