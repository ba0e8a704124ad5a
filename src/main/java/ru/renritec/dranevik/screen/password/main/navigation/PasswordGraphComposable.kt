/*
 * Renders the password screen for a navigation destination. It reads the login string from the
 * back stack entry's arguments and hands it, with the router, to PasswordScreenRoute.
 */
package ru.renritec.dranevik.screen.password.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter
import ru.renritec.dranevik.screen.password.main.PasswordScreenRoute

internal class PasswordGraphComposable(private val router: PasswordDestinationRouter) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val login: String? = backStackEntry.arguments?.getString("login")

        // Throws IllegalArgumentException when the entry has no arguments or no "login" value, so
        // PasswordScreenRoute never gets a null login.
        requireNotNull(login)

        PasswordScreenRoute(login, router)
    }
}
