// The TV auth screen and its view model for RuPassFragmentFullscreen/RuPassFragmentInjected, written from their callers.
package ru.renritec.dranevik.impl.tv

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.screen.auth.tv.navigation.authGraph
import ru.renritec.dranevik.screen.otp.tv.navigation.otpGraph
import ru.renritec.dranevik.screen.password.creator.tv.navigation.passwordCreatorGraph
import ru.renritec.dranevik.screen.password.tv.navigation.passwordGraph
import ru.renritec.dranevik.screen.phonebinding.tv.PhoneBindingDestinationTv
import ru.renritec.dranevik.screen.phonebinding.tv.phoneBindingGraphTv
import ru.renritec.dranevik.screen.qr.api.QrDestinationRouter
import ru.renritec.dranevik.screen.qr.tv.navigation.QrDestination
import ru.renritec.dranevik.screen.qr.tv.navigation.qrGraph
import ru.renritec.dranevik.screen.signup.tv.navigation.signUpGraph
import ru.renritec.dranevik.screen.terms.tv.navigation.termsGraph
import ru.renritec.uikit.tv.theme.TvRenritecTheme

/** Ends the auth flow with a cancel when back is pressed on its first screen. */
class AuthViewModel(
    private val authScreenResultDispatcher: AuthScreenResultDispatcher
) : ViewModel() {

    fun onBackOnFirstScreen() {
        authScreenResultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Cancel)
    }
}

/**
 * Hosts the TV auth screens: the QR sign-in screen, which reads the start destination, then the sign-in by login and its
 * password screen, its sign-in by code, the terms screen and the phone binding screen. The router's commands are run on the nav controller, as in the TV RuPassFragment.
 */
@Composable
fun AuthScreen(
    router: DraneVikRouter,
    viewModel: AuthViewModel,
    startDestination: StartDestination,
    isFromSubscription: Boolean = false
) {
    TvRenritecTheme {
        val navController = rememberNavController()
        val lifecycleOwner = checkNotNull(LocalLifecycleOwner.current)
        LaunchedEffect(router, lifecycleOwner) {
            router.listState.observe(lifecycleOwner) { commands ->
                commands.forEach { command -> command.invoke(navController) }
            }
        }
        BackHandler {
            if (!navController.popBackStack()) {
                viewModel.onBackOnFirstScreen()
            }
        }
        // The QR screen's "sign in" opens the auth screen with the continuous flag; its links
        // open the terms screen.
        val qrRouter = object : QrDestinationRouter {
            override fun toSignInScreenFromQr(isContinuous: Boolean) = router.postFlag(isContinuous)
            override fun toLink(link: String, linkTitle: String) = router.openScreenWithExtra(link, linkTitle)
        }
        NavHost(
            navController = navController,
            // Phone binding opens on its own screen (tv_phone_binding_route), as in the TV host's
            // start mapping; every other start opens on the QR screen.
            startDestination = when (startDestination) {
                StartDestination.BindPhone,
                StartDestination.PhoneBindingTvContinuous -> PhoneBindingDestinationTv.route
                else -> QrDestination.route
            }
        ) {
            qrGraph(qrRouter, null, null, startDestination)
            // The QR screen's "sign in" and the sign-in's password step, as the TV RuPassFragment's host has them.
            authGraph(router)
            passwordGraph(router)
            // The sign-in's unknown phone (the router's toSignUpScreen) opens the sign-up screen.
            signUpGraph(router)
            // The password screen's "sign in by code" (the router's SignInSheetLambda) opens the code screen.
            otpGraph(router, null)
            // The code accepted for restoring or changing the password (the router's toPasswordCreatorScreenFor…) opens the password creator.
            passwordCreatorGraph(router, null)
            // The QR screen's agreement link (the router's openScreenWithExtra) opens the terms screen.
            termsGraph()
            phoneBindingGraphTv(router, isFromSubscription, startDestination)
        }
    }
}
