/*
 * Adds the TV phone binding screen to a navigation graph under a fixed route. The router,
 * subscription flag and start destination are captured when the graph is built and passed to
 * PhoneBindingScreenRouteTv each time the destination is shown.
 */
@file:JvmName("PhoneBindDestinationKt")

package ru.renritec.dranevik.screen.phonebinding.tv

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.screen.phonebinding.api.tv.TvPhoneBindingDestinationRouter

internal fun NavGraphBuilder.phoneBindingGraphTv(
    router: TvPhoneBindingDestinationRouter,
    isFromSubscription: Boolean,
    startDestination: StartDestination
) {
    // The route has no placeholders, so nothing is read from the back stack entry.
    composable(route = PhoneBindingDestinationTv.route) {
        PhoneBindingScreenRouteTv(
            router = router,
            isFromSubscription = isFromSubscription,
            startDestination = startDestination,
        )
    }
}
