/*
 * Keeps the player's screen size in the accumulative storage, mapping the four UI modes to
 * ScreenSize values. A UI mode event is always stored. A video start stores the provider's current
 * mode only when it is known and differs from the last stored size, so a new session does not
 * repeat an unchanged value.
 */
package ru.renritec.player.analytics.options.based.renritec.storewriters

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam.ScreenSize
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.PlayerUiMode
import ru.renritec.player.analytics.options.based.renritec.providers.PlayerUiModeProvider

internal class ScreenSizeWriter(
    parametersStorage: AccumulativeParametersStorage,
    private val playerUiModeProvider: PlayerUiModeProvider,
) : StoreWriter(parametersStorage) {

    override fun processEvent(event: SourceEvent) {
        when (event) {
            is VideoSessionEvent.VideoStarted -> {
                val size = playerUiModeProvider.currentPlayerUiMode?.mapToStatParam()
                // A null size means the provider has no current mode. Nothing is written then, and
                // the earlier value stays last.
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
     * This when is an expression with no else branch, so it compiles only while every PlayerUiMode
     * case has a branch.
     */
    fun PlayerUiMode.mapToStatParam(): ScreenSize {
        return when (this) {
            PlayerUiMode.Pip -> ScreenSize.PictureInPicture
            PlayerUiMode.Standard -> ScreenSize.Standard
            PlayerUiMode.MiniPlayer -> ScreenSize.Folded
            PlayerUiMode.Fullscreen -> ScreenSize.Fullscreen
        }
    }
}
