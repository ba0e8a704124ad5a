/*
 * Serializable category with id, name and URL, each null when absent.
 */
package ru.renritec.showcase.data.model.pinnedchannelvideo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PinnedChannelCategory(
    @SerialName("category_url")
    val categoryUrl: String? = null,
    val id: Int? = null,
    val name: String? = null
)
