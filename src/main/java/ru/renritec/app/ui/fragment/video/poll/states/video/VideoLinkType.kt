/*
 * Kinds of link told apart by the presenter's path suffix check.
 */
package ru.renritec.app.ui.fragment.video.poll.states.video

enum class VideoLinkType {
    MP4,
    JSON_PLAYLIST,
    UNSUPPORTED
}
