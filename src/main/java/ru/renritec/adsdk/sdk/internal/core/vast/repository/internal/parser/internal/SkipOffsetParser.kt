package ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal

import kotlin.math.min
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.common.util.asMs
import ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.internal.base.TimeParser

/**
 * Парсер параметра Skip-Offset в VAST. Не является суспенд функцией.
 *
 * Skip-Offset - является строкой во времени, либо процентом, в формате HH:MM:SS.mmm (где mmm это милисекунды)
 */
internal class SkipOffsetParser: TimeParser() {

    companion object {
        private const val MAX_DELAY_ALLOWED = 60000L;
    }
    /**
     * Парсит время скипа, если ролик длиннее [MAX_DELAY_ALLOWED] мс, то время скипа ограничивается 60 секундами
     *
     * @param [time] время скипа в формате HH:MM:SS.mmm
     * @param [duration] длительность текущего ролика, в мс
     * @return Ms время, когда можно скипнуть рекламу, в мс, либо null, если оно не меньше длительности ролика
     */
    fun parseSkipOffsetTime(time: String?, duration: Ms): Ms? {
        // A missing offset becomes Long.MAX_VALUE. A long ad is then clamped to 60000 ms, and a
        // short ad becomes not skippable.
        val timeMs = parseStringTimeToMs(time) ?: Long.MAX_VALUE.asMs()

        // если видео слишком большое - время скипа не больше макс грейс периода ожидания
        if (duration.value > MAX_DELAY_ALLOWED) {
            // For example, with a duration of 90000 ms, an offset of "00:00:05" gives 5000 and a
            // missing offset gives 60000.
            return min(timeMs.value, MAX_DELAY_ALLOWED).asMs()
        }

        // иначе - значение из свойства, если оно меньше duration
        return when {
            // The comparison is strict. With a duration of 30000 ms, an offset of "00:00:30" gives
            // null.
            timeMs < duration -> timeMs
            else -> null
        }
    }
}
