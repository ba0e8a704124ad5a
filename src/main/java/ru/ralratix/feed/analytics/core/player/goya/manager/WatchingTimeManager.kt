package ru.ralratix.feed.analytics.core.player.goya.manager

import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Класс накапливает интервалы времени просмотра контента
 */
class WatchingTimeManager(private val logger: Logger) {
    private val mutex = Mutex()
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Отслеживаем время просмотра контента
     */
    private val viewingTimes: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList()
    /**
     * Starts at 0, so an update before any begin counts the whole viewingTime.
     */
    private val lastViewingTime = AtomicLong(0L)

    private var currentContentId: String? = null

    /**
     * Передаётся значение текущего времени просмотра
     *
     * @param viewingTime - текущее время просмотра
     * @param contentId - ИД просматриваемого контента
     */
    fun beginWatchingTime(viewingTime: Long, contentId: String) {
        // The content-change reset runs later on the Main dispatcher, but lastViewingTime below is
        // set at once.
        scope.launch {
            mutex.withLock {
                /**
                 * Сбрасываем время просмотра контента, если ИД другой
                 */
                if (contentId != currentContentId) {
                    viewingTimes.clear()

                    /**
                     * Запоминаем ИД текущего контента
                     */
                    currentContentId = contentId
                }
            }
        }

        lastViewingTime.set(viewingTime)
    }

    /**
     * Функция обновления времени просмотра
     *
     * @param viewingTime - текущее время просмотра
     */
    fun updateViewingTime(viewingTime: Long) {
        /**
         * если в данный момент нет смысла обновлять время просмотра, то выходим
         */
        if (viewingTime == lastViewingTime.get()) {
            return
        }

        // For example, a last time of 1000 and viewingTime of 1500 add 500. Equal values returned
        // above, so a zero is never stored.
        val timeWatched = viewingTime - lastViewingTime.get()

        /**
         * Всегда актуализируем последнее время просмотра
         */
        lastViewingTime.set(viewingTime)

        // The position is already updated, so after a backward jump the next delta counts from the
        // new position. The negative delta is logged and dropped.
        if (timeWatched < 0) {
            logger.log("[AnalyticsException] WatchingTimeManager: viewingTime не может быть отрицательным", "WatchingTimeManager")
            return
        }

        viewingTimes.add(timeWatched)
    }

    private companion object {
        val SECOND_MILLIS: Long = TimeUnit.SECONDS.toMillis(1)
    }
}
