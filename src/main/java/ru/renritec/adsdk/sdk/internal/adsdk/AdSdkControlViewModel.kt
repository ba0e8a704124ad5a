/*
 * Runs a caller's action depending on the player controller's M() flag and on the SDK's
 * remaining-time and ad-state flows. handleAdState either runs the action at once or installs a
 * PlayerListener that waits for M() to flip. The ON_IS_AD_PLAYING listener calls handleAdState
 * again, so the checks repeat with fresh values. The listeners map is shared state, and each
 * install first clears both types so an older listener is removed from the player before a new one
 * is added.
 */
package ru.renritec.adsdk.sdk.internal.adsdk

import adcontrol.AdControl
import adstate.AdPayload
import androidx.media3.common.G_2
import androidx.media3.common.w_2
import controlevent.AdPlayingEvent
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.sdk.internal.common.di.EventBusHolder
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBus
import ru.renritec.player.mediasession.MediaSessionBinder

/**
 * The default bus comes from EventBusHolder through a cast, which throws ClassCastException if
 * that value is not an EventBus.
 */
class AdSdkControlViewModel(
    controlTxEventBus: EventBus = EventBusHolder.controlTxEventBus.value as EventBus
) : AdControl {
    private val eventBus = controlTxEventBus
    /**
     * Only read as a `.value` snapshot; null is treated as unknown and mapped to Long.MAX_VALUE.
     */
    private  val remainingMs: StateFlow<Long?> =
        AdSdk.ui.remainingMsFlow()
    private val adState: StateFlow<AdPayload?> =
        AdSdk.ui.adStateFlow()


    enum class ListenerType {
        ON_IS_AD_PLAYING,
        ON_IS_AD_NOT_PLAYING
    }

    /**
     * Holds at most one listener per type, so removeListeners can find it and detach it from the
     * player.
     */
    private val listeners = mutableMapOf<ListenerType, PlayerListener>()

    inner class PlayerListener(
        private val player: MediaSessionBinder,
        private val type: ListenerType,
        private val action: () -> Unit
    ) : G_2.c_2 {

        // True means this listener waits for M() to become true; false means it waits for M() to
        // become false.
        private val isAdPlaying = type == ListenerType.ON_IS_AD_PLAYING

        override fun s(reason: Int, item: w_2?) {
            // On this callback the listener removes itself without running its action.
            removeListeners(player, listOf(type))
        }

        override fun D(
            reason: Int,
            oldPosition: G_2.d_2,
            newPosition: G_2.d_2
        ) {
            // Когда состояние рекламы стало ожидаемым для этого слушателя,
            // снимаем его и выполняем действие.
            val binder = player
            // For example, an ON_IS_AD_NOT_PLAYING listener that sees M() false gets exp true.
            val exp = if (isAdPlaying) binder.controller.M() else !binder.controller.M()
            if (exp) {
                // Removing the listener before calling action stops it firing again, and leaves
                // the map empty when onAdStarted re-enters handleAdState.
                removeListeners(binder, listOf(type))
                action()
            }
        }
    }

    override fun handleAdState(player: MediaSessionBinder, action: () -> Unit) {
        if(player.controller.M()) {
            val nextListenerType = ListenerType.ON_IS_AD_NOT_PLAYING
            removeListeners(player, ListenerType.entries)
            val listener = PlayerListener(player = player, type = nextListenerType, action = action)
            listeners[nextListenerType] = listener
            player.addListener(listener)
            // The event is posted only after the listener is registered.
            eventBus.post( AdPlayingEvent )
        } else {
            // Если remainingMs больше 1000 мс (или неизвестно) и adState пуст,
            // сразу выполняем действие.
            val remaining = remainingMs.value
            // For example, remaining null gives MAX_VALUE, so condition2 is false and, with
            // adState empty, the action runs now; remaining 800 makes condition2 true, so the code
            // waits.
            val flagNoPause = remaining ?: Long.MAX_VALUE
            val condition2 = flagNoPause <= 1000
            val condition3 = adState.value != null
            if (!condition2 && !condition3) {
                action()
                return
            }

            val statusDescription =
                "C2=$condition2, C3=$condition3, contentDuration=${player.controller.contentDuration}, contentPosition=${player.controller.contentPosition}, remainingMs=${remainingMs.value}"

            val nextListenerType = ListenerType.ON_IS_AD_PLAYING

            // Когда реклама начнётся, состояние обрабатывается заново.
            val onAdStarted: () -> Unit = { handleAdState(player, action) }

            removeListeners(player, ListenerType.entries)
            val listener = PlayerListener(player = player, type = nextListenerType, action = onAdStarted)
            listeners[nextListenerType] = listener
            player.addListener(listener)
        }
    }

    /**
     * Types with no map entry are skipped; for the others, the listener is detached from the
     * player and dropped from the map together.
     */
    private fun removeListeners(player: MediaSessionBinder, types: List<ListenerType>) {
        types.forEach { type ->
            listeners[type]?.let { listener ->
                    player.removeListener(listener)
                    listeners.remove(type)
                }
        }


    }
}
