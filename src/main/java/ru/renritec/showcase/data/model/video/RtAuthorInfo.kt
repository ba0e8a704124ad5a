/*
 * Describes an author for kotlinx and Java serialization, mapping snake_case keys onto camelCase
 * properties.
 */
package ru.renritec.showcase.data.model.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to null, except is_allowed_offline, which defaults to false.
 */
@Serializable
public data class RtAuthorInfo(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    @SerialName("site_url")
    val siteUrl: String? = null,
    @SerialName("is_allowed_offline")
    val isAllowedOffline: Boolean = false,
) : java.io.Serializable
