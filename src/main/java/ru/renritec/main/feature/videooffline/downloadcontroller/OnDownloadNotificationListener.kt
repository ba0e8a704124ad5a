/*
 * Callbacks for the download notification's link click and its close action.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

internal interface OnDownloadNotificationListener {
    fun onDownloadLinkClick()
    fun onCloseDownloadNotification()
}
