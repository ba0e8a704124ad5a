/*
 * Shows the terms screen for a navigation destination by reading the URL and title string
 * arguments from the back stack entry and passing them, with the router, to TermsScreenRoute.
 */
package ru.dranevik.screen.terms.main.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.dranevik.screen.terms.api.TermsDestinationRouter
import ru.dranevik.screen.terms.main.TermsScreenRoute

internal class TermsScreenComposable(
    private val router: TermsDestinationRouter
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // requireNotNull throws IllegalArgumentException if the arguments bundle or either key is
        // missing, so this destination must always be opened with both values.
        val url = requireNotNull(backStackEntry.arguments?.getString("arg_terms_url"))
        val title = requireNotNull(backStackEntry.arguments?.getString("arg_terms_title"))

        TermsScreenRoute(
            url,
            title,
            router
        )
    }

}
