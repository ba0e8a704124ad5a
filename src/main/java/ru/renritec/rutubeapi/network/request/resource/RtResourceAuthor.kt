/*
 * Describes a resource's author as a serializable data class whose fields all default to null, so
 * keys missing from the JSON stay null; each field pairs a Gson name with a kotlinx.serialization
 * name so both libraries read the same snake_case keys.
 */
package ru.renritec.rutubeapi.network.request.resource

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class RtResourceAuthor(
        @SerializedName("id")
        @SerialName("id")
        val id: Int? = null,

        @SerializedName("name")
        @SerialName("name")
        val name: String? = null,

        @SerializedName("url")
        @SerialName("url")
        val url: String? = null,

        @SerializedName("avatar_url")
        @SerialName("avatar_url")
        val avatarUrl: String? = null,

        @SerializedName("site_url")
        @SerialName("site_url")
        val siteUrl: String? = null,

        @SerializedName("is_official")
        @SerialName("is_official")
        val isOfficial: Boolean? = null
) : Serializable
