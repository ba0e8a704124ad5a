/*
 * Holds one banner action decoded from JSON by kotlinx.serialization.
 */
package ru.renritec.showcase.data.model.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error; java.io.Serializable also
 * permits Java object serialization.
 */
@Serializable
data class RtFeedBannerAction(
    @SerialName("actionId")
    val actionId: Int? = null,
    @SerialName("type")
    val type: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("url")
    val url: String? = null,
    @SerialName("isFullBody")
    val isFullBody: Boolean? = null,
    @SerialName("sortOrder")
    val sortOrder: Int? = null,
) : java.io.Serializable
