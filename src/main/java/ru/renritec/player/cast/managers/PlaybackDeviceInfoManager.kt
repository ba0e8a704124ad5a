/*
 * Keeps a remote-playback DeviceInfo in step with the media router's selected route and notifies
 * player listeners when it changes. initialize stores the cast context's merged selector.
 * startUpdatingDeviceInfo then registers the router callback with that selector and computes the
 * info at once. Route selected and unselected events recompute it, and an event is sent only when
 * the value differs. stopUpdatingDeviceInfo and release remove the callback and reset the value.
 */
package ru.renritec.player.cast.managers

import androidx.media3.common.DeviceInfo
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import ru.renritec.player.cast.managers.base.PlaybackManager
import ru.renritec.player.cast.managers.base.PlaybackManagersOwner

/**
 * Follows route changes to compose [DeviceInfo].
 */
@OptIn(UnstableApi::class)
internal class PlaybackDeviceInfoManager : PlaybackManager() {

    /**
     * Created on first access, which happens in startUpdatingDeviceInfo or stopUpdatingDeviceInfo,
     * so context must be usable by then.
     */
    private val router: MediaRouter by lazy {  MediaRouter.getInstance(context) }

    private val observer: MediaRouterObserver = MediaRouterObserver()

    private var selector: MediaRouteSelector = MediaRouteSelector.EMPTY

    var deviceInfo: DeviceInfo = DEVICE_INFO_REMOTE_EMPTY
        private set

    fun notifyDeviceInfo() {
        eventsSender.sendEvent(Player.EVENT_DEVICE_INFO_CHANGED) { listener ->
            listener.onDeviceInfoChanged(deviceInfo)
        }
    }

    fun startUpdatingDeviceInfo() {
        // Uses the selector stored by initialize, or EMPTY if initialize has not run yet.
        router.addCallback(selector, observer)
        updateDeviceInfoAndNotifyIfChanged()
    }

    fun stopUpdatingDeviceInfo() {
        router.removeCallback(observer)
        // The reset sends no event, so the next start compares against the empty info and notifies
        // only if a real route is selected.
        deviceInfo = DEVICE_INFO_REMOTE_EMPTY
    }

    override fun initialize(playbackManagersOwner: PlaybackManagersOwner) {
        super.initialize(playbackManagersOwner)
        selector = player.castContext.mergedSelector
    }

    fun release() {
        stopUpdatingDeviceInfo()
    }

    private fun updateDeviceInfoAndNotifyIfChanged() {
        val oldDeviceInfo = deviceInfo
        deviceInfo = fetchDeviceInfo()
        if (oldDeviceInfo != deviceInfo) {
            notifyDeviceInfo()
        }
    }

    private fun fetchDeviceInfo(): DeviceInfo {
        // If reading the selected route throws, the empty remote info is used instead of
        // propagating the error.
        val route = kotlin.runCatching { router.selectedRoute }.getOrNull() ?: return DEVICE_INFO_REMOTE_EMPTY
        return DeviceInfo.Builder(DeviceInfo.PLAYBACK_TYPE_REMOTE)
            .setMaxVolume(route.volumeMax)
            .setRoutingControllerId(route.id)
            .build()
    }

    private inner class MediaRouterObserver : MediaRouter.Callback() {

        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            updateDeviceInfoAndNotifyIfChanged()
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            updateDeviceInfoAndNotifyIfChanged()
        }
    }

    private companion object {
        private val DEVICE_INFO_REMOTE_EMPTY = DeviceInfo.Builder(DeviceInfo.PLAYBACK_TYPE_REMOTE)
            .build()
    }
}
