/*
 * Logs the download-from-submenu flow through the old IAnalyticsManager: starting a download,
 * showing the download-started pop-up and tapping its button. The three tracking methods differ
 * only in event name and action, and all of them go through sendEvent. sendEvent adds the
 * manager's current user and install ids and a fixed "from" value; analyticsManagerOld must be set
 * first.
 */
package ru.renritec.rutubecore.analytics.submenu

import ru.renritec.analytics.old.core.manager.IAnalyticsManager

class SubmenuDownloadAnalyticsTracker {
    lateinit var analyticsManagerOld: IAnalyticsManager

    fun trackDownloadVideoFromSubmenuClick(videoId: String) {
        sendEvent(eventName = "upload_video", videoId = videoId, action = "start")
    }

    fun trackAlertDownloadStartedShow(videoId: String) {
        sendEvent(eventName = "pop_up_upload", videoId = videoId, action = "show")
    }

    fun trackAlertDownloadStartedButtonClick(videoId: String) {
        sendEvent(eventName = "pop_up_upload", videoId = videoId, action = "click")
    }

    fun sendEvent(eventName: String, videoId: String, action: String) {
        analyticsManagerOld.sendEvent(
            eventName = eventName,
            parameters = mapOf(
                "user_id" to analyticsManagerOld.userIdString,
                "cid" to analyticsManagerOld.installIdString,
                "video_id" to videoId,
                "action" to action,
                "from" to "other",
            )
        )
    }
}
