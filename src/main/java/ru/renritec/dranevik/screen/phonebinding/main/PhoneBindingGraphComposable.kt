/*
 * Renders the phone-binding screen for a navigation destination by passing only the router to
 * PhoneBindingScreenRoute. The animation scope and back stack entry fit the destination signature
 * but are never read.
 */
package ru.renritec.dranevik.screen.phonebinding.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.renritec.dranevik.screen.phonebinding.api.PhoneBindingDestinationRouter

internal class PhoneBindingGraphComposable(private val router: PhoneBindingDestinationRouter) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        PhoneBindingScreenRoute(router)
    }
}
