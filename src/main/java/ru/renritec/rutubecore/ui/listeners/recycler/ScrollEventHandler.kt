package ru.renritec.rutubecore.ui.listeners.recycler

import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.analytics.FeedRecCard
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger

/**
 * Reduces the scroll listeners' position events (written from RecyclerScrollListener's calls, the
 * core Koin module's constructor call and the member its injector sets; one for the app): each
 * recommendation card of the main screen is reported once through the logger, and the furthest
 * position reached in each block of a bubble is kept, a block counting as shown from its first
 * reported position on.
 */
class ScrollEventHandler(
    private val cellStylesProvider: CellStylesProvider,
    analyticsLogger: IMainAppAnalyticsLogger,
) {

    @JvmField
    var mainAppAnalyticsLogger: IMainAppAnalyticsLogger = analyticsLogger

    /** Whether the recommendations block is among the visible items of the main showcase. */
    var isRecommendationsVisible: Boolean = false
        private set

    private val reportedRecommendationIds = HashSet<String>()

    /** The furthest position reached per bubble and block (main tab and common feeds alike). */
    private val furthestPositions = LinkedHashMap<Pair<String, String>, Int>()

    fun recommendationsVisible(visible: Boolean) {
        isRecommendationsVisible = visible
    }

    /** Reports the cards not reported before, in the order given. */
    fun showedRecommendationsMain(cards: List<FeedRecCard>) {
        val newCards = cards.filter { reportedRecommendationIds.add(it.videoId) }
        if (newCards.isNotEmpty()) {
            mainAppAnalyticsLogger.recBlockFeedShowed(newCards)
        }
    }

    fun mainTabItemShowed(scrollSource: MainBlockScrollSource) {
        reach(scrollSource.bubbleName, scrollSource.blockName, scrollSource.itemPosition)
    }

    fun commonFeedTabItemShowed(scrollSource: CommonBlockScrollSource) {
        reach(scrollSource.bubbleName, scrollSource.blockName, scrollSource.itemPosition)
    }

    /** The furthest position reached in the block of the bubble, or null when none was reported. */
    fun furthestPosition(bubbleName: String, blockName: String): Int? =
        furthestPositions[bubbleName to blockName]

    /** The blocks shown in the bubble, in the order they were first reached. */
    fun shownBlocks(bubbleName: String): List<String> =
        furthestPositions.keys.filter { it.first == bubbleName }.map { it.second }

    private fun reach(bubbleName: String, blockName: String, position: Int) {
        val key = bubbleName to blockName
        val previous = furthestPositions[key]
        if (previous == null || position > previous) {
            furthestPositions[key] = position
        }
    }
}
