/*
 * Configures a navigation argument builder so that the argument's type is string.
 */
package ru.renritec.dranevik.screen.password.creator.main.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object PasswordCreatorGraphArgument1 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
