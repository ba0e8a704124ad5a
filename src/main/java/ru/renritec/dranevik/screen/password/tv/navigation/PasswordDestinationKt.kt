/*
 * Registers the TV password screen in a Compose navigation graph. Its route carries the login and
 * two boolean flags as path segments, and the screen slides in and out horizontally. When shown,
 * it reads those values back from the back stack entry and passes them, with the router, to
 * PasswordScreenRoute.
 */
@file:JvmName("PasswordDestinationKt")

package ru.renritec.dranevik.screen.password.tv.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter
import ru.renritec.dranevik.screen.password.tv.PasswordScreenRoute

/**
 * Расширения для [NavGraphBuilder].
 * Задаём перемещения между экранами авторизации.
 *
 * @param router - интерфейс редиректов
 */
internal fun NavGraphBuilder.passwordGraph(
    router: PasswordDestinationRouter
) {
    // Forward navigation slides content to the left and going back slides it to the right, each
    // over 250 ms.
    composable(
        route = "${PasswordDestination.route}/{login}/{is_otp_supported}/{ is_continuous}",
        arguments = listOf(
            navArgument("login") {
                // The login is read later with requireNotNull, so an entry without it throws
                // instead of showing the screen.
                type = NavType.StringType
            },
            navArgument("is_otp_supported") {
                // BoolType parses the "true" or "false" text that routeWithArgs produces with
                // toString.
                type = NavType.BoolType
            },
            navArgument(" is_continuous") {
                // This name must match the route pattern and the getBoolean key exactly, character
                // for character, or the flag is not found.
                type = NavType.BoolType
            }
        ),
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(250))
        },
        exitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(250))
        },
        popEnterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(250))
        },
        popExitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(250))
        }
    ) { backEntry ->
        val login = requireNotNull(backEntry.arguments?.getString("login"))
        // The false fallback applies only when the arguments bundle itself is null, because
        // Bundle.getBoolean already returns false for an absent key.
        val isOtpSupported = backEntry.arguments?.getBoolean("is_otp_supported") ?: false
        val isContinuous = backEntry.arguments?.getBoolean(" is_continuous") ?: false

        PasswordScreenRoute(
            login = login,
            isOtpSupported = isOtpSupported,
            destinationRouter = router,
            isContinuous = isContinuous
        )
    }
}
