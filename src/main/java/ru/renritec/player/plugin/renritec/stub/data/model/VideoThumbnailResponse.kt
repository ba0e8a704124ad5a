package ru.renritec.player.plugin.renritec.stub.data.model

import kotlinx.serialization.Serializable

/**
 * A video's thumbnail from `video/ID/thumbnail`, written from its callers (the `unnamed` stream info repository reads
 * [url], `VideoThumbnailResponseCompanion` its serializer); the field's name in the answer is taken as the property's.
 */
@Serializable
data class VideoThumbnailResponse(
    val url: String? = null,
)
