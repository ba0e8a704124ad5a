/*
 * Dispatches actions to AnalyticsVideoStateResolverImpl and records every state from stateFlow in
 * a list. The collector is launched on an Unconfined scope before the first dispatch. waitFor then
 * polls that list, because states may arrive on other threads after the stats retriever suspends.
 * The retriever returns stats only for the media id v1.
 */
package ru.renritec.player.analytics.options.based.core.resolvers

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.player.analytics.options.based.core.models.Stat

/** A new item with stats walks the resolver through session start, load and start; closing it ends the video and the session. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsVideoStateResolverImplTest {

    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * A single video stat, compared by equality against the one carried by the VideoLoaded state.
     */
    private val stats = listOf(Stat.VideoStat("statload", null, null, null, null, method = "GET", urlTemplate = "https://stat/statload"))
    private val retriever = object : StatsRetriever<MediaItem> {
        override val clazz = MediaItem::class
        // takeIf yields null for any other media id and for a null item.
        override suspend fun get(sourceItem: MediaItem?): List<Stat>? = stats.takeIf { sourceItem?.mediaId == "v1" }
    }

    @Test
    fun aNewItemIsLoadedAndStartedThenClosed() {
        val resolver = AnalyticsVideoStateResolverImpl(scope, retriever)
        val states = mutableListOf<VideoResolverState>()
        resolver.stateFlow.onEach { states += it }.launchIn(scope)
        val item = MediaItem.Builder().setMediaId("v1").build()

        // An automatic transition to v1 while playing must produce session start, load and start,
        // in that order.
        resolver.dispatchAction(VideoResolverAction.MediaReasonUpdated(Player.MEDIA_ITEM_TRANSITION_REASON_AUTO, item, isPlaying = true))
        waitFor { states.size >= 3 }
        assertEquals(
            listOf("VideoSessionStarted", "VideoLoaded", "VideoStarted"),
            states.map { it::class.simpleName },
        )
        // The loaded state carries exactly what the retriever returned for v1.
        assertEquals(stats, (states[1] as VideoResolverState.VideoLoaded).stats)
        assertEquals(item, states[2].mediaItem)

        // An external close must add exactly two more states after the first three.
        resolver.dispatchAction(VideoResolverAction.VideoClosedExternally)
        waitFor { states.size >= 5 }
        assertEquals(listOf("VideoEnded", "VideoSessionEnded"), states.drop(3).map { it::class.simpleName })
        // A video closed from outside is reported as not watched to the end.
        assertEquals(false, (states[3] as VideoResolverState.VideoEnded).isWatchedTillEnd)
    }

    /**
     * Polls every 20 ms for up to 20 seconds and returns silently on timeout, so the next
     * assertion reports the states actually collected.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }
}
