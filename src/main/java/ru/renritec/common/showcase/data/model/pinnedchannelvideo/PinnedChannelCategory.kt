/*
 * Serializable category record; absent fields decode as null, and categoryUrl maps to the
 * category_url key.
 */
package ru.renritec.common.showcase.data.model.pinnedchannelvideo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PinnedChannelCategory(
    @SerialName("category_url")
    val categoryUrl: String? = null,
    val id: Int? = null,
    val name: String? = null,
)
