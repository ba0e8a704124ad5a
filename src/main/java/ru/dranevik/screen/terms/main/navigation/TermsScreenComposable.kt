package ru.dranevik.screen.terms.main.navigation

import L2.a_2
import androidx.compose.animation.j_2
import androidx.compose.runtime.h_2
import androidx.navigation.NavBackStackEntry
import ru.dranevik.screen.terms.main.TermsScreenRoute

internal class TermsScreenComposable(
    private val router: a_2
) : (j_2, NavBackStackEntry, h_2?, Int) -> Unit {

    override operator fun invoke(scope: j_2, backStackEntry: NavBackStackEntry, composer: h_2?, changed: Int) {
        // Throws IllegalArgumentException when the entry has no arguments or either string is
        // missing, rather than opening the screen with empty data.
        val url = requireNotNull(backStackEntry.d()?.getString("arg_terms_url"))
        val title = requireNotNull(backStackEntry.d()?.getString("arg_terms_title"))

        TermsScreenRoute(
            url,
            title,
            router,
            composer,
            512
        )
    }

}
