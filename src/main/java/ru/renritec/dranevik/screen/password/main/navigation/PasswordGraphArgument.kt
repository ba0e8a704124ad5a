/*
 * Makes a navigation argument string-typed; the object itself is the lambda passed where a
 * NavArgumentBuilder block is expected.
 */
package ru.renritec.dranevik.screen.password.main.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object PasswordGraphArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
