package ru.renritec.rutubecore.network.tab.first

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.tab.main.PlaylistsTabLoader

/*
 * The callbacks TabsPlaylistsLoader hands to each playlists tab loader it awaits (written from
 * its calls in awaitPlaylists).
 */

/** Resumes the waiting coroutine with the loaded playlists, unless it was cancelled meanwhile. */
internal class RequestConfigurator(
    private val continuation: CancellableContinuation<List<FeedItem>>,
) : (List<FeedItem>) -> Unit {

    override fun invoke(items: List<FeedItem>) {
        if (continuation.isActive) {
            continuation.resume(items)
        }
    }
}

/** Stops the playlists load of [loader] when the coroutine waiting for it is cancelled. */
internal class PlaylistsCancelHandler(
    private val loader: PlaylistsTabLoader,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        loader.cancelLoading()
    }
}
