/*
 * Keeps the autoplay statistics parameter in StatParametersStorage in step with the player. On
 * Initialized the writer asks the injected AutoPlayManager for the current setting, and on
 * AutoPlayChanged it takes the flag carried by the event. Both paths go through
 * writeAutoPlayState, which turns the flag into an enabled or disabled parameter, and other events
 * are ignored.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.autoplaymanager.AutoPlayManager
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerAnalyticsEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerEvent
import statparameters.StatParameter
import statparameters.StatParametersStorage

class AutoPlayStoreWriter(
    statParametersStorage: StatParametersStorage,
) : StoreWriter(statParametersStorage), KoinComponent {

    /**
     * Resolved lazily by Koin on first access, which only happens when an Initialized event
     * arrives.
     */
    private val autoPlayManager: AutoPlayManager by inject()

    private fun writeAutoPlayState(
        enabled: Boolean,
    ) {
        val value = when (enabled) {
            true -> StatParameter.AutoPlay.enabled()
            false -> StatParameter.AutoPlay.disabled()
        }
        storage.put(value)
    }

    override fun onEvent(event: PlayerAnalyticsEvent) {
        when (event) {
            is PlayerEvent.Initialized -> writeAutoPlayState(autoPlayManager.isAutoPlayEnabled())
            is PlayerEvent.AutoPlayChanged -> {
                writeAutoPlayState(event.enabled)
            }
            else -> {}
        }
    }
}
