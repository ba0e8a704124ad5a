/*
 * Provides the composable body for a sign-up destination that reads a "login" string argument from
 * the back stack entry and passes it, with the router, to SignUpScreenRoute.
 */
package ru.renritec.dranevik.screen.signup.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.renritec.dranevik.screen.signup.api.SignUpDestinationRouter
import ru.renritec.dranevik.screen.signup.main.SignUpScreenRoute

// Sign-up screen content with the login taken from the back stack entry arguments.
internal class SignUpWithLoginComposable(
    private val router: SignUpDestinationRouter,
) {
    /**
     * requireNotNull throws IllegalArgumentException if there are no arguments or no "login"
     * string, so the route must always supply it.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        val login = requireNotNull(backStackEntry.arguments?.getString("login"))
        SignUpScreenRoute(
            login = login,
            router = router)
    }
}
