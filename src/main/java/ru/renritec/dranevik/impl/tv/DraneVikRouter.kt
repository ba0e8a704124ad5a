package ru.renritec.dranevik.impl.tv

import androidx.navigation.NavHostController
import ru.renritec.dranevik.screen.auth.api.AuthDestinationRouter
import ru.renritec.dranevik.screen.auth.tv.navigation.AuthDestination
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.screen.otp.api.OtpDestinationRouter
import ru.renritec.dranevik.screen.otp.tv.navigation.OtpDestination
import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter
import ru.renritec.dranevik.screen.password.creator.tv.navigation.PasswordCreatorDestination
import ru.renritec.dranevik.screen.password.tv.navigation.PasswordDestination
import ru.renritec.dranevik.screen.phonebinding.api.tv.TvPhoneBindingDestinationRouter
import ru.renritec.dranevik.screen.signup.api.SignUpDestinationRouter
import ru.renritec.dranevik.screen.signup.tv.navigation.SignUpDestination
import ru.renritec.dranevik.screen.terms.tv.navigation.TermsDestination
import unnamed.ArgumentBundleInitializer
import unnamed.ArgumentLongBundleInitializer
import unnamed.ArgumentStringBundleInitializer
import unnamed.AuthCommandsReceiver
import unnamed.AuthFlowRouter
import unnamed.AuthScreenRouter
import unnamed.AuthSessionPublisher
import unnamed.ItemListBuilder3
import unnamed.SignInSheetLambda
import unnamed.OneArgFunction

/**
 * Every method only appends a command object through appendContent and returns. None of them
 * performs the navigation itself.
 */
class DraneVikRouter : ItemListBuilder3(), AuthCommandsReceiver, ArgumentBundleInitializer,
    ArgumentLongBundleInitializer, ArgumentStringBundleInitializer, AuthSessionPublisher,
    AuthScreenRouter, AuthFlowRouter, AuthDestinationRouter, PasswordDestinationRouter, OtpDestinationRouter,
    TvPhoneBindingDestinationRouter, PasswordCreatorDestinationRouter, SignUpDestinationRouter {
    fun postFlag(enabled: Boolean) {
        // case 4 of the left-out unnamed/BooleanActionLambda.java: the auth screen without a
        // login, so only the flag (is_continuous) is in the route
        appendContent(OneArgFunction { holder ->
            navigateReplacingAuth(holder as NavHostController, AuthDestination.routeWithArgs(null, false, enabled))
            Unit
        })
    }

    override fun openScreen(text: String) {
        // case 8 of the left-out unnamed/StringActionFunction.java: the code screen for restoring
        // the password
        appendContent(OneArgFunction { holder ->
            (holder as NavHostController).navigate(OtpDestination.routeWithArgs(text, OtpDestinationMode.RESTORE_PASSWORD))
            Unit
        })
    }

    override fun openScreenWithExtra(text: String?, extra: String?) {
        // case 12 of the left-out unnamed/StringActionFunction.java: "tv_terms_route/<text>", a
        // null text giving the segment "null"; extra is not used
        appendContent(OneArgFunction { holder ->
            (holder as NavHostController).navigate("${TermsDestination.route}/$text")
            Unit
        })
    }

    override fun openOptionalScreen(text: String?) {
        // case 10 of the left-out unnamed/StringActionFunction.java: the auth screen with the
        // login (none for a null or empty text), neither autologin nor continuous
        appendContent(OneArgFunction { holder ->
            navigateReplacingAuth(holder as NavHostController, AuthDestination.routeWithArgs(text, false, false))
            Unit
        })
    }

    override fun openScreenWithFlag(text: String, flag: Boolean) {
        // The flag travels inside SignInSheetLambda together with the text.
        appendContent(SignInSheetLambda(text, flag))
    }

    /**
     * All four values are handed to StateMachineFunction unchanged, so the nullable ones may
     * arrive as null.
     */
    override fun openDetailedScreen(
        text: String,
        number: Int?,
        extra: String?,
        isTV: Boolean?
    ) {
        // case 15 of the left-out unnamed/StateMachineFunction.java: the sign-up code screen
        appendContent(OneArgFunction { holder ->
            (holder as NavHostController).navigate(OtpDestination.routeWithArgs(text, OtpDestinationMode.SIGN_UP, number, extra, isTV ?: false))
            Unit
        })
    }

    /**
     * Cases 25 and 26 of the left-out unnamed/ActionDispatcher4.java: popUpTo(route) { inclusive =
     * true } with the route not legible there; the auth screen's own route is the one replaced.
     */
    private fun navigateReplacingAuth(controller: NavHostController, route: String) {
        controller.navigate(route) {
            popUpTo(AuthDestination.route) { inclusive = true }
        }
    }

    // The sign-in and password screens' routers, on the commands above.
    override fun toSignInOtpScreen(login: String, isContinuous: Boolean) = openScreenWithFlag(login, isContinuous)

    override fun toSignUpOtpScreen(login: String, timeLeft: Int?, blockingMessage: String?, isPromoAgreed: Boolean?) =
        openDetailedScreen(login, timeLeft, blockingMessage, isPromoAgreed)

    override fun toLink(link: String, linkTitle: String) = openScreenWithExtra(link, linkTitle)

    override fun toRestorePassword(login: String) = openScreen(login)

    override fun toPasswordScreen(login: String, isPasswordExist: Boolean, isOtpSupported: Boolean, isContinuous: Boolean) {
        appendContent(OneArgFunction { holder ->
            (holder as NavHostController).navigate(PasswordDestination.routeWithArgs(login, isOtpSupported, isContinuous))
            Unit
        })
    }

    /** Case 11 of the left-out unnamed/StringActionFunction.java: the sign-up screen, with the login when there is one. */
    override fun toSignUpScreen(login: String?) {
        appendContent(OneArgFunction { holder ->
            (holder as NavHostController).navigate(SignUpDestination.routeWithArgs(login))
            Unit
        })
    }

    /** The sign-up screen's known login goes back to the sign-in screen with it, as openOptionalScreen does. */
    override fun toSignInScreen(login: String?, shouldAutologin: Boolean, isContinuous: Boolean) {
        appendContent(OneArgFunction { holder ->
            navigateReplacingAuth(holder as NavHostController, AuthDestination.routeWithArgs(login, shouldAutologin, isContinuous))
            Unit
        })
    }

    /** The phone binding's number is accepted: the code screen asks for the code sent to it. */
    override fun toTvOtpScreen(login: String, timeLeft: Int?, isContinuous: Boolean) {
        appendContent(OneArgFunction { holder ->
            (holder as NavHostController).navigate(OtpDestination.routeWithArgs(login, OtpDestinationMode.BIND_PHONE, timeLeft, isContinuous = isContinuous))
            Unit
        })
    }

    /** The accepted code opens the password creator (passwordCreatorGraph in the host) for the login. */
    override fun toPasswordCreatorScreenForRestore(login: String) = toPasswordCreatorScreen(login, PasswordCreationMode.RESTORE)

    override fun toPasswordCreatorScreenForChange(login: String) = toPasswordCreatorScreen(login, PasswordCreationMode.CHANGE)

    private fun toPasswordCreatorScreen(login: String, mode: PasswordCreationMode) {
        appendContent(OneArgFunction { holder ->
            (holder as NavHostController).navigate(PasswordCreatorDestination.routeWithArgs(login, mode))
            Unit
        })
    }

    override fun back() {
        appendContent(OneArgFunction { holder -> (holder as NavHostController).popBackStack(); Unit })
    }

    /** Ends the screens' flow: every screen leaves the back stack. */
    override fun finish() {
        appendContent(OneArgFunction { holder ->
            val controller = holder as NavHostController
            controller.popBackStack(controller.graph.startDestinationId, inclusive = true)
            Unit
        })
    }
}
