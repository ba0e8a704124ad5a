package ru.renritec.dranevik.screen.password.main.navigation

import androidx.compose.animation.j_2
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import ru.renritec.dranevik.navigation.routers.PasswordRouter
import ru.renritec.dranevik.screen.password.main.PasswordScreenRoute

internal class PasswordGraphComposable(private val router: PasswordRouter) : Function4<j_2, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        composable: j_2,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
    ) {
        val composerKey = ComposerKt.l
        // Both the arguments bundle and the "login" key may be absent, so the result is nullable.
        val login: String? = backStackEntry.arguments?.getString("login")

        // With no login, this throws IllegalArgumentException instead of opening the screen.
        requireNotNull(login)

        PasswordScreenRoute(login, router, composer, 64)
    }
}
