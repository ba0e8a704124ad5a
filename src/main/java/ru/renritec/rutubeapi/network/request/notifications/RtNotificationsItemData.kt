/*
 * Holds one notification's optional display fields, each defaulting to null; Serializable lets
 * instances travel serialized.
 */
package ru.renritec.rutubeapi.network.request.notifications

import java.io.Serializable

data class RtNotificationsItemData(
    val name: String? = null,
    val picture: String? = null,
    val text: String? = null,
    val title: String? = null,
    val video_name: String? = null,
    val video_thumbnail: String? = null
): Serializable
