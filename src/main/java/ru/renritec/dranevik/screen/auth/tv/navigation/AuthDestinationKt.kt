/*
 * Registers two destinations for the TV authentication screen, both showing AuthScreenRoute with
 * the same router. The first matches a route carrying only the continuity flag. The second also
 * carries a login string and an autologin flag, and slides horizontally on navigation. Which
 * destination is used depends on how many path segments the route contains, so routes built by
 * AuthDestination.routeWithArgs must keep the same argument order.
 */
@file:JvmName("AuthDestinationKt")

package ru.renritec.dranevik.screen.auth.tv.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ru.renritec.dranevik.screen.auth.api.AuthDestinationRouter
import ru.renritec.dranevik.screen.auth.tv.AuthScreenRoute

fun NavGraphBuilder.authGraph(
    router: AuthDestinationRouter
) {
    composable(
        route = AuthDestination.route + "/{ is_continuous}",
        arguments = listOf(
            navArgument(" is_continuous") {
                type = NavType.BoolType
            }
        )
    ) {
        // login and shouldAutologin keep their default values here
        AuthScreenRoute(
            isContinuous = it.arguments?.getBoolean(" is_continuous") ?: false,
            router = router
        )
    }

    composable(
        route = AuthDestination.route + "/{login}/{shouldAutologin}/{ is_continuous}",
        arguments = listOf(
            navArgument("login") {
                type = NavType.StringType
            },
            navArgument("shouldAutologin") {
                type = NavType.BoolType
            },
            navArgument(" is_continuous") {
                type = NavType.BoolType
            }
        ),
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(250)) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(250)) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(250)) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(250)) }
    ) {
        AuthScreenRoute(
            login = it.arguments?.getString("login"),
            shouldAutologin = it.arguments?.getBoolean("shouldAutologin")
                ?: false,
            isContinuous = it.arguments?.getBoolean(" is_continuous") ?: false,
            router = router
        )
    }
}
