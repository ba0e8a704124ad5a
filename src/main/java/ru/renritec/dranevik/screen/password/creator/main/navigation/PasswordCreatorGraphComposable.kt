package ru.renritec.dranevik.screen.password.creator.main.navigation

import androidx.compose.animation.j_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import router.Router
import ru.renritec.dranevik.common.login.LoginList
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.main.PasswordScreenRoute

class PasswordCreatorGraphComposable(
    private val availableLogins: LoginList,
    private val router: Router
) : (j_2, NavBackStackEntry, Composer?, Int) -> Unit {
    override fun invoke(
        composable: j_2,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
    ) {
        // Both arguments are required; a missing one throws IllegalArgumentException instead of
        // opening the screen.
        val login: String = requireNotNull(backStackEntry.arguments?.getString("login"))
        val mode: String = requireNotNull(backStackEntry.arguments?.getString("mode"))

        // mode must exactly match a PasswordCreationMode constant name, or valueOf throws.
        PasswordScreenRoute(
            login = login,
            availableLogins = availableLogins,
            mode = PasswordCreationMode.valueOf(mode),
            router = router,
            composer,
            4160
        )
    }
}
