/*
 * Carries the optional listener for popup close and link clicks.
 */
package ru.renritec.main.feature.downloadnotification

import ru.renritec.main.feature.videooffline.downloadcontroller.OnDownloadNotificationListener

internal data class State(
    val listener: OnDownloadNotificationListener? = null,
)
