/*
 * Declares the OTP screen's navigation argument types and builds the composable bodies that a
 * navigation graph attaches to its destinations. The regular entry reads login, mode, time limit,
 * blocking message and promo flag from the back stack entry's bundle and hands them to the screen
 * route. The change-password entry ignores the bundle and uses fixed values together with the
 * logins it is given.
 */
package ru.renritec.dranevik.screen.otp.main.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import ru.renritec.dranevik.screen.otp.api.OtpDestinationRouter
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.screen.otp.main.OtpScreenRoute

val loginArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
val otpModeArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
/**
 * Time left is declared as a string rather than an int, so it has to be parsed when it is read.
 */
val otpTimeLeftArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
val otpBlockingMessageArgument: NavArgumentBuilder.() -> Unit = { type = NavType.StringType }
val promoAgreementCheckedArgument: NavArgumentBuilder.() -> Unit = { type = NavType.BoolType }

fun otpScreenContent(router: OtpDestinationRouter): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val login = requireNotNull(backStackEntry.arguments?.getString("login"))
        val otpMode = OtpDestinationMode.valueOf(requireNotNull(backStackEntry.arguments?.getString("otp_mode")))
        // "-1" marks an absent time limit or blocking message.
        val otpTimeLeft = backStackEntry.arguments?.getString("otp_time_left")?.toInt()?.takeIf { it != -1 }
        val blockingMessage = backStackEntry.arguments?.getString("otp_blocking_message")?.takeIf { it != "-1" }
        val promoAgreementChecked = backStackEntry.arguments?.getBoolean("promo_agreement_checked") ?: false
        OtpScreenRoute(
            login = login,
            router = router,
            otpMode = otpMode,
            timeLeft = otpTimeLeft,
            blockingMessage = blockingMessage,
            isPromoAgreed = promoAgreementChecked,
        )
    }

/**
 * Passes no login, time limit or blocking message, so in this mode the screen works only from the
 * supplied available logins.
 */
fun changePasswordOtpScreenContent(
    availableLogins: AvailableLogins,
    router: OtpDestinationRouter,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
    {
        OtpScreenRoute(
            availableLogins = availableLogins,
            router = router,
            otpMode = OtpDestinationMode.CHANGE_PASSWORD,
            timeLeft = null,
            blockingMessage = null,
            isPromoAgreed = false,
        )
    }
