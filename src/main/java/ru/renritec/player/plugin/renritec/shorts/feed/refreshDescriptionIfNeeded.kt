/*
 * Re-requests the description with the controller's stored first, second and third values. It does
 * so unless a load is already running or the owner already has the description available.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.ConnectionProviders
import ru.renritec.player.plugin.renritec.description.core.component.model.DescriptionState

internal suspend fun ShortsFeedOverlayViewViewModel.refreshDescriptionIfNeeded(
    status: ConnectionProviders.ConnectionStatus,
) {
    // Skipping while Loading keeps a second request from starting over one in flight.
    if (descriptionController.state.value == DescriptionState.Loading) return
    // Availability is read from descriptionOwner, not from the controller whose loading state was
    // checked above.
    if (descriptionOwner.descriptionState.value == DescriptionState.Available) return

    descriptionController.refresh(
        descriptionController.first,
        descriptionController.second,
        descriptionController.third,
    )
}
