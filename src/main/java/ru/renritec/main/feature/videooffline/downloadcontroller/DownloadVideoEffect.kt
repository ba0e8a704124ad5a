/*
 * A sealed set of effects matching the two download-notification actions, link click and
 * notification close.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

internal sealed class DownloadVideoEffect {
    object DownloadLinkClick : DownloadVideoEffect()
    object CloseDownloadNotification : DownloadVideoEffect()
}
