package ru.renritec.rutubecore.manager.nextvideo

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.video.nextvideo.domain.GetNextVideoUseCase
import ru.renritec.rutubeplayer.model.RtVideo

class NextVideoHelper : KoinComponent {
    private val nextVideoUseCase: GetNextVideoUseCase by inject()

    private var executor: ExecutorService = Executors.newFixedThreadPool(3)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val nextVideoPlaylist = Collections.synchronizedList(ArrayList<RtVideo>())

    private suspend fun loadNextVideo(videoId: String) {
        val response = nextVideoUseCase.invoke(videoId)
        val nextVideo = RtVideo.fromNextVideo(response)
        // Cleared even when no next video comes back, so the list holds at most one entry, never
        // one from an earlier id.
        nextVideoPlaylist.clear()
        if (nextVideo != null) {
            nextVideoPlaylist.add(nextVideo)
        }
    }

    suspend fun executeSynchronizeSuspend(
        videoId: String?,
        scope: CoroutineScope,
        block: suspend (List<RtVideo>) -> Any?
    ) {
        // A null id skips loading, so block sees what the previous call left.
        if (videoId != null) {
            loadNextVideo(videoId)
        }
        // Passes the shared list itself, which a later load may clear while block runs.
        scope.launch { block(nextVideoPlaylist) }
    }

    private val playlist = Collections.synchronizedList(ArrayList<RtVideo>())

    private var onPlaylistChanged: ((List<RtVideo>) -> Unit)? = null

    /**
     * The listener gets a copy of the whole playlist after each change (written from the player
     * presenter's calls).
     */
    fun setOnPlaylistChangedListener(listener: (List<RtVideo>) -> Unit) {
        onPlaylistChanged = listener
    }

    /**
     * Replaces the playlist with [videos], then loads the next video of the last one and appends it.
     */
    fun setPlaylist(videos: List<RtVideo>) {
        playlist.clear()
        playlist.addAll(videos)
        notifyPlaylistChanged()
        val lastId = videos.lastOrNull()?.videoHash ?: return
        scope.launch {
            loadNextVideo(lastId)
            val next = nextVideoPlaylist.toList()
            if (next.isNotEmpty()) {
                playlist.addAll(next)
                notifyPlaylistChanged()
            }
        }
    }

    /**
     * Appends [video] to the playlist; a null video (one that could not be converted) is skipped.
     */
    fun addNextVideo(video: RtVideo?) {
        if (video == null) return
        playlist.add(video)
        notifyPlaylistChanged()
    }

    /**
     * Stops loading and drops the listener; the helper is not used afterwards.
     */
    fun release() {
        onPlaylistChanged = null
        scope.coroutineContext[Job]?.cancel()
        executor.shutdownNow()
    }

    private fun notifyPlaylistChanged() {
        val copy = synchronized(playlist) { playlist.toList() }
        onPlaylistChanged?.invoke(copy)
    }
}
