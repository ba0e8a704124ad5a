/*
 * Bundles the settings a feed screen opens with: a tab plus optional channel, author or search
 * context. It is Serializable, so the whole set can be stored or passed as one value.
 */
package ru.renritec.rutubecore.ui.fragment.feed

import java.io.Serializable
import ru.renritec.rutubecore.model.tab.Tab

data class FeedFragmentParams(
    val tab: Tab,
    val loadAfterStart: Boolean = false,
    val useSwipeRefresh: Boolean = true,
    val isFromPlayer: Boolean = false,
    val isHeaderPart: Boolean = false,
    val channelId: String? = null,
    val authorId: String? = null,
    val searchQuery: String? = null,
    val isStandalone: Boolean = false
) : Serializable {
    private companion object {
        private const val serialVersionUID = 0L
    }
}
