/*
 * Registers the TV password creator screen in a Compose navigation graph. The login and mode are
 * read from path segments and checked, then passed with the caller's router and logins to
 * PasswordCreatorScreenRoute. Forward moves slide left and back moves slide right, each over 250
 * ms.
 */
@file:JvmName("PasswordCreatorDestinationKt")

package ru.renritec.dranevik.screen.password.creator.tv.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.composable

import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter
import ru.renritec.dranevik.screen.password.creator.tv.PasswordCreatorScreenRoute

fun NavGraphBuilder.passwordCreatorGraph(
    router: PasswordCreatorDestinationRouter,
    availableLogins: AvailableLogins?
) {
    // Both arguments are required path segments, so a route that lacks either one does not match
    // this entry.
    composable(
        route = PasswordCreatorDestination.route + "/{login}/{mode}",
        arguments = listOf(
            navArgument("login") { type = NavType.StringType },
            navArgument("mode") { type = NavType.StringType }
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
    ) {
        // requireNotNull throws IllegalArgumentException when an argument is absent, so null is
        // never passed on.
        val login = requireNotNull(it.arguments?.getString("login"))
        val mode = requireNotNull(it.arguments?.getString("mode"))
        // valueOf throws IllegalArgumentException for any string that is not an exact constant
        // name, so the route must carry mode.name.
        PasswordCreatorScreenRoute(
            login = login,
            loginsSuggest = availableLogins,
            passwordCreationMode = PasswordCreationMode.valueOf(mode),
            passwordCreatorDestinationRouter = router
        )
    }
}
