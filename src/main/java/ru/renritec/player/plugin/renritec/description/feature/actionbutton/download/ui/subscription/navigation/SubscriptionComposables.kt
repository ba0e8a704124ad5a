// Written from its implementation (RequiredSubscriptionComposables): the way to the required-subscription screen.
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.navigation

internal interface SubscriptionComposables {

    /** Shows the screen for [args]; true when the user took the offer before it closed. */
    suspend fun toRequiredSubscriptionScreen(args: RequiredSubscriptionScreenArgs): Boolean
}
