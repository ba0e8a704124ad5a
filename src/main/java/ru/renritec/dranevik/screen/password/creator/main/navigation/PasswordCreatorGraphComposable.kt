/*
 * Renders the password-creation destination by reading the login and mode strings from the back
 * stack entry's arguments. It passes them to PasswordCreatorScreenRoute together with the
 * available logins and router given to the constructor.
 */
package ru.renritec.dranevik.screen.password.creator.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter
import ru.renritec.dranevik.screen.password.creator.main.PasswordCreatorScreenRoute

class PasswordCreatorGraphComposable(
    private val availableLogins: AvailableLogins?,
    private val router: PasswordCreatorDestinationRouter
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // requireNotNull throws IllegalArgumentException when the arguments bundle is absent or
        // lacks the key.
        val login: String = requireNotNull(backStackEntry.arguments?.getString("login"))
        // valueOf below throws IllegalArgumentException unless this string exactly matches a
        // PasswordCreationMode constant name.
        val mode: String = requireNotNull(backStackEntry.arguments?.getString("mode"))

        PasswordCreatorScreenRoute(
            login = login,
            availableLogins = availableLogins,
            screenMode = PasswordCreationMode.valueOf(mode),
            router = router,
        )
    }
}
