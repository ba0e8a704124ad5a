/*
 * Tracks screen size per interval. At each interval start it stores the provider's current UI mode
 * only if one is known and differs from the last stored size. Every UI mode event is stored
 * unconditionally. Each of the four modes maps to its own ScreenSize value, with MiniPlayer
 * reported as Folded.
 */
package ru.renritec.player.analytics.options.based.renritec.storewriters.interval

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam.ScreenSize
import ru.renritec.player.analytics.options.based.renritec.eventsource.IntervalsSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.PlayerUiMode
import ru.renritec.player.analytics.options.based.renritec.providers.PlayerUiModeProvider

internal class IntervalsScreenSizeWriter(
    parametersStorage: AccumulativeParametersStorage,
    private val playerUiModeProvider: PlayerUiModeProvider,
) : StoreWriter(parametersStorage) {

    override fun processEvent(event: SourceEvent) {
        when (event) {
            is IntervalsSourceEvent.IntervalStarted -> {
                val size = playerUiModeProvider.currentPlayerUiMode?.mapToStatParam()
                // Checking against the last value keeps an interval start from duplicating the
                // size already in force. A null mode leaves the storage unchanged.
                if (parametersStorage.getLast(ScreenSize) != size && size != null) {
                    parametersStorage.put(size)
                }
            }

            is PlayerUiMode -> {
                val size = event.mapToStatParam()
                parametersStorage.put(size)
            }

            else -> { /* skip */
            }
        }
    }

    /**
     * As a when expression with no else branch, this compiles only while each PlayerUiMode case
     * has a branch.
     */
    private fun PlayerUiMode.mapToStatParam(): ScreenSize {
        return when (this) {
            PlayerUiMode.Pip -> ScreenSize.PictureInPicture
            PlayerUiMode.Standard -> ScreenSize.Standard
            PlayerUiMode.MiniPlayer -> ScreenSize.Folded
            PlayerUiMode.Fullscreen -> ScreenSize.Fullscreen
        }
    }
}
