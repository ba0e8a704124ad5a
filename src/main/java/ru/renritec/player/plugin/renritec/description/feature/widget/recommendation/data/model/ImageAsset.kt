/*
 * Describes one image entry of a recommendation ad asset for kotlinx.serialization decoding.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so the generated serializer accepts input with any key missing.
 */
@Serializable
internal data class ImageAsset(val type: Int? = null,
                               val imageUrl: String? = null,
                               val imageWidth: Int? = null,
                               val imageHeight: Int? = null
)
