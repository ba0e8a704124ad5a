/*
 * Tracks the player's current media item as a VideoId by listening for media item transitions.
 * launch registers the listener and kill unregisters it on the main thread, while an atomic flag
 * turns repeated calls into no-ops. Each transition maps the item through videoIdGetter, treats a
 * null or blank id as no video, and publishes the result only while the flag is set.
 */
package ru.renritec.adsdk.backend.service.adsloader.currentvideo

import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.log.AdSdkLogger

class CurrentVideoWatcherImpl(
    private val videoIdGetter: (MediaItem) -> String?,
    private val player: Player,
) : CurrentVideoWatcher, Player.Listener {

    private val _currentVideo = MutableStateFlow<VideoId?>(null)
    override val currentVideo = _currentVideo.asStateFlow()

    private val isWorking = AtomicBoolean(false)

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun launch() {
        if (isWorking.compareAndSet(false, true)) {
            AdSdkLogger.v(
                LOG_TAG,
                "launch"
            )
            player.addListener(this)
        }
    }

    override fun kill() {
        if (isWorking.compareAndSet(true, false)) {
            AdSdkLogger.v(
                LOG_TAG,
                "kill"
            )
            // Removal is posted to the main looper; any transition that arrives before it runs is
            // ignored, because the flag is already cleared.
            mainHandler.post {
                player.removeListener(this)
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val newVideoId = mediaItem?.let { getVideoId(it) }
        val oldVideoId = _currentVideo.value
        if (isWorking.get()) {
            AdSdkLogger.d(
                LOG_TAG,
                "[${oldVideoId?.toString() ?: "null"}] -> [${newVideoId?.toString() ?: "null"}]"
            )
            _currentVideo.value = newVideoId
        }
    }

    private fun getVideoId(mediaItem: MediaItem): VideoId? {
        // For example, a getter result of "  " yields null, and "abc" yields VideoId("abc").
        return videoIdGetter(mediaItem)?.takeIf { it.isNotBlank() }?.let { VideoId(it) }
    }

    companion object {
        private const val LOG_TAG = "CurrentVideoWatcher"
    }
}
