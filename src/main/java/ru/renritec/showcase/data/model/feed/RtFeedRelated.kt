package ru.renritec.showcase.data.model.feed

import kotlinx.serialization.Serializable

/** The feed a showcase item leads to: its URL, which wins over the item's own links. */
@Serializable
data class RtFeedRelated(
    val url: String? = null,
)
