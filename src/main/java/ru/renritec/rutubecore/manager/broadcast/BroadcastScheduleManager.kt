/*
 * Contract for tracking broadcast schedule feed items: callers attach and detach items, and read a
 * video's schedule info as a StateFlow in a scope they supply.
 */
package ru.renritec.rutubecore.manager.broadcast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.common.showcase.ui.common.feed.broadcast.BroadcastScheduleFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.broadcast.BroadcastScheduleInfo

interface BroadcastScheduleManager {
    fun attachItem(item: BroadcastScheduleFeedItem)
    fun detachItem(item: BroadcastScheduleFeedItem)
    /**
     * The nullable value type lets the flow carry no info for the video.
     */
    fun getBroadcastInfoAsStateFlow(
        videoId: String,
        scope: CoroutineScope
    ): StateFlow<BroadcastScheduleInfo?>
}
