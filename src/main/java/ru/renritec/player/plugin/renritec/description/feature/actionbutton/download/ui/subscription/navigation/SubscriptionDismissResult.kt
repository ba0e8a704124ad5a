// Written from its callers (RequiredSubscriptionScreen sends it, RequiredSubscriptionComposables waits for it).
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.navigation

import java.io.Serializable
import ru.renritec.common.navigation.ScreenResultDispatcher

/** The required-subscription screen closed: [success] when the user took the offer; [identifier] of its request. */
internal data class SubscriptionDismissResult(
    val success: Boolean,
    override val identifier: Serializable,
) : ScreenResultDispatcher.Result
