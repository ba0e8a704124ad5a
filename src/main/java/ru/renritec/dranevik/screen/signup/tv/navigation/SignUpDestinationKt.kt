// The TV sign-up graph that the TV RuPassFragment's host and AuthScreen call, written from those callers.
package ru.renritec.dranevik.screen.signup.tv.navigation

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ru.renritec.dranevik.screen.signup.api.SignUpDestinationRouter
import ru.renritec.dranevik.screen.signup.tv.SignUpScreenRoute

/**
 * The sign-up screen twice, as addTvSignupRoutes registers it: with no arguments and with the login.
 */
internal fun NavGraphBuilder.signUpGraph(router: SignUpDestinationRouter) {
    // The bare route opens the screen with no login. Going forward slides the screens to the left
    // over 250 ms and popping back slides them to the right, so the motion follows the direction
    // the user is moving.
    composable(
        route = SignUpDestination.route,
        enterTransition = { slideIntoContainer(SlideDirection.Left, animationSpec = tween(250)) },
        exitTransition = { slideOutOfContainer(SlideDirection.Left, animationSpec = tween(250)) },
        popEnterTransition = { slideIntoContainer(SlideDirection.Right, animationSpec = tween(250)) },
        popExitTransition = { slideOutOfContainer(SlideDirection.Right, animationSpec = tween(250)) },
    ) {
        // No loginText is passed here, so SignUpScreenRoute takes its default value for it.
        SignUpScreenRoute(router = router)
    }
    // The login is carried in the path segment after the route, and its transitions are the same
    // as the bare route's. If the entry has no arguments bundle, loginText reaches the screen as
    // null.
    composable(
        route = "${SignUpDestination.route}/{login}",
        arguments = listOf(navArgument("login") { type = NavType.StringType }),
        enterTransition = { slideIntoContainer(SlideDirection.Left, animationSpec = tween(250)) },
        exitTransition = { slideOutOfContainer(SlideDirection.Left, animationSpec = tween(250)) },
        popEnterTransition = { slideIntoContainer(SlideDirection.Right, animationSpec = tween(250)) },
        popExitTransition = { slideOutOfContainer(SlideDirection.Right, animationSpec = tween(250)) },
    ) { backEntry ->
        SignUpScreenRoute(loginText = backEntry.arguments?.getString("login"), router = router)
    }
}
