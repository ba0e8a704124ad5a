/*
 * Returns true only when the id equals one fixed marker string.
 */
package ru.renritec.multiplatform.shared.video.utils

fun isEmptyShortsVideoId(videoId: String?): Boolean = videoId == "EMPTY_VIDEO_ID_SHORTS"
