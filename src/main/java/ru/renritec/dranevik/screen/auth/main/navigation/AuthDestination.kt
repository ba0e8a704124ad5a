/*
 * Compose navigation helpers that show the auth screen for two route variants. One passes only the
 * router. The other also reads a string "login" argument from the back stack entry.
 */
package ru.renritec.dranevik.screen.auth.main.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import router.AuthRouter
import ru.renritec.dranevik.screen.auth.main.AuthScreenRoute

@Composable
internal fun AnimatedVisibilityScope.authRoute(
    router: AuthRouter,
    backStackEntry: NavBackStackEntry
) = AuthScreenRoute(
    router = router,
)

/**
 * Declares the argument as a string, matching the getString("login") read below.
 */
internal fun NavArgumentBuilder.loginArgument() {
    type = NavType.StringType
}

/**
 * When the entry has no arguments or no "login" value, the screen gets an empty login.
 */
@Composable
internal fun AnimatedVisibilityScope.authRouteWithLogin(
    router: AuthRouter,
    backStackEntry: NavBackStackEntry,
) = AuthScreenRoute(
    login = backStackEntry.arguments?.getString("login") ?: "",
    router = router,
)
