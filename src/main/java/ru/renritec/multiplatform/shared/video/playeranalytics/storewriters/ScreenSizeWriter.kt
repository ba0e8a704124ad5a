/*
 * Records the player's size class as a statistics parameter. On Initialized it asks the injected
 * ScreenSizeProvider for the current size, which may be null, and on a ScreenSize event it uses
 * the event itself. Both are mapped one to one onto StatParameter.ScreenSize values by
 * toScreenSize, and other events are ignored.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerAnalyticsEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.ScreenSizeProvider
import statparameters.StatParameter
import statparameters.StatParametersStorage

/**
 * Запись размера плеера в хранилище параметров, которое используется для
 * генерации данных для статистики.
 */
class ScreenSizeWriter(
    parametersStorage: StatParametersStorage,
) : StoreWriter(parametersStorage), KoinComponent {

    private val screenSizeProvider: ScreenSizeProvider by inject()

    private fun PlayerEvent.ScreenSize.toScreenSize(): StatParameter.ScreenSize {
        return when (this) {
            PlayerEvent.ScreenSize.Compact -> StatParameter.ScreenSize.compact()
            PlayerEvent.ScreenSize.Regular -> StatParameter.ScreenSize.regular()
            PlayerEvent.ScreenSize.Expanded -> StatParameter.ScreenSize.expanded()
            PlayerEvent.ScreenSize.Fullscreen -> StatParameter.ScreenSize.fullscreen()
        }
    }

    override fun onEvent(event: PlayerAnalyticsEvent) {
        when (event) {
            is PlayerEvent.Initialized -> {
                // The safe call leaves screenSize null when the provider has no current size, and
                // the check below then skips the write.
                val screenSize = screenSizeProvider.currentScreenSize()?.toScreenSize()
                // Writes only a changed value: if storage already holds compact and the provider
                // reports Compact, nothing is put.
                if (storage.get(StatParameter.ScreenSize) != screenSize && screenSize != null) {
                    storage.put(screenSize)
                }
            }

            is PlayerEvent.ScreenSize -> {
                val screenSize = event.toScreenSize()
                storage.put(screenSize)
            }

            else -> {}
        }
    }
}
