package ru.renritec.rutubecore.ui.fragment.main

/**
 * Analytics of the main screen's create tab (written from its caller, the main presenter): the
 * upload-video and the start-live-stream buttons.
 */
interface TabCreateAnalyticsTracker {
    fun onUploadVideoButtonClicked()

    fun onCreateLiveStreamingButtonClicked()
}
