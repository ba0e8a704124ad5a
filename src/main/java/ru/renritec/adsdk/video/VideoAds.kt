package ru.renritec.adsdk.video

import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.global.GlobalEvent

/** The video-ads side of the ad SDK as the app reaches it: `AdSdk.videoAds().controller`. */
class VideoAds internal constructor() {
    val controller: VideoAdsController = VideoAdsController()
    val uiModeTracker: UiModeTracker = UiModeTracker()
}

class VideoAdsController internal constructor() {

    /** Ends the ad group being played: the SDK's force-skip command, which the playing ad group's state handles. */
    fun stop() {
        AdSdkDi.globalMessagingModule.adsControlMutableEventsFlow.tryEmit(GlobalEvent.AdsControlEvent.ForceSkipAd)
    }
}

private val videoAdsInstance: VideoAds by lazy { VideoAds() }

fun AdSdk.videoAds(): VideoAds = videoAdsInstance
