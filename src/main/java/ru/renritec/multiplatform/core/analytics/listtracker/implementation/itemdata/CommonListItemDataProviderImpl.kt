package ru.renritec.multiplatform.core.analytics.listtracker.implementation.itemdata

import co.touchlab.stately.concurrency.value
import java.util.concurrent.atomic.AtomicReference
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListItemInfoProvider

/**
 * Реализация провайдера получения метаданных элемента списка на определенной позиции
 * Позиция разделяются на две: трекабельная (tPosition) и оригинальная (oPosition), начинающиеся соответственно, с 1 и 0
 *  - oPosition - используется для получения информации о разделах
 *  - tPosition - используется для получения информации о видимых элементах
 * Cписок позиций:
 *  1. Дата фильтр
 *  2. Кнопка "Выбрать фильтры"
 *  3. Кнопка "Все разделы"
 *  << start of scrollable area >>
 *  4. Первый контентный айтем 📄tPosition == oPosition
 *  5. Второй контентный айтем 📄
 *  6. Третий контентный айтем 📄
 *  7. Сепаратор между разделами #1 и #2
 *  8. Первый контентный айтем #2 📄tPosition == oPosition
 *  9. Второй контентный айтем #2 📄
 *  .... и т.д.
 *
 *  Важно! Нужно указывать именно контентные айтемы, т.к. следствием неправильной индексации, например, на позиции #4
 *  будет выслан oPosition == 4, что некорректно.
 */
internal class CommonListItemDataProviderImpl(
    private val infoProvider: AnalyticsListItemInfoProvider,
) : ListItemDataProvider {

    /**
     * Holds the last handled position. Every call reads and replaces it, so positions must arrive
     * in ascending order.
     */
    private val cachedScrollPosition = AtomicReference<ScrollPosition>(ScrollPosition.Initial)

    override suspend operator fun invoke(
        originalPosition: Int
    ): AnalyticsListItemDataHolder? {
        // при инициализации списка запоминаем количество трекабельных элементов до позиции,
        // т.к. первая отрендеренная позиция может быть не нулевой
        if (cachedScrollPosition.value is ScrollPosition.Initial && originalPosition > 0) {
            // The first render may start mid-list. The state is seeded with the count of trackable
            // items before that position, so the item gets count + 1. With 3 trackable items
            // before position 5, the state becomes Trackable(5, 3) and position 5 gets 4.
            val trackablePositionsCount = findTrackablePositionCount(originalPosition)
            cachedScrollPosition.update { ScrollPosition.Trackable(originalPosition, trackablePositionsCount) }
        } else if (originalPosition <= cachedScrollPosition.value.lastOriginalPosition) {
            // A position at or below the last handled one returns null, so each position is
            // reported at most once per instance.
            return null
        }
        val resId = infoProvider.getIdByPosition(originalPosition) ?: run {
            // An item without an id is not content. It is remembered so the next content item
            // recounts its number instead of continuing the sequence.
            cachedScrollPosition.update { ScrollPosition.UnTrackable(originalPosition) }
            return null
        }
        // Computed before the state is replaced below, because it reads the previous state.
        val trackabledPosition = getPositionToTrack(originalPosition)
        cachedScrollPosition.update { ScrollPosition.Trackable(originalPosition, trackabledPosition) }
        return AnalyticsListItemDataHolder(
            trackablePosition = trackabledPosition,
            resId = resId,
            originType = infoProvider.getOriginTypeByPosition(originalPosition),
            streamType = infoProvider.getStreamTypeByPosition(originalPosition),
            isAudio = infoProvider.getIsAudioTypeByPosition(originalPosition),
            isLiveStream = infoProvider.getIsLiveStreamTypeByPosition(originalPosition),
            itemSourceUrl = infoProvider.getItemSourceUrlByPosition(originalPosition)
        )
    }

    private fun findTrackablePositionCount(position: Int): Int {
        val itemCountBeforePosition = infoProvider.getItemCountBeforePosition(position)
        // Only the trackable items among indices 0 until the reported count are counted, so
        // headers and separators are skipped.
        return (0 until itemCountBeforePosition).count { infoProvider.getIsTrackableItem(it) }
    }

    private fun getPositionToTrack(position: Int): Int {
        // The previous state sets the base: 0 on a fresh start at position 0, a recount after a
        // non-content item, otherwise the previous trackable number.
        val startValue: Int = when (val cachedValue = cachedScrollPosition.value) {
            is ScrollPosition.Initial -> {
                // наличие нестрочных элементов определяется в момент,
                // когда при переходе к скроллящейся области рендерится первая строка, то все данные будут актуальны
                0
            }

            is ScrollPosition.UnTrackable -> {
                // 📄["item1", "item2", <empty> "item4", <empty>, "section2item1", "section2item2", "section2item3"]
                // ⏸ current: [section2item1] obsolete: 2 actual: 4
                // 📄["item1", "item2", "item3", X, "section2item1", "section2item2", "section2item3"]
                // ⏸ current: [section2item2] obsolete: 3 actual: 3
                findTrackablePositionCount(position)
            }

            is ScrollPosition.Trackable -> {
                cachedValue.trackablePosition
            }
        }
        // Trackable numbers start at 1.
        return startValue + 1
    }

    /**
     * Retries compareAndSet until the write succeeds. The block may run more than once, so it must
     * have no side effects.
     */
    private fun <T> AtomicReference<T>.update(block: (T) -> T) {
        while (true) {
            val current = value
            val next = block(current)
            if (compareAndSet(current, next)) break
        }
    }
}
