/*
 * Immutable state for the more button, holding a subscription URL that is empty by default.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.more

internal data class FeatureState(
    val subscriptionUrl: String = "",
)
