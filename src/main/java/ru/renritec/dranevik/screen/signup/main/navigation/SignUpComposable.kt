/*
 * Provides the composable body for a sign-up navigation destination and passes the injected router
 * to SignUpScreenRoute.
 */
package ru.renritec.dranevik.screen.signup.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.renritec.dranevik.screen.signup.api.SignUpDestinationRouter
import ru.renritec.dranevik.screen.signup.main.SignUpScreenRoute

// Sign-up screen content opened without a preset login.
internal class SignUpComposable(
    private val router: SignUpDestinationRouter,
) {
    /**
     * Assigned once per instance; the back stack entry is never read.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SignUpScreenRoute(router = router)
    }
}
