/*
 * Sidebar navigation link read from JSON. All fields default to null, and the keys link_id and
 * extra_icon map to camelCase properties.
 */
package ru.renritec.tv.feature.sidebar.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NavigationLink(
    val title: String? = null,
    @SerialName("link_id") val linkId: String? = null,
    val url: String? = null,
    val icon: String? = null,
    @SerialName("extra_icon") val extraIcon: String? = null,
)
