package ru.renritec.rutubecore.ui.fragment.video

import ru.renritec.rutubeapi.network.request.resource.RtResourceResult

/**
 * Возвращает id видео из video_id, а если его нет - из предпоследнего сегмента video_url.
 * */
fun RtResourceResult.extractVideoId(): String {
    if (!video_id.isNullOrEmpty()) return video_id ?: ""

    // The segment before the last is used, so a trailing slash is expected: "a/video/abc/" splits
    // into [a, video, abc, ""] and gives "abc".
    val url = video_url?.split("/")?.let { it[it.lastIndex - 1] }
    return url ?: ""
}
