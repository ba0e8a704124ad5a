/*
 * Joins the download controller and notification listener contracts so one object can serve both.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

internal interface DownloadVideoAndNotificationListenerController :
    DownloadVideoController,
    OnDownloadNotificationListener
