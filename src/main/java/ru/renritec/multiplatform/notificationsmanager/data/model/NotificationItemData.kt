/*
 * Holds one notification's content decoded from JSON; every field is nullable and defaults to
 * null, so absent keys decode to null, and the two video fields read snake_case keys.
 */
package ru.renritec.multiplatform.notificationsmanager.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationItemData(
    val name: String? = null,
    val picture: String? = null,
    val text: String? = null,
    val title: String? = null,
    @SerialName("video_name")
    val videoName: String? = null,
    @SerialName("video_thumbnail")
    val videoThumbnail: String? = null,
    val link: String? = null,
)
