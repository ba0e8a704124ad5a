/*
 * Defines the calls the ad UI makes into the frontend and the two flows it observes for the
 * playing and upcoming ad.
 */
package ru.renritec.adsdk.frontend

import android.content.Context
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.adsdk.api.ui.model.AdSdkPendingAdInfo
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.shared.ui.event.AdSdkUiMrcEvent

interface AdSdkFrontendUiSide {
    fun onMrcEvent(event: AdSdkUiMrcEvent)
    fun onPlayerViewSizeEvent(event: PlayerViewSizeEvent)
    fun onUserEvent(event: UserEvent)

    val playingAdInfoFlow: StateFlow<AdSdkPlayingAdInfo?>
    val pendingAdInfoFlow: StateFlow<AdSdkPendingAdInfo?>

    @JvmInline
    value class PlayerViewSizeEvent(val value: Int) {
        companion object {
            val EXPANDED = PlayerViewSizeEvent(1)
            val COLLAPSED = PlayerViewSizeEvent(0)
        }
    }

    sealed interface UserEvent {
        /**
         * Holds the Context only weakly, so it may already be cleared when the click is handled.
         */
        class AdClickEvent(val activityRef: WeakReference<Context?>) : UserEvent
        object AdSkipEvent : UserEvent
    }
}
