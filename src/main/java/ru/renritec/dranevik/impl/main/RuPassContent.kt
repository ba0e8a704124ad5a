// Written from its caller (the phone RuPassFragment): the phone sign-in's content. It shows the login entry (phone or
// e-mail) of the SDK's sign-in view model, whose submit asks the host whether the login has a password; a login that
// has one opens the phone password screen, which signs in; one without a password that can sign in by code opens the
// phone code screen, which signs in with the code. The sign-up's legal links open the phone terms screen with the host's page.
// Back goes to the previous screen, and on the first one it cancels the sign-in, as on the TV screen.
// Opened for a password change, it starts on the code screen for the given logins; the accepted code opens the password
// creator in change mode.
package ru.renritec.dranevik.impl.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import authstate.AvailableLoginsState
import authstate.LoginDecoder
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.R
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.button.SubmitButton
import ru.renritec.dranevik.common.legallinks.LegalLink
import ru.renritec.dranevik.common.login.view.RuPassLoginTextField
import ru.renritec.dranevik.screen.auth.api.AuthDestinationRouter
import ru.renritec.dranevik.screen.auth.core.EmptyAuthDestinationRouter
import ru.renritec.dranevik.screen.password.api.EmptyPasswordDestinationRouter
import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter
import ru.renritec.dranevik.screen.password.main.navigation.PasswordGraphArgument
import ru.renritec.dranevik.screen.password.main.navigation.PasswordGraphComposable
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter
import ru.renritec.dranevik.screen.password.creator.main.navigation.PasswordCreatorGraphArgument1
import ru.renritec.dranevik.screen.password.creator.main.navigation.PasswordCreatorGraphArgument2
import ru.renritec.dranevik.screen.password.creator.main.navigation.PasswordCreatorGraphComposable
import ru.renritec.dranevik.screen.auth.tv.SignInViewModel
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.screen.otp.api.OtpDestinationRouter
import ru.renritec.dranevik.screen.otp.main.navigation.loginArgument
import ru.renritec.dranevik.screen.otp.main.navigation.otpBlockingMessageArgument
import ru.renritec.dranevik.screen.otp.main.navigation.otpModeArgument
import ru.renritec.dranevik.screen.otp.main.navigation.otpScreenContent
import ru.renritec.dranevik.screen.otp.main.navigation.changePasswordOtpScreenContent
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.screen.otp.main.navigation.otpTimeLeftArgument
import ru.renritec.dranevik.screen.otp.main.navigation.promoAgreementCheckedArgument
import ru.renritec.dranevik.screen.phonebinding.api.PhoneBindingDestinationRouter
import ru.renritec.dranevik.screen.phonebinding.main.PhoneBindingGraphComposable
import ru.renritec.dranevik.screen.signup.api.SignUpDestinationRouter
import ru.renritec.dranevik.screen.signup.main.navigation.SignUpArgumentsConfig
import ru.renritec.dranevik.screen.signup.main.navigation.SignUpComposable
import ru.renritec.dranevik.screen.signup.main.navigation.SignUpWithLoginComposable
import ru.dranevik.screen.terms.api.TermsDestinationRouter
import ru.dranevik.screen.terms.main.navigation.TermsScreenComposable
import ru.dranevik.screen.terms.main.navigation.TermsTitleNavArgument
import ru.dranevik.screen.terms.main.navigation.TermsUrlNavArgument
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.view.spacer.VerticalSpacer

/** The fragment scope's login decoder, resolved only when a login needs decoding. */
internal val RuPassFragment.loginDecoder: Lazy<LoginDecoder> get() = lazy { log.get() }

/**
 * The phone sign-in's routes on its nav controller: a login with a password opens the password screen (with the login
 * in its route), one without a password that can sign in by code opens the code screen (sign-in by code), back pops.
 * The phone binding (the start for BindPhone) sends its accepted number to the code screen in its binding mode.
 * An unknown phone opens the sign-up screen, whose submit opens the code screen in sign-up mode; its legal links open
 * the terms screen. The password screen's restore link opens the code screen in restore mode, whose accepted code opens
 * the password creator. A password change (the start for ChangePassword) opens on the code screen in change mode, whose
 * accepted code opens the password creator in change mode.
 */
private class PhoneAuthRouter(private val navController: NavHostController) : AuthDestinationRouter,
    PasswordDestinationRouter by EmptyPasswordDestinationRouter, OtpDestinationRouter, PhoneBindingDestinationRouter,
    SignUpDestinationRouter, TermsDestinationRouter, PasswordCreatorDestinationRouter {

    override fun toPasswordScreen(login: String, isPasswordExist: Boolean, isOtpSupported: Boolean, isContinuous: Boolean) {
        if (isPasswordExist) navController.navigate("$PASSWORD_ROUTE/${Uri.encode(login)}")
        else if (isOtpSupported) toSignInOtpScreen(login, isContinuous)
    }

    /** The code screen's route: login, mode, no time left and no blocking message (-1), no promo agreement. */
    override fun toSignInOtpScreen(login: String, isContinuous: Boolean) {
        navController.navigate("$OTP_ROUTE/${Uri.encode(login)}/${OtpDestinationMode.SIGN_IN.name}/-1/-1/false")
    }

    /** The binding's code screen: the number, its time left, no blocking message and no promo agreement when not given. */
    override fun toPhoneBindingOtp(login: String, timeLeft: Int?, blockingMessage: String?, isPromoAgreed: Boolean?) {
        navController.navigate("$OTP_ROUTE/${Uri.encode(login)}/${OtpDestinationMode.BIND_PHONE.name}/${timeLeft ?: -1}/${blockingMessage?.let(Uri::encode) ?: -1}/${isPromoAgreed ?: false}")
    }

    /** The password screen's restore link: the code screen in restore mode. */
    override fun toRestorePassword(login: String) {
        navController.navigate("$OTP_ROUTE/${Uri.encode(login)}/${OtpDestinationMode.RESTORE_PASSWORD.name}/-1/-1/false")
    }

    /** The accepted restore code: the password creator for the login. */
    override fun toPasswordCreatorScreenForRestore(login: String) {
        navController.navigate("$PASSWORD_CREATOR_ROUTE/${Uri.encode(login)}/${PasswordCreationMode.RESTORE.name}")
    }

    /** The accepted change-password code: the password creator for the login, in change mode. */
    override fun toPasswordCreatorScreenForChange(login: String) {
        navController.navigate("$PASSWORD_CREATOR_ROUTE/${Uri.encode(login)}/${PasswordCreationMode.CHANGE.name}")
    }

    /** An unknown login opens the sign-up screen with it (without one, the empty form). */
    override fun toSignUpScreen(login: String?) {
        navController.navigate(if (login.isNullOrEmpty()) SIGN_UP_ROUTE else "$SIGN_UP_ROUTE/${Uri.encode(login)}")
    }

    /** The code screen in sign-up mode; an absent time left or blocking message travels as -1. */
    override fun toSignUpOtpScreen(login: String, timeLeft: Int?, blockingMessage: String?, isPromoAgreed: Boolean?) {
        navController.navigate(
            "$OTP_ROUTE/${Uri.encode(login)}/${OtpDestinationMode.SIGN_UP.name}/${timeLeft ?: -1}/" +
                "${Uri.encode(blockingMessage ?: "-1")}/${isPromoAgreed ?: false}"
        )
    }

    /** Sign-up's way back to sign-in: the login entry. */
    override fun toSignInScreen(login: String?, shouldAutologin: Boolean, isContinuous: Boolean) {
        navController.popBackStack(LOGIN_ROUTE, inclusive = false)
    }

    /** The terms screen's route: the page's address (a legal page on the host, see [pageOnHost]) and its title. */
    override fun toLink(link: String, linkTitle: String) {
        navController.navigate("$TERMS_ROUTE/${Uri.encode(pageOnHost(link))}/${Uri.encode(linkTitle)}")
    }

    override fun back() {
        navController.popBackStack()
    }
}

private const val LOGIN_ROUTE = "phone_auth_route"
private const val PASSWORD_ROUTE = "phone_password_route"
private const val OTP_ROUTE = "phone_otp_route"
private const val PHONE_BINDING_ROUTE = "phone_binding_route"
private const val SIGN_UP_ROUTE = "phone_signup_route"
private const val TERMS_ROUTE = "phone_terms_route"
private const val LEGAL_PAGES_HOST = "https://videoportal.example/"

/** The legal pages ([LegalLink]) are the API host's pages (`api/info/pages/...`): they are read from the host set. */
private fun pageOnHost(link: String): String =
    if (link.startsWith(LEGAL_PAGES_HOST)) {
        GlobalContext.get().get<RenritecHostProvider>().renritecHost + link.removePrefix(LEGAL_PAGES_HOST)
    } else link
private const val PASSWORD_CREATOR_ROUTE = "phone_password_creator_route"
private const val CHANGE_PASSWORD_OTP_ROUTE = "phone_change_password_otp_route"

@Composable
internal fun RuPassContent(startDestination: StartDestination, availableLoginsState: AvailableLoginsState?) {
    val dispatcher = koinInject<AuthScreenResultDispatcher>()
    val navController = rememberNavController()
    val router = remember(navController) { PhoneAuthRouter(navController) }
    val cancel = if (startDestination == StartDestination.ChangePassword) AuthScreenResultDispatcher.Result.CancelChangePassword else AuthScreenResultDispatcher.Result.Cancel
    BackHandler { if (!navController.popBackStack()) dispatcher.dispatchResult(cancel) }
    RenritecThemeDayNight {
        NavHost(navController = navController, startDestination = when (startDestination) {
            StartDestination.BindPhone -> PHONE_BINDING_ROUTE
            StartDestination.ChangePassword -> CHANGE_PASSWORD_OTP_ROUTE
            else -> LOGIN_ROUTE
        }) {
            composable(LOGIN_ROUTE) { LoginContent(router) }
            composable(PHONE_BINDING_ROUTE) { PhoneBindingGraphComposable(router)(this, it) }
            composable("$PASSWORD_ROUTE/{login}", arguments = listOf(navArgument("login", PasswordGraphArgument))) {
                PasswordGraphComposable(router)(this, it)
            }
            composable(
                "$OTP_ROUTE/{login}/{otp_mode}/{otp_time_left}/{otp_blocking_message}/{promo_agreement_checked}",
                arguments = listOf(
                    navArgument("login", loginArgument),
                    navArgument("otp_mode", otpModeArgument),
                    navArgument("otp_time_left", otpTimeLeftArgument),
                    navArgument("otp_blocking_message", otpBlockingMessageArgument),
                    navArgument("promo_agreement_checked", promoAgreementCheckedArgument),
                ),
                content = otpScreenContent(router),
            )
            // The password change starts on the code screen for the logins it was opened with.
            composable(CHANGE_PASSWORD_OTP_ROUTE, content = changePasswordOtpScreenContent(availableLoginsState?.availableLogins ?: AvailableLogins(), router))
            composable(SIGN_UP_ROUTE, content = SignUpComposable(router).content)
            composable("$SIGN_UP_ROUTE/{login}", listOf(navArgument("login", SignUpArgumentsConfig)), content = SignUpWithLoginComposable(router).content)
            composable(
                "$TERMS_ROUTE/{arg_terms_url}/{arg_terms_title}",
                arguments = listOf(
                    navArgument("arg_terms_url", TermsUrlNavArgument),
                    navArgument("arg_terms_title", TermsTitleNavArgument),
                ),
            ) { TermsScreenComposable(router)(this, it) }
            composable(
                "$PASSWORD_CREATOR_ROUTE/{login}/{mode}",
                arguments = listOf(navArgument("login", PasswordCreatorGraphArgument1), navArgument("mode", PasswordCreatorGraphArgument2)),
            ) { PasswordCreatorGraphComposable(availableLoginsState?.availableLogins, router)(this, it) }
        }
    }
}

@Composable
private fun LoginContent(router: AuthDestinationRouter) {
    val viewModel = koinViewModel<SignInViewModel> { parametersOf("", false, false, router) }
    val state = viewModel.viewStateState.collectAsState().value
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(Modifier.padding(horizontal = 12.dp)) {
            VerticalSpacer(height = 20.dp)
            RuPassLoginTextField(
                value = state.loginText,
                onValueChange = viewModel::onLoginInputChanged,
                isError = state.isTextFieldError,
                errorLabel = state.textFieldErrorMessage,
            )
            VerticalSpacer(height = 16.dp)
            SubmitButton(
                text = stringResource(R.string.rt_rpa_continue),
                onClick = viewModel::onSubmitButtonClicked,
                enabled = state.submitButtonEnabled,
            )
        }
    }
}
