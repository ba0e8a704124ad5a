package ru.renritec.multiplatform.core.analytics.listtracker

import kotlin.ranges.IntProgression

/**
 * track suspends, so callers must invoke it from a coroutine.
 */
public interface AnalyticsScrollListTracker {

    /**
     * Отправляет события показа карточек для позиций из [rangeShown].
     * */
    public suspend fun track(rangeShown: IntProgression)
}
