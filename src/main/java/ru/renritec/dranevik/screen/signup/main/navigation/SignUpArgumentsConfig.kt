/*
 * Sets a navigation argument's type so the navigation library parses and stores it as a string.
 */
package ru.renritec.dranevik.screen.signup.main.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SignUpArgumentsConfig : (NavArgumentBuilder) -> Unit {
        override fun invoke(
            navArgument: NavArgumentBuilder
        ) {
            navArgument.type = NavType.StringType
        }
    }
