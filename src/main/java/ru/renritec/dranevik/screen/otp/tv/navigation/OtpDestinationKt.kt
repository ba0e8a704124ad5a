/*
 * Registers two composable destinations for the TV one-time-password screen, and both hand the
 * same router to OtpScreenRoute. The first reads six path segments in the order routeWithArgs
 * emits them, converts them back to typed values and passes them on. The second matches the bare
 * route and opens the screen in change-password mode, supplying available logins instead of a
 * login.
 */
package ru.renritec.dranevik.screen.otp.tv.navigation

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.screen.otp.api.OtpDestinationRouter
import ru.renritec.dranevik.screen.otp.tv.OtpScreenRoute

internal fun NavGraphBuilder.otpGraph(
    router: OtpDestinationRouter,
    availableLogins: AvailableLogins?,
) {
    // The placeholders must follow the order in which routeWithArgs lists its values, because each
    // segment is bound to its argument by position.
    composable(
        route = "${OtpDestination.route}/{login}/{otp_mode}/{otp_time_left}/{otp_blocking_message}/{promo_agreement_checked}/{ is_continuous}" ,
        arguments = listOf(
            navArgument("login") { type = NavType.StringType },
            navArgument("otp_mode") { type = NavType.StringType },
            navArgument("otp_time_left") { type = NavType.StringType },
            navArgument("otp_blocking_message") { type = NavType.StringType },
            navArgument("promo_agreement_checked") { type = NavType.BoolType },
            navArgument(" is_continuous") { type = NavType.BoolType },
        ),
        enterTransition = { slideIntoContainer(SlideDirection.Left, animationSpec = tween(250)) },
        exitTransition = { slideOutOfContainer(SlideDirection.Left, animationSpec = tween(250)) },
        popEnterTransition = { slideIntoContainer(SlideDirection.Right, animationSpec = tween(250)) },
        popExitTransition = { slideOutOfContainer(SlideDirection.Right, animationSpec = tween(250)) },
    ) { navBackStackEntry ->
        val login = requireNotNull(navBackStackEntry.arguments?.getString("login"))
        // valueOf throws IllegalArgumentException for a name that is not a constant. Names
        // produced by routeWithArgs come from otpMode.name, so they round-trip.
        val mode = requireNotNull(navBackStackEntry.arguments?.getString("otp_mode")).let { OtpDestinationMode.valueOf(it) }
        // Reverses the sentinel: "45" becomes 45 and "-1" becomes null. A non-numeric segment
        // makes parseInt throw NumberFormatException.
        val timeLeft: Int? = navBackStackEntry.arguments?.getString("otp_time_left")?.let { Integer.parseInt(it) }?.takeIf { it != -1 }
        val blockingMessage: String? = navBackStackEntry.arguments?.getString("otp_blocking_message")?.takeIf { it != "-1" }
        val isPromoAgreed: Boolean = navBackStackEntry.arguments?.getBoolean("promo_agreement_checked") ?: false
        val isContinuous: Boolean = navBackStackEntry.arguments?.getBoolean(" is_continuous") ?: false
        OtpScreenRoute(
            login = login,
            router = router,
            mode = mode,
            timeLeft = timeLeft,
            blockingMessage = blockingMessage,
            isPromoAgreed = isPromoAgreed,
            isContinuous = isContinuous,
        )
    }
    composable(
        route = OtpDestination.route,
    ) {
        // Opened without path arguments, so no login is passed and the mode is always
        // CHANGE_PASSWORD.
        OtpScreenRoute(
            router = router,
            availableLogins = availableLogins,
            mode = OtpDestinationMode.CHANGE_PASSWORD,
            timeLeft = null,
            blockingMessage = null,
            isPromoAgreed = false,
            isContinuous = false,
        )
    }
}
