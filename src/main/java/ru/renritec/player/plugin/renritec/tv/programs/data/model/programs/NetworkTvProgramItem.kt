/*
 * Holds one TV program entry decoded from network JSON by kotlinx.serialization, with snake_case
 * keys mapped through SerialName for the preview picture URL, external TV id and external
 * categories.
 */
package ru.renritec.player.plugin.renritec.tv.programs.data.model.programs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the JSON has no ext_tv_id key, extTvId decodes as null.
 */
@Serializable
internal data class NetworkTvProgramItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val ageRating: String,
    @SerialName("preview_picture_url")
    val previewPictureUrl: String,
    val start: Long,
    val stop: Long,
    val video: String?,
    @SerialName("ext_tv_id")
    val extTvId: Long? = null,
    @SerialName("ext_categories")
    val extCategories: List<NetworkExtCategory>,
)
