/*
 * Collects the range of recommendation cards shown in a description widget and sends one "show"
 * analytics event when scrolling stops. Each call for the supported target widens a running
 * minimum first and maximum last visible index. A call with isScrolling false clamps that range to
 * the current items and turns its recommendation entries into strings. It then sends them with the
 * current video id, unless the range and video id match the last event sent. Cards are reversed
 * when the view moved up since the last event, and the running range is reset only after an event
 * is sent.
 */
package ru.renritec.player.plugin.renritec.playeroldananytics.recommendations

import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.nested.DescriptionFeatureRecommendation
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.utils.RecommendationsFeatureTracker

class RecommendationFeatureOldAnalyticsTracker(
    private val analyticsManager: IAnalyticsManager,
    private val items: MutableStateFlow<List<Any>>,
    private val currentVideoIdProvider: () -> String?,
    private val supportedTarget: DescriptionPluginFeatureWidget.Target,
) : RecommendationsFeatureTracker() {

    // Индекс первого видимого элемента на момент последней отправки события, -1 — ещё не отправляли
    private val lastTrackedIndex = AtomicInteger(-1)

    // Агрегаты видимого диапазона, накапливаемые во время скролла
    private val minFirstVisibleIndex = AtomicInteger(Int.MAX_VALUE)
    /**
     * Both start at the opposite extreme so the first minOf or maxOf simply takes the incoming
     * index.
     */
    private val maxLastVisibleIndex = AtomicInteger(Int.MIN_VALUE)

    /**
     * These hold the clamped bounds of the last event sent; clamped indexes are never negative, so
     * the initial -1 lets the first event through.
     */
    private var prevFirstRangeIndex: Int = -1
    private var prevLastRangeIndex: Int = -1
    private var prevVideoId: String? = null

    private val currentVideoId: String?
        get() = currentVideoIdProvider()

    private fun isSupported(target: DescriptionPluginFeatureWidget.Target): Boolean =
        target == supportedTarget

    /**
     * Each card's payload is whatever toString of the recommendation produces.
     */
    private fun toAnalyticsJson(recommendation: DescriptionFeatureRecommendation): String =
        recommendation.toString()

    override suspend fun trackScroll(
        firstVisibleIndex: Int?,
        lastVisibleIndex: Int?,
        isScrolling: Boolean,
        target: DescriptionPluginFeatureWidget.Target,
    ) {
        coroutineScope {

            // Calls for another target, or with an unknown index, return before they touch the
            // running range.
            if (isSupported(target).not() || firstVisibleIndex == null || lastVisibleIndex == null) {
                return@coroutineScope
            }

            // Обновляем aggregate min/max по всем вызовам во время скролла
            minFirstVisibleIndex.updateAndGet { current ->
                minOf(current, firstVisibleIndex)
            }

            maxLastVisibleIndex.updateAndGet { current ->
                maxOf(current, lastVisibleIndex)
            }

            // While scrolling only the range grows; for example, calls with (3,6), (5,9) and (2,4)
            // leave min 2 and max 9 for the stop call.
            if (isScrolling) {
                return@coroutineScope
            }

            // Тело вызываем только когда isScrolling = false
            val currentItems: List<Any> = items.value

            // An empty list returns without a reset, so the range gathered so far carries into the
            // next stop.
            if (currentItems.isEmpty()) return@coroutineScope

            val minFirst: Int = minFirstVisibleIndex.get()
            val maxLast: Int = maxLastVisibleIndex.get()

            // For example, with 5 items a max of 9 becomes 4; if both bounds lie past the end,
            // both become 4 and one item is used.
            val safeMinFirst: Int = minFirst.coerceIn(0, currentItems.lastIndex)
            val safeMaxLast: Int = maxLast.coerceIn(0, currentItems.lastIndex)

            // Ordering the bounds keeps subList valid even if the first index passed in exceeds
            // the last one.
            val from: Int = min(safeMinFirst, safeMaxLast)
            val toInclusive: Int = max(safeMinFirst, safeMaxLast)

            val visibleItems: List<DescriptionFeatureRecommendation> =
                currentItems.subList(from, toInclusive + 1).filterIsInstance<DescriptionFeatureRecommendation>()

            if (visibleItems.isEmpty()) return@coroutineScope

            // 🔹 Проверка: если диапазон не изменился, пропускаем трекинг
            val rangeChanged = safeMinFirst != prevFirstRangeIndex || safeMaxLast != prevLastRangeIndex || currentVideoId != prevVideoId

            if (rangeChanged.not()) {
                return@coroutineScope
            }

            // 🔹 Запоминаем текущий диапазон
            prevFirstRangeIndex = safeMinFirst
            prevLastRangeIndex = safeMaxLast
            prevVideoId = currentVideoId

            val mappedList: List<String> = visibleItems.map {
                toAnalyticsJson(it)
            }

            val lastTrackedScrollIndex = lastTrackedIndex.get()
            // The unclamped minimum is compared with the first index stored at the last send; for
            // example, a stored 10 and a new minimum of 4 reverse the card order.
            val shouldReverse = lastTrackedScrollIndex != -1 && minFirst < lastTrackedScrollIndex

            // This stores the stop call's own first index, not the accumulated minimum.
            lastTrackedIndex.set(firstVisibleIndex)

            val cards = if (shouldReverse) mappedList.reversed() else mappedList

            // A null video id is sent as an empty string, and the cards become one string in
            // List.toString form, such as "[a, b]".
            val analyticsEvent = RecommendationOldAnalyticsEvent
                .RecommendationShowOldAnalyticsEvent(
                    videoId = currentVideoId ?: "",
                    listOfCards = cards.toString()
                )

            analyticsManager.sendEvent(analyticsEvent)

            // сброс агрегатов для следующей итерации
            minFirstVisibleIndex.set(Int.MAX_VALUE)
            maxLastVisibleIndex.set(Int.MIN_VALUE)
        }
    }

}
