package ru.renritec.multiplatform.core.analytics.listtracker.implementation.itemdata

import co.touchlab.stately.concurrency.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListItemInfoProvider

/**
 * Реализация провайдера получения метаданных элемента списка на определенной позиции для поиска.
 * Здесь подразумеваемый layout состоит из фиксируемой области и скроллящейся области секций
 * внутри которой происходит расчет трекабельных позиций:
 *  - несколько секций пользователей
 *  - несколько секций видео
 */
internal class SearchListItemDataProviderImpl(
    private val infoProvider: AnalyticsListItemInfoProvider
) : ListItemDataProvider {

    /**
     * Once set, this flag stays true, so later items are never treated as authors, even if their
     * URL matches.
     */
    private var isReachedVideoBlock = AtomicBoolean(false)

    /** Позиция последнего пользователя из блока search/authors */
    private val cachedAuthorsOriginalPosition: AtomicInteger = AtomicInteger(-1)

    /** Ориг позиция */
    private val cachedOriginalPosition: AtomicInteger = AtomicInteger(-1)

    override suspend fun invoke(
        originalPosition: Int
    ): AnalyticsListItemDataHolder? {
        // An item without an id returns here, before calculatePosition, so it does not advance the
        // cached position.
        val resId = infoProvider.getIdByPosition(originalPosition) ?: run {
            return null
        }
        val tPosition = calculatePosition(originalPosition)
        return tPosition?.let {
            AnalyticsListItemDataHolder(
                trackablePosition = it,
                resId = resId,
                originType = infoProvider.getOriginTypeByPosition(originalPosition),
                streamType = infoProvider.getStreamTypeByPosition(originalPosition),
                isAudio = infoProvider.getIsAudioTypeByPosition(originalPosition),
                isLiveStream = infoProvider.getIsLiveStreamTypeByPosition(originalPosition),
                itemSourceUrl = infoProvider.getItemSourceUrlByPosition(originalPosition)
            )
        }
    }

    /**
     * An item after the authors block gets the provider's count before its position minus the last
     * author's original position. A count of 6 with the last author at 2 gives 4. With no authors
     * (-1), the result is count + 1.
     */
    private fun calculatePosition(position: Int): Int? {
        // A position not above the last accepted one returns null, so each position is numbered
        // once.
        if (position <= cachedOriginalPosition.get()) return null

        cachedOriginalPosition.set(position)
        val itemUrl = infoProvider.getItemSourceUrlByPosition(position)
        // The authors block is detected by the item's source URL, and only before the first
        // non-author item.
        return if (itemUrl?.contains("search/authors") == true && !isReachedVideoBlock.value) {
            // если позиция попадает в блок search/authors, запоминаем её и возвращаем
            cachedAuthorsOriginalPosition.set(position)
            // Authors use their 1-based list index directly.
            position + 1
        } else {
            // выставляем флаг, если дошли до первого элемента из search/video
            isReachedVideoBlock.value = true
            // левый индекс - несколько секций в блоке видео
            // правый индекс - оффсет до первой позиции секций (search/authors)
            infoProvider.getItemCountBeforePosition(position) - cachedAuthorsOriginalPosition.get()
        }
    }
}
