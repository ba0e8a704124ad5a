/*
 * Deserializes the navigation result list from the JSON key result, which stays null when that key
 * is absent.
 */
package ru.renritec.tv.feature.sidebar.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NavigationResponse(
    @SerialName("result") val results: List<NavigationResult>? = null,
)
