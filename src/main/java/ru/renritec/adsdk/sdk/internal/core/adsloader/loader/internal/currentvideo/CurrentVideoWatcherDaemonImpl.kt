/*
 * Tracks which media item the player is on and publishes a change event whenever the derived video
 * id differs from the last one recorded. Launching registers this object as a player listener and
 * then checks the current item at once, so a video already loaded before launch is still reported.
 * Each later item transition goes through the same check until kill removes the listener. The
 * recorded id starts as null, so the first non-empty id produces an event whose previous id is
 * null.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.currentvideo

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import ru.renritec.adsdk.sdk.internal.common.clazz.base.SingleLaunchObject
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBusTx
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event.Media3VideoChangedEvent

internal class CurrentVideoWatcherDaemonImpl(
    private val player: Player,
    private val videoIdExtractor: (MediaItem) -> String,
    private val media3EventBusTx: EventBusTx<Media3VideoChangedEvent>,
) : SingleLaunchObject(), CurrentVideoWatcherDaemon, Player.Listener {

    override val tag = "CurrentVideoWatcherDaemon"

    /**
     * Null covers both "no media item" and "extractor returned an empty id", so those two cases
     * never trigger an event between each other.
     */
    private var currentVideo: VideoId? = null

    override fun onLaunch() {
        player.addListener(this)
        processMediaItem(player.currentMediaItem)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Transitions that arrive after kill are logged as a warning and dropped, leaving
        // currentVideo unchanged.
        if (isKilled.get()) {
            with(Logger) {
                "onMediaItemTransition".warning(this@CurrentVideoWatcherDaemonImpl){ "попытка использования уничтоженного экземпляра ${this@CurrentVideoWatcherDaemonImpl}" }
            }
        } else {
            processMediaItem(mediaItem)
        }
    }

    override fun onKill() {
        player.removeListener(this)
    }

    private fun processMediaItem(mediaItem: MediaItem?){
        val newVideoId = extractVideoId(mediaItem)
        // Example: going from an item whose id is "a" to one whose extractor returns "" makes
        // newVideoId null, so an event a -> null is emitted.
        if (currentVideo != newVideoId) {
            val prevVideoId = currentVideo
            currentVideo = newVideoId
            with(Logger){
                info(this@CurrentVideoWatcherDaemonImpl){
                    "[${prevVideoId?.toString() ?: "null"}] -> [${currentVideo?.toString() ?: "null"}]"
                }
            }
            // Emitted only after currentVideo has been updated and the change logged, and it
            // carries both the old and the new id.
            Media3VideoChangedEvent(
                prevVideoId = prevVideoId,
                newVideoId = newVideoId,
            ).emitOutside()
        }
    }

    // an empty id from the extractor counts as no video
    private fun extractVideoId(mediaItem: MediaItem?): VideoId? {
        // A null item skips the extractor entirely and yields null.
        return mediaItem
            ?.let { videoIdExtractor.invoke(it) }
            ?.takeIf { it.isNotEmpty() }
            ?.asVideoId()
    }

    private fun String.asVideoId(): VideoId = VideoId(this)

    private fun Media3VideoChangedEvent.emitOutside() {
        media3EventBusTx.emit(this)
    }
}
