/*
 * Switches ad playback as the player moves between videos, keeping one AdLoader per video key.
 * Player events are relaunched on a private single-thread dispatcher. There, onVideoChanged
 * resolves the new key, releases the old key's loader, looks the key up in the shared ad cache and
 * starts either a cached-ad source or an XorShift source on the main thread. currentVideoKey,
 * loadedAds and loaders are plain fields and HashMaps, touched from that one thread on the event
 * and release paths. release sets its flag first, so later events are dropped, then cancels the
 * scope and resets.
 */
package unnamed

import androidx.media3.common.MediaItem
import android.os.Handler
import androidx.media3.exoplayer.ExoPlayer
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlin.concurrent.read
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdsPlaybackController(
    val player: ExoPlayer,
    val scopeContext: CoroutineScope,
) : PlayerEventListener {
    val videoIdResolver: (MediaItem) -> String? = StateValue.videoIdResolver
        .value
        .ads
        .resolver
        .value
    val adCache: SyncCache = StateValue.adCache.value
    val adConfig: AdPlaybackState = AdPlaybackStates.deepCopy(AdPlaybackStates.initial.value)

    val playerId: String = player.hashCode().toString()
    /**
     * The cast means construction throws if the player is not a PlayerImpl.
     */
    val handler = Handler((player as PlayerImpl).internalPlayer.playbackLooper)
    val logTag = "AdsEngine[$playerId]"

    /**
     * One named thread runs every coroutine in scope, so the maps are not locked on the event
     * path.
     */
    val dispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor(
        ThreadFactory { runnable -> Thread(runnable, logTag) }
    ).asCoroutineDispatcher()
    val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Volatile because onEvent and release may run on different threads.
     */
    @Volatile
    var released = false
    var currentVideoKey: String? = null
    val loadedAds = HashMap<String, Any>()

    val loaders = HashMap<ResolverKey, AdLoader>()

    override fun onEvent(
        eventType: Int, media: MediaItem?
    ) {
        if (released) return
        // eventType is ignored; onVideoChanged itself skips events that leave the key unchanged.
        scope.launch {
            onVideoChanged(media)
        }
    }

    suspend fun release() {
        if (released) return
        DispatcherProvider.get()
        released = true
        (player as PlayerImpl).removeListener(this)
        scope.cancel(null)

        withContext(dispatcher) {
            reset()
        }
    }

    suspend fun reset() {
        val key = currentVideoKey
        if (key != null) {
            loaders.remove(ResolverKey(key))?.refresh()
        }
        currentVideoKey = null
        loadedAds.clear()
        // Launched rather than run inline, so the clear is queued behind the dispatcher task that
        // is running now.
        scopeContext.launch(dispatcher) {
            loaders.clear()
        }.invokeOnCompletion { }
    }

    suspend fun onVideoChanged(
        media: MediaItem?
    ) {
        val newKey = media?.let { videoIdResolver(it) }
        val oldKey = currentVideoKey

        // Example: null to null and "a" to "a" do nothing; "a" to null releases a's loader and
        // stops; null to "b" starts b.
        if (oldKey == null && newKey == null) return
        if (oldKey != null && newKey != null && oldKey == newKey) return

        val message = "SSPRU-1830 videoChanged $oldKey -> $newKey"
        try {
            ScopeHandle.logger?.invoke(message)
        } catch (e: Throwable) {
        }

        DispatcherProvider.get()
        if (oldKey != null) releaseLoader(oldKey)
        if (newKey == null) return
        currentVideoKey = newKey

        val cache = adCache
        val cached = cache.lock.read {
            val entries = cache.entries
            if (entries != null) {
                val found = entries[ResolverKey(newKey)]
                entries.size
                found
            } else {
                null
            }
        }
        DispatcherProvider.get()
        val cachedAd = cached as CachedAd?
        val entry = loaders.computeIfAbsent(ResolverKey(newKey)) {
            AdLoader(newKey, this)
        }
        // A cache miss gets an XorShift source; a hit plays the cached ad on this controller's
        // player.
        val source: AdSource = if (cachedAd == null) {
            DispatcherProvider.get()
            XorShift()
        } else {
            DispatcherProvider.get()
            CachedAdSource(entry.videoKey, cachedAd, entry.controller.player)
        }
        entry.source = source
        withContext(Dispatchers.Main) {
            source.start()
        }
    }

    suspend fun releaseLoader(
        key: String
    ) {
        val entry = loaders[ResolverKey(key)] ?: return
        entry.release(AdPlaybackStates.deepCopy(AdPlaybackStates.released.value))
        // A loader with pending work stays in the map, so computeIfAbsent reuses it if its key
        // comes back.
        if (entry.pending.isEmpty()) {
            loaders.remove(ResolverKey(key))
            DispatcherProvider.get()
        } else {
            DispatcherProvider.get()
        }
        currentVideoKey = null
    }
}
