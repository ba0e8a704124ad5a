package ru.renritec.adsdk.video

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.adsdk.AdSdk

/** Holds the ad SDK's video-ads instance (the one `AdSdk.videoAds()` gives) for the player's plugins. */
object AdsHolder {
    val instance: VideoAds
        get() = AdSdk.videoAds()
}

/**
 * The player's ui mode as the video ads see it: 1 while the player is shown in full (general or
 * fullscreen), 0 while it is small or away (pip, mini, hidden).
 */
class UiModeTracker internal constructor() {
    private val mutableUiMode = MutableStateFlow(0)
    val uiMode: StateFlow<Int> = mutableUiMode.asStateFlow()

    fun setUiMode(uiMode: Int) {
        mutableUiMode.value = uiMode
    }
}
