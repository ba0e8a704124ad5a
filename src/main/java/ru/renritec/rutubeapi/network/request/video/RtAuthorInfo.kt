/*
 * Describes a video's author, mapping snake_case JSON keys such as avatar_url onto camelCase
 * properties for both Gson and kotlinx serialization, while also being Java-serializable.
 */
package ru.renritec.rutubeapi.network.request.video

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id and name carry only Gson annotations because their JSON keys already match the property
 * names, and a missing is_allowed_offline decodes as false under kotlinx.
 */
@Serializable
data class RtAuthorInfo(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("avatar_url")
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("site_url")
    @SerialName("site_url")
    val siteUrl: String? = null,
    @SerializedName("is_allowed_offline")
    @SerialName("is_allowed_offline")
    val isAllowedOffline: Boolean = false,
) : java.io.Serializable
