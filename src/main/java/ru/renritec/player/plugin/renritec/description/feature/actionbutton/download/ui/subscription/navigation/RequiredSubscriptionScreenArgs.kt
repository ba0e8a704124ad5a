/*
 * Serializable arguments for the required-subscription dialog, passed through the fragment's
 * arguments bundle.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.navigation

import java.io.Serializable
import java.util.UUID
import ru.renritec.common.navigation.ScreenTransactionIdentifier as ScreenArgs

internal data class RequiredSubscriptionScreenArgs(
    val title: String,
    val imageUrl: String?,
    val subtitle: String?,
    val description: String?,
    val buttonTitle: String?,
    override val identifier: Serializable = UUID.randomUUID()
) : Serializable, ScreenArgs
