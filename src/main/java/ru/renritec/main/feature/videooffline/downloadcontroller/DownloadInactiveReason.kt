/*
 * Names the reasons a video download may be inactive: the author forbids offline viewing, or the
 * video is too long.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

internal enum class DownloadInactiveReason {
    OFFLINE_NOT_ALLOWED_BY_AUTHOR,
    VIDEO_TOO_LONG,
}
