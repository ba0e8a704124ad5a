/*
 * Carries optional branding text, colours and image links decoded by kotlinx.serialization from
 * snake_case JSON keys, and also implements java.io.Serializable.
 */
package ru.renritec.showcase.data.model.feed

import java.io.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable

/**
 * Every field defaults to null, so a JSON object that lacks any of these keys still decodes.
 */
@KSerializable
data class RtBrandingSelection(
    @SerialName("title") val title: String? = null,
    @SerialName("title_color") val titleColor: String? = null,
    @SerialName("logo") val logo: String? = null,
    @SerialName("image") val image: String? = null,
    @SerialName("widget_type") val widgetType: String? = null,
    @SerialName("meta_color") val metaColor: String? = null,
    @SerialName("videos_title_color") val videosTitleColor: String? = null,
    @SerialName("title_icon_url") val titleIconUrl: String? = null,
) : Serializable
