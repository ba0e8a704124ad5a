package ru.renritec.player.tv.tempui.timebar.timebar.drawers

import androidx.compose.ui.graphics.AndroidPath
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo

/**
 * Кеширует [cachedTimebarStateInfo] для пересоздания путей при следующем вызове [createSegmentsTimelinePaths]
 * в том числе проверяет требуется ли пересоздание путей. Содержит [SegmentsTimelinePathsCreator] внутри.
 */
class SegmentsTimelinePathsManager {

    /**
     * The last state the paths were built from. It is null until the first call.
     */
    private var cachedTimebarStateInfo: TimebarStateInfo? = null

    private val segmentsTimelinePathsCreator = SegmentsTimelinePathsCreator()

    fun createSegmentsTimelinePaths(
        regularPath: AndroidPath,
        focusedSegmentPath: AndroidPath,
        new: TimebarStateInfo,
    ) {
        // The paths are rebuilt when the cache is empty, when a compared layout field differs, or
        // when the thumb moved into another segment. Otherwise they are left as they are.
        val oldCachedTimebarStateInfo = this.cachedTimebarStateInfo
        // проверяем требуется ли пересоздание путей
        when {
            oldCachedTimebarStateInfo == null -> {
                // нет кешированной модели -> создаем путь первый раз
                regularPath.reset() // путь мог быть заполнен до этого, поэтому надо очистить путь
                focusedSegmentPath.reset() // такая же логика для фокусного

                segmentsTimelinePathsCreator.addSegmentToPath(
                    focusedSegmentPath = focusedSegmentPath,
                    regularPath = regularPath,
                    stateInfo = new,
                )
            }
            // Thumb position is not part of this comparison and is checked separately below.
            areSegmentsTheSame(
                oldCached = oldCachedTimebarStateInfo,
                new = new,
            ) -> {
                // пересоздавать путь не надо, если текущая позиция не перешла в другой сегмент,
                // иначе надо пересоздать фокусный сегмент с новыми боковыми скруглениями
                if (isSegmentIndexTheSame(
                        currentTimebarStateInfo = new,
                        previousThumbPosition = oldCachedTimebarStateInfo.thumbPosition,
                    )
                ) {
                    // сегмент не изменился у фокуса
                    return
                } else {
                    // сегмент изменился, перезаписываем путь
                    regularPath.reset()
                    focusedSegmentPath.reset()

                    segmentsTimelinePathsCreator.addSegmentToPath(
                        focusedSegmentPath = focusedSegmentPath,
                        regularPath = regularPath,
                        stateInfo = new,
                    )
                }
            }
            else -> {
                // отличается одно из свойств, по которым строятся сегменты
                regularPath.reset()
                focusedSegmentPath.reset()

                segmentsTimelinePathsCreator.addSegmentToPath(
                    focusedSegmentPath = focusedSegmentPath,
                    regularPath = regularPath,
                    stateInfo = new,
                )
            }
        }

        // Not reached on the early return, so the cached thumbPosition is the one from the last
        // rebuild, not from the last call.
        this.cachedTimebarStateInfo = new
    }

    /**
     * Проверяет равны ли свойства, по которым строятся пути сегментов, в том числе
     * [TimebarStateInfo.segments] и [TimebarStateInfo.segmentsWeights], т.е. содержимое того или иного сегмента
     */
    private fun areSegmentsTheSame(
        oldCached: TimebarStateInfo,
        new: TimebarStateInfo,
    ): Boolean = oldCached.timebarSize == new.timebarSize
        && oldCached.timebarThicknessPx == new.timebarThicknessPx
        && oldCached.maxProgressMs == new.maxProgressMs
        && oldCached.segments == new.segments
        && oldCached.segmentsWeights == new.segmentsWeights
        && oldCached.spaceBetweenSegmentsPx == new.spaceBetweenSegmentsPx
        && oldCached.timebarCenterY == new.timebarCenterY

    /**
     * Проверяет, попадают ли текущая и предыдущая позиции в один и тот же сегмент.
     */
    private fun isSegmentIndexTheSame(
        currentTimebarStateInfo: TimebarStateInfo,
        previousThumbPosition: Long,
    ): Boolean {
        // позиции переводятся в секунды так же, как при построении сегментов
        val currentArrowSegmentPositionSeconds =
            (currentTimebarStateInfo.thumbPosition / 1000) + 1
        // Example: 4200 ms and 4900 ms both give 5, so a move within one second never counts as a
        // segment change.
        val previousArrowSegmentPositionSeconds = (previousThumbPosition / 1000) + 1

        var startedSegmentPositionMs = 0
        currentTimebarStateInfo.segmentsWeights.forEach { segmentsWeight ->
            val endSegmentPositionMs = segmentsWeight + startedSegmentPositionMs

            // The first segment containing the current position decides. A position exactly on a
            // shared boundary matches the earlier segment.
            if (
                currentArrowSegmentPositionSeconds >= startedSegmentPositionMs &&
                currentArrowSegmentPositionSeconds <= endSegmentPositionMs
            ) {
                return previousArrowSegmentPositionSeconds >= startedSegmentPositionMs &&
                    previousArrowSegmentPositionSeconds <= endSegmentPositionMs
            }

            // увеличиваем чтобы потом сравнить с arrowSegmentPositionSeconds, ведь надо сравнить его с данным через промежуток,
            // а не относительным через 0
            startedSegmentPositionMs += segmentsWeight
        }

        // A current position past the last segment counts as a change and forces a rebuild.
        return false
    }
}
