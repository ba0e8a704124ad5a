/*
 * Applied to an argument builder, it marks the terms title argument as a string.
 */
package ru.dranevik.screen.terms.main.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object TermsTitleNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
