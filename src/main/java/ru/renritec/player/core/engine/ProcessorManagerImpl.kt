/*
 * Connects the track info and track selection processors to the ExoPlayer coming from the
 * receiver's flow. A non-null emission stores the player and adds both listeners. A null emission
 * clears track info, cancels coroutines in the scope and removes the listeners from the stored
 * player.
 */
package ru.renritec.player.core.engine

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import receiver.PlayerReceiver
import ru.renritec.player.core.engine.tracks.TrackSelectionProcessor
import ru.renritec.player.core.engine.tracks.TracksInfoProcessor

class ProcessorManagerImpl(
    private val playerReceiver: PlayerReceiver,
    private val tracksInfoProcessor: TracksInfoProcessor,
    private val trackSelectionProcessor: TrackSelectionProcessor,
    private val scope: CoroutineScope
) : ProcessorManager {

    /**
     * Kept so the listeners can be removed from it after the flow emits null.
     */
    private var player: ExoPlayer? = null

    override fun start() {
        // Each start call launches one more collector in the scope.
        scope.launch {
            playerReceiver.playerFlow().collect { exoPlayer ->
                if (exoPlayer != null) {
                    player = exoPlayer

                    // подписываемся на события плеера
                    exoPlayer.p(tracksInfoProcessor.playerListener)
                    exoPlayer.p(trackSelectionProcessor.playerListener)
                } else {
                    // сбрасываем информацию о треках
                    tracksInfoProcessor.tracksJob?.cancel()
                    // Publishes an empty track list so consumers see no tracks without a player.
                    tracksInfoProcessor.tracksHolder.update(emptyList())

                    // чистим корутины
                    scope.coroutineContext.cancelChildren()

                    // отписываемся от событий плеера
                    player?.o(tracksInfoProcessor.playerListener)
                    player?.o(trackSelectionProcessor.playerListener)
                    player = null

                }
            }
        }
    }
}
