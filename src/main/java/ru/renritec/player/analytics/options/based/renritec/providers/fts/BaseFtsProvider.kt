package ru.renritec.player.analytics.options.based.renritec.providers.fts

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Базовый класс для FTS провайдера.
 * Основная логика расчета FTS находится здесь
 * и используется наследниками
 */
open class BaseFtsProvider : FtsProvider {

    /**
     * Reading this before initialize throws IllegalStateException.
     */
    var player: Player by Delegates.notNull()

    /**
     * Инициализация FTSProvider.
     *
     * @param player плеер.
     */
    fun initialize(player: Player) {
        this.player = player
    }

    /**
     * Получение FTS значения.
     *
     * Если удалось посчитать время от начала окна таймлайна, возвращаем его,
     * иначе используем значение по умолчанию.
     *
     * @return значение FTS в секундах
     */
    override suspend fun getValue(): String = withContext(Dispatchers.Main) {
        val calculatedFts = calculateFtsForLive()
        // Only the live value is in ms and needs converting, so 90500 ms gives 90. The fallback is
        // already in seconds.
        calculatedFts?.let { TimeUnit.MILLISECONDS.toSeconds(it) } ?: calculateFallbackFts()
    }.toString()

    /**
     * Расчет FTS по умолчанию.
     *
     * @return значение FTS по умолчанию (0)
     */
    open fun calculateFallbackFts(): Long = 0L

    /**
     * Расчет FTS Live-трансляции.
     *
     * Время начала окна текущего таймлайна плюс текущая позиция плеера.
     *
     * @return значение FTS для LIVE-Stream в мс, null - если время начала окна неизвестно
     */
    fun calculateFtsForLive(): Long? {
        val periodStartTimeMs = currentWindowStartTimeMs()
        val periodPosition = player.currentPosition
        // A 5000 ms window start plus a 2000 ms position gives 7000 ms.
        return periodStartTimeMs?.let { it + periodPosition }
    }

    fun currentWindowStartTimeMs(): Long? {
        // Any exception from the timeline lookup becomes null, so getValue uses the fallback.
        return runCatching {
            // C.TIME_UNSET means the window start is unknown and maps to null.
            player.currentTimeline.getWindow(player.currentMediaItemIndex, Timeline.Window())
                .windowStartTimeMs
                .takeIf { it != C.TIME_UNSET }
        }.getOrNull()
    }
}
