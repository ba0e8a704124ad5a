package ru.renritec.common.downloadedvideos.api

import kotlinx.coroutines.flow.StateFlow

interface DownloadedVideosStateHolder {
    /**
     * As a StateFlow it always has a current value to read.
     */
    val downloadedScreenResumed: StateFlow<Boolean>

    /** Whether any downloaded video is kept (the root presenter offers them while offline). */
    val currentHasDownloadedVideosState: StateFlow<Boolean>
}
