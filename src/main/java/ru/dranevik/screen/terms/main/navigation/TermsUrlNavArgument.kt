package ru.dranevik.screen.terms.main.navigation

import androidx.navigation.g_2
import androidx.navigation.u_2

/**
 * Applies the same setting as TermsTitleNavArgument; both values are read with getString.
 */
internal object TermsUrlNavArgument : (g_2) -> Unit {
    override fun invoke(navArgument: g_2) {
        navArgument.b(u_2.b)
    }
}
