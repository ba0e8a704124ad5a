package ru.renritec.common.navigation.args

/**
 * What a complaint is about: the kind of content and its id; a comment also names its video.
 * Written from ComplainRouter, which builds these and hands on [asComplainUrl].
 */
data class ComplainScreenArgs(
    val type: ComplainType,
    val id: String,
    val videoId: String? = null,
) {
    enum class ComplainType(val value: String) {
        Video("video"),
        Playlist("playlist"),
        Channel("channel"),
        Comment("comment"),
    }
}

/** The complaint form's address for these args: the content type and id, and the video of a comment. */
fun ComplainScreenArgs.asComplainUrl(): String = buildString {
    append("complain?type=").append(type.value)
    append("&id=").append(id)
    if (videoId != null) append("&video_id=").append(videoId)
}
