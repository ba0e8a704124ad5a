package ru.renritec.adsdk.api.ui

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.adsdk.api.ui.model.AdSdkPendingAdInfo
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo

/**
 * The app's side of the ad UI: the ad playing now and the one about to start (null when none),
 * and the size of the player view.
 */
interface AdSdkUiApi {

    val playingAdInfoFlow: StateFlow<AdSdkPlayingAdInfo?>

    val pendingAdInfoFlow: StateFlow<AdSdkPendingAdInfo?>

    fun onPlayerViewExpanded()

    fun onPlayerViewCollapsed()
}
