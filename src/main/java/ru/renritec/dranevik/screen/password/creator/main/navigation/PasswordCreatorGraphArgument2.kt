package ru.renritec.dranevik.screen.password.creator.main.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Gives the argument the same string type that PasswordCreatorGraphArgument1 sets.
 */
object PasswordCreatorGraphArgument2 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
