/*
 * Models one client settings entry for kotlinx.serialization, mapping each snake_case key to a
 * nullable list of strings.
 */
package ru.renritec.rutubeapi.network.request.clientSettings

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode as null rather than failing.
 */
@Serializable
data class ClientSettingsItem(
        @SerialName("hide_likes_button")
        val hideLikesButton: ArrayList<String>? = null,

        @SerialName("hide_dislikes_button")
        val hideDislikesButton: ArrayList<String>? = null,

        @SerialName("hide_likes_count")
        val hideLikesCount: ArrayList<String>? = null,

        @SerialName("hide_dislikes_count")
        val hideDislikesCount: ArrayList<String>? = null,

        @SerialName("hide_comments")
        val hideComments: ArrayList<String>? = null,
)
