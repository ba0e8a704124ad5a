/*
 * Wraps a nullable list of subscription marker items as a Serializable value.
 */
package ru.renritec.app.network.source

import java.io.Serializable
import ru.renritec.rutubeapi.network.request.subscription.RtSubscriptionMarkerItem

data class MarkersContainer(
    val markers: List<RtSubscriptionMarkerItem>?
) : Serializable
