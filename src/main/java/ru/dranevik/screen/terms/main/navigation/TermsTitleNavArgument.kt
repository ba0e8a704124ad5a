package ru.dranevik.screen.terms.main.navigation

import androidx.navigation.g_2
import androidx.navigation.u_2

/**
 * Kept identical to TermsUrlNavArgument so both terms arguments are configured alike.
 */
internal object TermsTitleNavArgument : (g_2) -> Unit {
    override fun invoke(navArgument: g_2) {
        navArgument.b(u_2.b)
    }
}
