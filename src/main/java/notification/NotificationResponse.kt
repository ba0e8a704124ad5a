package notification

import java.io.Serializable

/**
 * One notification as the rutubecore NotificationsFeedItem holds it: its id, the video it targets
 * and whether it was read. Written from its callers (NotificationsFeedItem, FloatingCountAdapter).
 */
data class NotificationResponse(
    val id: Long? = null,
    val targetId: String? = null,
    val feedId: String? = null,
    val video: Video? = null,
    var wasRead: Boolean? = null,
) : Serializable {

    /** The targeted video's card fields */
    data class Video(
        val title: String? = null,
        val thumbnail: String? = null,
        val date: String? = null,
    ) : Serializable
}
